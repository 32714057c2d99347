/*
 * Binds popup_menu_transcription, a LinearLayout root with one LinearLayout child, btnCopy. Both
 * inflate overloads end in bind, which returns the holder when btnCopy exists and otherwise throws
 * a NullPointerException naming that id.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class PopupMenuTranscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCopy;

  private PopupMenuTranscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCopy) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent and no attaching, so the caller must add the
   * returned root to a container.
   */
  @NonNull
  public static PopupMenuTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuTranscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_menu_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuTranscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With a single lookup, a failure can only report btnCopy, so the message identifies the
      // problem directly.
      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type and throws ClassCastException for any
      // other root class.
      return new PopupMenuTranscriptionBinding((LinearLayout) rootView, btnCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
