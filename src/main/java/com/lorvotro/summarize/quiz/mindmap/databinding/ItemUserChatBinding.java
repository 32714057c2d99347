/*
 * Binds item_user_chat: a LinearLayout root containing a RelativeLayout, bgUserChat, and a
 * TextView, txtUserMessage. Callers either inflate a fresh tree or bind an existing root. Both
 * routes go through bind, which returns the holder only when every required child is present.
 */
package com.lorvotro.summarize.quiz.mindmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotro.summarize.quiz.mindmap.R;

public final class ItemUserChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgUserChat;

  @NonNull
  public final TextView txtUserMessage;

  private ItemUserChatBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgUserChat,
      @NonNull TextView txtUserMessage) {
    this.rootView = rootView;
    this.bgUserChat = bgUserChat;
    this.txtUserMessage = txtUserMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null the inflater has no container from which to build layout parameters for
   * the root. With attachToParent true the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static ItemUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it holds the view that was not found.
    // getResourceName below turns that id into a readable name for the message.
    missingId: {
      id = R.id.bgUserChat;
      RelativeLayout bgUserChat = ViewBindings.findChildViewById(rootView, id);
      if (bgUserChat == null) {
        break missingId;
      }

      id = R.id.txtUserMessage;
      TextView txtUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessage == null) {
        break missingId;
      }

      return new ItemUserChatBinding((LinearLayout) rootView, bgUserChat, txtUserMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
