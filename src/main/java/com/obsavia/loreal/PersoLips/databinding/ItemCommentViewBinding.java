/*
 * Binds one comment row, exposing the like image, divider, commenter image and the text views for
 * the comment, reply, time and likes count. inflate creates the row and passes it to bind. bind
 * resolves the seven children in a fixed order, so the first one absent in that order is the one
 * named in the exception. When all seven are present, the returned binding holds final references
 * to them.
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
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;

public final class ItemCommentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonLikeComment;

  @NonNull
  public final View commentDivider;

  @NonNull
  public final CircularImageView imageCommentUser;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textCommentReply;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textLikesCount;

  private ItemCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonLikeComment, @NonNull View commentDivider,
      @NonNull CircularImageView imageCommentUser, @NonNull TextView textComment,
      @NonNull TextView textCommentReply, @NonNull TextView textCommentTime,
      @NonNull TextView textLikesCount) {
    this.rootView = rootView;
    this.buttonLikeComment = buttonLikeComment;
    this.commentDivider = commentDivider;
    this.imageCommentUser = imageCommentUser;
    this.textComment = textComment;
    this.textCommentReply = textCommentReply;
    this.textCommentTime = textCommentTime;
    this.textLikesCount = textLikesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater itself; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_comment_view, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out so its id is reported.
    int id;
    missingId: {
      // The like image is resolved first; ids here come from this package's R class except the
      // divider's just below.
      id = R.id.button_like_comment;
      ImageView buttonLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikeComment == null) {
        break missingId;
      }

      // The divider id is read from another package's R class and must match the divider's id in
      // the inflated row.
      id = com.loreal.ysl.perso.lips.R.id.comment_divider;
      View commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.image_comment_user;
      CircularImageView imageCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentUser == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_comment_reply;
      TextView textCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (textCommentReply == null) {
        break missingId;
      }

      id = R.id.text_comment_time;
      TextView textCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCommentTime == null) {
        break missingId;
      }

      id = R.id.text_likes_count;
      TextView textLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikesCount == null) {
        break missingId;
      }

      // Cast assumes the row's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCommentViewBinding((ConstraintLayout) rootView, buttonLikeComment,
          commentDivider, imageCommentUser, textComment, textCommentReply, textCommentTime,
          textLikesCount);
    }
    // Only reached after a break. If text_comment_time is the only absent view, the five earlier
    // checks pass and the message names text_comment_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
