package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the app: every group that a path of {@link ARouter$$Group$$app} names.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        for (Object[][] table : new Object[][][] { ARouter$$Group$$app.ACTIVITIES, ARouter$$Group$$app.PROVIDERS }) {
            for (Object[] route : table) {
                routes.put(ARouter$$Group$$app.group(ARouter$$Group$$app.path(route)), ARouter$$Group$$app.class);
            }
        }
    }
}
