/*
 * Ties the views of the activity_aichat layout to typed fields, so callers can reach them without
 * their own lookups. inflate() builds the layout from a LayoutInflater and passes its root to
 * bind(). bind() looks up each required child by ID and throws at the first one it cannot find;
 * otherwise it constructs the object with all of them. The root is held both as rootView and as
 * the public field main, and every field is final.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityAichatBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value returned by getRoot(). bind() casts whatever view it
   * is given to RelativeLayout, so the layout root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final EditText edtAskAnything;

  @NonNull
  public final EditText edtChat;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final RelativeLayout layoutChat;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutExplore;

  @NonNull
  public final ShimmerFrameLayout loadingSuggestion;

  /**
   * Refers to the same object as rootView, because bind() fills it by casting the root rather than
   * by looking up a child ID.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerChat;

  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final TextView txtExplore;

  private ActivityAichatBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
      @NonNull LinearLayout bottomBar, @NonNull Button btnTryAgain,
      @NonNull EditText edtAskAnything, @NonNull EditText edtChat, @NonNull ImageView imgBack,
      @NonNull ImageView imgSend, @NonNull ImageView imgUp, @NonNull RelativeLayout layoutChat,
      @NonNull RelativeLayout layoutError, @NonNull LinearLayout layoutExplore,
      @NonNull ShimmerFrameLayout loadingSuggestion, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerChat, @NonNull RecyclerView recyclerSuggestions,
      @NonNull TextView txtExplore) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.btnTryAgain = btnTryAgain;
    this.edtAskAnything = edtAskAnything;
    this.edtChat = edtChat;
    this.imgBack = imgBack;
    this.imgSend = imgSend;
    this.imgUp = imgUp;
    this.layoutChat = layoutChat;
    this.layoutError = layoutError;
    this.layoutExplore = layoutExplore;
    this.loadingSuggestion = loadingSuggestion;
    this.main = main;
    this.recyclerChat = recyclerChat;
    this.recyclerSuggestions = recyclerSuggestions;
    this.txtExplore = txtExplore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAichatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAichatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the return value as the layout root
    // rather than the parent, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_aichat, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAichatBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name the one
    // that failed.
    int id;
    // Each break leaves the block at the first missing view and skips all later lookups. Only
    // reaching the return inside means all fifteen children were found.
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so this assignment casts to RelativeLayout. A view of
      // another type under this ID raises ClassCastException rather than the missing-view error.
      RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.edtAskAnything;
      EditText edtAskAnything = ViewBindings.findChildViewById(rootView, id);
      if (edtAskAnything == null) {
        break missingId;
      }

      id = R.id.edtChat;
      EditText edtChat = ViewBindings.findChildViewById(rootView, id);
      if (edtChat == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.imgUp;
      ImageView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.layoutChat;
      RelativeLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layoutError;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutExplore;
      LinearLayout layoutExplore = ViewBindings.findChildViewById(rootView, id);
      if (layoutExplore == null) {
        break missingId;
      }

      id = R.id.loadingSuggestion;
      ShimmerFrameLayout loadingSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (loadingSuggestion == null) {
        break missingId;
      }

      // Needs no ID and no null check because it is the root passed in.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChat == null) {
        break missingId;
      }

      id = R.id.recyclerSuggestions;
      RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestions == null) {
        break missingId;
      }

      id = R.id.txtExplore;
      TextView txtExplore = ViewBindings.findChildViewById(rootView, id);
      if (txtExplore == null) {
        break missingId;
      }

      return new ActivityAichatBinding((RelativeLayout) rootView, appBar, bottomBar, btnTryAgain,
          edtAskAnything, edtChat, imgBack, imgSend, imgUp, layoutChat, layoutError, layoutExplore,
          loadingSuggestion, main, recyclerChat, recyclerSuggestions, txtExplore);
    }
    // getResourceName returns the full name in package:id/entry form, for example one ending in
    // id/imgSend, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
