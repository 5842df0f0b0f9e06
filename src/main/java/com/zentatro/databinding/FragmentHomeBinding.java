/*
 * Binds the fragment_home layout, whose root is a ScrollView, to 25 child views: eleven
 * MaterialButtons, three TextInputEditTexts, an ImageView, four LinearLayouts and six TextViews.
 * inflate creates the tree from the layout and hands it to bind. bind looks up each child by id in
 * a fixed order and constructs the binding only after all 25 are found, so each public field is
 * non-null. getRoot returns the ScrollView itself rather than any child, and the binding holds
 * these references unchanged for its lifetime.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAnalyze;

  @NonNull
  public final MaterialButton btnBatchGallery;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnCameraReload;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final MaterialButton btnGalleryReload;

  @NonNull
  public final MaterialButton btnQuickResults;

  @NonNull
  public final MaterialButton btnQuickSaved;

  @NonNull
  public final MaterialButton btnQuickVisualize;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final TextInputEditText etHomeMaskRc;

  @NonNull
  public final TextInputEditText etHomeMaskXc;

  @NonNull
  public final TextInputEditText etHomeMaskYc;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutHomeMask;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvHomeHelper;

  @NonNull
  public final TextView tvImageInfo;

  @NonNull
  public final TextView tvProgressStep;

  @NonNull
  public final TextView tvQuickActionHint;

  @NonNull
  public final TextView tvResultSummary;

  /**
   * Parameter order must match the call in bind. Many parameters share a type, such as eleven
   * MaterialButtons in a row and six TextViews at the end, so swapping two of the same type would
   * still compile but bind views to the wrong fields. Values are stored unchecked because bind has
   * rejected nulls.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnAnalyze,
      @NonNull MaterialButton btnBatchGallery, @NonNull MaterialButton btnCamera,
      @NonNull MaterialButton btnCameraReload, @NonNull MaterialButton btnGallery,
      @NonNull MaterialButton btnGalleryReload, @NonNull MaterialButton btnQuickResults,
      @NonNull MaterialButton btnQuickSaved, @NonNull MaterialButton btnQuickVisualize,
      @NonNull MaterialButton btnReset, @NonNull MaterialButton btnSettings,
      @NonNull TextInputEditText etHomeMaskRc, @NonNull TextInputEditText etHomeMaskXc,
      @NonNull TextInputEditText etHomeMaskYc, @NonNull ImageView imagePreview,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutHomeMask,
      @NonNull LinearLayout layoutImage, @NonNull LinearLayout layoutProgress,
      @NonNull TextView tvFilename, @NonNull TextView tvHomeHelper, @NonNull TextView tvImageInfo,
      @NonNull TextView tvProgressStep, @NonNull TextView tvQuickActionHint,
      @NonNull TextView tvResultSummary) {
    this.rootView = rootView;
    this.btnAnalyze = btnAnalyze;
    this.btnBatchGallery = btnBatchGallery;
    this.btnCamera = btnCamera;
    this.btnCameraReload = btnCameraReload;
    this.btnGallery = btnGallery;
    this.btnGalleryReload = btnGalleryReload;
    this.btnQuickResults = btnQuickResults;
    this.btnQuickSaved = btnQuickSaved;
    this.btnQuickVisualize = btnQuickVisualize;
    this.btnReset = btnReset;
    this.btnSettings = btnSettings;
    this.etHomeMaskRc = etHomeMaskRc;
    this.etHomeMaskXc = etHomeMaskXc;
    this.etHomeMaskYc = etHomeMaskYc;
    this.imagePreview = imagePreview;
    this.layoutEmpty = layoutEmpty;
    this.layoutHomeMask = layoutHomeMask;
    this.layoutImage = layoutImage;
    this.layoutProgress = layoutProgress;
    this.tvFilename = tvFilename;
    this.tvHomeHelper = tvHomeHelper;
    this.tvImageInfo = tvImageInfo;
    this.tvProgressStep = tvProgressStep;
    this.tvQuickActionHint = tvQuickActionHint;
    this.tvResultSummary = tvResultSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The return type narrows ViewBinding.getRoot to ScrollView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only lets the inflater build layout params for the
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. For example, if etHomeMaskXc, the thirteenth lookup, is absent, the eleven buttons
    // and etHomeMaskRc found so far are discarded, the remaining twelve lookups never run, and the
    // error names etHomeMaskXc.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing, the one
      // reported is the alphabetically first.
      id = R.id.btnAnalyze;
      // findChildViewById searches beneath rootView and returns null when no view has this id. The
      // result is assigned to the declared type, so a view of a different class under this id
      // throws ClassCastException instead of breaking out.
      MaterialButton btnAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyze == null) {
        break missingId;
      }

      id = R.id.btnBatchGallery;
      MaterialButton btnBatchGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchGallery == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      MaterialButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCameraReload;
      MaterialButton btnCameraReload = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraReload == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btnGalleryReload;
      MaterialButton btnGalleryReload = ViewBindings.findChildViewById(rootView, id);
      if (btnGalleryReload == null) {
        break missingId;
      }

      id = R.id.btnQuickResults;
      MaterialButton btnQuickResults = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickResults == null) {
        break missingId;
      }

      id = R.id.btnQuickSaved;
      MaterialButton btnQuickSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickSaved == null) {
        break missingId;
      }

      id = R.id.btnQuickVisualize;
      MaterialButton btnQuickVisualize = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickVisualize == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The three edit fields are checked after all eleven buttons, so a layout missing both a
      // button and one of these reports the button.
      id = R.id.etHomeMaskRc;
      TextInputEditText etHomeMaskRc = ViewBindings.findChildViewById(rootView, id);
      if (etHomeMaskRc == null) {
        break missingId;
      }

      id = R.id.etHomeMaskXc;
      TextInputEditText etHomeMaskXc = ViewBindings.findChildViewById(rootView, id);
      if (etHomeMaskXc == null) {
        break missingId;
      }

      id = R.id.etHomeMaskYc;
      TextInputEditText etHomeMaskYc = ViewBindings.findChildViewById(rootView, id);
      if (etHomeMaskYc == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutHomeMask;
      LinearLayout layoutHomeMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeMask == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tvFilename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tvHomeHelper;
      TextView tvHomeHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHelper == null) {
        break missingId;
      }

      id = R.id.tvImageInfo;
      TextView tvImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInfo == null) {
        break missingId;
      }

      id = R.id.tvProgressStep;
      TextView tvProgressStep = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStep == null) {
        break missingId;
      }

      id = R.id.tvQuickActionHint;
      TextView tvQuickActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickActionHint == null) {
        break missingId;
      }

      id = R.id.tvResultSummary;
      TextView tvResultSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSummary == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException. The arguments follow
      // the constructor's order exactly.
      return new FragmentHomeBinding((ScrollView) rootView, btnAnalyze, btnBatchGallery, btnCamera,
          btnCameraReload, btnGallery, btnGalleryReload, btnQuickResults, btnQuickSaved,
          btnQuickVisualize, btnReset, btnSettings, etHomeMaskRc, etHomeMaskXc, etHomeMaskYc,
          imagePreview, layoutEmpty, layoutHomeMask, layoutImage, layoutProgress, tvFilename,
          tvHomeHelper, tvImageInfo, tvProgressStep, tvQuickActionHint, tvResultSummary);
    }
    // Only reached by a break; getResourceName turns the saved int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a resource exception, so callers that
    // want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
