/*
 * Holds a skin tone cluster's id and name with its luminance, chroma and hue, all starting at zero
 * or empty. toString prints them on one line.
 */
package com.obsavia.loreal.PersoLips.models;

public class BeamLipsSkinToneCluster {
    public int id;
    public String name;
    public float luminance;
    public float chroma;
    public float hue;

    public BeamLipsSkinToneCluster() {
        this.id = 0;
        this.name = "";
        this.luminance = 0.0f;
        this.chroma = 0.0f;
        this.hue = 0.0f;
    }

    @Override
    public  String toString() {
        // Hue is printed before chroma, the reverse of field order, so the labels H and C follow
        // the argument order, not the declaration order.
        return String.format("Id  :%2X, Name id :%s, L :%f, H :%f, C :%f",
                this.id,
                this.name,
                this.luminance,
                this.hue,
                this.chroma);
    }
}
