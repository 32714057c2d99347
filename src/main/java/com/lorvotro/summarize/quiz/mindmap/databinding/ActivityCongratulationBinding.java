/*
 * Connects the activity_congratulation layout to typed fields: answer1 to answer5, the bars,
 * buttons, scroll area and labels. inflate() builds the view tree through a LayoutInflater and
 * hands its root to bind(). bind() resolves nineteen child views by ID in declaration order and
 * throws at the first one it cannot find. Only a complete set reaches the private constructor, so
 * every public field is non-null once the object exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityCongratulationBinding implements ViewBinding {
  /**
   * Has no public alias, unlike the root field in other bindings, so getRoot() is the only way to
   * reach it. bind() casts the given view to ConstraintLayout in the final constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer1;

  @NonNull
  public final TextView answer2;

  @NonNull
  public final TextView answer3;

  @NonNull
  public final TextView answer4;

  @NonNull
  public final TextView answer5;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout csMyAnswer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView2;

  /**
   * A ConstraintLayout found by ID inside the root, distinct from rootView even though both have
   * that type.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Declared as ImageView, so the view with this ID must be an ImageView, or bind() fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final ImageView tvBackToHome;

  @NonNull
  public final LinearLayout tvPlayAgain;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtSec;

  @NonNull
  public final TextView txtTitleVideo;

  @NonNull
  public final TextView txtTotalScore;

  @NonNull
  public final TextView txtYourScore;

  private ActivityCongratulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answer1, @NonNull TextView answer2, @NonNull TextView answer3,
      @NonNull TextView answer4, @NonNull TextView answer5, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout csMyAnswer, @NonNull ImageView imgBack, @NonNull NestedScrollView scroll,
      @NonNull TextView textView2, @NonNull ConstraintLayout toolbar, @NonNull ImageView tvBackToHome,
      @NonNull LinearLayout tvPlayAgain, @NonNull TextView txtQuestion, @NonNull TextView txtScore,
      @NonNull TextView txtSec, @NonNull TextView txtTitleVideo, @NonNull TextView txtTotalScore,
      @NonNull TextView txtYourScore) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.bottomBar = bottomBar;
    this.csMyAnswer = csMyAnswer;
    this.imgBack = imgBack;
    this.scroll = scroll;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvBackToHome = tvBackToHome;
    this.tvPlayAgain = tvPlayAgain;
    this.txtQuestion = txtQuestion;
    this.txtScore = txtScore;
    this.txtSec = txtSec;
    this.txtTitleVideo = txtTitleVideo;
    this.txtTotalScore = txtTotalScore;
    this.txtYourScore = txtYourScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned view as the layout root,
    // while parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_congratulation, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCongratulationBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the error path after the block knows which lookup
    // failed.
    int id;
    // Any break jumps past the return straight to the exception. Falling through to the return
    // means every lookup inside found its view.
    missingId: {
      id = R.id.answer1;
      // findChildViewById is generic, so the assignment casts to the field type. A wrongly typed
      // view under this ID throws ClassCastException instead of the missing-view error.
      TextView answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      TextView answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      TextView answer3 = ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      TextView answer4 = ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.answer5;
      TextView answer5 = ViewBindings.findChildViewById(rootView, id);
      if (answer5 == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.csMyAnswer;
      LinearLayout csMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (csMyAnswer == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBackToHome;
      ImageView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = R.id.tvPlayAgain;
      LinearLayout tvPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAgain == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtSec;
      TextView txtSec = ViewBindings.findChildViewById(rootView, id);
      if (txtSec == null) {
        break missingId;
      }

      id = R.id.txtTitleVideo;
      TextView txtTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleVideo == null) {
        break missingId;
      }

      id = R.id.txtTotalScore;
      TextView txtTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalScore == null) {
        break missingId;
      }

      id = R.id.txtYourScore;
      TextView txtYourScore = ViewBindings.findChildViewById(rootView, id);
      if (txtYourScore == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout is reported only
      // after every child has been found.
      return new ActivityCongratulationBinding((ConstraintLayout) rootView, answer1, answer2,
          answer3, answer4, answer5, bottomBar, csMyAnswer, imgBack, scroll, textView2, toolbar,
          tvBackToHome, tvPlayAgain, txtQuestion, txtScore, txtSec, txtTitleVideo, txtTotalScore,
          txtYourScore);
    }
    // Converts the numeric ID into its package:id/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, since later ones were never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
