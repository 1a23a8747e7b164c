/*
 * Lists the selectable regions, each pairing a string resource id for its display name with a
 * two-letter code and an optional dialing code. toString resolves that resource, so a constant can
 * be shown directly as text. Parceling writes only the constant's name and restores the same
 * constant through valueOf.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R

/**
 * country holds a string resource id, not text; is02Name and dialingCode default to empty when
 * omitted, as for SELECT_COUNTRY.
 */
enum class Region(var country: Int, private var is02Name: String = "", var dialingCode: String = "") : Parcelable {
    SELECT_COUNTRY(R.string.Select_Region_Hint),
    UK (R.string.Region_UK_name,"GB", ""),
    FRANCE(R.string.Region_France_name,"FR"),
    UAE(R.string.Region_UAE_name,"AE"),
    CHINA(R.string.Region_China_name,"CN", "+86"),
    ROMANIA(R.string.Region_Romania_name,"RO"),
    UNITED_STATES(R.string.Region_United_States_name,"US"),
    AUSTRALIA(R.string.Region_Australia_name,"AU"),
    HONG_KONG(R.string.Region_Hong_Kong_name,"HK"),
    CANADA(R.string.Region_Canada_name,"CA"),
    KOREA(R.string.Region_Korea_name,"KR"),
    TAIWAN(R.string.Region_Taiwan_name,"TW"),
    THAILAND(R.string.Region_Thailand_name,"TH"),
    JAPAN(R.string.Region_Japan_name,"JP"),
    ITALY(R.string.Region_Italy_name,"IT"),
    SPAIN(R.string.Region_Spain_name,"ES"),
    RUSSIA(R.string.Region_Russia_name,"RU"),
    GERMANY(R.string.Region_Germany_name,"DE"),
    SWITZERLAND(R.string.Region_Switzerland_name,"CH"),
    PORTUGAL(R.string.Region_Portugal_name,"PT"),
    SWEDEN(R.string.Region_Sweden_name,"SE"),
    TURKEY(R.string.Region_Turkey_name,"TR"),
    NORWAY(R.string.Region_Norway_name,"NO"),
    DENMARK(R.string.Region_Denmark_name,"DK"),
    MALAYSIA(R.string.Region_Malaysia_name,"MY"),
    QATAR(R.string.Region_Qatar_name,"QA"),
    SAUDI_ARABIA(R.string.Region_Saudi_Arabia_name,"SA"),
    ESTONIA(R.string.Region_Estonia_name,"EE"),
    POLAND(R.string.Region_Poland_name,"PL")
    ;

    override fun toString(): String {
        // PersoApp.appContext must already be set, since any string conversion of a constant goes
        // through here.
        return PersoApp.appContext.getString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name travels, so values changed through set02Name or the var fields are not
        // carried to another process.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws if
            // the parcel holds null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }

    fun is02Name() : String {
        return is02Name
    }

    /**
     * Enum constants are singletons, so this changes the code for every user of that region in the
     * process.
     */
    fun set02Name(is02Name : String){
        this.is02Name = is02Name
    }
}
