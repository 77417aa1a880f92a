package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.InformationDataListener;

import java.util.List;

/**
 * App hook, named by "information_title_source_reflect", that fills the information bar's titles
 * for the given title sources through the listener.
 */
public abstract class BaseInformationTitleSourceReflectHandler {
    public abstract void handleTitleSource(Context context, List<String> titleSource,
                                           InformationDataListener informationDataListener);
}
