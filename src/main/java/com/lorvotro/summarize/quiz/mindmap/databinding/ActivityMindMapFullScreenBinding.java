/*
 * Binds the activity_mind_map_full_screen layout, whose root is a RelativeLayout holding an arrow
 * image and a MindMapView. The inflate methods create the layout and delegate to bind, which looks
 * up both views by id. A binding is returned only when neither view is missing; otherwise bind
 * throws a NullPointerException that names the first absent id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapView;

public final class ActivityMindMapFullScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgArrowIn;

    @NonNull
    public final MindMapView mindMapView;

    private ActivityMindMapFullScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgArrowIn, @NonNull MindMapView mindMapView) {
        this.rootView = rootView;
        this.imgArrowIn = imgArrowIn;
        this.mindMapView = mindMapView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMindMapFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMindMapFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater: parent only supplies layout params, and a true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_mind_map_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMindMapFullScreenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // imgArrowIn is checked before mindMapView, so when both are absent the message names
            // imgArrowIn.
            id = R.id.imgArrowIn;
            ImageView imgArrowIn = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowIn == null) {
                break missingId;
            }

            id = R.id.mindMapView;
            MindMapView mindMapView = ViewBindings.findChildViewById(rootView, id);
            if (mindMapView == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout and throws
            // ClassCastException for any other root type.
            return new ActivityMindMapFullScreenBinding((RelativeLayout) rootView, imgArrowIn, mindMapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
