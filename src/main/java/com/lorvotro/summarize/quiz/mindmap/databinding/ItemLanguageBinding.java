/*
 * Gives typed access to the three required child views of the item_language layout under its
 * LinearLayout root. inflate loads the layout and passes it to bind, which looks up each id in
 * turn. bind builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChooseLanguage;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final TextView txtLanguage;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChooseLanguage, @NonNull ImageView imgLanguage,
      @NonNull TextView txtLanguage) {
    this.rootView = rootView;
    this.imgChooseLanguage = imgChooseLanguage;
    this.imgLanguage = imgLanguage;
    this.txtLanguage = txtLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the item's own root rather than parent; parent only
    // supplies layout params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order sets which id is reported. With imgLanguage and txtLanguage both absent,
    // the message names imgLanguage, because imgChooseLanguage was found first.
    missingId: {
      id = R.id.imgChooseLanguage;
      ImageView imgChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseLanguage == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed. The cast throws a ClassCastException if the
      // given root is not a LinearLayout.
      return new ItemLanguageBinding((LinearLayout) rootView, imgChooseLanguage, imgLanguage,
          txtLanguage);
    }
    // id keeps the value assigned just before the break, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
