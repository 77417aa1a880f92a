package com.ixvovo.mmrmbase.formitem;

/**
 * Extra format check for an AccountItem: whether the input is well formed, and the message to
 * show when it is not.
 */
public interface FormItemFormatValidator {

    boolean formatValidate(String input);

    String validationErrorMessage();
}
