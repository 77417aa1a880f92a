/*
 * Contract with one hook for each default form field: account, email, invoice carrier, mobile,
 * name, password, payment password, security question answer and verify code. Each hook receives
 * the built item together with a context. Nothing is returned, so a subclass makes its changes
 * directly on the passed item.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.wmaformview.items.EditTextItem;

public abstract class BaseFormItemEditHandler {
  public abstract void editDefaultAccountItemBeforeGetter(Context context, AccountItem item);
  
  public abstract void editDefaultEmailItemBeforeGetter(Context context, EditTextItem item);
  
  public abstract void editDefaultInvoiceCarrierBeforeGetter(Context context, EditTextItem item);
  
  public abstract void editDefaultMobileItemBeforeGetter(Context context, EditTextItem item);
  
  public abstract void editDefaultNameItemBeforeGetter(Context context, EditTextItem item);
  
  public abstract void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem item);
  
  public abstract void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem item);
  
  public abstract void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem item);
  
  public abstract void editDefaultVerifyCodeItemBeforeGetter(Context context, EditTextItem item);
}
