package com.ixvovo.mmrmmember.plugin;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmmember.viewmodel.BaseMemberCardViewModel;


/**
 * Implementations also inherit init(Context) from IProvider.
 */
public interface Plugin extends IProvider {
    /**
     * Returns the member card view model class.
     *
     * @return the view model class
     */
    Class<? extends BaseMemberCardViewModel> getTargetClass();
}
