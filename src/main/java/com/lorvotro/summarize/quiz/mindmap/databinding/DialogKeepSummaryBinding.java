/*
 * Inflates or wraps the dialog_keep_summary layout and holds its LinearLayout root together with a
 * Button and a LinearLayout found inside it. bind searches for btnUpgrade and then btnWatch and
 * throws, naming the id, on the first one absent, so a built binding always has both fields.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogKeepSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * Typed LinearLayout, not Button: the view under this id must be a LinearLayout or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnWatch;

  private DialogKeepSummaryBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpgrade,
      @NonNull LinearLayout btnWatch) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.btnWatch = btnWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the dialog root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_keep_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search. If both views are missing, id is R.id.btnUpgrade when the
    // break happens and only that one is named.
    missingId: {
      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btnWatch;
      LinearLayout btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogKeepSummaryBinding((LinearLayout) rootView, btnUpgrade, btnWatch);
    }
    // getResourceName converts the id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
