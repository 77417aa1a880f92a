/*
 * Request body for querying a member's coupon transactions. Params holds the paging offset, a
 * formatted date range, store codes and a transaction type. The constructor puts the params and a
 * member token into the base body through its setters.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import app.format.NumberDateFormats;

import java.util.Calendar;
import java.util.List;

public class MyCouponTransactionBody extends BaseParameterBody<MyCouponTransactionBody.Params> {

    public MyCouponTransactionBody(Params paramsBean, String memberToken) {
        super();
        setRequestParameter(paramsBean);
        setMemberAccessToken(memberToken);
    }

    public static class Params {

        /**
         * Boxed so that an unset offset stays null instead of defaulting to 0.
         */
        private Integer offset;

        private String query_end_datetime;

        private String query_start_datetime;

        private List<String> store_codes;

        private String transaction_type;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        /**
         * Both date setters format the calendar's time with the pattern NumberDateFormats builds
         * for the context, so the start and end of the range share one format.
         */
        public void setQuery_end_datetime(Context context, Calendar calendar) {
            query_end_datetime = NumberDateFormats.createDateFormat(context).format(calendar.getTime());
        }

        public void setQuery_start_datetime(Context context, Calendar calendar) {
            query_start_datetime = NumberDateFormats.createDateFormat(context).format(calendar.getTime());
        }

        public void setStore_codes(List<String> store_codes) {
            this.store_codes = store_codes;
        }

        /**
         * The annotation restricts callers to the values declared in MyCouponTransactionType's
         * def.
         */
        public void setTransaction_type(@MyCouponTransactionType.MyCouponTransactionTypeDef String transaction_type) {
            this.transaction_type = transaction_type;
        }
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }
}
