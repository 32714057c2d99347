/*
 * Wraps the item_suggestion layout, whose root is a LinearLayout holding one TextView, and gives
 * typed access to both. The inflate overloads build the view tree and then hand it to bind. bind
 * looks up the TextView and, if it is absent, stops with a NullPointerException naming the id.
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

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContentSuggestion;

  private ItemSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContentSuggestion) {
    this.rootView = rootView;
    this.txtContentSuggestion = txtContentSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters; attaching is left
   * to the explicit addView below. Passing true for attachToParent therefore requires a non-null
   * parent.
   */
  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtContentSuggestion;
      TextView txtContentSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtContentSuggestion == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemSuggestionBinding((LinearLayout) rootView, txtContentSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
