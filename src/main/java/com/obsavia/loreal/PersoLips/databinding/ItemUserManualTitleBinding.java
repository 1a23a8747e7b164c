/*
 * Binds item_user_manual_title, which holds a title text, a divider and a nested RecyclerView, to
 * final fields. The inflate overloads produce the root and pass it to bind, which requires all
 * three children and throws naming the first one absent. The RecyclerView is only referenced here;
 * nothing in this class sets its adapter or layout manager.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;

public final class ItemUserManualTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSubHelpList;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final View vHeadDivider;

    private ItemUserManualTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSubHelpList, @NonNull TextView tvMainTitle,
            @NonNull View vHeadDivider) {
        this.rootView = rootView;
        this.rvSubHelpList = rvSubHelpList;
        this.tvMainTitle = tvMainTitle;
        this.vHeadDivider = vHeadDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserManualTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root, so callers placing it in a container add getRoot()
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserManualTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false gives the root layout params from that
        // parent. The conditional add then attaches it and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_user_manual_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserManualTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.rv_sub_help_list;
            // rvSubHelpList is searched among rootView's descendants, so the list can sit at any
            // depth under the root.
            RecyclerView rvSubHelpList = ViewBindings.findChildViewById(rootView, id);
            if (rvSubHelpList == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.v_head_divider;
            View vHeadDivider = ViewBindings.findChildViewById(rootView, id);
            if (vHeadDivider == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; any other type throws
            // ClassCastException.
            return new ItemUserManualTitleBinding((ConstraintLayout) rootView, rvSubHelpList,
                    tvMainTitle, vHeadDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
