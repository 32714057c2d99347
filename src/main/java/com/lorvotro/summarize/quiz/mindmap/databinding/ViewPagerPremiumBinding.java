/*
 * Gives typed access to the four child views of the view_pager_premium layout under its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each view by id and
 * stops at the first one the layout lacks.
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

public final class ViewPagerPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameUserFb;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView userFb;

  private ViewPagerPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nameUserFb, @NonNull TextView textView, @NonNull TextView userFb) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameUserFb = nameUserFb;
    this.textView = textView;
    this.userFb = userFb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned view is the layout root. Passing true would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.view_pager_premium, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Control only leaves this block early through break, so reaching the code after the block
    // always means a lookup returned null.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameUserFb;
      TextView nameUserFb = ViewBindings.findChildViewById(rootView, id);
      if (nameUserFb == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.userFb;
      TextView userFb = ViewBindings.findChildViewById(rootView, id);
      if (userFb == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. Any other root throws
      // ClassCastException even when all four views are found.
      return new ViewPagerPremiumBinding((ConstraintLayout) rootView, imageView, nameUserFb,
          textView, userFb);
    }
    // getResourceName turns the int id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
