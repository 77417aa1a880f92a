/*
 * Declares no members of its own; all behavior comes from AppAccessor.
 */
package com.ixvovo.mmrmbase.color.theme;

import com.ixvovo.mmrmbase.theme.AppAccessor;

public class ThemeColorResources extends AppAccessor {

}
