/*
 * Wraps the flash card screen's inflated layout in an object whose fields point directly at its
 * child views, so callers avoid repeated lookups. The inflate methods build the view tree and then
 * pass it to bind. bind looks up every required child by id in a fixed order and returns a binding
 * only when all of them are found. Otherwise it throws at the first missing view and names it.
 * Once built, the binding never changes, and the root it returns is the same ConstraintLayout
 * exposed as main.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.zhpan.indicator.IndicatorView;

/**
 * All fields are final and the only constructor is private, so the one way to get an instance is
 * through bind, directly or by way of inflate.
 */
public final class ActivityFlashCardBinding implements ViewBinding {
    public final TextView btnGenerate;
    public final CardView cardBack;
    public final CardView cardFront;
    public final ImageView icTouch;
    public final ImageView imgBack;
    public final IndicatorView indicatorView;
    public final ConstraintLayout layoutBody;
    public final FrameLayout layoutFlashCard;
    public final LinearLayout layoutGen;
    public final LinearLayout layoutLoading;
    public final LinearLayout layoutTvSource;
    /**
     * The same object as rootView, since bind passes the cast root for both constructor arguments.
     */
    public final ConstraintLayout main;
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;
    public final TextView textView2;
    public final ConstraintLayout toolbar;
    public final TextView tvTitle;
    public final TextView txtAuthor;
    public final TextView txtCardBack;
    public final TextView txtCardFront;
    public final TextView txtDate;

    /**
     * The argument order must match the call in bind exactly. Swapping two arguments of the same
     * type, such as txtCardBack and txtCardFront, would still compile but would wire the fields to
     * the wrong views.
     */
    private ActivityFlashCardBinding(ConstraintLayout rootView, TextView btnGenerate, CardView cardBack, CardView cardFront, ImageView icTouch, ImageView imgBack, IndicatorView indicatorView, ConstraintLayout layoutBody, FrameLayout layoutFlashCard, LinearLayout layoutGen, LinearLayout layoutLoading, LinearLayout layoutTvSource, ConstraintLayout main, TextView textView2, ConstraintLayout toolbar, TextView tvTitle, TextView txtAuthor, TextView txtCardBack, TextView txtCardFront, TextView txtDate) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.cardBack = cardBack;
        this.cardFront = cardFront;
        this.icTouch = icTouch;
        this.imgBack = imgBack;
        this.indicatorView = indicatorView;
        this.layoutBody = layoutBody;
        this.layoutFlashCard = layoutFlashCard;
        this.layoutGen = layoutGen;
        this.layoutLoading = layoutLoading;
        this.layoutTvSource = layoutTvSource;
        this.main = main;
        this.textView2 = textView2;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.txtAuthor = txtAuthor;
        this.txtCardBack = txtCardBack;
        this.txtCardFront = txtCardFront;
        this.txtDate = txtDate;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root gets no layout params from a parent
     * container.
     */
    public static ActivityFlashCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    public static ActivityFlashCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach. A non-null
        // parent still supplies layout params for the root, but the addView below does the actual
        // attaching.
        View root = inflater.inflate(R.layout.activity_flash_card, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs. If bind then throws over a missing view, the
            // root has already been added to parent.
            parent.addView(root);
        }
        // From here on, inflating and binding an existing view follow the same path.
        return bind(root);
    }

    /**
     * Each lookup runs only if every earlier one returned non-null. The first view that is absent,
     * in declaration order, decides the exception, and no later ids are checked.
     */
    public static ActivityFlashCardBinding bind(View rootView) {
        // id always holds the last id looked up. When a check fails, control falls through to the
        // code after the nested ifs with id still pointing at the view that was missing.
        int id = R.id.btnGenerate;
        TextView btnGenerate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnGenerate != null) {
            id = R.id.cardBack;
            CardView cardBack = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardBack != null) {
                id = R.id.cardFront;
                CardView cardFront = (CardView) ViewBindings.findChildViewById(rootView, id);
                if (cardFront != null) {
                    id = R.id.icTouch;
                    ImageView icTouch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icTouch != null) {
                        id = R.id.imgBack;
                        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imgBack != null) {
                            id = R.id.indicatorView;
                            IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
                            if (indicatorView != null) {
                                id = R.id.layoutBody;
                                ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutBody != null) {
                                    id = R.id.layoutFlashCard;
                                    FrameLayout layoutFlashCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutFlashCard != null) {
                                        id = R.id.layoutGen;
                                        LinearLayout layoutGen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutGen != null) {
                                            id = R.id.layoutLoading;
                                            LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (layoutLoading != null) {
                                                id = R.id.layoutTvSource;
                                                LinearLayout layoutTvSource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layoutTvSource != null) {
                                                    // The root is cast rather than searched for, because
                                                    // findChildViewById looks through rootView's
                                                    // children and does not match rootView itself. A
                                                    // root that is not a ConstraintLayout fails here
                                                    // with a ClassCastException instead of the
                                                    // missing-view message.
                                                    ConstraintLayout main = (ConstraintLayout) rootView;
                                                    id = R.id.textView2;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView2 != null) {
                                                        id = R.id.toolbar;
                                                        ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbar != null) {
                                                            id = R.id.tvTitle;
                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTitle != null) {
                                                                id = R.id.txtAuthor;
                                                                TextView txtAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtAuthor != null) {
                                                                    id = R.id.txtCardBack;
                                                                    TextView txtCardBack = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtCardBack != null) {
                                                                        id = R.id.txtCardFront;
                                                                        TextView txtCardFront = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtCardFront != null) {
                                                                            id = R.id.txtDate;
                                                                            TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtDate != null) {
                                                                                // Reached only when all eighteen looked-up views
                                                                                // were found. main appears twice because it fills
                                                                                // both the private rootView slot and the public main
                                                                                // field.
                                                                                return new ActivityFlashCardBinding(main, btnGenerate, cardBack, cardFront, icTouch, imgBack, indicatorView, layoutBody, layoutFlashCard, layoutGen, layoutLoading, layoutTvSource, main, textView2, toolbar, tvTitle, txtAuthor, txtCardBack, txtCardFront, txtDate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id back into its resource name for the message. For example, if
        // cardBack is found but cardFront is not, id still equals R.id.cardFront, and the name
        // returned has the package:id/cardFront form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException instead of returning null, so a binding that comes back
        // from bind never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
