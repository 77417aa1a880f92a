/*
 * A web screen with JavaScript, script-opened windows, a toolbar and a title taken from the loaded
 * page, plus a close button on the left of the toolbar.
 */
package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.theme.AppManager;

public class CMSDefaultYoutubeWebActivity extends WebActivity {

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Added after the base toolbar setup. The icon id is looked up by name through AppManager,
        // and pressing it acts like the back key.
        addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"),
                view -> onBackPressed());
    }

    @Override
    public boolean isJsOpenWindowsEnabled() {
        return true;
    }

    @Override
    protected boolean isJsEnabled() {
        return true;
    }

    @Override
    protected boolean isTitleFromPage() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
