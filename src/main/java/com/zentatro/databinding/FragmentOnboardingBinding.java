/*
 * Holds typed references to the onboarding layout's LinearLayout root and its two buttons. Either
 * inflate overload builds the tree from R.layout.fragment_onboarding and passes its root to bind,
 * which can also take a view inflated elsewhere. bind looks each button up by id in a fixed order
 * and builds the holder only once both are found. Otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentatro.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOnboardingContinue;

  @NonNull
  public final MaterialButton btnOnboardingPrivacy;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOnboardingContinue, @NonNull MaterialButton btnOnboardingPrivacy) {
    this.rootView = rootView;
    this.btnOnboardingContinue = btnOnboardingContinue;
    this.btnOnboardingPrivacy = btnOnboardingPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params that fit it; the attach happens just below.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnOnboardingContinue;
      MaterialButton btnOnboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingContinue == null) {
        break missingId;
      }

      id = R.id.btnOnboardingPrivacy;
      MaterialButton btnOnboardingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingPrivacy == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when both buttons were found.
      return new FragmentOnboardingBinding((LinearLayout) rootView, btnOnboardingContinue,
          btnOnboardingPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
