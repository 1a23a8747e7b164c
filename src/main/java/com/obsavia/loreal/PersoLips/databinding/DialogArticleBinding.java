/*
 * Binds the dialog_article layout: a close image, a dismiss button, a title text and a
 * LinearLayout container, all inside a LinearLayout root. inflate builds the tree and passes it to
 * bind, which finds the four children by id and returns a holder of final fields. It returns only
 * when all four are present; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

@SuppressWarnings("ALL")
public final class DialogArticleBinding implements ViewBinding {
  /**
   * Root typed LinearLayout; bind casts the given view to it, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final Button dialogDismiss;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llArticleContainer;

  private DialogArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull Button dialogDismiss, @NonNull TextView dialogTitle,
      @NonNull LinearLayout llArticleContainer) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDismiss = dialogDismiss;
    this.dialogTitle = dialogTitle;
    this.llArticleContainer = llArticleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; when attachToParent is true,
    // the addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleBinding bind(@NonNull View rootView) {
    int id;
    // The first three ids come from the imported R class and ll_article_container from
    // com.loreal.ysl.perso.lips.R. The id is stored before every lookup, so if dialog_title is
    // absent the first two succeed and the message names dialog_title.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_dismiss;
      Button dialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.ll_article_container;
      LinearLayout llArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llArticleContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so no public field is ever null.
      return new DialogArticleBinding((LinearLayout) rootView, dialogClose, dialogDismiss,
          dialogTitle, llArticleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
