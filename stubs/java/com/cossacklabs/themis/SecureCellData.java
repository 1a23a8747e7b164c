// Stand-in for com.cossacklabs.themis.SecureCellData (Themis, not served here): protected bytes.
package com.cossacklabs.themis;

public class SecureCellData {

    private final byte[] protectedData;

    public SecureCellData(byte[] protectedData, byte[] additionalData) {
        this.protectedData = protectedData;
    }

    public byte[] getProtectedData() {
        return protectedData;
    }
}
