/*
 * Holds typed references to the views of the activity_mind_map layout, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods or calls bind on a view already inflated from it. Both paths end in bind, which finds
 * seventeen views by id and hands them, with the root, to the private constructor. A binding is
 * created only when every lookup succeeds, so each public field is non-null for the life of the
 * object. If a view is absent, bind instead throws a NullPointerException that names the first
 * missing id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapView;

public final class ActivityMindMapBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and exposed only through getRoot, which narrows the
     * return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout appBar;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout btnDownload;

    @NonNull
    public final TextView btnDownloadImage;

    @NonNull
    public final TextView btnDownloadPDF;

    @NonNull
    public final LinearLayout btnFullscreen;

    @NonNull
    public final Button btnGenerate;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgTriangle;

    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final LinearLayout layoutDownloading;

    @NonNull
    public final RelativeLayout layoutGenerate;

    @NonNull
    public final RelativeLayout layoutLoading;

    @NonNull
    public final ConstraintLayout layoutOptionDownload;

    /**
     * Same object as rootView: bind assigns it by casting the root rather than by an id lookup, so
     * it can never be the view reported as missing.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final MindMapView mindMapView;

    @NonNull
    public final TextView txtDes;

    @NonNull
    public final TextView txtDes2;

    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * null; the constructor itself does no checks.
     */
    private ActivityMindMapBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout appBar, @NonNull LinearLayout bottomBar,
            @NonNull LinearLayout btnDownload, @NonNull TextView btnDownloadImage,
            @NonNull TextView btnDownloadPDF, @NonNull LinearLayout btnFullscreen,
            @NonNull Button btnGenerate, @NonNull ImageView imgBack, @NonNull ImageView imgTriangle,
            @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutDownloading,
            @NonNull RelativeLayout layoutGenerate, @NonNull RelativeLayout layoutLoading,
            @NonNull ConstraintLayout layoutOptionDownload, @NonNull RelativeLayout main,
            @NonNull MindMapView mindMapView, @NonNull TextView txtDes,
            @NonNull TextView txtDes2) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.btnDownload = btnDownload;
        this.btnDownloadImage = btnDownloadImage;
        this.btnDownloadPDF = btnDownloadPDF;
        this.btnFullscreen = btnFullscreen;
        this.btnGenerate = btnGenerate;
        this.imgBack = imgBack;
        this.imgTriangle = imgTriangle;
        this.layoutContent = layoutContent;
        this.layoutDownloading = layoutDownloading;
        this.layoutGenerate = layoutGenerate;
        this.layoutLoading = layoutLoading;
        this.layoutOptionDownload = layoutOptionDownload;
        this.main = main;
        this.mindMapView = mindMapView;
        this.txtDes = txtDes;
        this.txtDes2 = txtDes2;
    }

    /**
     * Returns the root held since construction, the same view that main refers to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes have nothing to be resolved
     * against, and the caller is left to attach getRoot to a container.
     */
    @NonNull
    public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMindMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, so it never attaches the view itself; a given
        // parent only supplies layout params for the root, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.activity_mind_map, parent, false);
        // A true attachToParent requires a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and the detached case are checked and wrapped by bind.
        return bind(root);
    }

    /**
     * Accepts any view inflated from activity_mind_map, not only one from inflate; the view must
     * be a RelativeLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static ActivityMindMapBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so if both appBar and
            // txtDes2 were absent, the error would name appBar only. The result type is inferred
            // from the variable, so a view with this id but of another class throws
            // ClassCastException instead of giving null.
            id = R.id.appBar;
            RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnDownload;
            LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btnDownloadImage;
            TextView btnDownloadImage = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadImage == null) {
                break missingId;
            }

            id = R.id.btnDownloadPDF;
            TextView btnDownloadPDF = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadPDF == null) {
                break missingId;
            }

            id = R.id.btnFullscreen;
            LinearLayout btnFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (btnFullscreen == null) {
                break missingId;
            }

            id = R.id.btnGenerate;
            Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgTriangle;
            ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
            if (imgTriangle == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutDownloading;
            LinearLayout layoutDownloading = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloading == null) {
                break missingId;
            }

            id = R.id.layoutGenerate;
            RelativeLayout layoutGenerate = ViewBindings.findChildViewById(rootView, id);
            if (layoutGenerate == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layoutOptionDownload;
            ConstraintLayout layoutOptionDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutOptionDownload == null) {
                break missingId;
            }

            // The root needs no lookup; this cast is where a root that is not a RelativeLayout
            // fails, before mindMapView is even searched for.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.mindMapView;
            MindMapView mindMapView = ViewBindings.findChildViewById(rootView, id);
            if (mindMapView == null) {
                break missingId;
            }

            id = R.id.txtDes;
            TextView txtDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDes == null) {
                break missingId;
            }

            id = R.id.txtDes2;
            TextView txtDes2 = ViewBindings.findChildViewById(rootView, id);
            if (txtDes2 == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; rootView is passed twice, once as
            // the root and once as main.
            return new ActivityMindMapBinding((RelativeLayout) rootView, appBar, bottomBar,
                    btnDownload, btnDownloadImage, btnDownloadPDF, btnFullscreen, btnGenerate,
                    imgBack, imgTriangle, layoutContent, layoutDownloading, layoutGenerate,
                    layoutLoading, layoutOptionDownload, main, mindMapView, txtDes, txtDes2);
        }
        // Reached only through a break, with id still holding the view that was not found;
        // getResourceName turns it into the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
