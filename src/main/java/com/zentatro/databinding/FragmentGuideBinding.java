/*
 * Binds the fragment_guide layout, a LinearLayout root, to its single MaterialButton child.
 * Instances come from inflate, which creates the tree, or directly from bind, which fails before
 * construction if the button is missing.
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

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGuideBack;

  private FragmentGuideBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGuideBack) {
    this.rootView = rootView;
    this.btnGuideBack = btnGuideBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent only supplies layout params, and addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the id reported on failure is always btnGuideBack.
    missingId: {
      id = R.id.btnGuideBack;
      MaterialButton btnGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentGuideBinding((LinearLayout) rootView, btnGuideBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
