/*
 * String code naming the store category root, plus an empty annotation type.
 */
package com.ixvovo.knn.model.local;

/**
 * 分店分類 Root Code
 */
public class StoreCategoryRootCodeEnum {

    public static final String STORE_CATEGORY = "store_category";

    public @interface StoreCategoryRootCode{

    }

}
