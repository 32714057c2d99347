/*
 * Gives typed access to the four required child views of the item_bot_chat layout under its
 * LinearLayout root. inflate loads the layout and hands it to bind, which resolves the ids in a
 * fixed order. bind constructs the binding only when all four are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemBotChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * This type comes from the Facebook shimmer library, so the view with this id in the layout must
   * be that class, or the lookup's cast fails.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final TextView txtBotMessage;

  private ItemBotChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCopy,
      @NonNull LinearLayout layoutContent, @NonNull ShimmerFrameLayout shimmerLoading,
      @NonNull TextView txtBotMessage) {
    this.rootView = rootView;
    this.imgCopy = imgCopy;
    this.layoutContent = layoutContent;
    this.shimmerLoading = shimmerLoading;
    this.txtBotMessage = txtBotMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's own root; parent is
    // used only to build layout params. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_bot_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order below decides which id is reported. If imgCopy and txtBotMessage are both missing,
    // only imgCopy appears in the message.
    missingId: {
      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.shimmerLoading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.txtBotMessage;
      TextView txtBotMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtBotMessage == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the root to be a
      // LinearLayout and throws a ClassCastException otherwise.
      return new ItemBotChatBinding((LinearLayout) rootView, imgCopy, layoutContent,
          shimmerLoading, txtBotMessage);
    }
    // id still holds the value set just before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
