/*
 * Wraps the item_top_perso_see_more layout, a ConstraintLayout whose children are a call-to-action
 * text, an image and a title, in typed, final fields. inflate creates the layout and hands it to
 * bind, and bind can also be given a view that was inflated elsewhere. bind checks the three
 * children in a fixed order and throws on the first one it cannot find, so a binding object always
 * has all of its fields set.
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

@SuppressWarnings("unused")
public final class ItemTopPersoSeeMoreBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the item's top-level view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView topPersoSeeMoreCta;

    @NonNull
    public final ImageView topPersoSeeMoreImage;

    @NonNull
    public final TextView topPersoSeeMoreTitle;

    /**
     * Private, so every instance is built through bind with views that were all found.
     */
    private ItemTopPersoSeeMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView topPersoSeeMoreCta, @NonNull ImageView topPersoSeeMoreImage,
            @NonNull TextView topPersoSeeMoreTitle) {
        this.rootView = rootView;
        this.topPersoSeeMoreCta = topPersoSeeMoreCta;
        this.topPersoSeeMoreImage = topPersoSeeMoreImage;
        this.topPersoSeeMoreTitle = topPersoSeeMoreTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopPersoSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopPersoSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards only when attachToParent is true, which
        // keeps the returned root as the item view. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_top_perso_see_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopPersoSeeMoreBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // id is updated before each search, so a break leaves it at the view that was not found
        // and the code after the block can report it.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.top_perso_see_more_cta;
            TextView topPersoSeeMoreCta = ViewBindings.findChildViewById(rootView, id);
            if (topPersoSeeMoreCta == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.top_perso_see_more_image;
            ImageView topPersoSeeMoreImage = ViewBindings.findChildViewById(rootView, id);
            if (topPersoSeeMoreImage == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.top_perso_see_more_title;
            TextView topPersoSeeMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (topPersoSeeMoreTitle == null) {
                break missingId;
            }

            // Reached only when all three children exist; casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new ItemTopPersoSeeMoreBinding((ConstraintLayout) rootView, topPersoSeeMoreCta,
                    topPersoSeeMoreImage, topPersoSeeMoreTitle);
        }
        // Turns the numeric ID into its full resource name for the message. An ID that these
        // resources do not know makes this line throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
