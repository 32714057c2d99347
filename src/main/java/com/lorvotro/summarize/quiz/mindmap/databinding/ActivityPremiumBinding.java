/*
 * Gives typed access to every view the activity_premium layout must contain, and keeps the root
 * ConstraintLayout private behind getRoot. The inflate overloads build the view tree and hand it
 * to bind. bind checks the required ids one by one, keeps each hit in a local, and builds the
 * object only after all twenty-nine lookups succeed. One entry, activityPurchasedPremium, is an
 * included sub-layout: bind hands that sub-view to ActivityPurchasedPremiumBinding.bind, so those
 * inner checks run partway through this one and can throw first.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityPremiumBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding rather than a View: it wraps the sub-view found under id
     * activity_purchased_premium and exposes that sub-layout's own children.
     */
    @NonNull
    public final ActivityPurchasedPremiumBinding activityPurchasedPremium;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final RelativeLayout btnUpgradeNow;

    @NonNull
    public final TextView canCelSub;

    @NonNull
    public final LinearLayout chooseYear;

    @NonNull
    public final ImageView icCheckYear;

    @NonNull
    public final ImageView icNotPremium;

    @NonNull
    public final ImageView icPackPurchaseMode;

    @NonNull
    public final ImageView imgArrow;

    /**
     * Typed as LinearLayout; bind assigns the looked-up view to a local of this type, so a
     * different view class under this id fails with ClassCastException inside bind.
     */
    @NonNull
    public final LinearLayout imgBack;

    @NonNull
    public final ImageView imgBgNotPremium;

    @NonNull
    public final LinearLayout layoutDes;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final ScrollView layoutPolicyFreeTrial;

    @NonNull
    public final ConstraintLayout layoutPremium;

    @NonNull
    public final LinearLayout layoutTextPolicy;

    @NonNull
    public final LinearLayout layoutUpgradeNow;

    @NonNull
    public final RecyclerView rcvTitle;

    @NonNull
    public final RecyclerView recyclerPremium;

    /**
     * Found by id among the root's descendants, so it is a different view from rootView even
     * though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rootPremium;

    /**
     * ShimmerFrameLayout comes from the Facebook Shimmer library, so that library must be on the
     * classpath for this class to load.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ConstraintLayout topBarWhenPurchase;

    @NonNull
    public final TextView tvLearnSmart;

    @NonNull
    public final TextView txtFreeTrial;

    @NonNull
    public final TextView txtPolicy;

    @NonNull
    public final TextView txtTermOfUse;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtUpgradeNow;

    @NonNull
    public final TextView yourPlan;

    private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ActivityPurchasedPremiumBinding activityPurchasedPremium,
            @NonNull LinearLayout bottomBar, @NonNull RelativeLayout btnUpgradeNow,
            @NonNull TextView canCelSub, @NonNull LinearLayout chooseYear,
            @NonNull ImageView icCheckYear, @NonNull ImageView icNotPremium,
            @NonNull ImageView icPackPurchaseMode, @NonNull ImageView imgArrow,
            @NonNull LinearLayout imgBack, @NonNull ImageView imgBgNotPremium,
            @NonNull LinearLayout layoutDes, @NonNull LinearLayout layoutEmpty,
            @NonNull ScrollView layoutPolicyFreeTrial, @NonNull ConstraintLayout layoutPremium,
            @NonNull LinearLayout layoutTextPolicy, @NonNull LinearLayout layoutUpgradeNow,
            @NonNull RecyclerView rcvTitle, @NonNull RecyclerView recyclerPremium,
            @NonNull ConstraintLayout rootPremium, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ConstraintLayout topBarWhenPurchase, @NonNull TextView tvLearnSmart,
            @NonNull TextView txtFreeTrial, @NonNull TextView txtPolicy,
            @NonNull TextView txtTermOfUse, @NonNull TextView txtTitle,
            @NonNull TextView txtUpgradeNow, @NonNull TextView yourPlan) {
        this.rootView = rootView;
        this.activityPurchasedPremium = activityPurchasedPremium;
        this.bottomBar = bottomBar;
        this.btnUpgradeNow = btnUpgradeNow;
        this.canCelSub = canCelSub;
        this.chooseYear = chooseYear;
        this.icCheckYear = icCheckYear;
        this.icNotPremium = icNotPremium;
        this.icPackPurchaseMode = icPackPurchaseMode;
        this.imgArrow = imgArrow;
        this.imgBack = imgBack;
        this.imgBgNotPremium = imgBgNotPremium;
        this.layoutDes = layoutDes;
        this.layoutEmpty = layoutEmpty;
        this.layoutPolicyFreeTrial = layoutPolicyFreeTrial;
        this.layoutPremium = layoutPremium;
        this.layoutTextPolicy = layoutTextPolicy;
        this.layoutUpgradeNow = layoutUpgradeNow;
        this.rcvTitle = rcvTitle;
        this.recyclerPremium = recyclerPremium;
        this.rootPremium = rootPremium;
        this.shimmerLayout = shimmerLayout;
        this.topBarWhenPurchase = topBarWhenPurchase;
        this.tvLearnSmart = tvLearnSmart;
        this.txtFreeTrial = txtFreeTrial;
        this.txtPolicy = txtPolicy;
        this.txtTermOfUse = txtTermOfUse;
        this.txtTitle = txtTitle;
        this.txtUpgradeNow = txtUpgradeNow;
        this.yourPlan = yourPlan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached for the
     * caller to place.
     */
    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attachToRoot false so the root still takes layout params from
        // it, while inflate returns the root rather than the parent; bind must receive the root,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere and requires every id listed below to be present among its
     * descendants.
     */
    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out and is reported.
        int id;
        // Each failed lookup breaks to the shared error path with id still holding the id that
        // failed. The checks run in field order, so if txtPolicy and yourPlan were both absent,
        // the message would name txtPolicy.
        missingId: {
            // Kept as a plain View because only the nested bind needs its concrete type.
            id = R.id.activity_purchased_premium;
            View activityPurchasedPremium = ViewBindings.findChildViewById(rootView, id);
            if (activityPurchasedPremium == null) {
                break missingId;
            }
            // Runs the nested bind before the remaining outer checks. If the sub-layout lacks,
            // say, txtSale, that NullPointerException escapes from here and names the inner id,
            // not an outer one.
            ActivityPurchasedPremiumBinding binding_activityPurchasedPremium = ActivityPurchasedPremiumBinding.bind(activityPurchasedPremium);

            // From here on each lookup returns its view already typed by the local it is assigned
            // to, so no explicit cast appears.
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnUpgradeNow;
            RelativeLayout btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgradeNow == null) {
                break missingId;
            }

            id = R.id.canCelSub;
            TextView canCelSub = ViewBindings.findChildViewById(rootView, id);
            if (canCelSub == null) {
                break missingId;
            }

            id = R.id.chooseYear;
            LinearLayout chooseYear = ViewBindings.findChildViewById(rootView, id);
            if (chooseYear == null) {
                break missingId;
            }

            id = R.id.icCheckYear;
            ImageView icCheckYear = ViewBindings.findChildViewById(rootView, id);
            if (icCheckYear == null) {
                break missingId;
            }

            id = R.id.icNotPremium;
            ImageView icNotPremium = ViewBindings.findChildViewById(rootView, id);
            if (icNotPremium == null) {
                break missingId;
            }

            id = R.id.icPackPurchaseMode;
            ImageView icPackPurchaseMode = ViewBindings.findChildViewById(rootView, id);
            if (icPackPurchaseMode == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgBack;
            LinearLayout imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgBgNotPremium;
            ImageView imgBgNotPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgBgNotPremium == null) {
                break missingId;
            }

            id = R.id.layoutDes;
            LinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
            if (layoutDes == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.layoutPolicyFreeTrial;
            ScrollView layoutPolicyFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (layoutPolicyFreeTrial == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.layoutTextPolicy;
            LinearLayout layoutTextPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextPolicy == null) {
                break missingId;
            }

            id = R.id.layoutUpgradeNow;
            LinearLayout layoutUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (layoutUpgradeNow == null) {
                break missingId;
            }

            id = R.id.rcvTitle;
            RecyclerView rcvTitle = ViewBindings.findChildViewById(rootView, id);
            if (rcvTitle == null) {
                break missingId;
            }

            id = R.id.recyclerPremium;
            RecyclerView recyclerPremium = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPremium == null) {
                break missingId;
            }

            id = R.id.rootPremium;
            ConstraintLayout rootPremium = ViewBindings.findChildViewById(rootView, id);
            if (rootPremium == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.topBarWhenPurchase;
            ConstraintLayout topBarWhenPurchase = ViewBindings.findChildViewById(rootView, id);
            if (topBarWhenPurchase == null) {
                break missingId;
            }

            id = R.id.tvLearnSmart;
            TextView tvLearnSmart = ViewBindings.findChildViewById(rootView, id);
            if (tvLearnSmart == null) {
                break missingId;
            }

            id = R.id.txtFreeTrial;
            TextView txtFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (txtFreeTrial == null) {
                break missingId;
            }

            id = R.id.txtPolicy;
            TextView txtPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtPolicy == null) {
                break missingId;
            }

            id = R.id.txtTermOfUse;
            TextView txtTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (txtTermOfUse == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtUpgradeNow;
            TextView txtUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (txtUpgradeNow == null) {
                break missingId;
            }

            id = R.id.yourPlan;
            TextView yourPlan = ViewBindings.findChildViewById(rootView, id);
            if (yourPlan == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all twenty-nine checks pass,
            // so a root of another type surfaces as ClassCastException only when no view is
            // missing.
            return new ActivityPremiumBinding((ConstraintLayout) rootView,
                    binding_activityPurchasedPremium, bottomBar, btnUpgradeNow, canCelSub,
                    chooseYear, icCheckYear, icNotPremium, icPackPurchaseMode, imgArrow, imgBack,
                    imgBgNotPremium, layoutDes, layoutEmpty, layoutPolicyFreeTrial, layoutPremium,
                    layoutTextPolicy, layoutUpgradeNow, rcvTitle, recyclerPremium, rootPremium,
                    shimmerLayout, topBarWhenPurchase, tvLearnSmart, txtFreeTrial, txtPolicy,
                    txtTermOfUse, txtTitle, txtUpgradeNow, yourPlan);
        }
        // Reached only through a break. getResourceName turns the stored int into its
        // package:id/name form, so a missing bottomBar gives a message ending in :id/bottomBar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding: callers get either every
        // field set or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
