// Stand-in for com.cossacklabs.themis.SecureCell (Themis, not served here): plain and with no working cipher; it
// refuses to protect or unprotect (SecureCellException), so hidden values come back empty where the app catches it.
package com.cossacklabs.themis;

public class SecureCell {

    public SecureCell(byte[] key, int mode) {
    }

    public SecureCellData protect(byte[] context, byte[] data) throws SecureCellException {
        throw new SecureCellException();
    }

    public byte[] unprotect(byte[] context, SecureCellData protectedData) throws SecureCellException {
        throw new SecureCellException();
    }
}
