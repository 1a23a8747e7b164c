/*
 * Binds a comment section made of a title, a count, a modify button and two nested bindings: one
 * for writing a new comment and one for showing a comment. bind looks up each child in order. It
 * wraps the two container views in their own bindings before building the instance, and throws on
 * the first view it cannot find.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ComponentCommentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding created from the add_comment_view container. Its inner views are reached
   * through it.
   */
  @NonNull
  public final ItemAddNewCommentBinding addCommentView;

  @NonNull
  public final TextView buttonModify;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final ItemCommentViewBinding commentView;

  private ComponentCommentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAddNewCommentBinding addCommentView, @NonNull TextView buttonModify,
      @NonNull TextView commentCount, @NonNull TextView commentTitle,
      @NonNull ItemCommentViewBinding commentView) {
    this.rootView = rootView;
    this.addCommentView = addCommentView;
    this.buttonModify = buttonModify;
    this.commentCount = commentCount;
    this.commentTitle = commentTitle;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens in the branch below, so
    // the root passed to bind is always the layout itself.
    View root = inflater.inflate(R.layout.component_comment_section, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCommentSectionBinding bind(@NonNull View rootView) {
    int id;
    // Every id in this method comes from this package's R class.
    missingId: {
      id = R.id.add_comment_view;
      View addCommentView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentView == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, so it happens before the remaining
      // lookups. Any error it throws comes before the later views are checked.
      ItemAddNewCommentBinding binding_addCommentView = ItemAddNewCommentBinding.bind(addCommentView);

      id = R.id.button_modify;
      TextView buttonModify = ViewBindings.findChildViewById(rootView, id);
      if (buttonModify == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // This is the second nested container, checked last.
      id = R.id.comment_view;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      // This is wrapped like the add-comment container, and only after its null check.
      ItemCommentViewBinding binding_commentView = ItemCommentViewBinding.bind(commentView);

      // The binding is built only when all five lookups succeed. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new ComponentCommentSectionBinding((ConstraintLayout) rootView,
          binding_addCommentView, buttonModify, commentCount, commentTitle, binding_commentView);
    }
    // For example, if comment_count is missing, id holds comment_count, so its name is reported
    // and comment_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
