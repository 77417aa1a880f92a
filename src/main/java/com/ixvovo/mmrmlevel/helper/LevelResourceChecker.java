/*
 * Gives the base resource checker the level module's settings: the tag Level, the fields of
 * ResourceIds as the names to check, the level string array id, and a rule that names must begin
 * with levelinformation_. No image array id is supplied.
 */
package com.ixvovo.mmrmlevel.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmlevel.LevelResourceIds;
import com.ixvovo.mmrmlevel.ResourceIds;

import java.lang.reflect.Field;

public class LevelResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Level";
    }

    @Override
    protected Field[] getStringResourceFields() {
        return ResourceIds.class.getFields();
    }

    @Override
    protected int getStringResourceArrayId() {
        return LevelResourceIds.mmrmlevel_string_resource;
    }

    /**
     * 檢查字串資源名稱是否以本模組的前綴字開頭
     *
     * @param key 字串資源名稱
     * @return 是否以 levelinformation_ 開頭
     */
    @Override
    protected boolean stringResourceCheckRule(String key) {
        return key.startsWith("levelinformation_");
    }

    @Override
    protected int getImageResourceArrayId() {
        return 0; // 沒有圖片資源陣列
    }
}
