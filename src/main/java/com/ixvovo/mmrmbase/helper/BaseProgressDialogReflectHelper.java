package com.ixvovo.mmrmbase.helper;

import android.app.Dialog;
import android.content.Context;

/**
 * App hook, named by "progress_dialog_reflect", that supplies its own progress dialog.
 */
public abstract class BaseProgressDialogReflectHelper {
    public abstract Dialog getProgressDialog(Context context);
}
