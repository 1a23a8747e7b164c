/*
 * Gives typed access to the signup one-time-code screen: back and close image buttons, title and
 * prompt texts, a next text, and an OtpTextView from the otptextview library for entering the
 * code. inflate builds the layout without attaching through the inflater and passes its root to
 * bind. bind finds the six views in order, stops at the first absent one, and hands the rest to
 * the private constructor, which stores them in final fields.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class FragmentSignupOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final TextView tvEnterOtp;

  @NonNull
  public final TextView tvNext;

  /**
   * Despite the tv prefix, this is an OtpTextView, not a TextView, so it is typed by the imported
   * library class.
   */
  @NonNull
  public final OtpTextView tvOtp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind, once all six views are non-null.
   */
  private FragmentSignupOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ImageButton ivClose, @NonNull TextView tvEnterOtp, @NonNull TextView tvNext,
      @NonNull OtpTextView tvOtp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvEnterOtp = tvEnterOtp;
    this.tvNext = tvNext;
    this.tvOtp = tvOtp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment is turned off. Attaching happens in
    // the check below.
    View root = inflater.inflate(R.layout.fragment_signup_otp, parent, false);
    // A null parent combined with true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out, leaving id set to the view that was absent.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_enter_otp;
      TextView tvEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterOtp == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_otp;
      // A view under this ID that is not an OtpTextView throws ClassCastException on assignment,
      // before the null check.
      OtpTextView tvOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSignupOtpBinding((ConstraintLayout) rootView, ivBack, ivClose, tvEnterOtp,
          tvNext, tvOtp, tvTitle);
    }
    // The message names the first absent view by its resource name. Views after it were never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
