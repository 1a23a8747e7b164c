// Stand-in for com.modiface.mfemakeupkit.effects.MFEMakeupProduct (ModiFace SDK, not served here): the product's
// settings; only its colour is drawn.
package com.modiface.mfemakeupkit.effects;

public class MFEMakeupProduct {

    public int color;
    public float intensity;
    public float gloss;
    public float glossDetail;
    public float matteness;
    public float lustre;
    public float envMappingIntensity;
    public boolean useDynamicColor;
    public float contrastBoost;
}
