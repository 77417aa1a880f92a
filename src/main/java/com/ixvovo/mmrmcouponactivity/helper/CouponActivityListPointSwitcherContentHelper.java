/*
 * Gathers the member's current point balances for a point switcher. The default delegate fetches
 * the member summary, turns each current point into a PointSwitcherDataBean with its id and
 * amount, then asks a point-info provider located through ARouter for titles and fills in the
 * names before reporting the list. Start, finish and failure callbacks are forwarded from the
 * summary request, while success comes only after the second lookup. The singleton holds a
 * replaceable delegate, and getPointSwitcherData simply forwards to whichever delegate is set.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmcouponactivity.StringResourceIds;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityListPointSwitcherContentHelper {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile CouponActivityListPointSwitcherContentHelper instance;

    /**
     * Starts as the summary-plus-provider fetch; if set to null, getPointSwitcherData does nothing
     * and calls no listener.
     */
    private CouponActivityListPointSwitcherContentDelegate mDelegate = getDefaultDelegate();

    private CouponActivityListPointSwitcherContentHelper() {

    }

    /**
     * Static and stateless, so the returned delegate keeps no reference to the helper; each call
     * starts a new member-summary request with the given context.
     */
    private static CouponActivityListPointSwitcherContentDelegate getDefaultDelegate() {
        return (context, listener) -> {
            MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                @Override
                public void onFailure(boolean showMessage, String errorcode, String errorMessage) {
                    // The listener may be null; each callback is then dropped.
                    if (null != listener) {
                        listener.onFailure(showMessage, errorcode, errorMessage);
                    }
                }

                @Override
                public void onRequestDone() {
                    if (null != listener) {
                        // This is the summary request's completion, reported as onFinish; it is
                        // not tied to the later point-info lookup.
                        listener.onFinish();
                    }
                }

                @Override
                public void onStart() {
                    if (null != listener) {
                        listener.onStart();
                    }
                }

                @Override
                public void onSuccess(MemberSummaryResponse response) {
                    // Expects data, point_summary and current_point all to be non-null in a
                    // successful response.
                    List<CurrentPointSummaryBean> currentPoints = response.getData().getPoint_summary().getCurrent_point();
                    List<PointSwitcherDataBean> pointSwitcherDataBeanList = Stream.of(currentPoints)
                            .map(new Function<CurrentPointSummaryBean, PointSwitcherDataBean>() {
                                @Override
                                public PointSwitcherDataBean apply(CurrentPointSummaryBean currentPointSummaryBean) {
                                    // Only the id and amount are known here; the name is added
                                    // later in getPointInformation.
                                    PointSwitcherDataBean point = new PointSwitcherDataBean(currentPointSummaryBean.getPoint_id());
                                    point.setPointText(currentPointSummaryBean.getAmount());
                                    return point;
                                }
                            }).toList();
                    // With no current points nothing more happens, so the listener never gets
                    // onSuccess for an empty list.
                    if (!currentPoints.isEmpty()) {
                        getPointInformation(pointSwitcherDataBeanList, listener);
                    }
                }
            });
        };
    }

    public static CouponActivityListPointSwitcherContentHelper getInstance() {
        if (instance == null) {
            synchronized (CouponActivityListPointSwitcherContentHelper.class) {
                if (instance == null) {
                    instance = new CouponActivityListPointSwitcherContentHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Changes the given beans in place, so the list handed to onSuccess holds the same bean
     * objects, now with names.
     */
    private static void getPointInformation(List<PointSwitcherDataBean> pointSwitcherDataBeanList, CouponActivityPointSwitchContentListener listener) {
        // The provider is looked up by its provider_point route path. If none is registered, nothing
        // is fetched and onSuccess is never called.
        BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance()
                .build(BaseMyApplication.getContext().getString(StringResourceIds.provider_point))
                .navigation();
        if (pointInfoProvider != null) {
            // Ids are collected into a set, so a point id that appears twice is requested once;
            // the result map is then read by that same id.
            pointInfoProvider.getPointInformation(
                    Stream.of(pointSwitcherDataBeanList)
                            .map(new Function<PointSwitcherDataBean, Integer>() {
                                @Override
                                public Integer apply(PointSwitcherDataBean pointSwitcherDataBean) {
                                    return pointSwitcherDataBean.getId();
                                }
                            })
                            .collect(Collectors.toSet()),
                    data -> {
                        // Fill in each point's name from the fetched point information
                        Stream.of(pointSwitcherDataBeanList)
                                .forEach(new Consumer<PointSwitcherDataBean>() {
                                    @Override
                                    public void accept(PointSwitcherDataBean pointSwitcherDataBean) {
                                        PointInformationResponseBean pointInfo = data.get(pointSwitcherDataBean.getId());
                                        // A bean whose id has no entry in the result keeps the
                                        // name it had and is still passed on.
                                        if (pointInfo != null) {
                                            pointSwitcherDataBean.setPointName(pointInfo.getTitle());
                                        }
                                    }
                                });
                        if (null != listener) {
                            // Hands over a new ArrayList of the same beans, so the receiver can
                            // reorder or resize it without touching pointSwitcherDataBeanList.
                            listener.onSuccess(new ArrayList<>(pointSwitcherDataBeanList));
                        }
                    }
            );
        }
    }

    public void getPointSwitcherData(Context context, CouponActivityPointSwitchContentListener listener) {
        if (null != mDelegate) {
            mDelegate.getPointSwitchData(context, listener);
        }
    }

    /**
     * Accepts null, which turns fetching off; the default delegate is private, so once it is
     * replaced it cannot be set back from outside.
     */
    public void setDelegate(CouponActivityListPointSwitcherContentDelegate delegate) {
        mDelegate = delegate;
    }


}
