package com.ixvovo.mmrmnetwork.network.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Successful API answers by request (API class, bean class and bean JSON). Base_API keeps each
 * successful answer here; a request sent without clearing the cache is answered from it. The app
 * clears it at start.
 */
public class APICacheMap {

    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private APICacheMap() {
    }

    public static Object get(String requestKey) {
        return CACHE.get(requestKey);
    }

    public static void put(String requestKey, Object response) {
        CACHE.put(requestKey, response);
    }

    public static void remove(String requestKey) {
        CACHE.remove(requestKey);
    }

    public static void clearAllCache() {
        CACHE.clear();
    }
}
