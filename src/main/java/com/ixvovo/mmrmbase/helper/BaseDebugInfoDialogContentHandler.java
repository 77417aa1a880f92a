/*
 * Contract for supplying debug content: extra views for a given action sheet, and lines of debug
 * information as strings.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.view.View;

import debugtool.ui.BaseActionSheet;

import java.util.List;

public abstract class BaseDebugInfoDialogContentHandler {
  public abstract List<View> getBottomSheetViewList(Context context, BaseActionSheet actionSheet);
  
  public abstract List<String> getDebugInfoList();
}
