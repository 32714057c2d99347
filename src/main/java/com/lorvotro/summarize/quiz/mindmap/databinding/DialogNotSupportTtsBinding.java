/*
 * Binds the dialog_not_support_tts layout so callers reach its OK button, its message text and its
 * title image through typed fields. Both inflate overloads inflate that layout and hand the root
 * to bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the absent view.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogNotSupportTtsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOkTTS;

  @NonNull
  public final ConstraintLayout csBgConfirmDelete;

  @NonNull
  public final TextView tvMessageError;

  @NonNull
  public final ImageView tvTitleError;

  private DialogNotSupportTtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOkTTS, @NonNull ConstraintLayout csBgConfirmDelete,
      @NonNull TextView tvMessageError, @NonNull ImageView tvTitleError) {
    this.rootView = rootView;
    this.btnOkTTS = btnOkTTS;
    this.csBgConfirmDelete = csBgConfirmDelete;
    this.tvMessageError = tvMessageError;
    this.tvTitleError = tvTitleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotSupportTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotSupportTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. The parent is still passed so the root gets layout params that suit it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_not_support_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotSupportTtsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null, so if several views are absent, only the earliest of
    // btnOkTTS, csBgConfirmDelete, tvMessageError and tvTitleError is reported.
    missingId: {
      id = R.id.btnOkTTS;
      TextView btnOkTTS = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTTS == null) {
        break missingId;
      }

      id = R.id.csBgConfirmDelete;
      ConstraintLayout csBgConfirmDelete = ViewBindings.findChildViewById(rootView, id);
      if (csBgConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tvMessageError;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      id = R.id.tvTitleError;
      ImageView tvTitleError = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleError == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast needs the given root to
      // be a ConstraintLayout; any other view type throws ClassCastException here instead.
      return new DialogNotSupportTtsBinding((ConstraintLayout) rootView, btnOkTTS,
          csBgConfirmDelete, tvMessageError, tvTitleError);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so an absent btnOkTTS
    // gives a message ending in "id/btnOkTTS".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
