/*
 * Wraps the views of the view_pager layout, a ConstraintLayout root with a title, a number field
 * and four row layouts each paired with a text view, into one object with typed final fields.
 * Either inflate method builds the tree and passes it to bind, which looks up all ten children by
 * id. Bind calls the private constructor only after every lookup returns a view. A binding
 * therefore always holds all ten views, and an incomplete layout throws as soon as bind runs.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ViewPagerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; every public field is a descendant found
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four row layouts and the four txtQuestion views are looked up separately by their own ids;
   * nothing in this class ties a row to its text view beyond the matching number in the name.
   */
  @NonNull
  public final LinearLayout layoutQuestion1;

  @NonNull
  public final LinearLayout layoutQuestion2;

  @NonNull
  public final LinearLayout layoutQuestion3;

  @NonNull
  public final LinearLayout layoutQuestion4;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView titleQuestion;

  @NonNull
  public final TextView txtQuestion1;

  @NonNull
  public final TextView txtQuestion2;

  @NonNull
  public final TextView txtQuestion3;

  @NonNull
  public final TextView txtQuestion4;

  private ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutQuestion1, @NonNull LinearLayout layoutQuestion2,
      @NonNull LinearLayout layoutQuestion3, @NonNull LinearLayout layoutQuestion4,
      @NonNull TextView questionNumber, @NonNull TextView titleQuestion,
      @NonNull TextView txtQuestion1, @NonNull TextView txtQuestion2,
      @NonNull TextView txtQuestion3, @NonNull TextView txtQuestion4) {
    this.rootView = rootView;
    this.layoutQuestion1 = layoutQuestion1;
    this.layoutQuestion2 = layoutQuestion2;
    this.layoutQuestion3 = layoutQuestion3;
    this.layoutQuestion4 = layoutQuestion4;
    this.questionNumber = questionNumber;
    this.titleQuestion = titleQuestion;
    this.txtQuestion1 = txtQuestion1;
    this.txtQuestion2 = txtQuestion2;
    this.txtQuestion3 = txtQuestion3;
    this.txtQuestion4 = txtQuestion4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout_ attributes without parent layout params to
    // resolve into.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the view_pager root itself rather than the parent, which
    // bind needs; attaching happens below instead.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Every lookup first records its id, so leaving the block early keeps the id of the first
    // absent child. For example, if the first six views exist but txtQuestion1 does not, the break
    // fires with id equal to R.id.txtQuestion1 and txtQuestion2 to 4 are never searched.
    missingId: {
      id = R.id.layoutQuestion1;
      LinearLayout layoutQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion1 == null) {
        break missingId;
      }

      id = R.id.layoutQuestion2;
      LinearLayout layoutQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion2 == null) {
        break missingId;
      }

      id = R.id.layoutQuestion3;
      LinearLayout layoutQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion3 == null) {
        break missingId;
      }

      id = R.id.layoutQuestion4;
      LinearLayout layoutQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion4 == null) {
        break missingId;
      }

      id = R.id.questionNumber;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.titleQuestion;
      TextView titleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (titleQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestion1;
      TextView txtQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion1 == null) {
        break missingId;
      }

      id = R.id.txtQuestion2;
      TextView txtQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion2 == null) {
        break missingId;
      }

      id = R.id.txtQuestion3;
      TextView txtQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion3 == null) {
        break missingId;
      }

      id = R.id.txtQuestion4;
      TextView txtQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; a layout with another root
      // type throws ClassCastException.
      return new ViewPagerBinding((ConstraintLayout) rootView, layoutQuestion1, layoutQuestion2,
          layoutQuestion3, layoutQuestion4, questionNumber, titleQuestion, txtQuestion1,
          txtQuestion2, txtQuestion3, txtQuestion4);
    }
    // Runs only after a break; the resource name makes the exception name the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
