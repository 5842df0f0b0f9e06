/*
 * Holds typed references to the views of the fragment_visualization layout, so callers can use
 * them without further id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up 35 child views by id in a fixed order and constructs the object only if
 * every one is found; otherwise it throws, naming the first missing id. The fields are final and
 * set once in the private constructor, so an instance stays tied to the view tree it was bound to,
 * and getRoot returns that tree's FrameLayout root.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentVisualizationBinding implements ViewBinding {
  /**
   * The top of the inflated tree: bind stores the same View it was given, cast to FrameLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the child view whose layout id matches its name. bind constructs an
   * instance only after all 35 lookups return non-null, so none of these fields is null on a
   * constructed instance.
   */
  @NonNull
  public final MaterialButton btnAdjProceed;

  @NonNull
  public final MaterialButton btnAdjRcMinus;

  @NonNull
  public final MaterialButton btnAdjRcPlus;

  @NonNull
  public final MaterialButton btnAdjReset;

  @NonNull
  public final MaterialButton btnAdjXcMinus;

  @NonNull
  public final MaterialButton btnAdjXcPlus;

  @NonNull
  public final MaterialButton btnAdjYcMinus;

  @NonNull
  public final MaterialButton btnAdjYcPlus;

  @NonNull
  public final MaterialButton btnBackToBatch;

  @NonNull
  public final MaterialButton btnNewAnalysis;

  @NonNull
  public final MaterialButton btnSaveImage;

  @NonNull
  public final MaterialButton btnShowResults;

  @NonNull
  public final MaterialButton btnTabBinary;

  @NonNull
  public final MaterialButton btnTabGapFrac;

  @NonNull
  public final MaterialButton btnTabImport;

  @NonNull
  public final ImageView imageAdjust;

  @NonNull
  public final ImageView imageProcessing;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMaskAdjust;

  @NonNull
  public final LinearLayout layoutMaskAnalyzing;

  @NonNull
  public final LinearLayout layoutMaskControls;

  @NonNull
  public final LinearLayout layoutNoResults;

  @NonNull
  public final LinearLayout layoutVizLoading;

  /**
   * Typed as MaterialButtonToggleGroup, so the view with id tabGroup in the layout must be that
   * class or a subclass; otherwise the assignment from findChildViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButtonToggleGroup tabGroup;

  @NonNull
  public final TextView tvAdjHelper;

  @NonNull
  public final TextView tvAdjRc;

  @NonNull
  public final TextView tvAdjStepLabel;

  @NonNull
  public final TextView tvAdjXc;

  @NonNull
  public final TextView tvAdjYc;

  @NonNull
  public final TextView tvGapStats;

  @NonNull
  public final TextView tvMaskAnalyzingStep;

  @NonNull
  public final TextView tvViewLabel;

  @NonNull
  public final TextView tvVizHint;

  @NonNull
  public final TextView tvVizLoadingStep;

  /**
   * Private and called only from bind, with the arguments in the same order as these parameters.
   * Many parameters share a type, so a reordered argument would still compile and bind a field to
   * the wrong view.
   */
  private FragmentVisualizationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAdjProceed, @NonNull MaterialButton btnAdjRcMinus,
      @NonNull MaterialButton btnAdjRcPlus, @NonNull MaterialButton btnAdjReset,
      @NonNull MaterialButton btnAdjXcMinus, @NonNull MaterialButton btnAdjXcPlus,
      @NonNull MaterialButton btnAdjYcMinus, @NonNull MaterialButton btnAdjYcPlus,
      @NonNull MaterialButton btnBackToBatch, @NonNull MaterialButton btnNewAnalysis,
      @NonNull MaterialButton btnSaveImage, @NonNull MaterialButton btnShowResults,
      @NonNull MaterialButton btnTabBinary, @NonNull MaterialButton btnTabGapFrac,
      @NonNull MaterialButton btnTabImport, @NonNull ImageView imageAdjust,
      @NonNull ImageView imageProcessing, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMaskAdjust,
      @NonNull LinearLayout layoutMaskAnalyzing, @NonNull LinearLayout layoutMaskControls,
      @NonNull LinearLayout layoutNoResults, @NonNull LinearLayout layoutVizLoading,
      @NonNull MaterialButtonToggleGroup tabGroup, @NonNull TextView tvAdjHelper,
      @NonNull TextView tvAdjRc, @NonNull TextView tvAdjStepLabel, @NonNull TextView tvAdjXc,
      @NonNull TextView tvAdjYc, @NonNull TextView tvGapStats,
      @NonNull TextView tvMaskAnalyzingStep, @NonNull TextView tvViewLabel,
      @NonNull TextView tvVizHint, @NonNull TextView tvVizLoadingStep) {
    // Each field is final and assigned once here, so a binding never later points at a different
    // view; binding a new tree needs a new instance from bind.
    this.rootView = rootView;
    this.btnAdjProceed = btnAdjProceed;
    this.btnAdjRcMinus = btnAdjRcMinus;
    this.btnAdjRcPlus = btnAdjRcPlus;
    this.btnAdjReset = btnAdjReset;
    this.btnAdjXcMinus = btnAdjXcMinus;
    this.btnAdjXcPlus = btnAdjXcPlus;
    this.btnAdjYcMinus = btnAdjYcMinus;
    this.btnAdjYcPlus = btnAdjYcPlus;
    this.btnBackToBatch = btnBackToBatch;
    this.btnNewAnalysis = btnNewAnalysis;
    this.btnSaveImage = btnSaveImage;
    this.btnShowResults = btnShowResults;
    this.btnTabBinary = btnTabBinary;
    this.btnTabGapFrac = btnTabGapFrac;
    this.btnTabImport = btnTabImport;
    this.imageAdjust = imageAdjust;
    this.imageProcessing = imageProcessing;
    this.imageView = imageView;
    this.layoutContent = layoutContent;
    this.layoutMaskAdjust = layoutMaskAdjust;
    this.layoutMaskAnalyzing = layoutMaskAnalyzing;
    this.layoutMaskControls = layoutMaskControls;
    this.layoutNoResults = layoutNoResults;
    this.layoutVizLoading = layoutVizLoading;
    this.tabGroup = tabGroup;
    this.tvAdjHelper = tvAdjHelper;
    this.tvAdjRc = tvAdjRc;
    this.tvAdjStepLabel = tvAdjStepLabel;
    this.tvAdjXc = tvAdjXc;
    this.tvAdjYc = tvAdjYc;
    this.tvGapStats = tvGapStats;
    this.tvMaskAnalyzingStep = tvMaskAnalyzingStep;
    this.tvViewLabel = tvViewLabel;
    this.tvVizHint = tvVizHint;
    this.tvVizLoadingStep = tvVizLoadingStep;
  }

  /**
   * Returns the root stored by the constructor; for instances made through inflate this is the
   * freshly inflated layout root, not the parent passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the root itself; with a null
   * parent the layout root's own layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentVisualizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited to
    // parent but still return the layout's own root; with true it would return parent, which bind
    // would then try to cast to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_visualization, parent, false);
    // Attachment happens here, after inflation; a true flag needs a non-null parent, because
    // addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as a caller-supplied view, so a layout
    // missing any id fails here too.
    return bind(root);
  }

  /**
   * Looks up 35 views under rootView one by one in field order and builds the binding from them,
   * or throws. It can also be used on a view tree inflated elsewhere, as long as its root is a
   * FrameLayout.
   */
  @NonNull
  public static FragmentVisualizationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which reports the last looked-up id.
    int id;
    // The block ends only by return or break: the only successful path returns at the constructor
    // call, so the code after the block runs only when a lookup came back null.
    missingId: {
      // id is written before each lookup, so when a break happens it still holds the id that
      // failed. For example, if btnAdjRcMinus is absent, the break leaves id equal to
      // R.id.btnAdjRcMinus and the remaining 33 lookups are skipped.
      id = R.id.btnAdjProceed;
      MaterialButton btnAdjProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjProceed == null) {
        break missingId;
      }

      id = R.id.btnAdjRcMinus;
      MaterialButton btnAdjRcMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjRcMinus == null) {
        break missingId;
      }

      id = R.id.btnAdjRcPlus;
      MaterialButton btnAdjRcPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjRcPlus == null) {
        break missingId;
      }

      id = R.id.btnAdjReset;
      MaterialButton btnAdjReset = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjReset == null) {
        break missingId;
      }

      id = R.id.btnAdjXcMinus;
      MaterialButton btnAdjXcMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjXcMinus == null) {
        break missingId;
      }

      id = R.id.btnAdjXcPlus;
      MaterialButton btnAdjXcPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjXcPlus == null) {
        break missingId;
      }

      id = R.id.btnAdjYcMinus;
      MaterialButton btnAdjYcMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjYcMinus == null) {
        break missingId;
      }

      id = R.id.btnAdjYcPlus;
      MaterialButton btnAdjYcPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjYcPlus == null) {
        break missingId;
      }

      id = R.id.btnBackToBatch;
      MaterialButton btnBackToBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToBatch == null) {
        break missingId;
      }

      id = R.id.btnNewAnalysis;
      MaterialButton btnNewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnNewAnalysis == null) {
        break missingId;
      }

      id = R.id.btnSaveImage;
      MaterialButton btnSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImage == null) {
        break missingId;
      }

      id = R.id.btnShowResults;
      MaterialButton btnShowResults = ViewBindings.findChildViewById(rootView, id);
      if (btnShowResults == null) {
        break missingId;
      }

      id = R.id.btnTabBinary;
      MaterialButton btnTabBinary = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBinary == null) {
        break missingId;
      }

      id = R.id.btnTabGapFrac;
      MaterialButton btnTabGapFrac = ViewBindings.findChildViewById(rootView, id);
      if (btnTabGapFrac == null) {
        break missingId;
      }

      id = R.id.btnTabImport;
      MaterialButton btnTabImport = ViewBindings.findChildViewById(rootView, id);
      if (btnTabImport == null) {
        break missingId;
      }

      id = R.id.imageAdjust;
      ImageView imageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (imageAdjust == null) {
        break missingId;
      }

      id = R.id.imageProcessing;
      ImageView imageProcessing = ViewBindings.findChildViewById(rootView, id);
      if (imageProcessing == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutMaskAdjust;
      LinearLayout layoutMaskAdjust = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaskAdjust == null) {
        break missingId;
      }

      id = R.id.layoutMaskAnalyzing;
      LinearLayout layoutMaskAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaskAnalyzing == null) {
        break missingId;
      }

      id = R.id.layoutMaskControls;
      LinearLayout layoutMaskControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaskControls == null) {
        break missingId;
      }

      id = R.id.layoutNoResults;
      LinearLayout layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.layoutVizLoading;
      LinearLayout layoutVizLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutVizLoading == null) {
        break missingId;
      }

      id = R.id.tabGroup;
      MaterialButtonToggleGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tvAdjHelper;
      TextView tvAdjHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjHelper == null) {
        break missingId;
      }

      id = R.id.tvAdjRc;
      TextView tvAdjRc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjRc == null) {
        break missingId;
      }

      id = R.id.tvAdjStepLabel;
      TextView tvAdjStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjStepLabel == null) {
        break missingId;
      }

      id = R.id.tvAdjXc;
      TextView tvAdjXc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjXc == null) {
        break missingId;
      }

      id = R.id.tvAdjYc;
      TextView tvAdjYc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjYc == null) {
        break missingId;
      }

      id = R.id.tvGapStats;
      TextView tvGapStats = ViewBindings.findChildViewById(rootView, id);
      if (tvGapStats == null) {
        break missingId;
      }

      id = R.id.tvMaskAnalyzingStep;
      TextView tvMaskAnalyzingStep = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskAnalyzingStep == null) {
        break missingId;
      }

      id = R.id.tvViewLabel;
      TextView tvViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLabel == null) {
        break missingId;
      }

      id = R.id.tvVizHint;
      TextView tvVizHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVizHint == null) {
        break missingId;
      }

      id = R.id.tvVizLoadingStep;
      TextView tvVizLoadingStep = ViewBindings.findChildViewById(rootView, id);
      if (tvVizLoadingStep == null) {
        break missingId;
      }

      // Reached only when all 35 views were found; the cast to FrameLayout throws
      // ClassCastException if the root is of another class, even when every child lookup
      // succeeded.
      return new FragmentVisualizationBinding((FrameLayout) rootView, btnAdjProceed, btnAdjRcMinus,
          btnAdjRcPlus, btnAdjReset, btnAdjXcMinus, btnAdjXcPlus, btnAdjYcMinus, btnAdjYcPlus,
          btnBackToBatch, btnNewAnalysis, btnSaveImage, btnShowResults, btnTabBinary,
          btnTabGapFrac, btnTabImport, imageAdjust, imageProcessing, imageView, layoutContent,
          layoutMaskAdjust, layoutMaskAnalyzing, layoutMaskControls, layoutNoResults,
          layoutVizLoading, tabGroup, tvAdjHelper, tvAdjRc, tvAdjStepLabel, tvAdjXc, tvAdjYc,
          tvGapStats, tvMaskAnalyzingStep, tvViewLabel, tvVizHint, tvVizLoadingStep);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view (for example, ending in id/tvGapStats) rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
