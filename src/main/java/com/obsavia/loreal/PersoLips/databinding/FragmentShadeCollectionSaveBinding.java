/*
 * Binds a layout that holds two screen states in one view tree: a save form (close and save
 * buttons, a collection-name field in a TextInputLayout, a list of all shades and a prompt) and a
 * search area (a search bar, back and clear icons, a results list and a result count). inflate
 * creates the tree and passes its root to bind, which looks up all sixteen children by id in
 * declaration order. Only when every lookup succeeds does bind build the instance, so each public
 * field is guaranteed non-null. getRoot returns the top LinearLayout. Switching between the two
 * states is left to whatever code uses these fields.
 */
package com.obsavia.loreal.PersoLips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.obsavia.loreal.PersoLips.R;
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText;

public final class FragmentShadeCollectionSaveBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and bind casts the incoming view
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers for the two groups of views, the save form and the search area, resolved like any
   * other required child.
   */
  @NonNull
  public final ConstraintLayout clShadeCollectionSave;

  @NonNull
  public final ConstraintLayout clShadeSearch;

  @NonNull
  public final View divider;

  /**
   * Typed as the app's own CustomEditText, so callers get that class's members directly without a
   * cast.
   */
  @NonNull
  public final CustomEditText etCollectionSaveSearchBar;

  @NonNull
  public final ImageView ivBackShadeCollectionSaveSearch;

  @NonNull
  public final ImageView ivCrossShadeCollectionSaveSearch;

  @NonNull
  public final RecyclerView rvCollectionSaveSearchResults;

  @NonNull
  public final ImageButton shadeCollectionSaveButtonClose;

  @NonNull
  public final TextView shadeCollectionSaveButtonSave;

  @NonNull
  public final ImageView shadeCollectionSaveButtonSearch;

  @NonNull
  public final CustomEditText shadeCollectionSaveCollectionName;

  /**
   * Wraps shadeCollectionSaveCollectionName; the two are separate fields and each is looked up on
   * its own.
   */
  @NonNull
  public final TextInputLayout shadeCollectionSaveCollectionNameInputLayout;

  @NonNull
  public final TextView shadeCollectionSaveHeader;

  @NonNull
  public final RecyclerView shadeCollectionSaveRecyclerAllShades;

  @NonNull
  public final TextView shadeCollectionSaveTextSelectShadesToAdd;

  @NonNull
  public final TextView tvCollectionSearchCount;

  /**
   * Private and reached only from bind, which passes the sixteen views in the same order as the
   * fields.
   */
  private FragmentShadeCollectionSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShadeCollectionSave, @NonNull ConstraintLayout clShadeSearch,
      @NonNull View divider, @NonNull CustomEditText etCollectionSaveSearchBar,
      @NonNull ImageView ivBackShadeCollectionSaveSearch,
      @NonNull ImageView ivCrossShadeCollectionSaveSearch,
      @NonNull RecyclerView rvCollectionSaveSearchResults,
      @NonNull ImageButton shadeCollectionSaveButtonClose, @NonNull TextView shadeCollectionSaveButtonSave,
      @NonNull ImageView shadeCollectionSaveButtonSearch,
      @NonNull CustomEditText shadeCollectionSaveCollectionName,
      @NonNull TextInputLayout shadeCollectionSaveCollectionNameInputLayout,
      @NonNull TextView shadeCollectionSaveHeader,
      @NonNull RecyclerView shadeCollectionSaveRecyclerAllShades,
      @NonNull TextView shadeCollectionSaveTextSelectShadesToAdd,
      @NonNull TextView tvCollectionSearchCount) {
    this.rootView = rootView;
    this.clShadeCollectionSave = clShadeCollectionSave;
    this.clShadeSearch = clShadeSearch;
    this.divider = divider;
    this.etCollectionSaveSearchBar = etCollectionSaveSearchBar;
    this.ivBackShadeCollectionSaveSearch = ivBackShadeCollectionSaveSearch;
    this.ivCrossShadeCollectionSaveSearch = ivCrossShadeCollectionSaveSearch;
    this.rvCollectionSaveSearchResults = rvCollectionSaveSearchResults;
    this.shadeCollectionSaveButtonClose = shadeCollectionSaveButtonClose;
    this.shadeCollectionSaveButtonSave = shadeCollectionSaveButtonSave;
    this.shadeCollectionSaveButtonSearch = shadeCollectionSaveButtonSearch;
    this.shadeCollectionSaveCollectionName = shadeCollectionSaveCollectionName;
    this.shadeCollectionSaveCollectionNameInputLayout = shadeCollectionSaveCollectionNameInputLayout;
    this.shadeCollectionSaveHeader = shadeCollectionSaveHeader;
    this.shadeCollectionSaveRecyclerAllShades = shadeCollectionSaveRecyclerAllShades;
    this.shadeCollectionSaveTextSelectShadesToAdd = shadeCollectionSaveTextSelectShadesToAdd;
    this.tvCollectionSearchCount = tvCollectionSearchCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadeCollectionSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadeCollectionSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root and not the parent, which
    // bind needs to search from.
    View root = inflater.inflate(R.layout.fragment_shade_collection_save, parent, false);
    // Attaching happens only on request, and it needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadeCollectionSaveBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block gives one shared exit for all sixteen checks: a null result breaks out with
    // id left on the failing id, so only the first missing view is reported. If
    // et_collection_save_search_bar is absent, the three views before it have been found, and the
    // message names the search bar.
    missingId: {
      id = com.loreal.ysl.perso.lips.R.id.cl_shade_collection_save;
      ConstraintLayout clShadeCollectionSave = ViewBindings.findChildViewById(rootView, id);
      if (clShadeCollectionSave == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.cl_shade_search;
      ConstraintLayout clShadeSearch = ViewBindings.findChildViewById(rootView, id);
      if (clShadeSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.et_collection_save_search_bar;
      // findChildViewById is generic, so the assignment casts to CustomEditText; a view with this
      // id but a different class throws ClassCastException here rather than being reported as
      // missing.
      CustomEditText etCollectionSaveSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionSaveSearchBar == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_back_shade_collection_save_search;
      ImageView ivBackShadeCollectionSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivBackShadeCollectionSaveSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.iv_cross_shade_collection_save_search;
      ImageView ivCrossShadeCollectionSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossShadeCollectionSaveSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.rv_collection_save_search_results;
      RecyclerView rvCollectionSaveSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectionSaveSearchResults == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_button_close;
      ImageButton shadeCollectionSaveButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveButtonClose == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_button_save;
      TextView shadeCollectionSaveButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveButtonSave == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_button_search;
      ImageView shadeCollectionSaveButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveButtonSearch == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_collection_name;
      CustomEditText shadeCollectionSaveCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveCollectionName == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_collection_name_input_layout;
      // The same cast applies to TextInputLayout. A null result only means no child with this id
      // was found.
      TextInputLayout shadeCollectionSaveCollectionNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveCollectionNameInputLayout == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_header;
      TextView shadeCollectionSaveHeader = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveHeader == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.shade_collection_save_recycler_all_shades;
      RecyclerView shadeCollectionSaveRecyclerAllShades = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveRecyclerAllShades == null) {
        break missingId;
      }

      id = R.id.shade_collection_save_text_select_shades_to_add;
      TextView shadeCollectionSaveTextSelectShadesToAdd = ViewBindings.findChildViewById(rootView, id);
      if (shadeCollectionSaveTextSelectShadesToAdd == null) {
        break missingId;
      }

      id = com.loreal.ysl.perso.lips.R.id.tv_collection_search_count;
      TextView tvCollectionSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionSearchCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentShadeCollectionSaveBinding((LinearLayout) rootView,
          clShadeCollectionSave, clShadeSearch, divider, etCollectionSaveSearchBar,
          ivBackShadeCollectionSaveSearch, ivCrossShadeCollectionSaveSearch,
          rvCollectionSaveSearchResults, shadeCollectionSaveButtonClose,
          shadeCollectionSaveButtonSave, shadeCollectionSaveButtonSearch,
          shadeCollectionSaveCollectionName, shadeCollectionSaveCollectionNameInputLayout,
          shadeCollectionSaveHeader, shadeCollectionSaveRecyclerAllShades,
          shadeCollectionSaveTextSelectShadesToAdd, tvCollectionSearchCount);
    }
    // Only the break path reaches this. getResourceName gives the full package:type/name for the
    // message and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a layout missing a required id fails
    // at bind time and not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
