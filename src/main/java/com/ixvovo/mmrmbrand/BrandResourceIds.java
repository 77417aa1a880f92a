package com.ixvovo.mmrmbrand;

/**
 * Array 資源 ID 清單
 */
public final class BrandResourceIds {

    /**
     * Common image array resource id
     */
    public static final int mmrmbase_image_resource = R.array.mmrmbase_image_resource;

    /**
     * Common string array resource id
     */
    public static final int mmrmbase_string_resource = R.array.mmrmbase_string_resource;

    /**
     * Network string array resource id
     */
    public static final int mmrmnetwork_string_resource = R.array.mmrmnetwork_string_resource;

    /**
     * Brand image array resource id
     */
    public static final int mmrmbrand_image_resource = R.array.mmrmbrand_image_resource;

    /**
     * Brand string array resource id
     */
    public static final int mmrmbrand_string_resource = R.array.mmrmbrand_string_resource;

    /**
     * Debug tool string array resource id
     */
    public static final int debugtool_http_transaction_copy_action = R.array.debugtool_http_transaction_copy_action;
}
