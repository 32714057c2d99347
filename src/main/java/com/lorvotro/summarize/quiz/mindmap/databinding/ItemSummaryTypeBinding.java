/*
 * Binds the item_summary_type layout: a LinearLayout root with an ImageView and a TextView under
 * it. Either inflate overload creates the views and passes the root to bind. bind finds both
 * children by id before building the immutable holder, and a missing child aborts with a
 * NullPointerException carrying its resource name.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemSummaryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSummaryType;

  @NonNull
  public final TextView txtContentSummaryType;

  private ItemSummaryTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSummaryType,
      @NonNull TextView txtContentSummaryType) {
    this.rootView = rootView;
    this.imgSummaryType = imgSummaryType;
    this.txtContentSummaryType = txtContentSummaryType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets the parent supply layout parameters without attaching
   * the view. addView then attaches it only on request, so a null parent is valid only when
   * attachToParent is false.
   */
  @NonNull
  public static ItemSummaryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one.
    // With both absent, id still holds R.id.imgSummaryType at the break.
    missingId: {
      id = R.id.imgSummaryType;
      ImageView imgSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (imgSummaryType == null) {
        break missingId;
      }

      id = R.id.txtContentSummaryType;
      TextView txtContentSummaryType = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSummaryType == null) {
        break missingId;
      }

      return new ItemSummaryTypeBinding((LinearLayout) rootView, imgSummaryType,
          txtContentSummaryType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
