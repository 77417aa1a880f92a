/*
 * Builds the parameter body for a transaction history request. Params carries a paging offset and
 * start and end datetimes, which are formatted from Calendars with the app's date format when they
 * are set.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import app.format.NumberDateFormats;

import java.util.Calendar;

public class TransactionHistoryBody extends BaseParameterBody<TransactionHistoryBody.Params> {
    public TransactionHistoryBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    /**
     * Overridden to return null, so this getter never returns the token passed to the constructor.
     */
    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {

        private String query_start_datetime;
        private String query_end_datetime;
        /**
         * Stays null unless setOffset is called.
         */
        private Integer offset;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setQuery_end_datetime(Context context, Calendar calendar) {
            // Only the formatted string is kept, so later changes to the Calendar do not affect
            // this value.
            this.query_end_datetime = NumberDateFormats.createDateFormat(context).format(calendar.getTime());
        }

        public void setQuery_start_datetime(Context context, Calendar calendar) {
            this.query_start_datetime = NumberDateFormats.createDateFormat(context).format(calendar.getTime());
        }

    }
}
