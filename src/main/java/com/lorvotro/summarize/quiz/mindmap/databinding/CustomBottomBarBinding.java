/*
 * Inflates or wraps the custom_bottom_bar layout, whose root is a LinearLayout, and holds three
 * LinearLayout children and three TextView children as final fields. bind searches the root's
 * descendants for all six ids in a fixed order and stops at the first that is absent, throwing
 * with that id's resource name. The inflate overloads only differ in whether a parent is supplied
 * and attached.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class CustomBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSettings;

  /**
   * Private, so bind is the only way in and every field is checked non-null before it is stored.
   */
  private CustomBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llSettings, @NonNull TextView tvHistory,
      @NonNull TextView tvHome, @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.llHistory = llHistory;
    this.llHome = llHome;
    this.llSettings = llSettings;
    this.tvHistory = tvHistory;
    this.tvHome = tvHome;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-aware layout params but returns the
    // bar itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, layouts first, then text views. If llSettings and tvHome are
    // both missing, id ends as R.id.llSettings and only that one is named.
    missingId: {
      id = R.id.llHistory;
      // A view found under this id but of another type fails the assignment with
      // ClassCastException, not the missing-view error.
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new CustomBottomBarBinding((LinearLayout) rootView, llHistory, llHome, llSettings,
          tvHistory, tvHome, tvSettings);
    }
    // getResourceName gives the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
