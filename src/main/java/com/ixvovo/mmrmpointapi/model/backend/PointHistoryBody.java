/*
 * Builds the request body for a point history query: the filter values (value type, point id,
 * paging offset and a date range) are set on Params, and the body wraps them together with an
 * access token. Both date bounds are turned into strings when they are set, using a date format
 * that depends on the Context.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import app.format.NumberDateFormats;

import java.util.Calendar;

public class PointHistoryBody extends BaseParameterBody<PointHistoryBody.Params> {

    /**
     * Both the params and the token are handed to the base class, but the getter override below
     * decides what this body reports as its token.
     */
    public PointHistoryBody(Params params, String accessToken) {
        setRequestParameter(params);
        setMemberAccessToken(accessToken);
    }

    public static class Params {
        @PointValueTypeEnum.PointValueTypeEnumDef
        private String value_type;
        private String query_start_datetime;
        private String query_end_datetime;
        private int point_id;
        private int offset;

        public Params() {
        }

        public void setValue_type(@PointValueTypeEnum.PointValueTypeEnumDef String value_type) {
            this.value_type = value_type;
        }

        public void setQuery_start_datetime(Context context, Calendar startCalendar) {
            // Turns the Calendar into a string at once, so later changes to the Calendar do not
            // change this value.
            this.query_start_datetime = NumberDateFormats.createDateFormat(context).format(startCalendar.getTime());
        }

        public void setQuery_end_datetime(Context context, Calendar endCalendar) {
            this.query_end_datetime = NumberDateFormats.createDateFormat(context).format(endCalendar.getTime());
        }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    @Override
    public String getMemberAccessToken() {
        // Always returns null, whatever token was passed to the constructor.
        return null;
    }
}
