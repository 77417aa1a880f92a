/*
 * Request body for fetching the EC category list; it carries an empty parameter object and
 * supplies no member access token.
 */
package com.ixvovo.knn.model.ec;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * EC 取得 Category List Body
 */
public class ProductCategoryBody extends BaseParameterBody<ProductCategoryBody.Params> {

    public ProductCategoryBody() {
        setRequestParameter(new ProductCategoryBody.Params());
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

    }

}
