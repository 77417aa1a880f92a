package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Request body of cms/search_cms_list_item: the items of one type, optionally only those of the
 * given brands and categories.
 */
public class CMSSearchListItemBody extends BaseParameterBody<CMSSearchListItemBody.Params> {

    public CMSSearchListItemBody(Params params) {
        setRequestParameter(params);
    }

    /**
     * Two Params are equal when they ask for the same type, brands and categories, so a screen
     * can tell a user's search from its default one.
     */
    public static class Params {
        private String type;
        private List<Integer> brand_ids;
        private List<Integer> cms_list_category_ids;

        public void setType(@CMSType.CmsTypeDef String type) {
            this.type = type;
        }

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public List<Integer> getCms_list_category_ids() {
            return cms_list_category_ids == null ? new ArrayList<>() : cms_list_category_ids;
        }

        public void setCms_list_category_ids(List<Integer> cms_list_category_ids) {
            this.cms_list_category_ids = cms_list_category_ids;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params params = (Params) o;
            return Objects.equals(type, params.type)
                    && getBrand_ids().equals(params.getBrand_ids())
                    && getCms_list_category_ids().equals(params.getCms_list_category_ids());
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, getBrand_ids(), getCms_list_category_ids());
        }
    }
}
