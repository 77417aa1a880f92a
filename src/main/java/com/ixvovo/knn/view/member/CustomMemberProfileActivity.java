package com.ixvovo.knn.view.member;

import android.os.Bundle;

import com.ixvovo.knn.member.MemberPrefs;
import com.ixvovo.mmrmmember.MemberProfileActivity;

/**
 * Calls the base member profile setup first, then clears the stored member preferences every time
 * this screen is created.
 */
public class CustomMemberProfileActivity extends MemberProfileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MemberPrefs.clearMemberPrefs(mContext);
    }
}
