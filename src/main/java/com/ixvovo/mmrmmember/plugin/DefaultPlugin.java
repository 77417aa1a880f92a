/*
 * Supplies MemberCardViewModel as the member card view model class through the Plugin interface,
 * and does nothing when initialised with a Context.
 */
package com.ixvovo.mmrmmember.plugin;

import android.content.Context;

import com.ixvovo.mmrmmember.viewmodel.BaseMemberCardViewModel;
import com.ixvovo.mmrmmember.viewmodel.MemberCardViewModel;

/**
 * A default plugin implementation.
 */
public class DefaultPlugin implements Plugin {
    @Override
    public Class<? extends BaseMemberCardViewModel> getTargetClass() {
        return MemberCardViewModel.class;
    }

    @Override
    public void init(Context context) {
    }
}
