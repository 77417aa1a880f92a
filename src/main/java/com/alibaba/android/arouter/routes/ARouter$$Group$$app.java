package com.alibaba.android.arouter.routes;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvovo.mmrmbase.BaseMyApplication;

import java.util.Map;

/**
 * The app's route table, as arouter-compiler writes it from {@code @Route}: each screen and provider
 * under the path that its {@code router_*} / {@code provider_*} string resource gives. ARouter loads
 * it through {@link ARouter$$Root$$app}; one group class serves every group.
 */
public class ARouter$$Group$$app implements IRouteGroup {

    /** Screens: string resource id of the path, activity class. */
    static final Object[][] ACTIVITIES = {
    };

    /** Providers: string resource id of the path, implementation, the provider type callers ask for. */
    static final Object[][] PROVIDERS = {
    };

    static String path(Object[] route) {
        Context context = BaseMyApplication.getContext();
        return context.getString((Integer) route[0]);
    }

    static String group(String path) {
        return path.substring(1, path.indexOf('/', 1));
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (Object[] route : ACTIVITIES) {
            String path = path(route);
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
        for (Object[] route : PROVIDERS) {
            String path = path(route);
            atlas.put(path, RouteMeta.build(RouteType.PROVIDER, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
    }
}
