/*
 * Binds R.layout.item_recent_videos, a FrameLayout root with nine required views beneath it, drawn
 * from four classes: LinearLayout, ImageView, TextView and plain View. Both inflate overloads end
 * in bind. bind looks each child up in field order, throws on the first one missing, and only then
 * calls the private constructor, so every field of a returned binding is set.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemRecentVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Declared as plain View, so a view of any class under R.id.div satisfies this lookup without a
   * cast failure.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so bind is the only way to obtain an instance. Every argument it
   * receives has already been null-checked there.
   */
  private ItemRecentVideosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull ImageView deleteIcon, @NonNull View div,
      @NonNull ImageView imgVideo, @NonNull ImageView ivArrowRight,
      @NonNull LinearLayout mainContent, @NonNull TextView txtAuthor, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.deleteIcon = deleteIcon;
    this.div = div;
    this.imgVideo = imgVideo;
    this.ivArrowRight = ivArrowRight;
    this.mainContent = mainContent;
    this.txtAuthor = txtAuthor;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The addView below handles attachToParent and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentVideosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Nine lookups run in field order. If delete_icon and txtTitle were both absent, the exception
    // would name delete_icon, because it is checked second.
    missingId: {
      // Ids written in snake case fill camelCase fields: R.id.background_layout fills
      // backgroundLayout, and R.id.delete_icon and R.id.main_content fill deleteIcon and
      // mainContent. Renaming an id in the layout changes these references.
      id = R.id.background_layout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new ItemRecentVideosBinding((FrameLayout) rootView, backgroundLayout, deleteIcon, div,
          imgVideo, ivArrowRight, mainContent, txtAuthor, txtTime, txtTitle);
    }
    // id still holds the id whose lookup failed, and its full resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
