/*
 * Holds one CMS type and its list categories from the backend. Both getters replace a missing
 * value with an empty string or a new empty list, so callers never get null.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.IdTitleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list categories of one CMS type.
 */
public class CMSListCategoryInformationBean {
    private String type;
    private List<IdTitleBean> cms_list_category;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<IdTitleBean> getCms_list_category() {
        return cms_list_category == null ? new ArrayList<>() : cms_list_category;
    }
}
