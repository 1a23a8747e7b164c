/*
 * Wraps the item_top_perso_shade layout in typed, final fields: two layered images, a circular
 * shade image and two text labels. Each inflate overload creates the layout and passes it to bind,
 * which finds all five children in a fixed order. The first child that is absent stops binding
 * with an exception naming its ID. Only when every child is present does bind cast the root to
 * ConstraintLayout and build the binding.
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

@SuppressWarnings("unused")
public final class ItemTopPersoShadeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the view added to a parent, either by inflate or by the
     * caller.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView gradientImage;

    @NonNull
    public final CircularImageView imageShade;

    @NonNull
    public final TextView textCartridgeSetName;

    @NonNull
    public final TextView textUsername;

    /**
     * Only bind calls this constructor, and only with views it has already found.
     */
    private ItemTopPersoShadeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull ImageView gradientImage,
            @NonNull CircularImageView imageShade, @NonNull TextView textCartridgeSetName,
            @NonNull TextView textUsername) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.gradientImage = gradientImage;
        this.imageShade = imageShade;
        this.textCartridgeSetName = textCartridgeSetName;
        this.textUsername = textUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopPersoShadeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied until the caller places
        // it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopPersoShadeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching turned off and adds the root separately on request, so the
        // result always wraps the item root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_top_perso_shade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopPersoShadeBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be reported by name.
        int id;
        // Each step records its ID in id before the search. A break leaves id at the first view
        // that was not found, and the code after the block reports it by name.
        missingId: {
            id = com.loreal.ysl.perso.lips.R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.gradient_image;
            ImageView gradientImage = ViewBindings.findChildViewById(rootView, id);
            if (gradientImage == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.image_shade;
            CircularImageView imageShade = ViewBindings.findChildViewById(rootView, id);
            if (imageShade == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.text_cartridge_set_name;
            TextView textCartridgeSetName = ViewBindings.findChildViewById(rootView, id);
            if (textCartridgeSetName == null) {
                break missingId;
            }

            id = com.loreal.ysl.perso.lips.R.id.text_username;
            TextView textUsername = ViewBindings.findChildViewById(rootView, id);
            if (textUsername == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new ItemTopPersoShadeBinding((ConstraintLayout) rootView, backgroundImage,
                    gradientImage, imageShade, textCartridgeSetName, textUsername);
        }
        // Looks up the full resource name of the failing ID for the error message. If these
        // resources do not know that ID, this line itself throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
