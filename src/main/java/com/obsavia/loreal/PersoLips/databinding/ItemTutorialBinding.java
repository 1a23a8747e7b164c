/*
 * Binds a tutorial page item, a ConstraintLayout root with a background image, a gradient image, a
 * title text and a content text. Each inflate overload builds the views and delegates to bind,
 * which looks up the four children by id in a fixed order. bind returns a binding with all fields
 * non-null, or it throws a NullPointerException naming the first child it could not find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final fields are fixed when bind runs and always point into the view tree passed to
   * it.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView gradientImage;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private ItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView gradientImage,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.gradientImage = gradientImage;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params but returns the item root; the
    // explicit addView runs only for a true flag and fails with NullPointerException on a null
    // parent.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Because id is set before every lookup and declared outside the block, the code after a break
    // knows which id was missing.
    int id;
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.background_image;
      // A null from findChildViewById means no view under the root has this id, and the break
      // skips every later lookup; a wrong view type throws ClassCastException here.
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.gradient_image;
      ImageView gradientImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradientImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_content;
      TextView textContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All four lookups passed by this point; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemTutorialBinding((ConstraintLayout) rootView, backgroundImage, gradientImage,
          textContent, textTitle);
    }
    // The failing id is turned into its resource name for the message; for example, with
    // text_content absent, background_image and gradient_image pass and text_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
