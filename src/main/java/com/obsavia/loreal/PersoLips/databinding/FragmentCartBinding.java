/*
 * Binds the cart layout to three typed views. inflate loads the layout and passes its root to
 * bind, which finds a Button, a CustomProgressBar and a WebView under that root. It builds the
 * object only when all three exist; otherwise it throws with the missing id's name.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final CustomProgressBar pProgressBar;

  @NonNull
  public final WebView wvShopPage;

  /**
   * Private, and bind is its only caller, so every field here is non-null.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBuy,
      @NonNull CustomProgressBar pProgressBar, @NonNull WebView wvShopPage) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.pProgressBar = pProgressBar;
    this.wvShopPage = wvShopPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root, not parent. attachToParent
    // true with a null parent throws on addView below.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with id still set to it, so the message below names that
    // view. For example, without the button, id holds button_buy's value.
    missingId: {
      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.p_progress_bar;
      CustomProgressBar pProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pProgressBar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.wv_shop_page;
      WebView wvShopPage = ViewBindings.findChildViewById(rootView, id);
      if (wvShopPage == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout, or the cast throws.
      return new FragmentCartBinding((ConstraintLayout) rootView, buttonBuy, pProgressBar,
          wvShopPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
