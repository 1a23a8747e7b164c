/*
 * Provides typed access to the shade-save form: the close and edit-image buttons, the lip shade
 * image, the name and description inputs, the collection selector text with its divider and icon,
 * and the save button. The inflate methods create the form from its layout and pass the root to
 * bind, which looks up all eleven children in order and builds the binding only when each one is
 * present. This layout has no included sub-layouts, so every field is a view taken straight from
 * the tree. A missing child ends bind with an exception naming that child's resource.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.customViews.CircularImageView;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentShadeSaveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageButton buttonEditImage;

  @NonNull
  public final TextView buttonSaveShade;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final CircularImageView lipShade;

  @NonNull
  public final CustomEditText shadeDescription;

  @NonNull
  public final CustomEditText shadeName;

  @NonNull
  public final View spinnerDivider;

  @NonNull
  public final TextView spinnerShadeCollection;

  @NonNull
  public final TextView textSaveNewShade;

  @NonNull
  public final TextView textShadeCollection;

  /**
   * Private so the only way to get an instance is through bind's full set of successful lookups.
   */
  private FragmentShadeSaveBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonClose, @NonNull ImageButton buttonEditImage,
      @NonNull TextView buttonSaveShade, @NonNull ImageView dropDownIcon,
      @NonNull CircularImageView lipShade, @NonNull CustomEditText shadeDescription,
      @NonNull CustomEditText shadeName, @NonNull View spinnerDivider,
      @NonNull TextView spinnerShadeCollection, @NonNull TextView textSaveNewShade,
      @NonNull TextView textShadeCollection) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonEditImage = buttonEditImage;
    this.buttonSaveShade = buttonSaveShade;
    this.dropDownIcon = dropDownIcon;
    this.lipShade = lipShade;
    this.shadeDescription = shadeDescription;
    this.shadeName = shadeName;
    this.spinnerDivider = spinnerDivider;
    this.spinnerShadeCollection = spinnerShadeCollection;
    this.textSaveNewShade = textSaveNewShade;
    this.textShadeCollection = textShadeCollection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that attach the root themselves, such as a fragment returning it from
    // its view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for its layout params; the attach step is separate so bind
    // always receives the form's own root.
    View root = inflater.inflate(R.layout.fragment_shade_save, parent, false);
    // A true flag with a null parent fails at addView, so callers that want attachment must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeSaveBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a break from this block always leaves id
    // naming the first missing child, even though later children were never searched.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_edit_image;
      ImageButton buttonEditImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditImage == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.button_save_shade;
      // Here the save button is a TextView found directly, unlike the shade-picker layout where
      // the same id names an included layout wrapped in its own binding.
      TextView buttonSaveShade = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveShade == null) {
        break missingId;
      }

      id = R.id.drop_down_icon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.lip_shade;
      CircularImageView lipShade = ViewBindings.findChildViewById(rootView, id);
      if (lipShade == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_description;
      // Both text inputs are CustomEditText, so callers get that type's members without casting.
      CustomEditText shadeDescription = ViewBindings.findChildViewById(rootView, id);
      if (shadeDescription == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_name;
      CustomEditText shadeName = ViewBindings.findChildViewById(rootView, id);
      if (shadeName == null) {
        break missingId;
      }

      id = R.id.spinner_divider;
      View spinnerDivider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDivider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.spinner_shade_collection;
      TextView spinnerShadeCollection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShadeCollection == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.text_save_new_shade;
      TextView textSaveNewShade = ViewBindings.findChildViewById(rootView, id);
      if (textSaveNewShade == null) {
        break missingId;
      }

      id = R.id.text_shade_collection;
      TextView textShadeCollection = ViewBindings.findChildViewById(rootView, id);
      if (textShadeCollection == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after every child was found, so a root of another
      // type fails here with ClassCastException instead of the missing-view message.
      return new FragmentShadeSaveBinding((NestedScrollView) rootView, buttonClose, buttonEditImage,
          buttonSaveShade, dropDownIcon, lipShade, shadeDescription, shadeName, spinnerDivider,
          spinnerShadeCollection, textSaveNewShade, textShadeCollection);
    }
    // For example, if spinner_divider is missing, the message ends with the full resource name of
    // that divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
