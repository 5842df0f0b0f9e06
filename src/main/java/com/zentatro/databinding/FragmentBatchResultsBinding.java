/*
 * Binds the fragment_batch_results layout, whose root is a LinearLayout, to ten child views: two
 * LinearLayouts, a progress indicator, three MaterialButtons, a ScrollView and three TextViews.
 * inflate builds the tree from the layout and hands it to bind. bind looks each child up by id in
 * a fixed order and builds the binding only once all ten are found, so every public field is
 * non-null. getRoot returns the same LinearLayout that bind received.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentBatchResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batchListContainer;

  @NonNull
  public final LinearProgressIndicator batchProgressBar;

  @NonNull
  public final MaterialButton btnBatchBack;

  @NonNull
  public final MaterialButton btnClearBatch;

  @NonNull
  public final MaterialButton btnExportBatchCsv;

  @NonNull
  public final LinearLayout layoutBatchProgress;

  @NonNull
  public final ScrollView scrollBatch;

  @NonNull
  public final TextView tvBatchEmpty;

  @NonNull
  public final TextView tvBatchProgressLabel;

  @NonNull
  public final TextView tvBatchSummary;

  /**
   * Private, so every instance goes through bind, which has already checked each argument; the
   * fields are fixed for the binding's lifetime.
   */
  private FragmentBatchResultsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batchListContainer,
      @NonNull LinearProgressIndicator batchProgressBar, @NonNull MaterialButton btnBatchBack,
      @NonNull MaterialButton btnClearBatch, @NonNull MaterialButton btnExportBatchCsv,
      @NonNull LinearLayout layoutBatchProgress, @NonNull ScrollView scrollBatch,
      @NonNull TextView tvBatchEmpty, @NonNull TextView tvBatchProgressLabel,
      @NonNull TextView tvBatchSummary) {
    this.rootView = rootView;
    this.batchListContainer = batchListContainer;
    this.batchProgressBar = batchProgressBar;
    this.btnBatchBack = btnBatchBack;
    this.btnClearBatch = btnClearBatch;
    this.btnExportBatchCsv = btnExportBatchCsv;
    this.layoutBatchProgress = layoutBatchProgress;
    this.scrollBatch = scrollBatch;
    this.tvBatchEmpty = tvBatchEmpty;
    this.tvBatchProgressLabel = tvBatchProgressLabel;
    this.tvBatchSummary = tvBatchSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Callers can use LinearLayout methods on the result without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentBatchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable layout params; attachment is
    // always false here and is done by addView below.
    View root = inflater.inflate(R.layout.fragment_batch_results, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in order, each storing its id before searching. If scrollBatch, the
    // seventh, is missing, the six views found before it are discarded, the last three are never
    // looked up, and the message names scrollBatch. So only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.batchListContainer;
      // findChildViewById searches beneath rootView and returns null when nothing matches. The
      // result is assigned to the declared type, so a view of another class under this id fails
      // with ClassCastException rather than a null.
      LinearLayout batchListContainer = ViewBindings.findChildViewById(rootView, id);
      if (batchListContainer == null) {
        break missingId;
      }

      id = R.id.batchProgressBar;
      LinearProgressIndicator batchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (batchProgressBar == null) {
        break missingId;
      }

      id = R.id.btnBatchBack;
      MaterialButton btnBatchBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchBack == null) {
        break missingId;
      }

      id = R.id.btnClearBatch;
      MaterialButton btnClearBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearBatch == null) {
        break missingId;
      }

      id = R.id.btnExportBatchCsv;
      MaterialButton btnExportBatchCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnExportBatchCsv == null) {
        break missingId;
      }

      id = R.id.layoutBatchProgress;
      LinearLayout layoutBatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutBatchProgress == null) {
        break missingId;
      }

      id = R.id.scrollBatch;
      ScrollView scrollBatch = ViewBindings.findChildViewById(rootView, id);
      if (scrollBatch == null) {
        break missingId;
      }

      id = R.id.tvBatchEmpty;
      TextView tvBatchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchEmpty == null) {
        break missingId;
      }

      id = R.id.tvBatchProgressLabel;
      TextView tvBatchProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchProgressLabel == null) {
        break missingId;
      }

      id = R.id.tvBatchSummary;
      TextView tvBatchSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSummary == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. The argument order must match the
      // constructor; several arguments share a type, so swapping two of them would compile yet
      // bind the wrong views.
      return new FragmentBatchResultsBinding((LinearLayout) rootView, batchListContainer,
          batchProgressBar, btnBatchBack, btnClearBatch, btnExportBatchCsv, layoutBatchProgress,
          scrollBatch, tvBatchEmpty, tvBatchProgressLabel, tvBatchSummary);
    }
    // Converts the int id saved before the failed lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, so callers must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
