/*
 * Binds the view tree of R.layout.fragment_saved_results to one object with typed fields for
 * thirteen child views and its LinearLayout root. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and then passes it to bind, which finds each child by ID in a
 * fixed order. The first ID that is not found ends bind with a NullPointerException naming it, so
 * a binding is returned only when all thirteen views exist.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Fungsi: Kelola View Binding untuk layar hasil analisis tersimpan. */
public final class FragmentSavedResultsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the view passed in, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set only by the private constructor, so a binding keeps
   * pointing at the views that were found when bind ran.
   */
  @NonNull
  public final MaterialButton btnCleanupDuplicates;

  @NonNull
  public final MaterialButton btnClearCompare;

  @NonNull
  public final MaterialButton btnExportSelected;

  @NonNull
  public final MaterialButton btnSelectAll;

  @NonNull
  public final MaterialButton btnToggleExport;

  @NonNull
  public final MaterialCardView cardDuplicates;

  @NonNull
  public final LinearLayout layoutExportToolbar;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ScrollView scrollSaved;

  @NonNull
  public final TextView tvCompareStatus;

  @NonNull
  public final TextView tvDuplicateWarning;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExportCount;

  /**
   * Private, so bind is its only caller. bind has already checked every argument for null, and the
   * argument order must match that call.
   */
  private FragmentSavedResultsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCleanupDuplicates, @NonNull MaterialButton btnClearCompare,
      @NonNull MaterialButton btnExportSelected, @NonNull MaterialButton btnSelectAll,
      @NonNull MaterialButton btnToggleExport, @NonNull MaterialCardView cardDuplicates,
      @NonNull LinearLayout layoutExportToolbar, @NonNull LinearLayout listContainer,
      @NonNull ScrollView scrollSaved, @NonNull TextView tvCompareStatus,
      @NonNull TextView tvDuplicateWarning, @NonNull TextView tvEmpty,
      @NonNull TextView tvExportCount) {
    this.rootView = rootView;
    this.btnCleanupDuplicates = btnCleanupDuplicates;
    this.btnClearCompare = btnClearCompare;
    this.btnExportSelected = btnExportSelected;
    this.btnSelectAll = btnSelectAll;
    this.btnToggleExport = btnToggleExport;
    this.cardDuplicates = cardDuplicates;
    this.layoutExportToolbar = layoutExportToolbar;
    this.listContainer = listContainer;
    this.scrollSaved = scrollSaved;
    this.tvCompareStatus = tvCompareStatus;
    this.tvDuplicateWarning = tvDuplicateWarning;
    this.tvEmpty = tvEmpty;
    this.tvExportCount = tvExportCount;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes have no container to be
   * resolved against.
   */
  @NonNull
  public static FragmentSavedResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so the parent only supplies layout parameters. Adding the
    // view happens in the branch below instead.
    View root = inflater.inflate(R.layout.fragment_saved_results, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedResultsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID that was not found.
    int id;
    // The block ends only through the return or through a break, and every break leads to the
    // throw below.
    missingId: {
      // Example: if only tvEmpty is absent, the first eleven lookups succeed and the twelfth
      // breaks with id left at R.id.tvEmpty. The message then names that resource, and
      // tvExportCount is never looked up.
      id = R.id.btnCleanupDuplicates;
      MaterialButton btnCleanupDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanupDuplicates == null) {
        break missingId;
      }

      id = R.id.btnClearCompare;
      MaterialButton btnClearCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCompare == null) {
        break missingId;
      }

      id = R.id.btnExportSelected;
      MaterialButton btnExportSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnExportSelected == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      MaterialButton btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btnToggleExport;
      MaterialButton btnToggleExport = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleExport == null) {
        break missingId;
      }

      id = R.id.cardDuplicates;
      MaterialCardView cardDuplicates = ViewBindings.findChildViewById(rootView, id);
      if (cardDuplicates == null) {
        break missingId;
      }

      id = R.id.layoutExportToolbar;
      LinearLayout layoutExportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutExportToolbar == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.scrollSaved;
      ScrollView scrollSaved = ViewBindings.findChildViewById(rootView, id);
      if (scrollSaved == null) {
        break missingId;
      }

      id = R.id.tvCompareStatus;
      TextView tvCompareStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareStatus == null) {
        break missingId;
      }

      id = R.id.tvDuplicateWarning;
      TextView tvDuplicateWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateWarning == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvExportCount;
      TextView tvExportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExportCount == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast, and only after all thirteen children have been
      // found.
      return new FragmentSavedResultsBinding((LinearLayout) rootView, btnCleanupDuplicates,
          btnClearCompare, btnExportSelected, btnSelectAll, btnToggleExport, cardDuplicates,
          layoutExportToolbar, listContainer, scrollSaved, tvCompareStatus, tvDuplicateWarning,
          tvEmpty, tvExportCount);
    }
    // Turns the numeric ID into its resource name, so the message identifies the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
