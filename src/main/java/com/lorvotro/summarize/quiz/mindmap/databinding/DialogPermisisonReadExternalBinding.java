/*
 * Binds the dialog_permisison_read_external layout so callers can wire its allow and cancel
 * buttons and fill its title, content text and folder icon through typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind runs five id lookups in sequence,
 * and the first one that fails ends binding with an exception.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogPermisisonReadExternalBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAllow;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogPermisisonReadExternalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAllow, @NonNull RelativeLayout btnCancel,
      @NonNull ImageView iconFolder, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnCancel = btnCancel;
    this.iconFolder = iconFolder;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root even when a parent
    // is given. When attachToParent is true, addView then places that root into the parent.
    View root = inflater.inflate(R.layout.dialog_permisison_read_external, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermisisonReadExternalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order btnAllow, btnCancel, iconFolder, txtContent, txtTitle decides which id the
    // exception names when more than one view is missing.
    missingId: {
      id = R.id.btnAllow;
      RelativeLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iconFolder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every child is non-null at this point, which is what lets the fields be declared @NonNull.
      // The root must really be a RelativeLayout for the cast to pass.
      return new DialogPermisisonReadExternalBinding((RelativeLayout) rootView, btnAllow, btnCancel,
          iconFolder, txtContent, txtTitle);
    }
    // The id left from the failed lookup is turned into its resource name, for example
    // "…:id/btnCancel" when only btnCancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
