// Stand-in for com.cossacklabs.themis.SecureCellException (Themis, not served here).
package com.cossacklabs.themis;

public class SecureCellException extends Exception {
}
