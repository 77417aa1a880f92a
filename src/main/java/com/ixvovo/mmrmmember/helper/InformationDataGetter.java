/*
 * Lazily creates one shared instance that passes lists of title sources, with a context and
 * listener, to a handler loaded by reflection. Each public entry point only turns its input into a
 * list of title-source strings and hands it to that handler. When the handler could not be
 * created, requests are dropped here and the listener is not called.
 */
package com.ixvovo.mmrmmember.helper;

import com.annimon.stream.Stream;
import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.AppStringIds;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationDataGetter {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile InformationDataGetter sInstance;
    private BaseInformationTitleSourceReflectHandler mBaseInformationTitleSourceHandler;

    private InformationDataGetter() {
        // The handler class name comes from a string resource; any failure leaves the handler unset.
        try {
            String path = BaseMyApplication.getContext().getString(AppStringIds.information_title_source_reflect);
            Class<?> clazz = Class.forName(path);
            mBaseInformationTitleSourceHandler = (BaseInformationTitleSourceReflectHandler) clazz.newInstance();
        } catch (Exception ignored) {
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static InformationDataGetter getInstance() {
        if (sInstance == null) {
            synchronized (InformationDataGetter.class) {
                if (sInstance == null) {
                    sInstance = new InformationDataGetter();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null handler means the reflective load in the constructor failed, so nothing is forwarded.
     */
    private void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener listener) {
        if (mBaseInformationTitleSourceHandler != null) {
            mBaseInformationTitleSourceHandler.handleTitleSource(context, titleSourceList, listener);
        }
    }

    public void getInformationDataFormTitleSource(Context context, String titleSource, InformationDataListener listener) {
        List<String> titleSourceList = Collections.singletonList(titleSource);
        handleTitleSource(context, titleSourceList, listener);
    }

    public void getInformationDataFormTitleSource(Context context, List<InformationModel> informationModels, InformationDataListener listener) {
        handleTitleSource(context, getTitleSourceList(informationModels), listener);
    }

    public void getInformationDataFormTitleSourceList(Context context, List<String> titleSourceList, InformationDataListener listener) {
        handleTitleSource(context, titleSourceList, listener);
    }

    /**
     * Takes the top and then the bottom title source of each model in list order, and drops
     * duplicates while keeping the first occurrence. For models A(top x, bottom y) and B(top y,
     * bottom z) the result is [x, y, z].
     */
    public List<String> getTitleSourceList(List<InformationModel> informationModels) {
        return Stream.of(informationModels)
                .flatMap(informationModel -> {
                    List<InformationElement> elements = new ArrayList<>();
                    elements.add(informationModel.getTop());
                    elements.add(informationModel.getBottom());
                    return Stream.of(elements);
                })
                .map(InformationElement::getTitle_source)
                .distinct()
                .toList();
    }
}
