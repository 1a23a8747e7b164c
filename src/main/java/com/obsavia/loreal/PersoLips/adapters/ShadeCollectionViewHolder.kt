/*
 * Holds one shade collection row and, when bindShadeCollection is called, writes the collection's
 * display name into its title view in upper case.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

class ShadeCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal fun bindShadeCollection(shadeCollection: ShadeCollection) {
        itemView.findViewById<TextView>(R.id.shade_collection_name).text =
            shadeCollection.getProperShadeCollectionName().toUpperCase()
    }
}
