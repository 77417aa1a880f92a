/*
 * View binding for the navigation bar layout. bind checks that six child views exist by id and
 * wraps the root, throwing with the first missing view's name; only the root is kept, and getRoot
 * exposes it.
 */
package com.ixvovo.mmrmbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.IdResources;

public final class NavBarBinding {
  private final ConstraintLayout rootView;

  /**
   * The child views are checked by bind but not stored, so callers must find them again from
   * getRoot.
   */
  private NavBarBinding(ConstraintLayout rootView, ImageView btnBack,
      LinearLayout btnLeftContainer, LinearLayout btnRightContainer,
      ImageView ivTitle, ConstraintLayout navBar, TextView tvTitle) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavBarBinding bind(View rootView) {
    String missingId;
    // The checks run in declaration order and stop at the first null, so the message names only
    // one view even when several are absent.
    missingView: {
      ImageView btnBack = rootView.findViewById(IdResources.btn_back);
      if (btnBack == null) {
        missingId = "btnBack";
        break missingView;
      }

      LinearLayout btnLeftContainer = rootView.findViewById(IdResources.btn_left_container);
      if (btnLeftContainer == null) {
        missingId = "btnLeftContainer";
        break missingView;
      }

      LinearLayout btnRightContainer = rootView.findViewById(IdResources.btn_right_container);
      if (btnRightContainer == null) {
        missingId = "btnRightContainer";
        break missingView;
      }

      ImageView ivTitle = rootView.findViewById(IdResources.iv_title);
      if (ivTitle == null) {
        missingId = "ivTitle";
        break missingView;
      }

      ConstraintLayout navBar = rootView.findViewById(IdResources.nav_bar);
      if (navBar == null) {
        missingId = "navBar";
        break missingView;
      }

      TextView tvTitle = rootView.findViewById(IdResources.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      // The root is cast to ConstraintLayout. navBar is found with findViewById, which also
      // matches the root view itself when the root carries that id.
      return new NavBarBinding((ConstraintLayout) rootView, btnBack, btnLeftContainer,
          btnRightContainer, ivTitle, navBar, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
