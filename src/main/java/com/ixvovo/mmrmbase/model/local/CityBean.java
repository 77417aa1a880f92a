package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the Area asset with the names of its districts.
 */
public class CityBean {
    private String name;
    private List<String> districts;

    public String getName() {
        return name == null ? "" : name;
    }

    public List<String> getDistricts() {
        return districts == null ? new ArrayList<>() : districts;
    }
}
