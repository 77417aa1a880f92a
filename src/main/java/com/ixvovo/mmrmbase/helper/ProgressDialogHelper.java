/*
 * Supplies a loading dialog, taken from a helper class loaded by reflection when one is available
 * and otherwise built here from a bundled layout. The singleton is created lazily, and the
 * reflection attempt happens once in its constructor, so the choice between the two sources is
 * fixed for the life of the process.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.theme.AppManager;

public class ProgressDialogHelper {
    private static volatile ProgressDialogHelper sInstance;
    private BaseProgressDialogReflectHelper progressDialogReflectHelper;

    private ProgressDialogHelper() {

        try {
            progressDialogReflectHelper = (BaseProgressDialogReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.progress_dialog_reflect)).newInstance();
        } catch (Exception e) {
        }
    }


    private Dialog defaultProgressDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        final LayoutInflater inflater = ((BaseActivity) context).getLayoutInflater();
        final View customView = inflater.inflate(LayoutRes.progress_dialog, null, false);
        TextView loadingTxt = customView.findViewById(IdResources.loading_msg);
        loadingTxt.setText(context.getString(AppManager.getInstance().getStringId("g_loading")));
        builder.setView(customView);
        // Not cancelable, so neither the back key nor an outside touch dismisses it; the caller
        // has to dismiss it.
        builder.setCancelable(false);
        return builder.create();
    }
    public static ProgressDialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (ProgressDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ProgressDialogHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The fallback path returns a new dialog that has not been shown; the caller shows and
     * dismisses it.
     */
    public Dialog getProgressDialog(Context context) {
        if (progressDialogReflectHelper != null) {
            return progressDialogReflectHelper.getProgressDialog(context);
        } else {
            return defaultProgressDialog(context);
        }
    }
}
