/*
 * Shows one point type's balance, validity period, expiring amount and a paged transaction history
 * split into month sections, with a search drawer and a configurable bottom button bar. onCreate
 * binds views, reads the point id and date range, builds the UI, then starts the member summary,
 * expiring points and point info requests. History pages go out through loadHistory and are merged
 * into the list by appendHistory. Every request adds a tag to pendingRequests before it starts and
 * removes it when done, and finishRequest hides the progress dialog and the swipe spinner only
 * once that list is empty. loadState and offset drive paging together: 11 resets the list, 12
 * continues from the current offset, and 13 stops further page loads.
 */
package com.ixvovo.mmrmpoint;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpoint.buttonid.PointButtonIdManager;
import com.ixvovo.mmrmpoint.buttonid.PointButtonIds;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.point.PointApi;
import app.point.cache.PointCache;
import app.format.NumberDateFormats;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailActivity extends BaseActivity {

    private AppBarLayout appBarLayout;
    private TextView pointTitle;
    private TextView pointPoint;
    private RelativeLayout expiringPointContainer;
    private TextView expiringPoint;
    private TextView pointDescription;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView pointList;
    private FormView bottomButtons;
    private TextView pointUnit;

    /**
     * Formatted sum of the expiring points, set by updateExpiringPoint and used as the header of
     * the expiring-points popup; it stays empty until a non-empty expiring list arrives.
     */
    private String expiringPointText = "";
    /**
     * Balance of this point taken from the member summary; while it is empty the collapsing header
     * leaves the balance text size alone.
     */
    private String currentAmount = "";

    private PointDetailAdapter pointAdapter;
    private BottomButtonsBar bottomBar;
    private SearchDrawer searchDrawer;
    private ButtonHelper buttonHelper;
    /**
     * Last popup dialog shown, either a record detail or the expiring points; onBackPressed
     * dismisses it first while it is showing.
     */
    private Dialog dialog;

    /**
     * Read from the intent extra; stays 0 when the activity starts without extras.
     */
    private int pointId;
    /**
     * Holds 11, 12 or 13; loadHistory sets it, and historyCallback moves it to 13 when the server
     * reports no further page.
     */
    private int loadState;
    /**
     * Paging cursor sent with each history request; it is reset to 0 on a reload and advanced to
     * the server's next value after each page.
     */
    private int offset;
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Replaced as a whole by each expiring-points response and handed to the expiring popup.
     */
    private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();

    private SearchPoint searchPoint;

    /**
     * Mirrors everything appended to the adapter, section headers included; appendHistory reads
     * its last entry to decide whether a new page starts a new month.
     */
    private List<MyPointDetailData> pointDetails = new ArrayList<>();

    private EndlessScrollListener endlessScrollListener;

    /**
     * Tags of in-flight requests; it is a List, so the same tag can appear twice, and each remove
     * drops only the first occurrence.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * One shared callback for every history request; its class name is the pending tag for
     * history, and onLoadMore checks for that tag to skip a page load while one is in flight.
     */
    private RequestCallback historyCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(PointHistoryResponse pointHistoryResponse) {
            setErrorStatus(false);
            // Example: offset 0 and a response with next 20 move offset to 20; the next request,
            // sent with offset 20, returns next 20, which is not greater, so the state becomes 13.
            if (pointHistoryResponse.getNext() <= offset) {
                // 13: no more pages to load
                loadState = 13;
                // Called once the last page is reached; the swipe-refresh listener calls
                // setLoadComplete(false) before reloading from the first page.
                pointAdapter.setLoadComplete(true);
            } else {
                offset = pointHistoryResponse.getNext();
            }

            // Rows are appended only for non-empty responses; the empty view appears only when
            // nothing has been loaded and the server says there is no more, so an empty last page
            // after earlier data leaves the list as it is.
            if (!pointHistoryResponse.isEmpty()) {
                setEmptyStatus(false);
                appendHistory(pointHistoryResponse.getData());
            } else {
                if (pointDetails.isEmpty()) {
                    if (loadState == 13) {
                        setEmptyStatus(true);
                    }
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the tag the observer reports, then lets finishRequest decide whether every
            // request has settled.
            pendingRequests.remove(tag);
            finishRequest();
        }

        @Override
        public void onRequestFailure(boolean isShowServerMaintenance, String code, String message) {
            // A failure leaves loadState and offset untouched, so a later scroll or the error
            // view's reload repeats the same page.
            Utility.showRequestFailureDialog(mContext, isShowServerMaintenance, message, null);
            setErrorStatus(true);
        }
    };

    /**
     * bind views.
     */
    private void bindViews() {
        appBarLayout = findViewById(ViewIds.app_bar_layout);
        pointTitle = findViewById(ViewIds.point_title);
        pointPoint = findViewById(ViewIds.point_point);
        expiringPointContainer = findViewById(ViewIds.expiring_point_container);
        expiringPoint = findViewById(ViewIds.expiring_point);
        pointDescription = findViewById(ViewIds.point_description);
        swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
        pointList = findViewById(ViewIds.point_list);
        bottomButtons = findViewById(ViewIds.point_detail_bottom_buttons);
        pointUnit = findViewById(ViewIds.point_unit);
    }

    /**
     * read arguments
     */
    private void readArguments() {
        // Read here because setupBottomBar, which runs later in onCreate, takes the point detail
        // buttons from this helper.
        buttonHelper = AppManager.getInstance().createButtonHelper();
        if (getIntent() != null && null != getIntent().getExtras()) {
            pointId = getIntent().getExtras().getInt("my_point_detail_point_id");
        }

        // Must be set before setupViews, which checks its items to decide on the search button,
        // and before setupSearchDrawer, which hands it to the drawer.
        searchPoint = AppManager.getInstance().createSearchHelper().getPoint();

        // 結束時間
        SearchItemBean endDateItem = Stream.of(searchPoint.getItems())
            .filter(s -> s.getItem_id() == 9)
            .findFirst()
            .orElse(new SearchItemBean());
        // Search item 9 supplies the end of the history query range and item 8 the start; a
        // missing item falls back to a fresh SearchItemBean. The end is pushed to 23:59:59 and the
        // start to 00:00:00, so both boundary days are covered in full.
        Calendar endDate = endDateItem.getDate().getCalendar();
        endCalendar = endDate;
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        //開始時間
        SearchItemBean startDateItem = Stream.of(searchPoint.getItems())
            .filter(s -> s.getItem_id() == 8)
            .findFirst()
            .orElse(new SearchItemBean());
        Calendar startDate = startDateItem.getDate().getCalendar();
        startCalendar = startDate;
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        // Starting at 0 makes the first history request ask for the first page.
        offset = 0;
    }

    private void setupSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
            .setData(searchPoint)
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                @Override
                public void onViewModeChange(int viewMode) {

                }

                @Override
                public void onItemClick(SearchItemBean searchItemBean) {
                }

                @Override
                public void onOkClick(String requestBody) {
                    // On OK, the drawer's request body and this point id are forwarded to the
                    // search result screen through the router; the history on this screen is not
                    // reloaded.
                    Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.point_router_point_point_search_result));
                    routeBuilder.withInt("point_search_result_point_id", pointId);
                    routeBuilder.withString("point_search_result_request_body", requestBody);
                    routeBuilder.navigation();
                }

                @Override
                public void onCancelClick() {

                }
            }).build();
    }

    private void setupBottomBar() {
        // Only buttons whose id is in PointButtonIds' list are kept, so other ids from the
        // configuration never reach the bar.
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getPointDetail().getBottom_button())
            .filter(buttonBean -> PointButtonIds.getButtonIdList().contains(buttonBean.getButton_id()))
            .toList();
        String bottomBarStyle = AppManager.getInstance().getLocalConfigHelper().getMyPointDetailBottomBarStyle();

        FormAdapter adapter = new FormAdapter();
        // Clicks go to PointButtonIdManager, which receives openPointInformation as its callback
        // and a progress listener bound to this activity.
        BottomButtonsBar.Builder builder = new BottomButtonsBar.Builder(mContext)
            .setDataList(buttonBeanList)
            .setStyle(bottomBarStyle)
            .setClickListener(data -> PointButtonIdManager.handleButtonClick(mContext, data, this::openPointInformation,
                new PointDetailProgressListener(this)));
        // The styles "text" and "icon" each pick their own background and title colours; any other
        // style keeps the builder's defaults.
        if (TextUtils.equals(bottomBarStyle, "text")) {
            builder.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_bottom_main_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_bottom_main_text")));
        } else if (TextUtils.equals(bottomBarStyle, "icon")) {
            builder.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_text")));
        }
        bottomBar = builder.build();
        adapter.addItem(bottomBar);
        bottomButtons.setAdapter(adapter);
    }

    /**
     * set up views
     */
    private void setupViews() {
        setNavBarBackgroundColor(ContextCompat.getColor(mContext, ColorIds.common_transparent));
        addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_back_point_n"), view -> {
            onBackPressed();
        });
        setEmptyViewContent(
            AppManager.getInstance().getMipmapId("img_member_pointhistory_empty_n"),
            getString(AppManager.getInstance().getStringId("mypointdetail_empty")));
        // The search button is added only when the search configuration has items, so with no
        // items the drawer cannot be opened from the nav bar.
        if (!searchPoint.getItems().isEmpty()) {
            addNavRightButton(AppManager.getInstance().getMipmapId("btn_nav_search_point_n"), view -> {
                searchDrawer.openDrawer();
            });
        }
        appBarLayout.setBackgroundColor(AppManager.getInstance().getColor("individual_point_history_header_point_background"));
        pointTitle.setTextColor(AppManager.getInstance().getColorResources().getIndividualPointHistoryHeaderPointName());
        pointPoint.setTextColor(AppManager.getInstance().getColorResources().getIndividualPointHistoryHeaderPointAmount());
        pointUnit.setTextColor(AppManager.getInstance().getColorResources().getIndividualPointHistoryHeaderPointUnit());
        pointUnit.setText(AppManager.getInstance().getStringId("point_unit"));
        pointDescription.setTextColor(AppManager.getInstance().getColorResources().getIndividualPointHistoryHeaderPointDuration());
        expiringPointContainer.setBackgroundColor(AppManager.getInstance().getColor("individual_point_history_expiring_point_background"));
        expiringPointContainer.setOnClickListener(view -> showExpiringPointDialog());
        expiringPoint.setTextColor(AppManager.getInstance().getColor("individual_point_history_expiring_point_text"));
        expiringPoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_point_indicatorright_n_n"), 0);

        // 11: reload from the first page
        setOnErrorViewClickListener(view -> {
            // The error view retries all four requests, because each of them can set the error
            // status; the empty view retries only the history.
            loadHistory(11);
            loadPointInfo();
            loadMemberSummary();
            loadExpiringPoints();
        });
        setOnEmptyViewClickListener(view -> loadHistory(11));

        // Both sizes are read once, and the offset listener interpolates between them.
        final float xlPointPointTitleFontSize = getResources().getDimension(PointDimens.xxl);
        final float lPointPointTitleFontSize = getResources().getDimension(PointDimens.l);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when collapsed. Example: range 200 and offset -50 give alpha 1 - 50/200 = 0.75.
                float alpha = 1 - (-1 * verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                pointTitle.setAlpha(alpha);
                pointDescription.setAlpha(alpha);

                if (!TextUtils.isEmpty(currentAmount)) {
                    // With the same numbers, the size is xxl - (xxl - l) * 0.25, a quarter of the
                    // way from the expanded size to the collapsed size.
                    float textSize = xlPointPointTitleFontSize
                        - (xlPointPointTitleFontSize - lPointPointTitleFontSize) * (-1 * verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                    pointPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clears the adapter's load-complete flag that was set at the last page, then reloads
            // from offset 0.
            pointAdapter.setLoadComplete(false);
            loadHistory(11);
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());

        dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        pointAdapter = new PointDetailAdapter(mContext);
        pointAdapter.setFooterState(true);
        pointAdapter.setOnItemClickListener(data -> {
            String amount;
            // Non-negative amounts use the positive format string and negative ones the negative
            // format string; both receive the raw amount string.
            if (NumberDateFormats.parseInt(data.getAmount()) >= 0) {
                amount = mContext.getString(AppManager.getInstance().getStringId("point_positiveamount"), data.getAmount());
            } else {
                amount = mContext.getString(AppManager.getInstance().getStringId("point_negativeamount"), data.getAmount());
            }
            PointRecordPopupView popupView = new PointRecordPopupView(mContext);
            popupView.setHeaderTitle(data.getTitle());
            popupView.setHeaderPoint(amount);
            popupView.addKeyValues(buildMetaList(data));
            popupView.show();
            // Kept so that a back press closes this popup before anything else.
            dialog = popupView.getDialog();
        });
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView recyclerView) {
                // Page loads are skipped during a pull-to-refresh, after the last page, and while
                // a history request is still pending, so two requests never share one offset.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                if (loadState == 13) {
                    return;
                }

                if (pendingRequests.contains(historyCallback.getClass().getName())) {
                    return;
                }

                // 12: load the next page
                loadHistory(12);
            }
        };
        // The adapter, divider, layout manager and endless scroll listener must all be attached
        // here, because loadHistory later clears the adapter and resets this listener.
        pointList.setAdapter(pointAdapter);
        pointList.addItemDecoration(dividerItemDecoration);
        pointList.setLayoutManager(layoutManager);
        pointList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Rows for the record popup, in this order: transaction id, display datetime, then the
     * server's meta pairs as they come.
     */
    private List<KeyValueBean> buildMetaList(MyPointDetailData data) {

        KeyValueBean id = new KeyValueBean();
        id.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txnid")));
        id.setValue(data.getId());

        KeyValueBean datetime = new KeyValueBean();
        datetime.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txndatetime")));
        datetime.setValue(data.getDatetime());


        List<KeyValueBean> metas = new ArrayList<>();
        metas.add(id);
        metas.add(datetime);
        metas.addAll(data.getMeta());
        return metas;
    }

    private void loadMemberSummary() {
        // The tag is the helper's class name; the progress dialog is shown in the listener's
        // onStart rather than before the call.
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                setErrorStatus(false);
                // Picks the current point whose id matches pointId; if the summary lacks it, the
                // screen goes into error status and the balance text is left unchanged.
                Stream.of(response.getData().getPoint_summary().getCurrent_point())
                    .filter(s -> s.getPoint_id() == pointId)
                    .findFirst()
                    .ifPresentOrElse(
                        value -> {
                            currentAmount = value.getAmount();
                            pointPoint.setText(currentAmount);
                        }, () -> setErrorStatus(true)
                    );
            }

            @Override
            public void onFailure(boolean showServerMaintenance, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, showServerMaintenance, errorMsg);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                finishRequest();
            }
        });
    }

    private void loadExpiringPoints() {
        // Without a point info provider nothing is requested and no tag is added, so finishRequest
        // is not held up by this call.
        if (getPointInfoProvider() == null) {
            return;
        }
        // The tag is fixed before the call, so onRequestDone removes the same string that was
        // added, whatever requestTag it is given.
        final String tag = getPointInfoProvider().getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);
        PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
        params.setPoint_id(pointId);
        getPointInfoProvider().pointDueToExpire(params, new RequestCallback<PointDueToExpireResponse>() {
            @Override
            public void onRequestSuccess(PointDueToExpireResponse pointDueToExpireResponse) {
                setErrorStatus(false);
                expiringPoints = pointDueToExpireResponse.getData();
                // An empty list leaves the expiring container and its text untouched.
                if (!expiringPoints.isEmpty()) {
                    updateExpiringPoint();
                }
            }

            @Override
            public void onRequestFailure(boolean isShowServerMaintenance, String code, String message) {
                Utility.showRequestFailureDialog(mContext, isShowServerMaintenance, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone(String requestTag) {
                pendingRequests.remove(tag);
                finishRequest();
            }
        });
    }

    private void loadPointInfo() {
        final String tag = PointCache.getInstance().getClass().getName();
        showProgressDialog();
        pendingRequests.add(tag);
        // The success and failure lambdas each remove the tag and call finishRequest themselves,
        // because this API has no separate done callback.
        PointCache.getInstance().getCacheInformation(mContext, pointId, false, data -> {
            setErrorStatus(false);
            SimpleDateFormat durationDatetimeFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("mypointdetail_durationdatetimeformat")));
            pointTitle.setText(data.getTitle());

            // When the duration is hidden, the normal-point text replaces the circulation period.
            if (data.isHide_duration()) {
                pointDescription.setText(AppManager.getInstance().getStringId("mypoint_normalpoint"));
            } else {
                String start = Utility.getDisplayDateFromResponse(mContext, data.getPoint_circulate_start_datetime(), durationDatetimeFormat);
                String end = Utility.getDisplayDateFromResponse(mContext, data.getPoint_circulate_end_datetime(), durationDatetimeFormat);
                pointDescription.setText(getString(AppManager.getInstance().getStringId("mypointdetail_duration"), start, end));
            }

            pendingRequests.remove(tag);
            finishRequest();
        }, (isShowServerMaintenance, resultCode, resultMsg) -> {
            Utility.showRequestFailureDialog(mContext, isShowServerMaintenance, resultMsg);
            setErrorStatus(true);
            pendingRequests.remove(tag);
            finishRequest();
        });
    }

    /**
     * Every request's completion path calls this; while other tags are still pending it does
     * nothing, so the progress dialog stays up until the last request finishes.
     */
    private void finishRequest() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * loadHistory
     *
     * @param state 目前的讀取狀態
     */
    private void loadHistory(int state) {
        // State 11 resets the offset, adapter, scroll listener and pointDetails before sending, so
        // the first page replaces the list; state 12 keeps them and sends the current offset.
        loadState = state;
        if (loadState == 11) {
            offset = 0;
            pointAdapter.clear();
            endlessScrollListener.reset();
            pointDetails.clear();
        }

        PointHistoryBody.Params params = new PointHistoryBody.Params();
        params.setOffset(offset);
        params.setPoint_id(pointId);
        params.setQuery_start_datetime(mContext, startCalendar);
        params.setQuery_end_datetime(mContext, endCalendar);

        // The request carries the member's access token together with the point id, offset and
        // date range.
        PointHistoryBody body = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        // The tag is added just before dispatch, so onLoadMore sees the request as in flight from
        // this point on.
        pendingRequests.add(historyCallback.getClass().getName());
        PointApi.getInstance().loadPointHistory(body, new RequestObserver(mContext, historyCallback));
    }

    private void appendHistory(List<PointHistoryBean> historyBeans) {
        List<MyPointDetailData> data = new ArrayList<>();
        // Null records are dropped and the rest are converted. A section header is inserted before
        // every record whose month differs from the row before it, even across page boundaries.
        Stream.of(historyBeans)
            .filter(s -> s != null)
            .map(this::createHistoryItem)
            .forEachIndexed((index, value) -> {
                // Example: pointDetails ends with a March record and the page holds March, March,
                // April. The first March gets no header, the second is compared with the first,
                // and April gets a header, giving March, March, April header, April.
                if (data.isEmpty()) {
                    if (pointDetails.isEmpty()) {
                        // The very first record loaded always opens with a header.
                        data.add(createSectionHeader(value));
                    } else {
                        Calendar valueCalendar = value.getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(valueCalendar, pointDetails.get(pointDetails.size() - 1).getDatetimeCalendar(mContext))) {
                            data.add(createSectionHeader(value));
                        }
                    }
                } else {
                    Calendar valueCalendar = value.getDatetimeCalendar(mContext);
                    if (!Utility.isSameMonth(valueCalendar, data.get(data.size() - 1).getDatetimeCalendar(mContext))) {
                        data.add(createSectionHeader(value));
                    }
                }
                data.add(value);
            });
        // The adapter and pointDetails receive the same rows, so the next page is compared against
        // what is on screen.
        pointAdapter.addAll(data);
        pointDetails.addAll(data);
    }

    /**
     * The title is the record's month, formatted with the mypointdetail_sectiontitle pattern; the
     * header also copies the record's datetime string.
     */
    public MyPointDetailData createSectionHeader(MyPointDetailData data) {
        SimpleDateFormat sectionFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("mypointdetail_sectiontitle")));

        MyPointDetailData viewObject = new MyPointDetailData();
        // 10: section header row
        viewObject.setViewType(MyPointDetailData.VIEW_TYPE_SECTION_HEADER);
        viewObject.setTitle(sectionFormat.format(data.getDatetimeCalendar(mContext).getTime()));
        viewObject.setDatetime(data.getDatetime());
        return viewObject;
    }

    /**
     * Converts one server record into a list row: the transaction id becomes a string, the
     * datetime is reformatted for display, and amount and meta pass through unchanged.
     */
    public MyPointDetailData createHistoryItem(PointHistoryBean pointHistoryBean) {
        SimpleDateFormat datetimeFormat = new SimpleDateFormat(mContext.getString(AppManager.getInstance().getStringId("point_datetimeformat")));

        MyPointDetailData data = new MyPointDetailData();
        // 12: history record row
        data.setViewType(MyPointDetailData.VIEW_TYPE_POINT_DATA);
        data.setId(String.valueOf(pointHistoryBean.getTransaction_id()));
        data.setTitle(pointHistoryBean.getTransaction_type());
        data.setDatetime(Utility.getDisplayDateFromResponse(mContext, pointHistoryBean.getDatetime(), datetimeFormat));
        data.setAmount(pointHistoryBean.getAmount());
        data.setMeta(pointHistoryBean.getMeta());
        return data;
    }

    /**
     * The balance goes into the footer and the expiring sum into the header; if the data has not
     * loaded yet, both strings are still empty.
     */
    protected void showExpiringPointDialog() {
        ExpiringPointPopup popupView = new ExpiringPointPopup(mContext);
        popupView.setFooterPoint(currentAmount);
        popupView.setHeaderPoint(expiringPointText);
        popupView.setUnitResId(AppManager.getInstance().getStringId("point_unit"));
        popupView.setExpiringPoints(expiringPoints);
        popupView.buildContent();
        popupView.show();
        dialog = popupView.getDialog();
    }

    /**
     * Passes pointId under the same extra key the search result screen uses.
     */
    void openPointInformation() {
        Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.point_router_point_point_information));
        routeBuilder.withInt("point_search_result_point_id", pointId);
        routeBuilder.navigation();
    }

    @Override
    protected int getContentView() {
        return MyPointLayoutIds.point_activity_my_point_detail;
    }

    @Override
    public void onBackPressed() {
        // Back press closes, in order, an open popup, then the open search drawer, and only then
        // leaves the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first; readArguments must precede setupViews, which reads searchPoint;
        // setupViews creates the adapter and scroll listener that loadHistory relies on; the three
        // requests start last.
        super.onCreate(savedInstanceState);
        bindViews();
        readArguments();
        setupViews();
        setupBottomBar();
        setupSearchDrawer();
        loadMemberSummary();
        loadExpiringPoints();
        loadPointInfo();
    }

    @Override
    protected void onResume() {
        // The analytics screen name is set before the base class resumes.
        setGACurrentScreen(getString(StringResourceIds.screen_mypointdetail));
        super.onResume();
    }

    @Override
    public void setErrorStatus(boolean error) {
        // On error, the nav bar shows the white screen title and hides the right buttons; on
        // success it shows the buttons again and clears the title.
        super.setErrorStatus(error);
        if (error) {
            setNavTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")));
            setNavTitleText(AppManager.getInstance().getStringId("mypointdetail_title"));
            setNavRightButtonContainerVisibility(false);
        } else {
            setNavRightButtonContainerVisibility(true);
            setNavTitleText("");
        }
    }

    public void updateExpiringPoint() {
        // Example: expiring amounts "1200" and "500" sum to 1700, which the #,### pattern turns
        // into "1,700".
        final int totalExpiringPoint = Stream.of(expiringPoints)
            .mapToInt(value -> NumberDateFormats.parseInt(value.getAmount()))
            .sum();

        DecimalFormat formatter = new DecimalFormat("#,###");
        expiringPointText = formatter.format(totalExpiringPoint);

        // The container is made visible only here, so it appears only after a non-empty expiring
        // list has arrived.
        expiringPointContainer.setVisibility(View.VISIBLE);
        expiringPoint.setText(getString(AppManager.getInstance().getStringId("mypointdetail_expiringpoint"), expiringPointText));
    }
}
