/*
 * Binds the activity_purchased_premium layout. It holds the root ConstraintLayout and nine typed
 * child references: eight are found by id and one is the root itself. It can be inflated on its
 * own, or bound to an existing sub-view, as ActivityPremiumBinding.bind does. bind checks the ids
 * in field order and throws a NullPointerException naming the first absent one, so a returned
 * object always has every field set.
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

public final class ActivityPurchasedPremiumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final ConstraintLayout layoutPurchase;

    @NonNull
    public final ConstraintLayout layoutPurchased;

    @NonNull
    public final LinearLayout layoutSale;

    @NonNull
    public final TextView totalSummaryDayYourPlans;

    @NonNull
    public final TextView txtInfoSubs;

    @NonNull
    public final TextView txtNameSubs;

    @NonNull
    public final TextView txtPriceSubs;

    @NonNull
    public final TextView txtSale;

    private ActivityPurchasedPremiumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgCheck, @NonNull ConstraintLayout layoutPurchase,
            @NonNull ConstraintLayout layoutPurchased, @NonNull LinearLayout layoutSale,
            @NonNull TextView totalSummaryDayYourPlans, @NonNull TextView txtInfoSubs,
            @NonNull TextView txtNameSubs, @NonNull TextView txtPriceSubs, @NonNull TextView txtSale) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.layoutPurchase = layoutPurchase;
        this.layoutPurchased = layoutPurchased;
        this.layoutSale = layoutSale;
        this.totalSummaryDayYourPlans = totalSummaryDayYourPlans;
        this.txtInfoSubs = txtInfoSubs;
        this.txtNameSubs = txtNameSubs;
        this.txtPriceSubs = txtPriceSubs;
        this.txtSale = txtSale;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchasedPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchasedPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that inflate returns the root rather than the parent
        // for bind. attachToParent true requires a non-null parent, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.activity_purchased_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. The cast below runs after the imgCheck and
     * layoutPurchase checks, so a missing view among those two is reported before any
     * ClassCastException.
     */
    @NonNull
    public static ActivityPurchasedPremiumBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported.
        int id;
        missingId: {
            id = R.id.imgCheck;
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.layoutPurchase;
            ConstraintLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchase == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the root cannot be found
            // by id. It is taken directly instead, which is why it has no null check.
            ConstraintLayout layoutPurchased = (ConstraintLayout) rootView;

            id = R.id.layoutSale;
            LinearLayout layoutSale = ViewBindings.findChildViewById(rootView, id);
            if (layoutSale == null) {
                break missingId;
            }

            id = R.id.totalSummaryDayYourPlans;
            TextView totalSummaryDayYourPlans = ViewBindings.findChildViewById(rootView, id);
            if (totalSummaryDayYourPlans == null) {
                break missingId;
            }

            id = R.id.txtInfoSubs;
            TextView txtInfoSubs = ViewBindings.findChildViewById(rootView, id);
            if (txtInfoSubs == null) {
                break missingId;
            }

            id = R.id.txtNameSubs;
            TextView txtNameSubs = ViewBindings.findChildViewById(rootView, id);
            if (txtNameSubs == null) {
                break missingId;
            }

            id = R.id.txtPriceSubs;
            TextView txtPriceSubs = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceSubs == null) {
                break missingId;
            }

            id = R.id.txtSale;
            TextView txtSale = ViewBindings.findChildViewById(rootView, id);
            if (txtSale == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as layoutPurchased, so
            // both fields refer to the same view.
            return new ActivityPurchasedPremiumBinding((ConstraintLayout) rootView, imgCheck,
                    layoutPurchase, layoutPurchased, layoutSale, totalSummaryDayYourPlans,
                    txtInfoSubs, txtNameSubs, txtPriceSubs, txtSale);
        }
        // getResourceName turns the int id into its package:id/name form, so a missing txtSale
        // gives a message ending in :id/txtSale.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
