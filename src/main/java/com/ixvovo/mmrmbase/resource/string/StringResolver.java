/*
 * Resolves a string resource id by looking up the app resource prefix plus the given suffix by
 * name.
 */
package com.ixvovo.mmrmbase.resource.string;

import com.ixvovo.mmrmbase.helper.ResourceHelper;
import com.ixvovo.mmrmbase.theme.AppAccessor;

public class StringResolver extends AppAccessor {
    protected Integer getStringId(String suffix) {
        return ResourceHelper.getId(getContext(), getResourcePrefix() + suffix, "string");
    }
}
