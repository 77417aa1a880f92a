/*
 * View binding for the form dialog layout. inflate creates the view tree, then bind looks up each
 * required child by id and fails fast with the missing view's name before exposing the confirm
 * button, form and title as public fields.
 */
package com.ixvovo.mmrmbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.wmaformview.FormView;

public final class FormDialogBinding {
  private final RelativeLayout rootView;

  public final Button dialogBtnConfirm;

  public final FormView dialogForm;

  public final TextView dialogTitle;

  /**
   * bind checks the bottom container and the divider but this constructor does not keep them; only
   * the root and the three public views are stored.
   */
  private FormDialogBinding(RelativeLayout rootView, LinearLayout bottom,
      Button dialogBtnConfirm, FormView dialogForm,
      TextView dialogTitle, View divider) {
    this.rootView = rootView;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogForm = dialogForm;
    this.dialogTitle = dialogTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FormDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the layout's own root as the
    // returned view. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutRes.view_form_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormDialogBinding bind(View rootView) {
    String missingId;
    // The labeled block lets each failed lookup break out with the name of the first missing view,
    // so one throw covers all five checks. The checks run in a fixed order: if both title and
    // divider are missing, the message names dialogTitle.
    missingView: {
      LinearLayout bottom = rootView.findViewById(IdResources.bottom);
      if (bottom == null) {
        missingId = "bottom";
        break missingView;
      }

      Button dialogBtnConfirm = rootView.findViewById(IdResources.dialog_btn_confirm);
      if (dialogBtnConfirm == null) {
        missingId = "dialogBtnConfirm";
        break missingView;
      }

      FormView dialogForm = rootView.findViewById(IdResources.dialog_form);
      if (dialogForm == null) {
        missingId = "dialogForm";
        break missingView;
      }

      TextView dialogTitle = rootView.findViewById(IdResources.dialog_title);
      if (dialogTitle == null) {
        missingId = "dialogTitle";
        break missingView;
      }

      View divider = rootView.findViewById(IdResources.divider);
      if (divider == null) {
        missingId = "divider";
        break missingView;
      }

      // The cast requires the root to be a RelativeLayout; binding any other root type throws
      // ClassCastException.
      return new FormDialogBinding((RelativeLayout) rootView, bottom, dialogBtnConfirm, dialogForm,
          dialogTitle, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
