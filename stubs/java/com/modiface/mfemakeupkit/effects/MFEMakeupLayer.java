// Stand-in for com.modiface.mfemakeupkit.effects.MFEMakeupLayer (ModiFace SDK, not served here).
package com.modiface.mfemakeupkit.effects;

public class MFEMakeupLayer {

    public final MFEMakeupProduct product;

    public MFEMakeupLayer(MFEMakeupProduct product) {
        this.product = product;
    }
}
