// Stand-in for in.aabhasjindal.otptextview.OTPListener (Android-OTPView library, not served here).
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
