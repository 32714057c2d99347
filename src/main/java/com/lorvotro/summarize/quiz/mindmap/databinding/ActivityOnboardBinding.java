/*
 * Binds the activity_onboard layout, a ConstraintLayout root holding a NonSwipeableViewPager with
 * a CircleIndicator, a next button area, a progress bar and two RelativeLayout containers. Callers
 * get a binding from inflate or bind, and both paths finish in bind. bind resolves eight views by
 * id in a fixed order and passes them to the private constructor. The binding is created only when
 * all eight are present, so every public field is non-null. The first absent view ends bind with a
 * NullPointerException that names it.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.onboard.custom_view.NonSwipeableViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under the resource id ad_frame, the one field here whose id is spelled differently
     * from the field name, so code searching by id must use ad_frame.
     */
    @NonNull
    public final RelativeLayout adFrame;

    @NonNull
    public final TextView btnNext;

    /**
     * Its type comes from the me.relex.circleindicator library, which must be on the classpath for
     * this class to load.
     */
    @NonNull
    public final CircleIndicator circleIndicator;

    @NonNull
    public final RelativeLayout layoutAds;

    @NonNull
    public final LinearLayout layoutNext;

    @NonNull
    public final LinearLayout loadingNativeAds;

    @NonNull
    public final ProgressBar progressLoading;

    /**
     * Declared as NonSwipeableViewPager, so the layout must use that class for this id, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NonSwipeableViewPager viewPager;

    /**
     * Private, so only bind builds instances, after confirming that none of the eight views is
     * null.
     */
    private ActivityOnboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adFrame, @NonNull TextView btnNext,
            @NonNull CircleIndicator circleIndicator, @NonNull RelativeLayout layoutAds,
            @NonNull LinearLayout layoutNext, @NonNull LinearLayout loadingNativeAds,
            @NonNull ProgressBar progressLoading, @NonNull NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnNext = btnNext;
        this.circleIndicator = circleIndicator;
        this.layoutAds = layoutAds;
        this.layoutNext = layoutNext;
        this.loadingNativeAds = loadingNativeAds;
        this.progressLoading = progressLoading;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done explicitly below rather than by the inflater; parent, when present,
        // only supplies layout params, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_onboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // ad_frame is checked first, so its absence is reported ahead of any other missing
            // view.
            id = R.id.ad_frame;
            RelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.layoutAds;
            RelativeLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }

            id = R.id.layoutNext;
            LinearLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
            if (layoutNext == null) {
                break missingId;
            }

            id = R.id.loadingNativeAds;
            LinearLayout loadingNativeAds = ViewBindings.findChildViewById(rootView, id);
            if (loadingNativeAds == null) {
                break missingId;
            }

            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // A view with this id but of another class does not give null here; the inferred cast
            // to NonSwipeableViewPager throws ClassCastException instead.
            NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new ActivityOnboardBinding((ConstraintLayout) rootView, adFrame, btnNext,
                    circleIndicator, layoutAds, layoutNext, loadingNativeAds, progressLoading,
                    viewPager);
        }
        // The resource name makes the message readable; with ad_frame missing, it names ad_frame,
        // not adFrame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
