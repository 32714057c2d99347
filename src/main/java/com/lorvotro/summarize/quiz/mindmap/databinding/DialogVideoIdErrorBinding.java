/*
 * Binds the dialog_video_id_error layout, which has one OK button and one title text. inflate
 * builds the view tree and bind checks for both children before it returns the binding. If either
 * child is missing, bind throws instead.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogVideoIdErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtTitleError;

  private DialogVideoIdErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtTitleError = txtTitleError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoIdErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoIdErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value, and attaching is done
    // separately when asked for.
    View root = inflater.inflate(R.layout.dialog_video_id_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoIdErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // btnOk is checked before txtTitleError, so btnOk is named if both are absent.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtTitleError;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogVideoIdErrorBinding((LinearLayout) rootView, btnOk, txtTitleError);
    }
    // The exception message carries the absent view's resource name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
