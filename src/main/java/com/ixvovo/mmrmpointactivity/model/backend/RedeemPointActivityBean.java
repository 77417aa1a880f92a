package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What a point activity redemption gave: the points obtained and the transaction information
 * shown on the result screen.
 */
public class RedeemPointActivityBean {
    private List<ObtainPointBean> obtain_points;
    private List<KeyValueBean> meta;

    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
