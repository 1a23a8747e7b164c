/*
 * Plain data holder for one cartridge's readings: ids, checksums, volumes, dates, formula and
 * batch ids, colour and status flags. All fields are public and filled in by callers. The
 * constructor only guarantees that the colour and the five dates are non-null. toString turns
 * everything into a multi-line dump, formatting the dates through stringify.
 */
package com.obsavia.loreal.PersoLips.models;

import android.graphics.Color;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BeamLipsCartridge {
    public int type;
    public int signature;
    public float currentVolume;
    public int crc16;
    public int deviceId;
    public int tubeId;
    public Date latestUse;
    public Date openDate;
    public Date endDate;
    public Date expDate;
    public String formulaId;
    public float usableVolume;
    public int durationUse;
    public Date prodDate;
    public String batchId;
    public Color color;
    public boolean isPresent;
    public boolean isUpToDate;
    public boolean isCompatible;
    public boolean isOpened;
    public boolean isExpired;
    public boolean isEmpty;
    public boolean isValid;
    public boolean isVirtual;
    public boolean canDispenseWith;

    public BeamLipsCartridge() {
        // The default android.graphics.Color is opaque black, so toString can call toArgb without
        // a null check.
        this.color = new Color();
        // All date fields share the same instance
        Date date = new Date();
        // Because the dates are one object, calling setTime on any of them moves all five. Give a
        // field its own Date before changing it in place.
        this.latestUse = date;
        this.openDate = date;
        this.endDate = date;
        this.expDate = date;
        this.prodDate = date;
    }

    /**
     * Formats a date for the dump, returning the empty string instead of throwing when formatting
     * fails.
     */
    private String stringify(Date date) {
        String str = "";
        // A new formatter is built on each call, so no formatter state is shared between calls or
        // threads.
        DateFormat phoneDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            str = phoneDateFormat.format(date);
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public String toString() {
        // Each %X pads the hex value to the stated width: type 5 gives "05", and a deviceId of
        // 0x1A gives "0000001A". signature is printed under the PCrc16 label. Opaque black prints
        // as FF000000, because %X shows the int's two's-complement bits. Booleans are turned into
        // 1 or 0 because %d rejects a boolean argument.
        return String.format(
                "Type        : %02X\n" +
                        "PCrc16      : %04X\n" +
                        "Volume      : %f\n" +
                        "Crc16       : %04X\n" +
                        "DeviceId    : %08X\n" +
                        "TubeId      : %d\n" +
                        "Last use    : %s\n" +
                        "Open date   : %s\n" +
                        "End date    : %s\n" +
                        "Exp. date   : %s\n" +
                        "Formula id  : %s\n" +
                        "Usable Vol. : %f\n" +
                        "Duration use: %d\n" +
                        "Prod date   : %s\n" +
                        "Batch id    : %s\n" +
                        "Color       : %08X\n" +
                        "Present    ?: %d\n" +
                        "Up to date ?: %d\n" +
                        "Compatible ?: %d\n" +
                        "Opened     ?: %d\n" +
                        "Expired    ?: %d\n" +
                        "Empty      ?: %d\n" +
                        "Valid      ?: %d\n" +
                        "Virtual    ?: %d\n" +
                        "CanDispense?: %d\n",
                this.type,
                this.signature,
                this.currentVolume,
                this.crc16,
                this.deviceId,
                this.tubeId,
                this.stringify(this.latestUse),
                this.stringify(this.openDate),
                this.stringify(this.endDate),
                this.stringify(this.expDate),
                this.formulaId,
                this.usableVolume,
                this.durationUse,
                this.stringify(this.prodDate),
                this.batchId,
                this.color.toArgb(),
                (this.isPresent ? 1 : 0),
                (this.isUpToDate ? 1 : 0),
                (this.isCompatible ? 1 : 0),
                (this.isOpened ? 1 : 0),
                (this.isExpired ? 1 : 0),
                (this.isEmpty ? 1 : 0),
                (this.isValid ? 1 : 0),
                (this.isVirtual ? 1 : 0),
                (this.canDispenseWith ? 1 : 0));
    }
}
