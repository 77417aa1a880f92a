/*
 * Configures the shared base application: it installs MultiDex when the base context attaches,
 * initialises the app manager in release mode on create, and adds the member card screen to a
 * block list.
 */
package com.ixvovo.knn;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.ixvovo.knn.view.member.MemberCardActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;

public class MyApplication extends BaseMyApplication {

    @Override
    protected void registerCustomFormItemId() {
        FormItemIdHandler.putItemIdHandler(100, 999);
    }

    @Override
    protected void registerCustomButtonId() {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppManager.getInstance().addInitCallback(() -> {
        });

        AppManager.getInstance().init(this, false, "release", "1.5.0", (context, bundle) -> {
        });

        // The key is the activity's simple class name, so renaming that class changes which entry
        // is blocked.
        addMemberCardBlockList(MemberCardActivity.class.getSimpleName());
    }
}
