// Stand-in for com.modiface.mfemakeupkit.effects.MFEMakeupLook (ModiFace SDK, not served here).
package com.modiface.mfemakeupkit.effects;

import java.util.ArrayList;

public class MFEMakeupLook {

    public float skinClearingAmount;
    public boolean shouldApplySkinEffectsToBaseLook;
    public final ArrayList<MFEMakeupLayer> lipLayers = new ArrayList<>();
}
