/*
 * Gives typed access to the four child views of the item_preview layout: a delete button, a card,
 * an image and a border view under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up each child by id and builds the holder only when all four are found. The fields
 * are final and set once, so a holder always points at the tree it was bound to.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final CardView cardPreview;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final View previewBorder;

  private ItemPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonDelete, @NonNull CardView cardPreview,
      @NonNull ImageView imagePreview, @NonNull View previewBorder) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.cardPreview = cardPreview;
    this.imagePreview = imagePreview;
    this.previewBorder = previewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only gives the root layout params suited to it. Attaching is done in the
    // next step, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, so callers that
      // attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Each lookup breaks out on its first null, so the error names the earliest missing view in
    // this order. For example, with card_preview and preview_border both absent, the message names
    // card_preview.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.card_preview;
      CardView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.preview_border;
      View previewBorder = ViewBindings.findChildViewById(rootView, id);
      if (previewBorder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemPreviewBinding((ConstraintLayout) rootView, buttonDelete, cardPreview,
          imagePreview, previewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
