/*
 * Inflates or wraps the dialog_no_internet layout and holds its LinearLayout root, a Button and a
 * RelativeLayout found below the root. bind looks for btnOk and then btnSettings and throws with
 * the resource name of the first one missing. This guarantees both public fields are set on every
 * instance it returns.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Typed RelativeLayout: the view with this id must be a RelativeLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnSettings;

  private DialogNoInternetBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RelativeLayout btnSettings) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSettings = btnSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives parent-typed layout params and returns the dialog
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search first writes its id, so when btnOk is present and btnSettings is not, id is
    // R.id.btnSettings at the break.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      RelativeLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogNoInternetBinding((LinearLayout) rootView, btnOk, btnSettings);
    }
    // getResourceName turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
