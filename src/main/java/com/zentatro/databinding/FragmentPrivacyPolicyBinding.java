/*
 * Holds typed references to the privacy policy layout's LinearLayout root and its single back
 * button. Inflating R.layout.fragment_privacy_policy passes the root to bind. bind checks for the
 * button by id before it builds the holder, and throws a NullPointerException that names the id
 * when the button is absent.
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

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPrivacyBack;

  private FragmentPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPrivacyBack) {
    this.rootView = rootView;
    this.btnPrivacyBack = btnPrivacyBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    // The attach is done here rather than by the inflater, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPrivacyBack;
      MaterialButton btnPrivacyBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyBack == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, btnPrivacyBack);
    }
    // Gives a name such as "com.zentatro:id/btnPrivacyBack" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
