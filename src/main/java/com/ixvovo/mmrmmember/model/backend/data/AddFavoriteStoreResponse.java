/*
 * Returns the answer's results untyped, as received, and null when the answer carries none.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/add_favorite_store.
 */
public class AddFavoriteStoreResponse extends BaseResponse<Object> {

    @Override
    public Object getData() {
        return results;
    }
}
