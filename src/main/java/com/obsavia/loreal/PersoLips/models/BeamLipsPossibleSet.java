/*
 * Describes a candidate set by name, whether it can be dispensed, and a distance. The no-argument
 * form starts with distance -1, and toString gives a single-line summary.
 */
package com.obsavia.loreal.PersoLips.models;

public class BeamLipsPossibleSet {
    public String name;
    public boolean dispensable;
    public int distance;

    public BeamLipsPossibleSet() {
        this.name = "";
        this.dispensable = false;
        // -1 marks a distance that has not been set, as opposed to a real 0.
        this.distance = -1;
    }

    /**
     * flag is a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * dispensable.
     */
    public BeamLipsPossibleSet(String str, Boolean flag, int num){
        this.name = str;
        this.dispensable = flag;
        this.distance = num;
    }

    public  String toString() {
        return String.format("Name  :%s, Dispensable :%d, Distance :%d",
                this.name,
                this.dispensable ? 1 : 0,
                this.distance);
    }
}
