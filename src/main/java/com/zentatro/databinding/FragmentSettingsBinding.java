/*
 * Binds the view tree of R.layout.fragment_settings to one object with typed fields for thirty-two
 * child views and its ScrollView root. The children are buttons, text inputs, layouts, sliders,
 * MaterialAutoCompleteTextView fields, switches and labels. Either inflate overload inflates the
 * layout, attaches it to a parent only when asked, and then passes it to bind. bind resolves every
 * ID inside one labeled block and throws a NullPointerException naming the first ID it cannot
 * find. Fields are final and assigned once in the private constructor, so a binding keeps the same
 * views for its whole life and holds no other state.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

/** Fungsi: Kelola View Binding untuk layar preferensi konfigurasi sistem. */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view passed in to ScrollView, so
   * the layout's top element must have that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The six MaterialButton fields are all required children. bind checks btnAboutDeveloper first
   * and reports whichever button it meets missing first.
   */
  @NonNull
  public final MaterialButton btnAboutDeveloper;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnHelpGuide;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  @NonNull
  public final MaterialButton btnResetDefaults;

  @NonNull
  public final MaterialButton btnSaveSettings;

  /**
   * The eight TextInputEditText fields from here to etStartVza are plain references. Nothing in
   * this class reads, parses or checks their text.
   */
  @NonNull
  public final TextInputEditText etEndVza;

  @NonNull
  public final TextInputEditText etManualThreshold;

  @NonNull
  public final TextInputEditText etMaskMoveStep;

  @NonNull
  public final TextInputEditText etMaskRc;

  @NonNull
  public final TextInputEditText etMaskXc;

  @NonNull
  public final TextInputEditText etMaskYc;

  @NonNull
  public final TextInputEditText etMaxVza;

  @NonNull
  public final TextInputEditText etStartVza;

  /**
   * The three LinearLayout fields are found by ID like any other child. This class sets no
   * visibility or content on them.
   */
  @NonNull
  public final LinearLayout layoutCameraPreset;

  @NonNull
  public final LinearLayout layoutManualMask;

  @NonNull
  public final LinearLayout layoutManualThreshold;

  /**
   * The Material Slider reports its value as a float, and this class applies no range, step or
   * rounding to any of the three sliders.
   */
  @NonNull
  public final Slider sliderGamma;

  @NonNull
  public final Slider sliderRings;

  @NonNull
  public final Slider sliderSegments;

  /**
   * The six spinner fields are typed as MaterialAutoCompleteTextView, not Spinner. Callers must
   * use text-view and adapter methods on them, not Spinner's selection methods.
   */
  @NonNull
  public final MaterialAutoCompleteTextView spinnerCameraPreset;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerChannel;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerDarkMode;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerLens;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerMask;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerThreshold;

  /**
   * These two SwitchMaterial fields are only found here. Their checked state is read or set by
   * whatever code holds the binding.
   */
  @NonNull
  public final SwitchMaterial switchCircular;

  @NonNull
  public final SwitchMaterial switchStretch;

  /**
   * The four TextView fields are also the last four lookups in bind, ending with tvUnsavedBanner.
   */
  @NonNull
  public final TextView tvGammaValue;

  @NonNull
  public final TextView tvRingsValue;

  @NonNull
  public final TextView tvSegmentsValue;

  @NonNull
  public final TextView tvUnsavedBanner;

  /**
   * Private, and its parameter order must match the single call in bind. Adding a view means
   * changing the field list, this signature, that call and the lookup block together.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAboutDeveloper, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnHelpGuide, @NonNull MaterialButton btnPrivacyPolicy,
      @NonNull MaterialButton btnResetDefaults, @NonNull MaterialButton btnSaveSettings,
      @NonNull TextInputEditText etEndVza, @NonNull TextInputEditText etManualThreshold,
      @NonNull TextInputEditText etMaskMoveStep, @NonNull TextInputEditText etMaskRc,
      @NonNull TextInputEditText etMaskXc, @NonNull TextInputEditText etMaskYc,
      @NonNull TextInputEditText etMaxVza, @NonNull TextInputEditText etStartVza,
      @NonNull LinearLayout layoutCameraPreset, @NonNull LinearLayout layoutManualMask,
      @NonNull LinearLayout layoutManualThreshold, @NonNull Slider sliderGamma,
      @NonNull Slider sliderRings, @NonNull Slider sliderSegments,
      @NonNull MaterialAutoCompleteTextView spinnerCameraPreset,
      @NonNull MaterialAutoCompleteTextView spinnerChannel,
      @NonNull MaterialAutoCompleteTextView spinnerDarkMode,
      @NonNull MaterialAutoCompleteTextView spinnerLens,
      @NonNull MaterialAutoCompleteTextView spinnerMask,
      @NonNull MaterialAutoCompleteTextView spinnerThreshold,
      @NonNull SwitchMaterial switchCircular, @NonNull SwitchMaterial switchStretch,
      @NonNull TextView tvGammaValue, @NonNull TextView tvRingsValue,
      @NonNull TextView tvSegmentsValue, @NonNull TextView tvUnsavedBanner) {
    this.rootView = rootView;
    this.btnAboutDeveloper = btnAboutDeveloper;
    this.btnCancel = btnCancel;
    this.btnHelpGuide = btnHelpGuide;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnResetDefaults = btnResetDefaults;
    this.btnSaveSettings = btnSaveSettings;
    this.etEndVza = etEndVza;
    this.etManualThreshold = etManualThreshold;
    this.etMaskMoveStep = etMaskMoveStep;
    this.etMaskRc = etMaskRc;
    this.etMaskXc = etMaskXc;
    this.etMaskYc = etMaskYc;
    this.etMaxVza = etMaxVza;
    this.etStartVza = etStartVza;
    this.layoutCameraPreset = layoutCameraPreset;
    this.layoutManualMask = layoutManualMask;
    this.layoutManualThreshold = layoutManualThreshold;
    this.sliderGamma = sliderGamma;
    this.sliderRings = sliderRings;
    this.sliderSegments = sliderSegments;
    this.spinnerCameraPreset = spinnerCameraPreset;
    this.spinnerChannel = spinnerChannel;
    this.spinnerDarkMode = spinnerDarkMode;
    this.spinnerLens = spinnerLens;
    this.spinnerMask = spinnerMask;
    this.spinnerThreshold = spinnerThreshold;
    this.switchCircular = switchCircular;
    this.switchStretch = switchStretch;
    this.tvGammaValue = tvGammaValue;
    this.tvRingsValue = tvRingsValue;
    this.tvSegmentsValue = tvSegmentsValue;
    this.tvUnsavedBanner = tvUnsavedBanner;
  }

  /**
   * Narrows the return type to ScrollView, so callers get scrolling methods without a cast. It is
   * the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, for callers that place the view themselves. The
    // root's layout_ attributes then have no container type to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the root's layout parameters without
    // adding it. Adding happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same ID checks and root cast apply however the binding
    // is created.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed. Java's
    // definite-assignment rules accept its use after the block because every break comes after an
    // assignment.
    int id;
    // The block cannot complete normally. It either returns a binding with all thirty-two views or
    // breaks out to the throw below.
    missingId: {
      // Lookups run in a fixed, alphabetical order by ID and stop at the first null. Example: if
      // only etMaskRc and tvGammaValue were missing, the first nine lookups succeed and the tenth
      // breaks. The message names etMaskRc, and tvGammaValue is never checked.
      id = R.id.btnAboutDeveloper;
      MaterialButton btnAboutDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutDeveloper == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnHelpGuide;
      MaterialButton btnHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpGuide == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnResetDefaults;
      MaterialButton btnResetDefaults = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDefaults == null) {
        break missingId;
      }

      id = R.id.btnSaveSettings;
      MaterialButton btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      // The eight text-input lookups start here. Each one must succeed before the layout lookups
      // that follow are tried.
      id = R.id.etEndVza;
      TextInputEditText etEndVza = ViewBindings.findChildViewById(rootView, id);
      if (etEndVza == null) {
        break missingId;
      }

      id = R.id.etManualThreshold;
      TextInputEditText etManualThreshold = ViewBindings.findChildViewById(rootView, id);
      if (etManualThreshold == null) {
        break missingId;
      }

      id = R.id.etMaskMoveStep;
      TextInputEditText etMaskMoveStep = ViewBindings.findChildViewById(rootView, id);
      if (etMaskMoveStep == null) {
        break missingId;
      }

      id = R.id.etMaskRc;
      TextInputEditText etMaskRc = ViewBindings.findChildViewById(rootView, id);
      if (etMaskRc == null) {
        break missingId;
      }

      id = R.id.etMaskXc;
      TextInputEditText etMaskXc = ViewBindings.findChildViewById(rootView, id);
      if (etMaskXc == null) {
        break missingId;
      }

      id = R.id.etMaskYc;
      TextInputEditText etMaskYc = ViewBindings.findChildViewById(rootView, id);
      if (etMaskYc == null) {
        break missingId;
      }

      id = R.id.etMaxVza;
      TextInputEditText etMaxVza = ViewBindings.findChildViewById(rootView, id);
      if (etMaxVza == null) {
        break missingId;
      }

      id = R.id.etStartVza;
      TextInputEditText etStartVza = ViewBindings.findChildViewById(rootView, id);
      if (etStartVza == null) {
        break missingId;
      }

      id = R.id.layoutCameraPreset;
      LinearLayout layoutCameraPreset = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraPreset == null) {
        break missingId;
      }

      id = R.id.layoutManualMask;
      LinearLayout layoutManualMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualMask == null) {
        break missingId;
      }

      id = R.id.layoutManualThreshold;
      LinearLayout layoutManualThreshold = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualThreshold == null) {
        break missingId;
      }

      // findChildViewById is generic, so the variable's type picks the target class. A view of
      // another class under this ID raises ClassCastException at this assignment, not the
      // missing-ID exception.
      id = R.id.sliderGamma;
      Slider sliderGamma = ViewBindings.findChildViewById(rootView, id);
      if (sliderGamma == null) {
        break missingId;
      }

      id = R.id.sliderRings;
      Slider sliderRings = ViewBindings.findChildViewById(rootView, id);
      if (sliderRings == null) {
        break missingId;
      }

      id = R.id.sliderSegments;
      Slider sliderSegments = ViewBindings.findChildViewById(rootView, id);
      if (sliderSegments == null) {
        break missingId;
      }

      // The same generic lookup returns MaterialAutoCompleteTextView for all six spinner IDs. The
      // class of each view under these IDs must match that type, or bind fails here.
      id = R.id.spinnerCameraPreset;
      MaterialAutoCompleteTextView spinnerCameraPreset = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCameraPreset == null) {
        break missingId;
      }

      id = R.id.spinnerChannel;
      MaterialAutoCompleteTextView spinnerChannel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChannel == null) {
        break missingId;
      }

      id = R.id.spinnerDarkMode;
      MaterialAutoCompleteTextView spinnerDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDarkMode == null) {
        break missingId;
      }

      id = R.id.spinnerLens;
      MaterialAutoCompleteTextView spinnerLens = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLens == null) {
        break missingId;
      }

      id = R.id.spinnerMask;
      MaterialAutoCompleteTextView spinnerMask = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMask == null) {
        break missingId;
      }

      id = R.id.spinnerThreshold;
      MaterialAutoCompleteTextView spinnerThreshold = ViewBindings.findChildViewById(rootView, id);
      if (spinnerThreshold == null) {
        break missingId;
      }

      id = R.id.switchCircular;
      SwitchMaterial switchCircular = ViewBindings.findChildViewById(rootView, id);
      if (switchCircular == null) {
        break missingId;
      }

      id = R.id.switchStretch;
      SwitchMaterial switchStretch = ViewBindings.findChildViewById(rootView, id);
      if (switchStretch == null) {
        break missingId;
      }

      id = R.id.tvGammaValue;
      TextView tvGammaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGammaValue == null) {
        break missingId;
      }

      id = R.id.tvRingsValue;
      TextView tvRingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRingsValue == null) {
        break missingId;
      }

      id = R.id.tvSegmentsValue;
      TextView tvSegmentsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentsValue == null) {
        break missingId;
      }

      // Last of the thirty-two lookups. Only after it succeeds is the constructor reached.
      id = R.id.tvUnsavedBanner;
      TextView tvUnsavedBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsavedBanner == null) {
        break missingId;
      }

      // The root is never looked up by ID. It is cast to ScrollView here, so a root of another
      // type fails only at this point, after all child lookups have passed.
      return new FragmentSettingsBinding((ScrollView) rootView, btnAboutDeveloper, btnCancel,
          btnHelpGuide, btnPrivacyPolicy, btnResetDefaults, btnSaveSettings, etEndVza,
          etManualThreshold, etMaskMoveStep, etMaskRc, etMaskXc, etMaskYc, etMaxVza, etStartVza,
          layoutCameraPreset, layoutManualMask, layoutManualThreshold, sliderGamma, sliderRings,
          sliderSegments, spinnerCameraPreset, spinnerChannel, spinnerDarkMode, spinnerLens,
          spinnerMask, spinnerThreshold, switchCircular, switchStretch, tvGammaValue, tvRingsValue,
          tvSegmentsValue, tvUnsavedBanner);
    }
    // Reached only through a break. It turns the numeric ID into its full resource name, so the
    // message identifies the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a binding
    // with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
