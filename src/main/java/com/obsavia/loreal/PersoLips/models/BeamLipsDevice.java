/*
 * Holds one device's identity, mode, firmware, battery, radio and connection readings, plus three
 * cartridge slots. The constructor fills every slot with its own cartridge, so the nested toString
 * calls cannot hit null. The static helper maps colour universe names to string resources
 * independently of any instance.
 */
package com.obsavia.loreal.PersoLips.models;

import com.obsavia.loreal.PersoLips.R;

public class BeamLipsDevice {
    public int deviceId;
    public int type;
    public int mode;
    public String typeName;
    public String firmware;
    public int revision;
    public int flags;
    public int state;
    public boolean pairing;
    public boolean travelMode;
    public float distance;
    public BeamLipsCartridge cartridge0;
    public BeamLipsCartridge cartridge1;
    public BeamLipsCartridge cartridge2;
    public int batteryLevel;
    public int seed;
    public int battery;
    public boolean onAC;
    public int sleep;
    public int time;
    public int rssi;
    public int txPower;
    public boolean connected;

    public BeamLipsDevice() {
        // Each slot gets a separate instance, so updating cartridge0 never changes cartridge1 or
        // cartridge2.
        this.cartridge0 = new BeamLipsCartridge();
        this.cartridge1 = new BeamLipsCartridge();
        this.cartridge2 = new BeamLipsCartridge();
        // typeName is the only string left null. firmware starts empty so toString prints a blank
        // rather than "null".
        this.firmware = "";
    }

    @Override
    public String toString() {
        // Only id, firmware, pairing, travel mode, distance and the three cartridge dumps are
        // printed. Battery, radio and state fields do not appear.
        return String.format("device id  :%08X\n" +
                        "firmware   :%s\n" +
                        "pairing    :%d\n" +
                        "travel mode:%d\n" +
                        "distance   :%f\n" +
                        "cartridge 0:\n" +
                        "%s\n" +
                        "cartridge 1:\n" +
                        "%s\n" +
                        "cartridge 2:\n" +
                        "%s\n",
                this.deviceId,
                this.firmware,
                (this.pairing ? 1 : 0),
                (this.travelMode ? 1 : 0),
                this.distance,
                this.cartridge0.toString(),
                this.cartridge1.toString(),
                this.cartridge2.toString());
    }

    /**
     * Returns the string resource for a known color universe name, 0 for an unknown name, -1 for null.
     */
    public static int correctedColorUniverseName(String str) {
        if (str != null) {
            // Upper-casing makes the match case-insensitive, so "fuchsia" and "Fuschia" both
            // return the same pink resource as "PINK".
            switch (str.toUpperCase()) {
                case "PINK":
                case "FUCHSIA":
                case "FUSCHIA":
                    return R.string.ColorUniverse_Pink_text;
                default:
                    return 0;
            }
        }
        return -1;
    }


}
