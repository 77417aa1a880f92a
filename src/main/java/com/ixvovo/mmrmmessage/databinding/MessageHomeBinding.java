/*
 * Binds the message home layout to typed view fields: inflate creates the layout and passes its
 * root to bind, which checks that every required child exists before it builds the binding. Only
 * the list, the segment container and the swipe refresh layout are kept as public fields, and
 * getRoot returns the root.
 */
package com.ixvovo.mmrmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvovo.mmrmbase.databinding.NavBarBinding;
import com.ixvovo.mmrmmessage.LayoutIds;
import com.ixvovo.mmrmmessage.ViewIds;

public final class MessageHomeBinding {
  private final RelativeLayout rootLayout;

  public final RecyclerView messageList;

  public final LinearLayout messageSegment;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private MessageHomeBinding(RelativeLayout rootView,
      RelativeLayout nullView, RecyclerView messageList,
      LinearLayout messageSegment, NavBarBinding navBar,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootView;
    this.messageList = messageList;
    this.messageSegment = messageSegment;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static MessageHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated view gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static MessageHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand so that root is the inflated layout
    // itself, which bind needs, and not the parent that inflating with attachment would return.
    View root = inflater.inflate(LayoutIds.message_activity_message_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageHomeBinding bind(View rootView) {
    String missingId;
    // Each lookup stores its name in missingId before the check; breaking out of this labeled
    // block skips the return and reaches the throw, which names the first view that is missing.
    missingId: {
      missingId = "backgroundRootView";
      RelativeLayout nullView = rootView.findViewById(ViewIds.background_root_view);
      if (nullView == null) {
        break missingId;
      }

      missingId = "messageList";
      RecyclerView messageList = rootView.findViewById(ViewIds.message_list);
      if (messageList == null) {
        break missingId;
      }

      missingId = "messageSegment";
      LinearLayout messageSegment = rootView.findViewById(ViewIds.message_segment);
      if (messageSegment == null) {
        break missingId;
      }

      missingId = "navBar";
      View navBar = rootView.findViewById(ViewIds.nav_bar);
      if (navBar == null) {
        break missingId;
      }
      NavBarBinding binding_navBar = NavBarBinding.bind(navBar);

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(ViewIds.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new MessageHomeBinding((RelativeLayout) rootView, nullView, messageList,
          messageSegment, binding_navBar, swipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
