package com.ixvovo.mmrmbase.theme.mipmap;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * The themed image a page shows when loading it failed, looked up by name through AppManager so a
 * resource prefix can swap it.
 */
public class MipmapResource {

    private static MipmapResource instance;

    public static MipmapResource getInstance() {
        if (instance == null) {
            instance = new MipmapResource();
        }
        return instance;
    }

    public int getResourceId() {
        return AppManager.getInstance().getMipmapId("img_common_networkerror_n");
    }
}
