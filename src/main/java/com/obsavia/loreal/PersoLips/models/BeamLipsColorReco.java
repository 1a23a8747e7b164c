/*
 * Holds a colour recommendation: a suggestion flag, a formula id, a colour universe name and a
 * colour. toString prints the colour as 0–255 RGB components.
 */
package com.obsavia.loreal.PersoLips.models;

import android.graphics.Color;

public class BeamLipsColorReco {
    public boolean suggestion;
    public String formulaId;
    public String colorUniverse;
    public Color color;

    public BeamLipsColorReco(){
        // Every field starts non-null, so toString can format a freshly built instance.
        this.suggestion = false;
        this.formulaId = "";
        this.colorUniverse = "";
        this.color = new Color();
    }

    public  String toString() {
        // The suggestion flag prints as " 1" or " 0". Each float colour channel in 0..1 is scaled
        // by 255 and truncated, so 0.5 gives 127.
        return String.format("Type  :%2X, Formula id :%s, Color. Univ :%s, Color :%d/%d/%d",
                this.suggestion ? 1 : 0,
                this.formulaId,
                this.colorUniverse,
                (int)(this.color.red() * 255),
                (int)(this.color.green() * 255),
                (int)(this.color.blue() * 255));
    }
}
