/*
 * Reads the Area.json.txt asset once in the constructor, parses it with Gson into a list of
 * CityBean, and hands out that same list on each call.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.local.CityBean;

import app.helper.AndroidUtils;

import java.lang.reflect.Type;
import java.util.List;

public class AreaHelper {
  private List<CityBean> mAreaList;
  
  public AreaHelper(Context context) {
    String str = AndroidUtils.readAssetText(context, "Area.json.txt");
    // The anonymous TypeToken subclass keeps the generic element type, so Gson builds CityBean
    // objects.
    Type type = (new TypeToken<List<CityBean>>() {
      
      }).getType();
    this.mAreaList = new Gson().fromJson(str, type);
  }
  
  public List<CityBean> getCityBeanList() {
    return this.mAreaList;
  }
}
