/*
 * Wraps the item_metric layout, whose root is a LinearLayout; this binding looks up none of its
 * children, so binding only checks and casts the root.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentatro.R;

public final class ItemMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMetricBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetricBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and later
    // returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ItemMetricBinding((LinearLayout) rootView);
  }
}
