/*
 * Binds the segment tab layout, a RelativeLayout that holds a red dot image and a text label. It
 * uses the same inflate-then-bind pattern as the home binding, so a missing child raises a
 * NullPointerException that names it.
 */
package com.ixvovo.mmrmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmmessage.LayoutIds;
import com.ixvovo.mmrmmessage.ViewIds;

public final class MessageViewSegmentBinding {
  private final RelativeLayout rootLayout;

  public final ImageView redDot;

  public final TextView text;

  private MessageViewSegmentBinding(RelativeLayout rootView, ImageView redDot,
      TextView text) {
    this.rootLayout = rootView;
    this.redDot = redDot;
    this.text = text;
  }

  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static MessageViewSegmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is added to the parent by hand when asked, so bind always receives the inflated
    // root.
    View root = inflater.inflate(LayoutIds.message_view_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageViewSegmentBinding bind(View rootView) {
    String missingId;
    missingId: {
      // redDot is checked first, so if both children are missing the message names redDot.
      missingId = "redDot";
      ImageView redDot = rootView.findViewById(ViewIds.red_dot);
      if (redDot == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(ViewIds.text);
      if (text == null) {
        break missingId;
      }

      // This cast fails if the layout's root is not a RelativeLayout.
      return new MessageViewSegmentBinding((RelativeLayout) rootView, redDot, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
