/*
 * Wraps a Dialog styled with CommonDialog whose content is the root of a FormDialogBinding. The
 * binding is created once in the constructor, and callers fill the form through getBinding.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.databinding.FormDialogBinding;

public class FormDialog extends Dialog {

    private final FormDialogBinding binding;

    public FormDialog(Context context) {
        super(context, StyleRes.CommonDialog);
        binding = FormDialogBinding.inflate(LayoutInflater.from(context));
        this.setContentView(binding.getRoot());
    }

    public FormDialogBinding getBinding() {
        return binding;
    }
}
