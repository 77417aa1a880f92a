/*
 * Gives the base resource checker this module's settings: the image and string resource array ids,
 * the public fields of StringResourceIds to inspect, the tag "Transaction", and a rule for which
 * string names belong to this module.
 */
package com.ixvovo.mmrmtransaction.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmtransaction.StringResourceIds;
import com.ixvovo.mmrmtransaction.ResourceIds;

import java.lang.reflect.Field;

public class TransactionResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return ResourceIds.mmrmtransaction_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceIds.mmrmtransaction_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    @Override
    protected String getTag() {
        return "Transaction";
    }

    @Override
    protected boolean stringResourceCheckRule(String stringResourceName) {
        // Only names with one of these four prefixes are checked. For example, txnhistory_empty
        // passes and g_colon does not; txnhistorysearchresult_ is listed separately because it
        // does not start with txnhistory_.
        if (stringResourceName.startsWith("txn_")
                || stringResourceName.startsWith("txnhistory_")
                || stringResourceName.startsWith("txnrecord_")
                || stringResourceName.startsWith("txnhistorysearchresult_")) {
            return true;
        }
        return false;
    }
}
