package com.ixvovo.mmrmnetwork.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The codes a cache leaves out of search results for one scenario ("all_app" for every screen).
 */
public class CacheDataFilterScenarioData {

    private String scenario;

    private List<String> filterCode;

    public CacheDataFilterScenarioData() {
    }

    public CacheDataFilterScenarioData(String scenario, List<String> filterCode) {
        this.scenario = scenario;
        this.filterCode = filterCode;
    }

    public String getScenario() {
        return scenario == null ? "" : scenario;
    }

    public List<String> getFilterCode() {
        return filterCode == null ? new ArrayList<>() : filterCode;
    }
}
