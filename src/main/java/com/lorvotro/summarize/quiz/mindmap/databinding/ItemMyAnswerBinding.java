/*
 * Holds typed, final references to the ConstraintLayout root of R.layout.item_my_answer and to
 * nineteen views beneath it, so callers need not look views up by id themselves. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind resolves
 * every child before it builds the object and throws if any child is absent, so each public field
 * of a returned binding is non-null. getRoot hands back the same view that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemMyAnswerBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and it is exposed only through getRoot. The cast in bind
   * guarantees that it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout csMyAnswer;

  /**
   * The numbered ImageView, LinearLayout and TextView groups each map one to one to ids ending in
   * 1, 2 and 3, and bind fills them in that order.
   */
  @NonNull
  public final ImageView imgCheckQuiz1;

  @NonNull
  public final ImageView imgCheckQuiz2;

  @NonNull
  public final ImageView imgCheckQuiz3;

  @NonNull
  public final ImageView ivStatusAnswer1;

  @NonNull
  public final ImageView ivStatusAnswer2;

  @NonNull
  public final ImageView ivStatusAnswer3;

  @NonNull
  public final LinearLayout layoutAnswer1;

  @NonNull
  public final LinearLayout layoutAnswer2;

  @NonNull
  public final LinearLayout layoutAnswer3;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvNumOfCorrect;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtAnswer1;

  @NonNull
  public final TextView txtAnswer2;

  @NonNull
  public final TextView txtAnswer3;

  /**
   * The constructor is private, so bind is its only caller. It copies references and checks
   * nothing, relying on bind having found every view first.
   */
  private ItemMyAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout csMyAnswer,
      @NonNull ImageView imgCheckQuiz1, @NonNull ImageView imgCheckQuiz2,
      @NonNull ImageView imgCheckQuiz3, @NonNull ImageView ivStatusAnswer1,
      @NonNull ImageView ivStatusAnswer2, @NonNull ImageView ivStatusAnswer3,
      @NonNull LinearLayout layoutAnswer1, @NonNull LinearLayout layoutAnswer2,
      @NonNull LinearLayout layoutAnswer3, @NonNull TextView tvAnswer,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvNumOfCorrect,
      @NonNull TextView tvQuestion, @NonNull TextView tvSeeMore, @NonNull TextView tvStatus,
      @NonNull TextView txtAnswer1, @NonNull TextView txtAnswer2,
      @NonNull TextView txtAnswer3) {
    this.rootView = rootView;
    this.csMyAnswer = csMyAnswer;
    this.imgCheckQuiz1 = imgCheckQuiz1;
    this.imgCheckQuiz2 = imgCheckQuiz2;
    this.imgCheckQuiz3 = imgCheckQuiz3;
    this.ivStatusAnswer1 = ivStatusAnswer1;
    this.ivStatusAnswer2 = ivStatusAnswer2;
    this.ivStatusAnswer3 = ivStatusAnswer3;
    this.layoutAnswer1 = layoutAnswer1;
    this.layoutAnswer2 = layoutAnswer2;
    this.layoutAnswer3 = layoutAnswer3;
    this.tvAnswer = tvAnswer;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvNumOfCorrect = tvNumOfCorrect;
    this.tvQuestion = tvQuestion;
    this.tvSeeMore = tvSeeMore;
    this.tvStatus = tvStatus;
    this.txtAnswer1 = txtAnswer1;
    this.txtAnswer2 = txtAnswer2;
    this.txtAnswer3 = txtAnswer3;
  }

  /**
   * Repeated calls return the same instance; nothing is re-inflated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent, so the root gets no layout params built from a parent,
   * and the result is left detached.
   */
  @NonNull
  public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params of the right type. Attach
   * is always false because LayoutInflater returns the parent rather than the new root when it
   * attaches itself; adding the view afterwards keeps root pointing at the inflated layout.
   */
  @NonNull
  public static ItemMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_answer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps straight past the return to the error code below. Reaching the
    // constructor call means all nineteen views were found.
    missingId: {
      // id is assigned before each lookup, not after, so a break reports the right view. If
      // imgCheckQuiz2 is absent, id holds R.id.imgCheckQuiz2 at the break, even though csMyAnswer
      // and imgCheckQuiz1 were already found and are then discarded.
      id = R.id.csMyAnswer;
      // findChildViewById returns null when no view beneath rootView has this id. The generic
      // result is inferred as LinearLayout, so a view of another class under this id fails here
      // with ClassCastException.
      LinearLayout csMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (csMyAnswer == null) {
        break missingId;
      }

      id = R.id.imgCheckQuiz1;
      ImageView imgCheckQuiz1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckQuiz1 == null) {
        break missingId;
      }

      id = R.id.imgCheckQuiz2;
      ImageView imgCheckQuiz2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckQuiz2 == null) {
        break missingId;
      }

      id = R.id.imgCheckQuiz3;
      ImageView imgCheckQuiz3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckQuiz3 == null) {
        break missingId;
      }

      id = R.id.ivStatusAnswer1;
      ImageView ivStatusAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusAnswer1 == null) {
        break missingId;
      }

      id = R.id.ivStatusAnswer2;
      ImageView ivStatusAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusAnswer2 == null) {
        break missingId;
      }

      id = R.id.ivStatusAnswer3;
      ImageView ivStatusAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusAnswer3 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer1;
      LinearLayout layoutAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer1 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer2;
      LinearLayout layoutAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer2 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer3;
      LinearLayout layoutAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer3 == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvNumOfCorrect;
      TextView tvNumOfCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfCorrect == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txtAnswer1;
      TextView txtAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer1 == null) {
        break missingId;
      }

      id = R.id.txtAnswer2;
      TextView txtAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer2 == null) {
        break missingId;
      }

      id = R.id.txtAnswer3;
      TextView txtAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A rootView that is not a ConstraintLayout throws
      // ClassCastException here, only after every child has been found.
      return new ItemMyAnswerBinding((ConstraintLayout) rootView, csMyAnswer, imgCheckQuiz1,
          imgCheckQuiz2, imgCheckQuiz3, ivStatusAnswer1, ivStatusAnswer2, ivStatusAnswer3,
          layoutAnswer1, layoutAnswer2, layoutAnswer3, tvAnswer, tvCorrectAnswer, tvNumOfCorrect,
          tvQuestion, tvSeeMore, tvStatus, txtAnswer1, txtAnswer2, txtAnswer3);
    }
    // getResourceName yields the full name of the id, including package and type. If the id is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and its message carries the resolved id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
