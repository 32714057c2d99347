/*
 * Binds the dialog_wrong layout, giving typed access to its cancel and try-again buttons, its
 * icon, its title and its content text. Both inflate overloads feed the inflated root into bind.
 * bind resolves each required child by id in a fixed order and either returns a binding holding
 * all five or throws for the first one it cannot find.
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

public final class DialogWrongBinding implements ViewBinding {
  /**
   * This is the top view of the layout, which getRoot returns for the caller to show or attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final RelativeLayout btnTryAgain;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogWrongBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnCancel,
      @NonNull RelativeLayout btnTryAgain, @NonNull ImageView iconFolder,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTryAgain = btnTryAgain;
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
  public static DialogWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling inflate with a null parent and false: no layout params from a
    // container, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root itself, not the parent. The parent
    // argument still supplies suitable layout params for the root.
    View root = inflater.inflate(R.layout.dialog_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookups run btnCancel, btnTryAgain, iconFolder, txtContent, txtTitle. With both
    // iconFolder and txtTitle missing, only iconFolder is reported.
    missingId: {
      id = R.id.btnCancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      RelativeLayout btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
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

      // This line is reached only after all five lookups return non-null views. The root passed to
      // bind must be a RelativeLayout, or the cast fails with ClassCastException.
      return new DialogWrongBinding((RelativeLayout) rootView, btnCancel, btnTryAgain, iconFolder,
          txtContent, txtTitle);
    }
    // The leftover id is resolved to a name such as "…:id/btnTryAgain" so the error points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
