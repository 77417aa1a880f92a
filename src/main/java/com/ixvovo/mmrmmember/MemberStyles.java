package com.ixvovo.mmrmmember;

/**
 * Style resource id of the member module's dialogs.
 */
public final class MemberStyles {
    public static final int CommonDialog = R.style.CommonDialog;
}
