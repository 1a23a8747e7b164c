/*
 * Wraps the inflated save-success layout and exposes its seven child views as typed, non-null
 * fields, so callers never look views up themselves. Instances come only from bind, either called
 * directly on an existing view or reached through inflate after the view tree is built from the
 * layout resource. bind finds every required view before it calls the private constructor. A
 * binding that exists therefore always has every field set, and a missing view ends in a
 * NullPointerException naming its id rather than a half-filled object.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class FragmentShadeCollectionSaveSuccessBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; callers reach it through getRoot, which is what
   * the ViewBinding interface requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton shadeCollectionSaveSuccessButtonClose;

  @NonNull
  public final TextView shadeCollectionSaveSuccessButtonDismiss;

  @NonNull
  public final TextView shadeCollectionSaveSuccessButtonNewShadeCollection;

  @NonNull
  public final TextView shadeCollectionSaveSuccessHeader;

  @NonNull
  public final CircularImageView shadeCollectionSaveSuccessImage;

  @NonNull
  public final TextView shadeCollectionSaveSuccessTextCollectionCreated;

  @NonNull
  public final TextView tvShadeCollectionSaveSuccessCreatedMessage;

  /**
   * Private so that bind, after its null checks, is the only path in; it only stores the
   * references it is given.
   */
  private FragmentShadeCollectionSaveSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton shadeCollectionSaveSuccessButtonClose,
      @NonNull TextView shadeCollectionSaveSuccessButtonDismiss,
      @NonNull TextView shadeCollectionSaveSuccessButtonNewShadeCollection,
      @NonNull TextView shadeCollectionSaveSuccessHeader,
      @NonNull CircularImageView shadeCollectionSaveSuccessImage,
      @NonNull TextView shadeCollectionSaveSuccessTextCollectionCreated,
      @NonNull TextView tvShadeCollectionSaveSuccessCreatedMessage) {
    this.rootView = rootView;
    this.shadeCollectionSaveSuccessButtonClose = shadeCollectionSaveSuccessButtonClose;
    this.shadeCollectionSaveSuccessButtonDismiss = shadeCollectionSaveSuccessButtonDismiss;
    this.shadeCollectionSaveSuccessButtonNewShadeCollection = shadeCollectionSaveSuccessButtonNewShadeCollection;
    this.shadeCollectionSaveSuccessHeader = shadeCollectionSaveSuccessHeader;
    this.shadeCollectionSaveSuccessImage = shadeCollectionSaveSuccessImage;
    this.shadeCollectionSaveSuccessTextCollectionCreated = shadeCollectionSaveSuccessTextCollectionCreated;
    this.tvShadeCollectionSaveSuccessCreatedMessage = tvShadeCollectionSaveSuccessCreatedMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent, so the root's layout
   * params from the XML are not resolved against any container, and the caller must attach getRoot
   * itself.
   */
  @NonNull
  public static FragmentShadeCollectionSaveSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeCollectionSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so inflation never adds the view
    // itself and the parent only supplies layout params; the add happens below, once, when asked.
    // Passing true with a null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shade_collection_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeCollectionSaveSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and lands on the throw below, with
    // id still holding the lookup that failed. For example, if the dismiss view is absent, the
    // close-button lookup succeeds, the second check breaks, and the message names the dismiss id.
    // Only the first missing view in this order is reported.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_success_button_close;
      // findChildViewById is generic and takes its type from this assignment, so a view under this
      // id of an unrelated class fails here with ClassCastException rather than returning null.
      ImageButton shadeCollectionSaveSuccessButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessButtonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_success_button_dismiss;
      TextView shadeCollectionSaveSuccessButtonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessButtonDismiss == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_success_button_new_shade_collection;
      TextView shadeCollectionSaveSuccessButtonNewShadeCollection = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessButtonNewShadeCollection == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_success_header;
      TextView shadeCollectionSaveSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessHeader == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_success_image;
      CircularImageView shadeCollectionSaveSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessImage == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_success_text_collection_created;
      TextView shadeCollectionSaveSuccessTextCollectionCreated = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveSuccessTextCollectionCreated == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_shade_collection_save_success_created_message;
      TextView tvShadeCollectionSaveSuccessCreatedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvShadeCollectionSaveSuccessCreatedMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; calling bind on any other
      // kind of root throws ClassCastException.
      return new FragmentShadeCollectionSaveSuccessBinding((NestedScrollView) rootView,
          shadeCollectionSaveSuccessButtonClose, shadeCollectionSaveSuccessButtonDismiss,
          shadeCollectionSaveSuccessButtonNewShadeCollection, shadeCollectionSaveSuccessHeader,
          shadeCollectionSaveSuccessImage, shadeCollectionSaveSuccessTextCollectionCreated,
          tvShadeCollectionSaveSuccessCreatedMessage);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
