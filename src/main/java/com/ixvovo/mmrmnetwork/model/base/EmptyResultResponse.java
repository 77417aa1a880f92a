package com.ixvovo.mmrmnetwork.model.base;

/**
 * An answer that carries no results, only rc and rm.
 */
public class EmptyResultResponse extends BaseResponse<Object> {

    @Override
    public Object getData() {
        return results;
    }
}
