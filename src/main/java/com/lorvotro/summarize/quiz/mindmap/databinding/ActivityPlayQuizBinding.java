/*
 * Binds the activity_play_quiz layout to typed final fields, so callers reach its views without id
 * lookups of their own. Callers get an instance from either inflate overload, which inflates the
 * layout and passes its root to bind, or by calling bind on a view they already inflated. bind
 * looks up each required child view by id, in field order, and stops at the first one that is
 * absent by throwing a NullPointerException that names that id. Only when every lookup succeeds
 * does it call the private constructor. An instance holds only these view references and keeps no
 * other state.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

/**
 * Every public field is a final reference to one view inside the inflated layout and is set once
 * by the constructor; none can be null, because bind builds an instance only after every lookup
 * has succeeded.
 */
public final class ActivityPlayQuizBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout found beneath the root, so it is a separate view from the root itself; its
     * id is ad_frame with an underscore, unlike the camelCase ids of the other views.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final ConstraintLayout csControl;

    @NonNull
    public final ImageView imgBack;

    /**
     * This layout has three numbered sets of check image, answer layout and answer text, one set
     * fewer than the playing layout's four.
     */
    @NonNull
    public final ImageView imgCheckQuiz1;

    @NonNull
    public final ImageView imgCheckQuiz2;

    @NonNull
    public final ImageView imgCheckQuiz3;

    @NonNull
    public final LinearLayout layoutAnswer1;

    @NonNull
    public final LinearLayout layoutAnswer2;

    @NonNull
    public final LinearLayout layoutAnswer3;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final LinearLayout lineBannerAd;

    @NonNull
    public final ProgressBar progressLoading;

    /**
     * The binding only stores the SeekBar; its range, progress and listener stay as the layout
     * defines them until a caller changes them.
     */
    @NonNull
    public final SeekBar seeker;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvPlayingQuiz;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView txtAnswer1;

    @NonNull
    public final TextView txtAnswer2;

    @NonNull
    public final TextView txtAnswer3;

    @NonNull
    public final TextView txtNumberQuestion;

    @NonNull
    public final TextView txtQuestion;

    /**
     * Declared as plain View, so callers must cast it before using any subtype methods.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only way to build an instance; it assigns its arguments in field
     * order and does no checks of its own.
     */
    private ActivityPlayQuizBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adFrame,
            @NonNull Button btnContinue, @NonNull Button btnPrevious, @NonNull ConstraintLayout csControl,
            @NonNull ImageView imgBack, @NonNull ImageView imgCheckQuiz1, @NonNull ImageView imgCheckQuiz2,
            @NonNull ImageView imgCheckQuiz3, @NonNull LinearLayout layoutAnswer1,
            @NonNull LinearLayout layoutAnswer2, @NonNull LinearLayout layoutAnswer3,
            @NonNull ConstraintLayout layoutTitle, @NonNull LinearLayout lineBannerAd,
            @NonNull ProgressBar progressLoading, @NonNull SeekBar seeker, @NonNull TextView tvCurrentTime,
            @NonNull TextView tvPlayingQuiz, @NonNull TextView tvTotalTime, @NonNull TextView txtAnswer1,
            @NonNull TextView txtAnswer2, @NonNull TextView txtAnswer3, @NonNull TextView txtNumberQuestion,
            @NonNull TextView txtQuestion, @NonNull View viewLine) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnContinue = btnContinue;
        this.btnPrevious = btnPrevious;
        this.csControl = csControl;
        this.imgBack = imgBack;
        this.imgCheckQuiz1 = imgCheckQuiz1;
        this.imgCheckQuiz2 = imgCheckQuiz2;
        this.imgCheckQuiz3 = imgCheckQuiz3;
        this.layoutAnswer1 = layoutAnswer1;
        this.layoutAnswer2 = layoutAnswer2;
        this.layoutAnswer3 = layoutAnswer3;
        this.layoutTitle = layoutTitle;
        this.lineBannerAd = lineBannerAd;
        this.progressLoading = progressLoading;
        this.seeker = seeker;
        this.tvCurrentTime = tvCurrentTime;
        this.tvPlayingQuiz = tvPlayingQuiz;
        this.tvTotalTime = tvTotalTime;
        this.txtAnswer1 = txtAnswer1;
        this.txtAnswer2 = txtAnswer2;
        this.txtAnswer3 = txtAnswer3;
        this.txtNumberQuestion = txtNumberQuestion;
        this.txtQuestion = txtQuestion;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it, for example through setContentView.
     */
    @NonNull
    public static ActivityPlayQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static ActivityPlayQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // parent, and bind needs that root; a non-null parent still supplies the layout params,
        // and the view is then attached by hand below.
        View root = inflater.inflate(R.layout.activity_play_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a layout edit drops any required id, this call throws at inflation time instead of
        // leaving a null field.
        return bind(root);
    }

    @NonNull
    public static ActivityPlayQuizBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error below.
        int id;
        // Lookups run in field order, so the error names the first missing view in that order: if
        // btnContinue and seeker are both absent, the message names btnContinue.
        missingId: {
            id = R.id.ad_frame;
            // The lookup searches beneath rootView, not rootView itself. Its generic result is
            // cast to the local's type, so a view of some other class under this id fails with
            // ClassCastException instead of coming back null.
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnPrevious;
            Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.csControl;
            ConstraintLayout csControl = ViewBindings.findChildViewById(rootView, id);
            if (csControl == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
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

            id = R.id.layoutTitle;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.lineBannerAd;
            LinearLayout lineBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (lineBannerAd == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.seeker;
            SeekBar seeker = ViewBindings.findChildViewById(rootView, id);
            if (seeker == null) {
                break missingId;
            }

            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tvPlayingQuiz;
            TextView tvPlayingQuiz = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayingQuiz == null) {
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

            id = R.id.txtNumberQuestion;
            TextView txtNumberQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberQuestion == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the cast requires the given
            // root to be a RelativeLayout and throws ClassCastException otherwise.
            return new ActivityPlayQuizBinding((RelativeLayout) rootView, adFrame, btnContinue, btnPrevious,
                    csControl, imgBack, imgCheckQuiz1, imgCheckQuiz2, imgCheckQuiz3, layoutAnswer1, layoutAnswer2,
                    layoutAnswer3, layoutTitle, lineBannerAd, progressLoading, seeker, tvCurrentTime, tvPlayingQuiz,
                    tvTotalTime, txtAnswer1, txtAnswer2, txtAnswer3, txtNumberQuestion, txtQuestion, viewLine);
        }
        // Turns the numeric id kept from the block into its resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
