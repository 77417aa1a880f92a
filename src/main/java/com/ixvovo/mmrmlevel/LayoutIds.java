package com.ixvovo.mmrmlevel;

/**
 * Layout resource ids of the level module.
 */
public final class LayoutIds {
    public static final int level_activity_mebmer_level_information = R.layout.level_activity_mebmer_level_information;

    private LayoutIds() {
    }
}
