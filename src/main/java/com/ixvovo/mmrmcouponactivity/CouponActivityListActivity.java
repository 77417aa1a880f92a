/*
 * Shows a paged, filterable list of coupon activities and lets the user open one, redeem one, or
 * add one to a calendar. A refresh first loads the redeem types, then point and brand details, and
 * then the first search page. Each search page returns activity ids, and their details are fetched
 * before rows are built. Every outstanding request records a key in pendingRequests. Only when
 * that list empties does checkLoadComplete build the drawer options (after a refresh), append the
 * pending rows and hide the progress UI. reload refuses to start while any key is pending, and
 * drawer filters replace the search parameters and restart paging from offset zero.
 */
package com.ixvovo.mmrmcouponactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import app.format.NumberDateFormats;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityListPointSwitcherContentHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;
import com.ixvovo.mmrmcouponactivity.widget.PointSwitcherDialog;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class CouponActivityListActivity extends BaseActivity {

	/**
	 * Values of loadState: LOAD_REFRESH until the first search page after a refresh arrives,
	 * LOAD_MORE while the server reports further pages, LOAD_NO_MORE once it reports none, and
	 * LOAD_SEARCH while a filtered search restarts paging.
	 */
	private static final int LOAD_REFRESH = 11;
	private static final int LOAD_MORE = 12;
	private static final int LOAD_NO_MORE = 13;
	private static final int LOAD_SEARCH = 14;

	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	private TextView expiredText;
	private CouponListToolbar toolbar;
	private EndlessScrollListener endlessScrollListener;
	private CouponActivityAdapter adapter;
	private SearchDrawer searchDrawer;
	private FloatingButtonHelper floatingButtonHelper;
	private CouponActivityRedeemHelper redeemHelper;
	private String systemDatetime;
	/**
	 * Paging cursor sent with each search. It is replaced by the response's next value and reset
	 * to 0 by a refresh or a new filtered search.
	 */
	private int offset;
	private int loadState;
	/**
	 * Set by a refresh so that the drawer's search options are rebuilt only once, the first time
	 * all pending requests finish afterwards.
	 */
	private boolean refreshPending;
	/**
	 * Set when a redeem tap needed login; onResume consumes it together with pendingRedeemData.
	 */
	private boolean pendingLoginRedeem;
	private CouponActivityData pendingRedeemData;
	/**
	 * Point and brand details keyed by id, merged from every provider response and never cleared
	 * here. The adapter and the redeem helper receive the point maps after each merge.
	 */
	private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
	private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
	private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
	/**
	 * Activity details by id from informationCallback. appendCouponActivities reads it, and later
	 * responses for the same id overwrite the entry.
	 */
	private SparseArrayCompat<CouponActivityInformationBean> couponActivityInfoCache = new SparseArrayCompat<>();

	/**
	 * Brand ids from the last brand search. They decide which brand options the drawer offers and
	 * whether a page holds brands not yet seen.
	 */
	private List<Integer> brandIds = new ArrayList<>();
	/**
	 * Point and external point ids of the "point" redeem type, replaced when the types load.
	 * informationCallback skips ids already in pointIds.
	 */
	private Set<Integer> pointIds = new HashSet<>();
	private Set<Integer> externalPointIds = new HashSet<>();
	private List<BriefCouponActivityTypeBean> redeemTypeBeans = new ArrayList<>();
	private List<PointSwitcherDataBean> pointSwitcherData = new ArrayList<>();
	/**
	 * Ids of the latest search page still waiting for their rows; appendCouponActivities turns
	 * them into rows and empties the list.
	 */
	private List<Integer> couponActivityIds = new ArrayList<>();
	/**
	 * Keys of in-flight requests, taken from class names of callbacks or providers. Because it is
	 * a list, the same provider key can appear twice (point and external point requests), and each
	 * remove drops one occurrence. A load counts as done only when the list is empty.
	 */
	private List<String> pendingRequests = new ArrayList<>();
	/**
	 * Current search filter. Null means buildSearchParams derives it from the redeem types on the
	 * next search; the drawer replaces it and a refresh nulls it.
	 */
	private SearchCouponActivity searchConfig;
	private SearchCouponActivityBody.Params searchParams;

	/**
	 * Handles one search page: updates the paging state, then hands the page's ids on for detail
	 * loading.
	 */
	private RequestCallback<SearchCouponActivityResponse> searchCallback = new RequestCallback<SearchCouponActivityResponse>() {
		@Override
		public void onRequestSuccess(SearchCouponActivityResponse response) {
			setErrorStatus(false);
			// A next value not beyond the current offset means there is no further page. Example:
			// offset 20 and next 20 ends paging, while next 40 moves offset to 40 for the
			// following LOAD_MORE.
			if (response.getNext() <= offset) {
				loadState = LOAD_NO_MORE;
				adapter.setNoMoreData(true);
			} else {
				loadState = LOAD_MORE;
				offset = response.getNext();
			}

			// Rows are not built here. The ids wait in couponActivityIds until the detail request
			// and any follow-up point or brand requests finish.
			if (!response.isEmpty()) {
				setEmptyStatus(false);
				systemDatetime = response.getData().getSystem_datetime();
				couponActivityIds.addAll(response.getData().getCoupon_activity_ids());
				requestCouponActivityInformation(response.getData().getCoupon_activity_ids());
			} else if (adapter.getDataList().size() == 0 && loadState == LOAD_NO_MORE) {
				setEmptyStatus(true);
			}
		}

		@Override
		public void onRequestFailure(boolean isNotFirebase, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isNotFirebase, message);
			setErrorStatus(true);

		}

		@Override
		public void onRequestDone(String requestKey) {
			// Drops the key added in requestSearchCouponActivities; checkLoadComplete acts only
			// once no other key remains.
			pendingRequests.remove(requestKey);
			checkLoadComplete();
		}
	};

	/**
	 * Caches a page's details and starts follow-up requests for any point or brand information not
	 * yet loaded.
	 */
	private RequestCallback<CouponActivityInformationResponse> informationCallback = new RequestCallback<CouponActivityInformationResponse>() {
		@Override
		public void onRequestSuccess(CouponActivityInformationResponse response) {
			setErrorStatus(false);

			Stream
					.of(response.getData())
					.forEach(bean -> couponActivityInfoCache.put(bean.getCoupon_activity_id(), bean));

			// These local sets shadow the fields of the same name: the fields hold the ids of the
			// "point" redeem type, while these hold the ids to fetch now.
			Set<Integer> pointIds = new HashSet<>();
			Set<Integer> externalPointIds = new HashSet<>();

			// Only point ids outside the allowed set, whose info the redeem types did not load, are fetched.
			Stream
					.of(response.getData())
					.map(CouponActivityInformationBean::getPoint_condition)
					.forEach(list -> {
						pointIds.addAll(Stream
								.of(list)
								.map(PointConditionBean::getPoint_id)
								.filterNot(integer -> CouponActivityListActivity.this.pointIds.contains(integer))
								.toList());

					});

			// External point ids are also checked against the pointIds field before being fetched.
			Stream
					.of(response.getData())
					.map(CouponActivityInformationBean::getExternal_point_condition)
					.forEach(list -> {
						externalPointIds.addAll(Stream
								.of(list)
								.map(PointConditionBean::getPoint_id)
								.filterNot(integer -> CouponActivityListActivity.this.pointIds.contains(integer))
								.toList());

					});

			// Each provider request adds the provider's class name, and its callback removes one
			// occurrence. Point and external requests issued together therefore keep the load
			// pending until both reply.
			if (!pointIds.isEmpty()) {
				pendingRequests.add(getPointInfoProvider().getClass().getName());
				getPointInfoProvider().getPointInformation(pointIds, map -> {
					CouponActivityListActivity.this.pointInfoMap.putAll(map);
					adapter.putPointInformation(pointInfoMap);
					redeemHelper.setPointInfoMap(pointInfoMap);

					pendingRequests.remove(getPointInfoProvider().getClass().getName());
					checkLoadComplete();
				});
			}

			if (!externalPointIds.isEmpty()) {
				pendingRequests.add(getPointInfoProvider().getClass().getName());
				getPointInfoProvider().getExternalPointInformation(externalPointIds, map -> {
					CouponActivityListActivity.this.externalPointInfoMap.putAll(map);
					adapter.putExtraPointInformation(externalPointInfoMap);
					redeemHelper.setExternalPointInfoMap(externalPointInfoMap);

					pendingRequests.remove(getPointInfoProvider().getClass().getName());
					checkLoadComplete();
				});
			}

			// If any brand on this page is unknown, details for all of the page's distinct brands
			// are requested. Example: page brands [2,5,5] with brandIds [2] requests [2,5].
			List<Integer> reqBrandIds = Stream
					.of(response.getData())
					.map(CouponActivityInformationBean::getBrand_id)
					.distinct()
					.toList();

			if (Stream.of(reqBrandIds).anyMatch(integer -> !CouponActivityListActivity.this.brandIds.contains(integer))) {
				loadBrandInfo(reqBrandIds);
			}
		}

		@Override
		public void onRequestFailure(boolean isNotFirebase, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isNotFirebase, message);
			setErrorStatus(true);
		}

		@Override
		public void onRequestDone(String requestKey) {
			pendingRequests.remove(requestKey);
			checkLoadComplete();
		}
	};

	/**
	 * Handles the redeem types at the start of a refresh: stores them, loads point details for the
	 * "point" type, then starts the brand search.
	 */
	private RequestCallback<BriefCouponActivityTypeResponse> briefTypeCallback = new RequestCallback<BriefCouponActivityTypeResponse>() {
		@Override
		public void onRequestSuccess(BriefCouponActivityTypeResponse response) {
			if (!response.isEmpty()) {

				redeemTypeBeans.addAll(response.getData());
				// Only the first bean with redeem type "point" supplies the point id sets; without
				// one, the sets from an earlier load stay as they were.
				Stream.of(redeemTypeBeans)
						.filter(bean -> TextUtils.equals(bean.getRedeem_type(), "point"))
						.findFirst()
						.ifPresent(bean -> {
							pointIds = new HashSet<>(bean.getPoint_ids());
							externalPointIds = new HashSet<>(bean.getExternal_point_ids());
						});

				if (!pointIds.isEmpty()) {
					pendingRequests.add(getPointInfoProvider().getClass().getName());
					getPointInfoProvider().getPointInformation(pointIds, map -> {
						CouponActivityListActivity.this.pointInfoMap.putAll(map);
						adapter.putPointInformation(pointInfoMap);
						redeemHelper.setPointInfoMap(pointInfoMap);

						pendingRequests.remove(getPointInfoProvider().getClass().getName());
						checkLoadComplete();
					});
				}

				if (!externalPointIds.isEmpty()) {
					pendingRequests.add(getPointInfoProvider().getClass().getName());
					getPointInfoProvider().getExternalPointInformation(externalPointIds, map -> {
						CouponActivityListActivity.this.externalPointInfoMap.putAll(map);
						adapter.putExtraPointInformation(externalPointInfoMap);
						redeemHelper.setExternalPointInfoMap(externalPointInfoMap);

						pendingRequests.remove(getPointInfoProvider().getClass().getName());
						checkLoadComplete();
					});
				}

			} else {
				// No redeem types means the empty view shows; brands are still requested below.
				setEmptyStatus(true);
			}

			// Brands load after the types so that the brand callback can start the first search
			// once redeemTypeBeans is filled.
			requestBrands();
		}

		@Override
		public void onRequestFailure(boolean isNotFirebase, String code, String message) {
			Utility.showRequestFailureDialog(mContext, isNotFirebase, message);
			setErrorStatus(true);
		}

		@Override
		public void onRequestDone(String requestKey) {
			pendingRequests.remove(requestKey);
			checkLoadComplete();
		}
	};

	/**
	 * Fetches details for brands that a search page referenced and merges them into brandInfoMap
	 * only, so brandIds and the drawer's brand options stay unchanged. Does nothing when there is
	 * no brand provider.
	 */
	private void loadBrandInfo(List<Integer> brandIds) {
		if (getBrandInfoProvider() != null) {
			showProgressDialog();

			pendingRequests.add(getBrandInfoProvider().getClass().getName());
			getBrandInfoProvider().getBrandInformation(brandIds, map -> {
				brandInfoMap.putAll(map);

				pendingRequests.remove(getBrandInfoProvider().getClass().getName());
				checkLoadComplete();
			});
		}
	}

	/**
	 * Starts a load of the given kind unless any request is still pending, in which case the call
	 * is dropped. LOAD_REFRESH clears everything and begins with the redeem types. LOAD_SEARCH
	 * restarts paging from offset 0 with the current searchParams. LOAD_MORE fetches the next page
	 * at the stored offset.
	 */
	private void reload(int loadState) {
		if (!pendingRequests.isEmpty())
			return;

		this.loadState = loadState;
		switch (loadState) {
			case LOAD_REFRESH:
				refreshPending = true;
				offset = 0;
				searchParams = null;
				searchDrawer.clearData();
				redeemTypeBeans.clear();
				adapter.setNoMoreData(false);
				adapter.clear();
				endlessScrollListener.resetState();
				requestBriefCouponActivityTypes();

				// The point switcher request runs only for a logged-in user.
				if (LoginChecker.isLogin(mContext))
					loadPointSwitcherData();
				break;

			case LOAD_MORE:
			case LOAD_SEARCH:
				if (loadState == LOAD_SEARCH) {
					offset = 0;
					adapter.setNoMoreData(false);
					adapter.clear();
					endlessScrollListener.resetState();
				}

				requestSearchCouponActivities();
				break;
		}

	}

	/**
	 * Asks for brief details (full_info false) of one page's activity ids through
	 * informationCallback, registering its key first so that checkLoadComplete waits for it.
	 */
	private void requestCouponActivityInformation(List<Integer> couponActivityIds) {
		CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
		params.setCoupon_activity_ids(couponActivityIds);
		params.setFull_info(false);

		CouponActivityInformationBody body = new CouponActivityInformationBody(params);
		showProgressDialog();

		pendingRequests.add(informationCallback.getClass().getName());
		CouponActivityAPI
				.getInstance()
				.couponActivityInformation(body, new RequestObserver<>(mContext, informationCallback));
	}

	private void bindViews() {
		toolbar = findViewById(ViewIds.couponactivity_list_toolbar);
		recyclerView = findViewById(ViewIds.couponactivity_list);
		swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
		expiredText = findViewById(ViewIds.couponactivity_expired);
	}

	/**
	 * Builds the default filter from the loaded redeem types. Every type name goes into
	 * redeem_types, and the "point" type also contributes its non-empty point and external point
	 * id lists. Example: types free and point with point ids [5,6] give redeem_types [free, point]
	 * and point_ids [5,6].
	 */
	private SearchCouponActivityBody.Params buildSearchParams() {
		SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
		params.setOffset(offset);
		params.setRedeem_types(Stream
				.of(redeemTypeBeans)
				.map(bean -> {
					if (TextUtils.equals(bean.getRedeem_type(), "point")) {
						if (!bean.getPoint_ids().isEmpty())
							params.setPoint_ids(bean.getPoint_ids());
						if (!bean.getExternal_point_ids().isEmpty())
							params.setExternal_point_ids(bean.getExternal_point_ids());
					}
					return bean.getRedeem_type();
				})
				.toList()
		);
		return params;
	}

	/**
	 * Fills the drawer's brand item with one option per brand in brandIds that has details, and
	 * selects all of them by default.
	 */
	private void addBrandOptions(SearchItemBean searchItemBean) {
		List<SearchOption> options = new ArrayList<>();
		Stream.of(brandIds).forEach(brandId -> {
			BrandInformationBean bean = brandInfoMap.get(brandId);
			if (bean != null) {
				SearchOption option = new SearchOption();
				option.setOption_id(brandId);
				option.setOption_type(1);
				option.setOption_title(bean.getTitle());

				ImageBean image = new ImageBean();
				image.setNormal(bean.getFeature_image_small().getUrl());
				option.setImage(image);

				options.add(option);
			}
		});
		searchItemBean.setOptions(options);
		searchItemBean.setSelected_options(options);
	}

	/**
	 * Turns redeem types into drawer options, all selected by default. "free" and "redeem_code"
	 * get fixed options; "point" gets one option per point and external point id, whose request
	 * key names the list it belongs to. Types with other names add nothing, and a point option has
	 * no title until its point details are loaded.
	 */
	private void addRedeemTypeOptions(SearchItemBean searchItemBean) {
		List<SearchOption> options = new ArrayList<>();
		Stream.of(redeemTypeBeans).forEach(bean -> {
			SearchOption option = new SearchOption();
			option.setOption_type(2);

			switch (bean.getRedeem_type()) {
				case "free":
					option.setOption_id(1024);
					option.setOption_key("free");
					option.setOption_title(getString(AppManager.getInstance().getStringId("couponactivitylist_free")));
					options.add(option);
					break;
				case "redeem_code":
					option.setOption_id(2048);
					option.setOption_key("redeem_code");
					option.setOption_title(getString(AppManager.getInstance().getStringId("couponactivitylist_redeemcode")));
					options.add(option);
					break;
				case "point":
					Stream.of(bean.getPoint_ids()).forEach(pointId -> {
						SearchOption optionPoint = new SearchOption();
						optionPoint.setOption_type(1);
						optionPoint.setOption_id(pointId);
						optionPoint.setOption_request_key(getString(AppManager.getInstance().getStringId("couponactivity_list_point_ids_name")));
						PointInformationResponseBean pointBean = pointInfoMap.get(pointId);
						if (pointBean != null) {
							optionPoint.setOption_title(
									getString(AppManager.getInstance().getStringId("couponactivitylist_categorypoint"), pointBean.getTitle())
							);
						}
						options.add(optionPoint);
					});
					Stream.of(bean.getExternal_point_ids()).forEach(extraPointId -> {
						SearchOption extraOptionPoint = new SearchOption();
						extraOptionPoint.setOption_type(1);
						extraOptionPoint.setOption_id(extraPointId);
						extraOptionPoint.setOption_request_key(getString(AppManager.getInstance().getStringId("couponactivity_list_external_point_ids_name")));
						PointInformationResponseBean extraPointBean = externalPointInfoMap.get(extraPointId);
						if (extraPointBean != null) {
							extraOptionPoint.setOption_title(
									getString(AppManager.getInstance().getStringId("couponactivitylist_categorypoint"), extraPointBean.getTitle())
							);
						}
						options.add(extraOptionPoint);
					});
					break;
			}
		});

		searchItemBean.setOptions(options);
		searchItemBean.setSelected_options(options);

	}

	/**
	 * Loads the toolbar's point switcher list. onStart registers the helper's key and onFinish
	 * removes it, so a refresh waits for this request too.
	 */
	private void loadPointSwitcherData() {
		CouponActivityListPointSwitcherContentHelper.getInstance().getPointSwitcherData(mContext, new CouponActivityPointSwitchContentListener() {
			@Override
			public void onFailure(boolean isNotFirebase, String code, String message) {
				Utility.showRequestFailureDialog(mContext, isNotFirebase, message);
				setErrorStatus(true);
			}

			@Override
			public void onFinish() {
				pendingRequests.remove(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
				checkLoadComplete();
			}

			@Override
			public void onStart() {
				showProgressDialog();
				pendingRequests.add(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
			}

			@Override
			public void onSuccess(List<PointSwitcherDataBean> data) {
				pointSwitcherData = data;
				toolbar.setPointList(data);
			}
		});
	}

	/**
	 * Adds the card and list view mode options. The configured default selects one of them, and
	 * any other configured value leaves none selected.
	 */
	private void addViewModeOptions(SearchItemBean searchItemBean) {
		ImageBean cardImage = new ImageBean();
		cardImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_n")));
		cardImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_h")));

		SearchOption cardOption = new SearchOption();
		cardOption.setOption_id(ViewModeEnum.BIG);
		cardOption.setImage(cardImage);

		ImageBean listImage = new ImageBean();
		listImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
		listImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));

		SearchOption listOption = new SearchOption();
		listOption.setOption_id(ViewModeEnum.LIST);
		listOption.setImage(listImage);

		searchItemBean.setOptions(new ArrayList<SearchOption>() {{
			add(cardOption);
			add(listOption);
		}});

		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponActivityListDefaultViewMode(), "card"))
			searchItemBean.setSelected_option(cardOption);

		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponActivityListDefaultViewMode(), "list"))
			searchItemBean.setSelected_option(listOption);
	}

	/**
	 * Creates the search config and helpers, which initViews relies on. The redeem listener drives
	 * the progress dialog and, on success, serializes the response data to JSON and routes it to
	 * the result screen.
	 */
	private void initHelpers() {
		loadState = LOAD_REFRESH;
		searchConfig = AppManager.getInstance().createSearchHelper().getCouponActivity();
		floatingButtonHelper = new FloatingButtonHelper(mContext);
		redeemHelper = new CouponActivityRedeemHelper(mContext);
		redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
			@Override
			public void onFinishLoad() {
				dismissProgressDialog();
			}

			@Override
			public void onRedeemSuccess(RedeemCouponActivityResponse response) {
				Gson gson = new Gson();
				String stringObject = gson.toJson(response.getData());

				Postcard routeBuilder = ARouter
						.getInstance()
						.build(getString(StringResourceIds.couponactivity_router_coupon_redeem_result));
				routeBuilder.withString("coupon_activity_redeem_result_json", stringObject);
				routeBuilder.navigation(mContext);
			}

			@Override
			public void onStartLoad() {
				showProgressDialog();
			}
		});
	}

	/**
	 * Creates the search drawer; its OK button turns the drawer's JSON selection into searchParams
	 * and restarts the list.
	 */
	private void initDrawer() {

		searchDrawer = new SearchDrawer(mContext)
				.addDrawerListener(new DrawerLayout.DrawerListener() {
					@Override
					public void onDrawerStateChanged(int i) {

					}

					@Override
					public void onDrawerOpened(View view) {
						floatingButtonHelper.hide();
					}

					@Override
					public void onDrawerSlide(View view, float v) {

					}

					@Override
					public void onDrawerClosed(View view) {
						floatingButtonHelper.show();
					}
				})
				.setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
					@Override
					public void onOkClick(String params) {
						searchParams = new SearchCouponActivityBody.Params();

						SearchCouponActivityBody.Params defaultParams = buildSearchParams();
						SearchCouponActivityBody.Params searchTypeParams = new Gson().fromJson(params, SearchCouponActivityBody.Params.class);
						if (searchTypeParams != null) {

							// A brand filter is sent only for a partial selection: choosing all 3
							// of 3 brands sends none, while choosing 2 of 3 sends those two.
							if (!searchTypeParams.getBrand_ids().isEmpty()
									&& searchTypeParams.getBrand_ids().size() != brandIds.size())
								searchParams.setBrand_ids(searchTypeParams.getBrand_ids());

							if (!searchTypeParams.getRedeem_types().isEmpty())
								searchParams.setRedeem_types(searchTypeParams.getRedeem_types());
							else
								searchParams.setRedeem_types(defaultParams.getRedeem_types());


							// Whenever point ids are sent, the redeem types are made to include
							// "point". Example: [free] with points chosen becomes [free, point].
							if (!searchTypeParams.getPoint_ids().isEmpty()) {
								searchParams.setPoint_ids(searchTypeParams.getPoint_ids());

								List<String> newRedeemTypes = searchParams.getRedeem_types();
								if (!newRedeemTypes.contains("point")) {
									newRedeemTypes.add("point");
									searchParams.setRedeem_types(newRedeemTypes);
								}
							}

							if (!searchTypeParams.getExternal_point_ids().isEmpty()) {
								searchParams.setExternal_point_ids(searchTypeParams.getExternal_point_ids());

								List<String> newRedeemTypes = searchParams.getRedeem_types();
								if (!newRedeemTypes.contains("point")) {
									newRedeemTypes.add("point");
									searchParams.setRedeem_types(newRedeemTypes);
								}
							}
						} else {
							// A null parse result falls back to the default filter.
							searchParams = defaultParams;
						}

						// reload drops this search if requests are still pending.
						reload(LOAD_SEARCH);
					}

					@Override
					public void onCancelClick() {

					}

					@Override
					public void onItemClick(SearchItemBean searchItemBean) {

					}

					@Override
					public void onViewModeChange(int viewMode) {
						// Only the two known view modes change the adapter and the toolbar; other
						// values are ignored.
						if (viewMode == ViewModeEnum.BIG || viewMode == ViewModeEnum.LIST) {
							adapter.setContentViewType(viewMode);
							toolbar.setSwitchButtonSelected(viewMode);
						}
					}
				});
	}

	/**
	 * Sets up navigation, the toolbar, the list and the adapter listeners. It must run after
	 * bindViews and initHelpers because it uses the bound views and searchConfig.
	 */
	private void initViews() {
		setNavTitleText(AppManager.getInstance().getStringId("couponactivitylist_title"));
		addNavRightButton(AppManager.getInstance().getMipmapId("btn_activity_nav_mycoupon_n"), view -> {
			LoginChecker.loginCheck(mContext, getString(StringResourceIds.router_mycoupon_mycoupon));
			CouponActivityModuleEventHelper.getInstance().couponActivityListClickMyCoupon();
		});
		setEmptyViewContent(AppManager.getInstance().getMipmapId("img_activity_empty_n_n"), getString(AppManager.getInstance().getStringId("couponactivitylist_empty")));

		ViewStyler.applySecondaryStyle((View) expiredText);
		expiredText.setText(AppManager.getInstance().getStringId("couponactivitylist_expiredcoupon"));
		expiredText.setOnClickListener(v -> openMyCoupon());

		setOnEmptyViewClickListener(view -> reload(LOAD_REFRESH));
		setOnErrorViewClickListener(view -> reload(LOAD_REFRESH));

		// The filter button appears only when the search config has items, which matches
		// setupSearchOptions building the drawer only then.
		toolbar.setFilterTextButtonVisibility(!searchConfig.getItems().isEmpty());
		toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("couponactivitylist_b_filter"));
		toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
		toolbar.setPointSwitcherClickListener(index -> {
			// The point dialog opens unless the config disables it. It shows the last
			// pointSwitcherData, which stays empty if that request has not succeeded.
			if (!AppManager.getInstance().getLocalConfigHelper().isCouponActivityListPointMarqueeClickDisable()) {
				CouponActivityModuleEventHelper.getInstance().couponActivityListClickPointMarquee();
				PointSwitcherDialog pointSwitchPopupWindow =
						new PointSwitcherDialog(mContext);
				pointSwitchPopupWindow.setPointSwitcherData(pointSwitcherData);
				if (getPointInfoProvider() != null) {
					pointSwitchPopupWindow.setPointUnit(getPointInfoProvider().getPointUnit());
				}
				pointSwitchPopupWindow.initContent();
				pointSwitchPopupWindow.show();
			}
		});
		toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
			@Override
			public void onFilterButtonClick() {
				searchDrawer.openDrawer();
				CouponActivityModuleEventHelper.getInstance().couponActivityListClickSearch();
			}

			@Override
			public void onSwitchButtonClick(int status) {
				if (status == ViewModeEnum.LIST || status == ViewModeEnum.BIG) {
					CouponActivityModuleEventHelper.getInstance().couponActivityListSwitchViewMode(status);
					adapter.setContentViewType(status);
					searchDrawer.setViewMode(status);
				}
			}
		});


		swipeRefreshLayout.setOnRefreshListener(() -> reload(LOAD_REFRESH));

		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
		dividerItemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

		adapter = new CouponActivityAdapter(mContext);
		adapter.setFooterState(true);
		adapter.setShowBrand(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand());
		adapter.setOnCouponClickListener(new CouponActivityAdapter.CouponClickListener() {
			@Override
			public void onItemClick(CouponActivityData couponActivityData) {
				onActivityClick(couponActivityData);
			}

			@Override
			public void onRedeemClick(CouponActivityData couponActivityData) {
				// Only "opening" activities can be redeemed. The data is held in pendingRedeemData
				// so that the redeem can resume in onResume after login.
				if (TextUtils.equals(couponActivityData.getActivityStatus(), "opening")) {
					pendingRedeemData = couponActivityData;

					LoginChecker.loginCheckWithThirdPartyCheck(mContext, new
							LoginCheckerReflectHelper.MMRMLoginRetryListener() {
								@Override
								public void onStateLogin() {
									redeemHelper.redeemCouponActivity(pendingRedeemData);
									pendingRedeemData = null;
								}

								@Override
								public void onStateNonLogin() {
									pendingLoginRedeem = true;
									LoginChecker.loginCheck(mContext, "");
								}

								@Override
								public void onFinish() {
									dismissProgressDialog();
								}

								@Override
								public void onStart() {
									showProgressDialog();
								}
							});
				}
			}
		});
		endlessScrollListener = new EndlessScrollListener(layoutManager) {

			@Override
			public void onLoadMore(int page, RecyclerView view) {
				// Scrolling loads nothing during a pull refresh or after the last page. While
				// loadState is still LOAD_REFRESH it refreshes again instead of paging, and reload
				// drops either call while requests are pending.
				if (swipeRefreshLayout.isRefreshing() || loadState == LOAD_NO_MORE)
					return;

				reload(loadState == LOAD_REFRESH ? LOAD_REFRESH : LOAD_MORE);
			}
		};

		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(endlessScrollListener);

		// The configured default view mode is applied to both the toolbar and the adapter; other
		// values keep the adapter's own default.
		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponActivityListDefaultViewMode(), "card")) {
			toolbar.setSwitchButtonSelected(ViewModeEnum.BIG);
			adapter.setContentViewType(ViewModeEnum.BIG);
		}

		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponActivityListDefaultViewMode(), "list")) {
			toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
			adapter.setContentViewType(ViewModeEnum.LIST);
		}
	}

	/**
	 * Starts the refresh chain by registering briefTypeCallback's key and asking for the redeem
	 * types.
	 */
	private void requestBriefCouponActivityTypes() {
		BriefCouponActivityBody body = new BriefCouponActivityBody();
		showProgressDialog();

		pendingRequests.add(briefTypeCallback.getClass().getName());
		CouponActivityAPI
				.getInstance()
				.briefCouponActivityType(body, new RequestObserver<>(mContext, briefTypeCallback));
	}

	/**
	 * Searches brands and, when any are found, rebuilds brandIds and fills brandInfoMap. The first
	 * search page is requested from here once redeem types exist, so no search is made when there
	 * is no provider or the result is empty. Both success and failure remove the request key.
	 */
	private void requestBrands() {
		if (getBrandInfoProvider() != null) {
			showProgressDialog();

			String getBrandReqKey = getBrandInfoProvider().getClass().getName();
			pendingRequests.add(getBrandReqKey);
			getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brandInformationBeanList, responseCode) -> {
						if (!brandInformationBeanList.isEmpty()) {
							brandIds = Stream
									.of(brandInformationBeanList)
									.map(brandInformationBean -> {
										brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
										return brandInformationBean.getBrand_id();
									})
									.distinct()
									.toList();

							if (!redeemTypeBeans.isEmpty()) {
								requestSearchCouponActivities();
							}
						}

						pendingRequests.remove(getBrandReqKey);
						checkLoadComplete();
					}
					, (isNotFirebase, code, message) -> {
						Utility.showRequestFailureDialog(mContext, isNotFirebase, message);
						setErrorStatus(true);
						pendingRequests.remove(getBrandReqKey);
						checkLoadComplete();
					});
		}
	}

	/**
	 * Sends the search at the current offset and builds default params on first use. The offset is
	 * written into the shared searchParams each time, so paging keeps the active filter.
	 */
	private void requestSearchCouponActivities() {

		if (searchParams == null) {
			searchParams = buildSearchParams();
		}

		searchParams.setOffset(offset);
		SearchCouponActivityBody body = new SearchCouponActivityBody(searchParams);
		showProgressDialog();

		pendingRequests.add(searchCallback.getClass().getName());
		CouponActivityAPI
				.getInstance()
				.searchCouponActivity(body, new RequestObserver<>(mContext, searchCallback));
	}

	/**
	 * Turns every id of the latest page into a row, using empty beans where details or brand info
	 * are missing, and stamps each row with the page's server time. It then appends the rows and
	 * clears the ids so that a later completion does not add them again.
	 */
	private void appendCouponActivities() {
		List<CouponActivityData> dataList = Stream
				.of(couponActivityIds)
				.map(couponActivityId -> {
					CouponActivityInformationBean couponActivityInformationBean = couponActivityInfoCache.get(couponActivityId);
					if (couponActivityInformationBean == null)
						couponActivityInformationBean = new CouponActivityInformationBean();

					BrandInformationBean brandInformationBean = brandInfoMap.get(couponActivityInformationBean.getBrand_id());
					if (brandInformationBean == null)
						brandInformationBean = new BrandInformationBean();

					CouponActivityData couponActivityData = new CouponActivityData(couponActivityId, couponActivityInformationBean);
					couponActivityData.setBrandTitle(brandInformationBean.getTitle());
					couponActivityData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
					couponActivityData.setSystemDatetime(systemDatetime);
					return couponActivityData;
				})
				.toList();

		adapter.addAll(dataList);
		couponActivityIds.clear();
	}

	/**
	 * Adds options to the drawer items with ids 1 (brands), 3 (redeem types) and 7 (view mode),
	 * then builds the drawer. It runs once per refresh, after brands and redeem types have loaded.
	 */
	private void setupSearchOptions() {
		if (!searchConfig.getItems().isEmpty()) {
			Stream
					.of(searchConfig.getItems())
					.filter(bean -> bean.getItem_id() == 1
							|| bean.getItem_id() == 3
							|| bean.getItem_id() == 7)
					.forEach(searchItemBean -> {
						if (searchItemBean.getItem_id() == 1) {
							addBrandOptions(searchItemBean);
						}

						if (searchItemBean.getItem_id() == 3) {
							addRedeemTypeOptions(searchItemBean);
						}

						if (searchItemBean.getItem_id() == 7)
							addViewModeOptions(searchItemBean);
					});

			searchDrawer.setData(searchConfig).build();
		}
	}

	/**
	 * Finishes a load once no request key remains: builds the drawer options after a refresh,
	 * appends pending rows, and hides the progress dialog and the refresh spinner. With keys left
	 * it does nothing, so every path that adds a key must remove it for a load to complete.
	 */
	private void checkLoadComplete() {
		if (pendingRequests.isEmpty()) {
			if (refreshPending) {
				refreshPending = false;
				setupSearchOptions();
			}

			appendCouponActivities();
			dismissProgressDialog();

			if (swipeRefreshLayout.isRefreshing())
				swipeRefreshLayout.setRefreshing(false);
		}
	}

	protected void openMyCoupon() {
		LoginChecker.loginCheck(mContext, getString(StringResourceIds.router_mycoupon_mycoupon));
	}

	/**
	 * Opens the calendar editor for a one-hour event starting at the activity's start time, with
	 * milliseconds zeroed; a 10:00 start gives 10:00 to 11:00. If the date parses to null, both
	 * times stay at the current moment. A parse error or a missing calendar app is only logged and
	 * skips the analytics event.
	 */
	protected void addToCalendar(CouponActivityData couponActivityData) {
		try {
			Calendar beginTime = Calendar.getInstance();
			Calendar endTime = Calendar.getInstance();
			Date date = NumberDateFormats.createDateFormat(mContext).parse(couponActivityData.getActivityStartDatetime());
			if (date != null) {
				beginTime.setTime(date);
				beginTime.set(Calendar.MILLISECOND, 0);

				endTime.setTime(date);
				endTime.add(Calendar.HOUR, 1);
				endTime.set(Calendar.MILLISECOND, 0);
			}

			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
			intent.putExtra(CalendarContract.Events.TITLE,
					getString(AppManager.getInstance().getStringId("couponactivitylist_cal_titleformat"), couponActivityData.getActivityTitle()));
			startActivity(intent);

			CouponActivityModuleEventHelper.getInstance().couponActivityListAddCalendar(couponActivityData);
		} catch (ParseException | ActivityNotFoundException e) {
			Timber.e(e);
		}
	}

	/**
	 * Opening activities go to the detail screen with their id, and unopened ones offer to add a
	 * calendar reminder. Other statuses do nothing.
	 */
	protected void onActivityClick(CouponActivityData data) {
		switch (data.getActivityStatus()) {
			case "opening": {
				CouponActivityModuleEventHelper.getInstance().couponActivityListClickActivity(data);
				Postcard routeBuilder =
						ARouter
								.getInstance()
								.build(getString(StringResourceIds.router_coupon_activity_detail));
				routeBuilder.withInt("coupon_activity_detail_activity_id", data.getActivityId());
				routeBuilder.navigation(mContext);
				break;
			}
			case "unopened": {
				Utility.showTwoButtonCommonDialog(
						mContext,
						getString(AppManager.getInstance().getStringId("couponactivitylist_a_addcal_title")),
						getString(AppManager.getInstance().getStringId("couponactivitylist_a_addcal_msg")),
						getString(AppManager.getInstance().getStringId("g_ok")), positiveView -> {
							addToCalendar(data);
						},
						getString(AppManager.getInstance().getStringId("g_cancel")), null);
				break;
			}
		}
	}

	@Override
	protected int getContentView() {
		return LayoutIds.couponactivity_activity_coupon_activity;
	}

	/**
	 * Back closes an open drawer before leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (searchDrawer.isDrawerOpen()) {
			searchDrawer.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The order matters: views are bound first, helpers create the searchConfig that initViews
	 * reads, and the drawer must exist before the first reload clears it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bindViews();
		initHelpers();
		initViews();
		initDrawer();

		reload(LOAD_REFRESH);
	}

	/**
	 * Stops the adapter's countdown timers once the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.cancelCountdownTimers();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setGACurrentScreen(getString(StringResourceIds.screen_couponactivities));

		// A static flag requests a refresh. It is cleared before reloading so that it triggers
		// only once.
		if (CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH) {
			CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = false;
			reload(LOAD_REFRESH);
		}

		// Resumes a redeem that was deferred for login. pendingLoginRedeem is cleared on every
		// resume, so if the user returns without logging in, that redeem is dropped.
		if (LoginChecker.isLogin(mContext) && pendingLoginRedeem) {
			redeemHelper.redeemCouponActivity(pendingRedeemData);
			pendingRedeemData = null;
		}
		pendingLoginRedeem = false;
	}
}
