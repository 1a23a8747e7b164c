/*
 * Holds one cluster's id, name, area and quantity, starting from zero and empty values, with a
 * one-line toString for logging.
 */
package com.obsavia.loreal.PersoLips.models;

public class BeamLipsCluster {
    public int id;
    public String name;
    public float area;
    public float quantity;

    public BeamLipsCluster() {
        this.id = 0;
        this.name = "";
        this.area = 0.0f;
        this.quantity = 0.0f;
    }

    @Override
    public  String toString() {
        // %2X pads the id to at least two characters with a space, so id 10 prints as " A".
        return String.format("Id  :%2X, Name id :%s, Area :%f, Qty :%f, ",
                this.id,
                this.name,
                this.area,
                this.quantity);
    }
}
