/*
 * Registers each row of ARouter$$Group$$app.PROVIDERS in ARouter's provider map, keyed by the name
 * of the class in slot 2 of the row, so that a lookup by that type finds the route meta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Providers by the type that callers ask for ({@code navigation(Base*Provider.class)}).
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        for (Object[] route : ARouter$$Group$$app.PROVIDERS) {
            String path = ARouter$$Group$$app.path(route);
            // Slot 1 is the implementing class; a later row with the same slot-2 class replaces
            // the earlier entry.
            providers.put(((Class<?>) route[2]).getName(), RouteMeta.build(RouteType.PROVIDER, (Class<?>) route[1], path,
                    ARouter$$Group$$app.group(path), null, -1, Integer.MIN_VALUE));
        }
    }
}
