/*
 * Holds typed references to the ten child views of the item_batch_result layout, whose root is a
 * MaterialCardView. The inflate overloads inflate that layout and pass its root to bind, which
 * looks the ten ids up in field order and constructs the object only if every one is found;
 * otherwise it throws with the first missing id's resource name. Fields are final and set once in
 * the private constructor, and getRoot hands back the card.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemBatchResultBinding implements ViewBinding {
  /**
   * The card passed to bind, cast to MaterialCardView; getRoot returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is set from a successful lookup in bind, so none is null on a constructed
   * instance.
   */
  @NonNull
  public final MaterialButton btnBatchDeleteItem;

  @NonNull
  public final MaterialButton btnBatchSaveResult;

  @NonNull
  public final MaterialButton btnBatchToggleDetails;

  @NonNull
  public final MaterialButton btnBatchViewAnalysis;

  @NonNull
  public final LinearLayout layoutBatchItemActions;

  @NonNull
  public final LinearLayout layoutBatchItemDetails;

  @NonNull
  public final TextView tvBatchItemDetails;

  @NonNull
  public final TextView tvBatchItemMetrics;

  @NonNull
  public final TextView tvBatchItemName;

  @NonNull
  public final TextView tvBatchItemStatus;

  /**
   * Called only from bind, where the arguments must follow the order of these parameters;
   * same-typed neighbours swapped by mistake would still compile.
   */
  private ItemBatchResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnBatchDeleteItem, @NonNull MaterialButton btnBatchSaveResult,
      @NonNull MaterialButton btnBatchToggleDetails, @NonNull MaterialButton btnBatchViewAnalysis,
      @NonNull LinearLayout layoutBatchItemActions, @NonNull LinearLayout layoutBatchItemDetails,
      @NonNull TextView tvBatchItemDetails, @NonNull TextView tvBatchItemMetrics,
      @NonNull TextView tvBatchItemName, @NonNull TextView tvBatchItemStatus) {
    this.rootView = rootView;
    this.btnBatchDeleteItem = btnBatchDeleteItem;
    this.btnBatchSaveResult = btnBatchSaveResult;
    this.btnBatchToggleDetails = btnBatchToggleDetails;
    this.btnBatchViewAnalysis = btnBatchViewAnalysis;
    this.layoutBatchItemActions = layoutBatchItemActions;
    this.layoutBatchItemDetails = layoutBatchItemDetails;
    this.tvBatchItemDetails = tvBatchItemDetails;
    this.tvBatchItemMetrics = tvBatchItemMetrics;
    this.tvBatchItemName = tvBatchItemName;
    this.tvBatchItemStatus = tvBatchItemStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the card, and no parent-specific LayoutParams are
    // built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card itself, which bind casts.
    // Attaching to parent happens on the next lines and needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.item_batch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it on the failing view; if
      // btnBatchDeleteItem is absent, the nine lookups after it never run.
      id = R.id.btnBatchDeleteItem;
      MaterialButton btnBatchDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchDeleteItem == null) {
        break missingId;
      }

      id = R.id.btnBatchSaveResult;
      MaterialButton btnBatchSaveResult = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchSaveResult == null) {
        break missingId;
      }

      id = R.id.btnBatchToggleDetails;
      MaterialButton btnBatchToggleDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchToggleDetails == null) {
        break missingId;
      }

      id = R.id.btnBatchViewAnalysis;
      MaterialButton btnBatchViewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchViewAnalysis == null) {
        break missingId;
      }

      id = R.id.layoutBatchItemActions;
      LinearLayout layoutBatchItemActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatchItemActions == null) {
        break missingId;
      }

      id = R.id.layoutBatchItemDetails;
      LinearLayout layoutBatchItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatchItemDetails == null) {
        break missingId;
      }

      id = R.id.tvBatchItemDetails;
      TextView tvBatchItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchItemDetails == null) {
        break missingId;
      }

      id = R.id.tvBatchItemMetrics;
      TextView tvBatchItemMetrics = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchItemMetrics == null) {
        break missingId;
      }

      id = R.id.tvBatchItemName;
      TextView tvBatchItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchItemName == null) {
        break missingId;
      }

      id = R.id.tvBatchItemStatus;
      TextView tvBatchItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchItemStatus == null) {
        break missingId;
      }

      // Reached only with all ten views found; a root that is not a MaterialCardView throws
      // ClassCastException at this cast.
      return new ItemBatchResultBinding((MaterialCardView) rootView, btnBatchDeleteItem,
          btnBatchSaveResult, btnBatchToggleDetails, btnBatchViewAnalysis, layoutBatchItemActions,
          layoutBatchItemDetails, tvBatchItemDetails, tvBatchItemMetrics, tvBatchItemName,
          tvBatchItemStatus);
    }
    // The numeric id is turned into its resource name, so the message names the view, for example
    // ending in id/tvBatchItemStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
