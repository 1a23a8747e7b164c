/*
 * Binds the layout used for the add-comment entry, exposing its comment edit field and the
 * circular user image. Either inflate overload builds the tree and hands it to bind. bind finds
 * both children, returning a binding when both are present and otherwise throwing with the missing
 * id's resource name.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class ItemAddNewCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText etAddComment;

  @NonNull
  public final CircularImageView imageAddCommentUser;

  private ItemAddNewCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etAddComment, @NonNull CircularImageView imageAddCommentUser) {
    this.rootView = rootView;
    this.etAddComment = etAddComment;
    this.imageAddCommentUser = imageAddCommentUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the entry is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching gives the root layout params suited to that
    // parent while leaving attachment to the caller.
    View root = inflater.inflate(R.layout.item_add_new_comment, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      // The edit field is checked before the image, so if both are absent the message names
      // et_add_comment.
      id = R.id.et_add_comment;
      CustomEditText etAddComment = ViewBindings.findChildViewById(rootView, id);
      if (etAddComment == null) {
        break missingId;
      }

      id = R.id.image_add_comment_user;
      CircularImageView imageAddCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (imageAddCommentUser == null) {
        break missingId;
      }

      // The cast requires the entry's root to be a ConstraintLayout.
      return new ItemAddNewCommentBinding((ConstraintLayout) rootView, etAddComment,
          imageAddCommentUser);
    }
    // id is the id of whichever of the two views was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
