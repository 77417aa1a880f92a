/*
 * Loads a JSON asset into an Information object once and exposes its home and member_home
 * sections. An empty Information replaces a failed load.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.HomeInformationBean;
import com.ixvovo.mmrmbase.model.local.Information;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;

import app.helper.AndroidUtils;

public class InformationHelper {
    private Information mInformation;

    public InformationHelper(Context context, String file) {
        mInformation = AndroidUtils.loadJsonAsset(context, file, Information.class);

        if (mInformation == null) {
            mInformation = new Information();
        }
    }

    public HomeInformationBean getHome() {
        return mInformation.getHome();
    }

    public MemberHomeInformationBean getMember_home() {
        return mInformation.getMember_home();
    }
}
