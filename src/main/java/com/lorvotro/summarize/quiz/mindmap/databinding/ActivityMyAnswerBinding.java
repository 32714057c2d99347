/*
 * Gives typed access to the activity_my_answer layout, whose ConstraintLayout root holds a back
 * image, a RelativeLayout title bar and a RecyclerView. The inflate methods build the view tree
 * and pass it to bind. bind resolves the three views by id and returns a binding only when all of
 * them are found, so callers never see a null field. A missing view stops bind with a
 * NullPointerException carrying that view's resource name.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ActivityMyAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final RecyclerView rvMyAnswer;

    /**
     * Private, so every instance passes through the lookups in bind first; the constructor stores
     * its arguments without checking them.
     */
    private ActivityMyAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
            @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView rvMyAnswer) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.layoutTitle = layoutTitle;
        this.rvMyAnswer = rvMyAnswer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a given parent only shapes the root's layout
        // params; attaching with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_my_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyAnswerBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Views are resolved in the order imgBack, layoutTitle, rvMyAnswer, and only the first
            // one missing is reported.
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.rvMyAnswer;
            RecyclerView rvMyAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rvMyAnswer == null) {
                break missingId;
            }

            // The cast ties bind to views whose root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new ActivityMyAnswerBinding((ConstraintLayout) rootView, imgBack, layoutTitle,
                    rvMyAnswer);
        }
        // id still holds the lookup that failed, since each break happens right after its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
