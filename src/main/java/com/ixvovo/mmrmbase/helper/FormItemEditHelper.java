/*
 * Lets an optional handler adjust the default form items before they are handed out: account,
 * email, invoice carrier, mobile, name, password, payment password, security question answer and
 * verify code. The constructor reads a class name from a string resource and creates that class by
 * reflection. Each public method passes its context and item unchanged to the handler method of
 * the same name. When no handler could be built, every method does nothing, so the items keep
 * their defaults.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.wmaformview.items.EditTextItem;

public class FormItemEditHelper {
    /**
     * Null when the resource lookup, class loading, instantiation or cast failed; every forwarding
     * method checks it before calling.
     */
    private BaseFormItemEditHandler baseFormItemEditHandler;

    public FormItemEditHelper() {
        // The handler class is named in a string resource; it stays null if it can't be created.
        try {
            Class<?> clazz = Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.form_item_edit_delegate));
            // newInstance needs an accessible no-argument constructor. Any exception from it, or a
            // ClassCastException on the next line, ends in the empty catch and leaves the field
            // null.
            Object handler = clazz.newInstance();
            baseFormItemEditHandler = (BaseFormItemEditHandler) handler;
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns nothing, so any adjustment has to be made on the passed item itself; the methods
     * below follow the same pattern.
     */
    public void editDefaultAccountItemBeforeGetter(Context context, AccountItem accountItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultAccountItemBeforeGetter(context, accountItem);
    }

    public void editDefaultEmailItemBeforeGetter(Context context, EditTextItem editTextItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultEmailItemBeforeGetter(context, editTextItem);
    }

    public void editDefaultInvoiceCarrierBeforeGetter(Context context, EditTextItem editTextItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultInvoiceCarrierBeforeGetter(context, editTextItem);
    }

    public void editDefaultMobileItemBeforeGetter(Context context, EditTextItem editTextItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultMobileItemBeforeGetter(context, editTextItem);
    }

    public void editDefaultNameItemBeforeGetter(Context context, EditTextItem editTextItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultNameItemBeforeGetter(context, editTextItem);
    }

    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultPasswordItemBeforeGetter(context, passwordItem);
    }

    public void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultPaymentPasswordItemBeforeGetter(context, passwordItem);
    }

    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultSecurityQuestionAnswerItemBeforeGetter(context, securityQuestionAnswerItem);
    }

    public void editDefaultVerifyCodeItemBeforeGetter(Context context, EditTextItem editTextItem) {
        if (baseFormItemEditHandler != null)
            baseFormItemEditHandler.editDefaultVerifyCodeItemBeforeGetter(context, editTextItem);
    }

}
