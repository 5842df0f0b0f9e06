/*
 * Gives typed access to the results screen's FrameLayout root and the thirty-four views under it:
 * nine MaterialButtons, one MaterialCardView, one LinearLayout, one ScrollView and twenty-two
 * TextViews. Inflating R.layout.fragment_results passes the root to bind, which looks each view up
 * by id in declaration order. bind stops at the first view it can't find and throws a
 * NullPointerException that names it. The holder is built only when all thirty-four lookups
 * succeed, so a caller holding an instance can use every field without null checks. The references
 * are final and set once, so they never change after construction.
 */
package com.zentatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a FrameLayout rather than
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is final and non-null: bind returns no instance unless
   * this view was found.
   */
  @NonNull
  public final MaterialButton btnCopyResults;

  @NonNull
  public final MaterialButton btnExportCsv;

  @NonNull
  public final MaterialButton btnExportText;

  @NonNull
  public final MaterialButton btnGoToSaved;

  @NonNull
  public final MaterialButton btnSaveAllImages;

  @NonNull
  public final MaterialButton btnSaveBinaryImage;

  @NonNull
  public final MaterialButton btnSaveGapFracImage;

  @NonNull
  public final MaterialButton btnSaveImportImage;

  @NonNull
  public final MaterialButton btnSaveResults;

  /**
   * Typed as MaterialCardView, so the view with this id in the layout must be of that class or a
   * subclass, or bind throws ClassCastException at its lookup; layoutNoResults and scrollResults
   * follow the same rule for their own types.
   */
  @NonNull
  public final MaterialCardView cardDuplicateWarning;

  @NonNull
  public final LinearLayout layoutNoResults;

  @NonNull
  public final ScrollView scrollResults;

  /**
   * The TextView fields from here on let callers set text without casts; a view with one of these
   * ids that is not a TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView tvDifn;

  @NonNull
  public final TextView tvDuplicateWarning;

  @NonNull
  public final TextView tvImageFile;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvLe;

  @NonNull
  public final TextView tvLx;

  @NonNull
  public final TextView tvLxg1;

  @NonNull
  public final TextView tvLxg2;

  @NonNull
  public final TextView tvMaskCenter;

  @NonNull
  public final TextView tvMta;

  @NonNull
  public final TextView tvResultsHeadline;

  @NonNull
  public final TextView tvResultsSubhead;

  @NonNull
  public final TextView tvSettingChannel;

  @NonNull
  public final TextView tvSettingGamma;

  @NonNull
  public final TextView tvSettingLens;

  @NonNull
  public final TextView tvSettingMask;

  @NonNull
  public final TextView tvSettingRings;

  @NonNull
  public final TextView tvSettingStretch;

  @NonNull
  public final TextView tvSettingVza;

  @NonNull
  public final TextView tvThresholdValue;

  @NonNull
  public final TextView tvX;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentResultsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCopyResults, @NonNull MaterialButton btnExportCsv,
      @NonNull MaterialButton btnExportText, @NonNull MaterialButton btnGoToSaved,
      @NonNull MaterialButton btnSaveAllImages, @NonNull MaterialButton btnSaveBinaryImage,
      @NonNull MaterialButton btnSaveGapFracImage, @NonNull MaterialButton btnSaveImportImage,
      @NonNull MaterialButton btnSaveResults, @NonNull MaterialCardView cardDuplicateWarning,
      @NonNull LinearLayout layoutNoResults, @NonNull ScrollView scrollResults,
      @NonNull TextView tvDifn, @NonNull TextView tvDuplicateWarning, @NonNull TextView tvImageFile,
      @NonNull TextView tvImageSize, @NonNull TextView tvL, @NonNull TextView tvLe,
      @NonNull TextView tvLx, @NonNull TextView tvLxg1, @NonNull TextView tvLxg2,
      @NonNull TextView tvMaskCenter, @NonNull TextView tvMta, @NonNull TextView tvResultsHeadline,
      @NonNull TextView tvResultsSubhead, @NonNull TextView tvSettingChannel,
      @NonNull TextView tvSettingGamma, @NonNull TextView tvSettingLens,
      @NonNull TextView tvSettingMask, @NonNull TextView tvSettingRings,
      @NonNull TextView tvSettingStretch, @NonNull TextView tvSettingVza,
      @NonNull TextView tvThresholdValue, @NonNull TextView tvX) {
    // Plain assignments in parameter order. Most parameters share a type, so swapping two of them
    // in bind's call would still compile but would bind the wrong views.
    this.rootView = rootView;
    this.btnCopyResults = btnCopyResults;
    this.btnExportCsv = btnExportCsv;
    this.btnExportText = btnExportText;
    this.btnGoToSaved = btnGoToSaved;
    this.btnSaveAllImages = btnSaveAllImages;
    this.btnSaveBinaryImage = btnSaveBinaryImage;
    this.btnSaveGapFracImage = btnSaveGapFracImage;
    this.btnSaveImportImage = btnSaveImportImage;
    this.btnSaveResults = btnSaveResults;
    this.cardDuplicateWarning = cardDuplicateWarning;
    this.layoutNoResults = layoutNoResults;
    this.scrollResults = scrollResults;
    this.tvDifn = tvDifn;
    this.tvDuplicateWarning = tvDuplicateWarning;
    this.tvImageFile = tvImageFile;
    this.tvImageSize = tvImageSize;
    this.tvL = tvL;
    this.tvLe = tvLe;
    this.tvLx = tvLx;
    this.tvLxg1 = tvLxg1;
    this.tvLxg2 = tvLxg2;
    this.tvMaskCenter = tvMaskCenter;
    this.tvMta = tvMta;
    this.tvResultsHeadline = tvResultsHeadline;
    this.tvResultsSubhead = tvResultsSubhead;
    this.tvSettingChannel = tvSettingChannel;
    this.tvSettingGamma = tvSettingGamma;
    this.tvSettingLens = tvSettingLens;
    this.tvSettingMask = tvSettingMask;
    this.tvSettingRings = tvSettingRings;
    this.tvSettingStretch = tvSettingStretch;
    this.tvSettingVza = tvSettingVza;
    this.tvThresholdValue = tvThresholdValue;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The covariant FrameLayout return type spares callers a cast from View.
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when parent is non-null it still supplies layout
    // params that match the parent's type.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all thirty-four ids, whether it was inflated here or
   * elsewhere. Each id is searched for under rootView, and the first one not found decides the
   * exception.
   */
  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. If both btnCopyResults and tvX were
      // absent, the break here leaves id as R.id.btnCopyResults, and tvX is never searched for.
      id = R.id.btnCopyResults;
      // findChildViewById is generic, so its result is cast to MaterialButton on assignment; a
      // view of another class with this id throws ClassCastException before the null check is
      // reached.
      MaterialButton btnCopyResults = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyResults == null) {
        break missingId;
      }

      id = R.id.btnExportCsv;
      MaterialButton btnExportCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnExportCsv == null) {
        break missingId;
      }

      id = R.id.btnExportText;
      MaterialButton btnExportText = ViewBindings.findChildViewById(rootView, id);
      if (btnExportText == null) {
        break missingId;
      }

      id = R.id.btnGoToSaved;
      MaterialButton btnGoToSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSaved == null) {
        break missingId;
      }

      id = R.id.btnSaveAllImages;
      MaterialButton btnSaveAllImages = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAllImages == null) {
        break missingId;
      }

      id = R.id.btnSaveBinaryImage;
      MaterialButton btnSaveBinaryImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBinaryImage == null) {
        break missingId;
      }

      id = R.id.btnSaveGapFracImage;
      MaterialButton btnSaveGapFracImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGapFracImage == null) {
        break missingId;
      }

      id = R.id.btnSaveImportImage;
      MaterialButton btnSaveImportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImportImage == null) {
        break missingId;
      }

      id = R.id.btnSaveResults;
      MaterialButton btnSaveResults = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveResults == null) {
        break missingId;
      }

      id = R.id.cardDuplicateWarning;
      MaterialCardView cardDuplicateWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardDuplicateWarning == null) {
        break missingId;
      }

      id = R.id.layoutNoResults;
      LinearLayout layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.scrollResults;
      ScrollView scrollResults = ViewBindings.findChildViewById(rootView, id);
      if (scrollResults == null) {
        break missingId;
      }

      // The TextView lookups follow the field declaration order, so the first missing TextView in
      // that order is the one named.
      id = R.id.tvDifn;
      TextView tvDifn = ViewBindings.findChildViewById(rootView, id);
      if (tvDifn == null) {
        break missingId;
      }

      id = R.id.tvDuplicateWarning;
      TextView tvDuplicateWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateWarning == null) {
        break missingId;
      }

      id = R.id.tvImageFile;
      TextView tvImageFile = ViewBindings.findChildViewById(rootView, id);
      if (tvImageFile == null) {
        break missingId;
      }

      id = R.id.tvImageSize;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tvL;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tvLe;
      TextView tvLe = ViewBindings.findChildViewById(rootView, id);
      if (tvLe == null) {
        break missingId;
      }

      id = R.id.tvLx;
      TextView tvLx = ViewBindings.findChildViewById(rootView, id);
      if (tvLx == null) {
        break missingId;
      }

      id = R.id.tvLxg1;
      TextView tvLxg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLxg1 == null) {
        break missingId;
      }

      id = R.id.tvLxg2;
      TextView tvLxg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLxg2 == null) {
        break missingId;
      }

      id = R.id.tvMaskCenter;
      TextView tvMaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskCenter == null) {
        break missingId;
      }

      id = R.id.tvMta;
      TextView tvMta = ViewBindings.findChildViewById(rootView, id);
      if (tvMta == null) {
        break missingId;
      }

      id = R.id.tvResultsHeadline;
      TextView tvResultsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsHeadline == null) {
        break missingId;
      }

      id = R.id.tvResultsSubhead;
      TextView tvResultsSubhead = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsSubhead == null) {
        break missingId;
      }

      id = R.id.tvSettingChannel;
      TextView tvSettingChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingChannel == null) {
        break missingId;
      }

      id = R.id.tvSettingGamma;
      TextView tvSettingGamma = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingGamma == null) {
        break missingId;
      }

      id = R.id.tvSettingLens;
      TextView tvSettingLens = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLens == null) {
        break missingId;
      }

      id = R.id.tvSettingMask;
      TextView tvSettingMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingMask == null) {
        break missingId;
      }

      id = R.id.tvSettingRings;
      TextView tvSettingRings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRings == null) {
        break missingId;
      }

      id = R.id.tvSettingStretch;
      TextView tvSettingStretch = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingStretch == null) {
        break missingId;
      }

      id = R.id.tvSettingVza;
      TextView tvSettingVza = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVza == null) {
        break missingId;
      }

      id = R.id.tvThresholdValue;
      TextView tvThresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThresholdValue == null) {
        break missingId;
      }

      // This is the last check: reaching the return below means all thirty-four locals are
      // non-null.
      id = R.id.tvX;
      TextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException even
      // though every child was found.
      return new FragmentResultsBinding((FrameLayout) rootView, btnCopyResults, btnExportCsv,
          btnExportText, btnGoToSaved, btnSaveAllImages, btnSaveBinaryImage, btnSaveGapFracImage,
          btnSaveImportImage, btnSaveResults, cardDuplicateWarning, layoutNoResults, scrollResults,
          tvDifn, tvDuplicateWarning, tvImageFile, tvImageSize, tvL, tvLe, tvLx, tvLxg1, tvLxg2,
          tvMaskCenter, tvMta, tvResultsHeadline, tvResultsSubhead, tvSettingChannel,
          tvSettingGamma, tvSettingLens, tvSettingMask, tvSettingRings, tvSettingStretch,
          tvSettingVza, tvThresholdValue, tvX);
    }
    // Gives a name such as "com.zentatro:id/tvX", so the message names the id, not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
