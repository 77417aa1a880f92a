package com.ixvovo.mmrmmember.plugin;

import com.ixvovo.mmrmmember.viewmodel.BaseMemberCardViewModel;

import e.a.a.a.b.e.d_2;

/**
 * Implementations also inherit init(Context) from d_2.
 */
public interface Plugin extends d_2 {
    /**
     * Returns the member card view model class.
     *
     * @return the view model class
     */
    Class<? extends BaseMemberCardViewModel> getTargetClass();
}
