/*
 * Binds the activity_playing_quiz layout, whose root is a ConstraintLayout, to typed final fields
 * for thirty-two child views. The binding covers four answer rows, a seek bar with time labels,
 * navigation controls and loading and generate sections. Either inflate overload inflates the
 * layout with no attachment, optionally adds it to a parent, and passes the root to bind. bind
 * resolves every child id in declaration order and throws a NullPointerException naming the first
 * id it cannot find. Otherwise it builds the instance through the private constructor. Apart from
 * these references there is no state and no teardown, so an instance stays valid as long as its
 * view tree does.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.zhpan.indicator.IndicatorView;

/**
 * Each public field is final and set once by the constructor; a non-null value is guaranteed only
 * because bind refuses to construct an instance while any lookup result is null.
 */
public final class ActivityPlayingQuizBinding implements ViewBinding {
    /**
     * Returned through getRoot with the narrowed ConstraintLayout type; the field stays private,
     * so callers cannot replace it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * The button-named fields are not Button widgets: btnGenerate is a TextView, while btnNext and
     * btnPrevious are LinearLayouts, so only the methods of those types are available on them.
     */
    @NonNull
    public final TextView btnGenerate;

    @NonNull
    public final LinearLayout btnNext;

    @NonNull
    public final LinearLayout btnPrevious;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgPrevious;

    /**
     * A view type from the com.zhpan.indicator package; its lookup is checked and cast like every
     * other field, so a different class under this id fails at bind.
     */
    @NonNull
    public final IndicatorView indicatorView;

    /**
     * This layout has four answer rows, each an answer layout paired by number with an answer text
     * field, one more than the play layout's three.
     */
    @NonNull
    public final LinearLayout layoutAnswer1;

    @NonNull
    public final LinearLayout layoutAnswer2;

    @NonNull
    public final LinearLayout layoutAnswer3;

    @NonNull
    public final LinearLayout layoutAnswer4;

    @NonNull
    public final ConstraintLayout layoutBody;

    @NonNull
    public final LinearLayout layoutGen;

    @NonNull
    public final LinearLayout layoutLoading;

    /**
     * Declared as NestedScrollView, so code that reaches it gets scrolling methods directly.
     */
    @NonNull
    public final NestedScrollView layoutQuiz;

    @NonNull
    public final LinearLayout layoutTvSource;

    /**
     * Despite its name this is declared as a ConstraintLayout, not a ProgressBar, so
     * progress-setting methods are not available on this field.
     */
    @NonNull
    public final ConstraintLayout progressBar;

    @NonNull
    public final SeekBar seeker;

    @NonNull
    public final TextView textView2;

    /**
     * Also a ConstraintLayout, not a Toolbar widget, so no Toolbar or action bar methods apply to
     * it.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView txtAnswer1;

    @NonNull
    public final TextView txtAnswer2;

    @NonNull
    public final TextView txtAnswer3;

    @NonNull
    public final TextView txtAnswer4;

    @NonNull
    public final TextView txtAuthor;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtNumberQuestion;

    @NonNull
    public final TextView txtPrevious;

    @NonNull
    public final TextView txtQuestion;

    /**
     * Private, so instances come only from bind; parameters follow field order, and the
     * constructor copies references without checking them.
     */
    private ActivityPlayingQuizBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull TextView btnGenerate, @NonNull LinearLayout btnNext, @NonNull LinearLayout btnPrevious,
            @NonNull ImageView imgBack, @NonNull ImageView imgPrevious, @NonNull IndicatorView indicatorView,
            @NonNull LinearLayout layoutAnswer1, @NonNull LinearLayout layoutAnswer2,
            @NonNull LinearLayout layoutAnswer3, @NonNull LinearLayout layoutAnswer4,
            @NonNull ConstraintLayout layoutBody, @NonNull LinearLayout layoutGen,
            @NonNull LinearLayout layoutLoading, @NonNull NestedScrollView layoutQuiz,
            @NonNull LinearLayout layoutTvSource, @NonNull ConstraintLayout progressBar, @NonNull SeekBar seeker,
            @NonNull TextView textView2, @NonNull ConstraintLayout toolbar, @NonNull TextView tvCurrentTime,
            @NonNull TextView tvTitle, @NonNull TextView tvTotalTime, @NonNull TextView txtAnswer1,
            @NonNull TextView txtAnswer2, @NonNull TextView txtAnswer3, @NonNull TextView txtAnswer4,
            @NonNull TextView txtAuthor, @NonNull TextView txtDate, @NonNull TextView txtNumberQuestion,
            @NonNull TextView txtPrevious, @NonNull TextView txtQuestion) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnGenerate = btnGenerate;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.imgBack = imgBack;
        this.imgPrevious = imgPrevious;
        this.indicatorView = indicatorView;
        this.layoutAnswer1 = layoutAnswer1;
        this.layoutAnswer2 = layoutAnswer2;
        this.layoutAnswer3 = layoutAnswer3;
        this.layoutAnswer4 = layoutAnswer4;
        this.layoutBody = layoutBody;
        this.layoutGen = layoutGen;
        this.layoutLoading = layoutLoading;
        this.layoutQuiz = layoutQuiz;
        this.layoutTvSource = layoutTvSource;
        this.progressBar = progressBar;
        this.seeker = seeker;
        this.textView2 = textView2;
        this.toolbar = toolbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTitle = tvTitle;
        this.tvTotalTime = tvTotalTime;
        this.txtAnswer1 = txtAnswer1;
        this.txtAnswer2 = txtAnswer2;
        this.txtAnswer3 = txtAnswer3;
        this.txtAnswer4 = txtAnswer4;
        this.txtAuthor = txtAuthor;
        this.txtDate = txtDate;
        this.txtNumberQuestion = txtNumberQuestion;
        this.txtPrevious = txtPrevious;
        this.txtQuestion = txtQuestion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root has no parent layout params and stays
     * detached until the caller places it, for example through setContentView.
     */
    @NonNull
    public static ActivityPlayingQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since parent.addView is called; with it
     * false, parent only supplies layout params and may be null.
     */
    @NonNull
    public static ActivityPlayingQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's root instead of
        // parent, which is what bind expects; attaching then happens separately just below.
        View root = inflater.inflate(R.layout.activity_playing_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any required id missing from the layout surfaces here as a thrown exception, before the
        // caller ever receives a binding.
        return bind(root);
    }

    @NonNull
    public static ActivityPlayingQuizBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error below.
        int id;
        // The error reports the first missing id in lookup order: if both indicatorView and
        // txtQuestion were absent, lookups would stop at indicatorView and the message would name
        // only that id.
        missingId: {
            id = R.id.bottomBar;
            // The search runs over rootView's descendants, not rootView itself, and the generic
            // result is cast to the local's declared type, so a view of another class under this
            // id throws ClassCastException.
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnGenerate;
            TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.btnNext;
            LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            LinearLayout btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgPrevious;
            ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
            if (imgPrevious == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            // If the indicator view's class cannot be created during inflation, inflate fails
            // before bind runs, so this check only covers a layout that has no view under this id.
            IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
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

            id = R.id.layoutAnswer4;
            LinearLayout layoutAnswer4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnswer4 == null) {
                break missingId;
            }

            id = R.id.layoutBody;
            ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = R.id.layoutGen;
            LinearLayout layoutGen = ViewBindings.findChildViewById(rootView, id);
            if (layoutGen == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layoutQuiz;
            NestedScrollView layoutQuiz = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuiz == null) {
                break missingId;
            }

            id = R.id.layoutTvSource;
            LinearLayout layoutTvSource = ViewBindings.findChildViewById(rootView, id);
            if (layoutTvSource == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.seeker;
            SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
            if (seeker == null) {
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

            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalTime;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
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

            id = R.id.txtAnswer4;
            TextView txtAnswer4 = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswer4 == null) {
                break missingId;
            }

            id = R.id.txtAuthor;
            TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthor == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtNumberQuestion;
            TextView txtNumberQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberQuestion == null) {
                break missingId;
            }

            id = R.id.txtPrevious;
            TextView txtPrevious = ViewBindings.findChildViewById(rootView, id);
            if (txtPrevious == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups returned non-null; the cast requires the
            // root passed in to be a ConstraintLayout and throws ClassCastException for any other
            // root.
            return new ActivityPlayingQuizBinding((ConstraintLayout) rootView, bottomBar, btnGenerate, btnNext,
                    btnPrevious, imgBack, imgPrevious, indicatorView, layoutAnswer1, layoutAnswer2, layoutAnswer3,
                    layoutAnswer4, layoutBody, layoutGen, layoutLoading, layoutQuiz, layoutTvSource, progressBar,
                    seeker, textView2, toolbar, tvCurrentTime, tvTitle, tvTotalTime, txtAnswer1, txtAnswer2,
                    txtAnswer3, txtAnswer4, txtAuthor, txtDate, txtNumberQuestion, txtPrevious, txtQuestion);
        }
        // The id is converted to its resource name so that the message names the missing view
        // instead of printing an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
