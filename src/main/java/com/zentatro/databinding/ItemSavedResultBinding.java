/*
 * Wraps the item_saved_result card layout, giving typed references to its three buttons, one
 * checkbox, one linear layout and six text views. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and passes them all to the private constructor. The first
 * child that cannot be found stops the lookup, and bind throws a NullPointerException naming that
 * id.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemSavedResultBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot; it is typed as MaterialCardView because bind
   * casts the root view to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCompareSaved;

  @NonNull
  public final MaterialButton btnDeleteSaved;

  @NonNull
  public final MaterialButton btnViewDetails;

  @NonNull
  public final CheckBox cbExportSelect;

  @NonNull
  public final LinearLayout layoutCheckbox;

  @NonNull
  public final TextView tvSavedDifn;

  @NonNull
  public final TextView tvSavedImageName;

  @NonNull
  public final TextView tvSavedL;

  @NonNull
  public final TextView tvSavedLe;

  @NonNull
  public final TextView tvSavedModes;

  @NonNull
  public final TextView tvSavedTimestamp;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded, so no field
   * of an instance is ever null.
   */
  private ItemSavedResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCompareSaved, @NonNull MaterialButton btnDeleteSaved,
      @NonNull MaterialButton btnViewDetails, @NonNull CheckBox cbExportSelect,
      @NonNull LinearLayout layoutCheckbox, @NonNull TextView tvSavedDifn,
      @NonNull TextView tvSavedImageName, @NonNull TextView tvSavedL, @NonNull TextView tvSavedLe,
      @NonNull TextView tvSavedModes, @NonNull TextView tvSavedTimestamp) {
    this.rootView = rootView;
    this.btnCompareSaved = btnCompareSaved;
    this.btnDeleteSaved = btnDeleteSaved;
    this.btnViewDetails = btnViewDetails;
    this.cbExportSelect = cbExportSelect;
    this.layoutCheckbox = layoutCheckbox;
    this.tvSavedDifn = tvSavedDifn;
    this.tvSavedImageName = tvSavedImageName;
    this.tvSavedL = tvSavedL;
    this.tvSavedLe = tvSavedLe;
    this.tvSavedModes = tvSavedModes;
    this.tvSavedTimestamp = tvSavedTimestamp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, and the
    // layout attributes on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching it, then added by hand when requested. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_saved_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and keeps the id of the current view in id, so a failure
   * reports the first missing child rather than all of them.
   */
  @NonNull
  public static ItemSavedResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Every path that finds all the views returns from inside this block. Execution only gets past
    // it by a break, and then id still holds the failed lookup. For example, if tvSavedModes is
    // absent, the lookup breaks with id equal to R.id.tvSavedModes.
    missingId: {
      id = R.id.btnCompareSaved;
      MaterialButton btnCompareSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareSaved == null) {
        break missingId;
      }

      id = R.id.btnDeleteSaved;
      MaterialButton btnDeleteSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSaved == null) {
        break missingId;
      }

      id = R.id.btnViewDetails;
      MaterialButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.cbExportSelect;
      CheckBox cbExportSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbExportSelect == null) {
        break missingId;
      }

      id = R.id.layoutCheckbox;
      LinearLayout layoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.tvSavedDifn;
      TextView tvSavedDifn = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedDifn == null) {
        break missingId;
      }

      id = R.id.tvSavedImageName;
      TextView tvSavedImageName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedImageName == null) {
        break missingId;
      }

      id = R.id.tvSavedL;
      TextView tvSavedL = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedL == null) {
        break missingId;
      }

      id = R.id.tvSavedLe;
      TextView tvSavedLe = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedLe == null) {
        break missingId;
      }

      id = R.id.tvSavedModes;
      TextView tvSavedModes = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedModes == null) {
        break missingId;
      }

      id = R.id.tvSavedTimestamp;
      TextView tvSavedTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTimestamp == null) {
        break missingId;
      }

      // The cast comes only after all children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemSavedResultBinding((MaterialCardView) rootView, btnCompareSaved,
          btnDeleteSaved, btnViewDetails, cbExportSelect, layoutCheckbox, tvSavedDifn,
          tvSavedImageName, tvSavedL, tvSavedLe, tvSavedModes, tvSavedTimestamp);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
