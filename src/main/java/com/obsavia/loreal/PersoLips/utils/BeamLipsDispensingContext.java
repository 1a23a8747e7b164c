/*
 * Plain data holder handed to onDispensingCompleted. The fields before the result marker describe
 * the requested dispense: lips or care flags, the a0 to a2 amounts, colour, universe, time slot,
 * uv and air values, volume, dose and recipe. The fields after the marker hold outcomes indexed 0
 * to 2. Every field is public with a zero, false or empty default, so values that are never set
 * read back as those defaults.
 */
package com.obsavia.loreal.PersoLips.utils;

public class BeamLipsDispensingContext {
    public boolean lips = false;
    public boolean care = false;
    public int a0 = 0;
    public int a1 = 0;
    public int a2 = 0;
    public int r = 0;
    public int g = 0;
    public int b = 0;
    public String color_universe = "";
    public int time_slot = 0;
    public float uv_index = 0;
    public float air_quality = 0;
    public float target_volume = 0;
    public int application_dose = 0;
    public int recipe_r = 0;
    public int recipe_g = 0;
    public int recipe_b = 0;
    public String recipe_id = "";
    // result data
    public boolean completed = false;
    public float volume0 = 0;
    public float error0 = 0;
    public int motorfw0 = 0;
    public int motorbw0 = 0;
    public float volume1 = 0;
    public float error1 = 0;
    public int motorfw1 = 0;
    public int motorbw1 = 0;
    public float volume2 = 0;
    public float error2 = 0;
    public int motorfw2 = 0;
    public int motorbw2 = 0;
    /**
     * Booleans are printed as 1 or 0 because the format uses %d for them; the arguments must match
     * the specifiers one for one, or String.format throws or mislabels values.
     */
    public String toString() {
        return String.format(
            "lips:%d, care:%d\n"+
            "a0:%d a1:%d a2:%d\n"+
            "r:%d g:%d b:%d color universe:%s\n"+
            "t:%d u:%f a:%f\n"+
            "volume:%f dose:%d\n"+
            "recipe r:%d g:%d b:%d id:%s\n"+
            "completed:%d\n"+
            "raw0 volume:%f error:%f motorfw:%d motorbw:%d\n"+
            "raw1 volume:%f error:%f motorfw:%d motorbw:%d\n"+
            "raw2 volume:%f error:%f motorfw:%d motorbw:%d\n",
            (lips)?1:0, (care)?1:0,
            a0, a1, a2,
            r, g, b, color_universe,
            time_slot, uv_index, air_quality,
            target_volume, application_dose,
            recipe_r, recipe_g, recipe_b, recipe_id,
            (completed)?1:0,
            volume0, error0, motorfw0, motorbw0,
            volume1, error1, motorfw1, motorbw1,
            volume2, error2, motorfw2, motorbw2
            );
    }
}
