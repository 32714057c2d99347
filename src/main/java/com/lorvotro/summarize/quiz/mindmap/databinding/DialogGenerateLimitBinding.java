/*
 * Inflates or wraps the dialog_generate_limit layout and holds its LinearLayout root and one
 * nested LinearLayout. bind makes a single lookup among the root's descendants; if understandLimit
 * is absent it throws with that id's resource name, so a built binding always has both fields set.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class DialogGenerateLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout understandLimit;

  private DialogGenerateLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout understandLimit) {
    this.rootView = rootView;
    this.understandLimit = understandLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent-typed layout params while returning
    // the dialog root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_generate_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break can only mean understandLimit was missing, and id then still
    // holds R.id.understandLimit.
    missingId: {
      id = R.id.understandLimit;
      LinearLayout understandLimit = ViewBindings.findChildViewById(rootView, id);
      if (understandLimit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGenerateLimitBinding((LinearLayout) rootView, understandLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
