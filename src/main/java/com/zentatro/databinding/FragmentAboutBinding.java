/*
 * Binds the fragment_about layout, whose root must be a LinearLayout, to three MaterialButton
 * fields. inflate creates the view tree and passes it to bind. bind checks the three buttons in a
 * fixed order and constructs the object only after all three are found, so a returned binding
 * never holds a null button.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAboutBack;

  @NonNull
  public final MaterialButton btnAboutLinkedIn;

  @NonNull
  public final MaterialButton btnAboutWebsite;

  /**
   * Private, so instances come only from bind; the arguments are stored without checks because
   * bind has already rejected nulls.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAboutBack, @NonNull MaterialButton btnAboutLinkedIn,
      @NonNull MaterialButton btnAboutWebsite) {
    this.rootView = rootView;
    this.btnAboutBack = btnAboutBack;
    this.btnAboutLinkedIn = btnAboutLinkedIn;
    this.btnAboutWebsite = btnAboutWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asked for; the parent only supplies layout params,
    // and attachment happens below through addView.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still holding the id just tried. For example,
    // if btnAboutLinkedIn is absent, the btnAboutBack already found is dropped, btnAboutWebsite is
    // never looked up, and the error names btnAboutLinkedIn.
    missingId: {
      id = R.id.btnAboutBack;
      MaterialButton btnAboutBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutBack == null) {
        break missingId;
      }

      id = R.id.btnAboutLinkedIn;
      MaterialButton btnAboutLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutLinkedIn == null) {
        break missingId;
      }

      id = R.id.btnAboutWebsite;
      MaterialButton btnAboutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutWebsite == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentAboutBinding((LinearLayout) rootView, btnAboutBack, btnAboutLinkedIn,
          btnAboutWebsite);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
