/*
 * Resolves a mipmap resource id by looking up the app resource prefix plus the given suffix by
 * name.
 */
package com.ixvovo.mmrmbase.resource.mipmap;

import com.ixvovo.mmrmbase.helper.ResourceHelper;
import com.ixvovo.mmrmbase.theme.AppAccessor;

public class MipmapResolver extends AppAccessor {
    protected Integer getMipmapId(String suffix) {
        return ResourceHelper.getId(getContext(), getResourcePrefix() + suffix, "mipmap");
    }
}
