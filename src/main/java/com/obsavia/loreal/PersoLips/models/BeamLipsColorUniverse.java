/*
 * Groups a colour universe name with three formula ids and a representative colour. All strings
 * start empty and the colour starts as opaque black.
 */
package com.obsavia.loreal.PersoLips.models;

import android.graphics.Color;

public class BeamLipsColorUniverse {
    public String name;
    public String formulaId0;
    public String formulaId1;
    public String formulaId2;
    public Color color;

    public BeamLipsColorUniverse() {
        this.name = "";
        this.formulaId0 = "";
        this.formulaId1 = "";
        this.formulaId2 = "";
        this.color = new Color();
    }

    public String toString() {
        // The colour channels are floats in 0..1, multiplied by 255 and cut to ints for display.
        // For example, a red channel of 1.0 prints as 255 and 0.2 prints as 51.
        return String.format("Name  :%s, Formula id 0 :%s, Formula id 1 :%s, Formula id 2 :%s, Color :%d/%d/%d",
                this.name,
                this.formulaId0,
                this.formulaId1,
                this.formulaId2,
                (int)(this.color.red() * 255),
                (int)(this.color.green() * 255),
                (int)(this.color.blue() * 255));
    }
}
