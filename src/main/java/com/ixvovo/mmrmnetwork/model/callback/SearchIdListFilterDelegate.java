package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Decides whether a searched bean is left out of the result for a scenario.
 */
public interface SearchIdListFilterDelegate<T> {
    boolean shouldBeanFilter(T bean, String scenario);
}
