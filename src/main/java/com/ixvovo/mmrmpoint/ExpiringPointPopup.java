/*
 * Builds a popup listing points due to expire: a header total, one row per expiring entry with its
 * due date, and a footer total, plus an optional "other" row. Callers fill the fields through the
 * chained setters and then call buildContent, which reads them to fill the views. Setters called
 * after buildContent change nothing on screen until it runs again. Views are bound from the root
 * layout and themed once in the constructor. The header, content and footer layouts come from the
 * three layout getters.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmpoint.background.PointDrawableFactory;
import com.ixvovo.mmrmpoint.expiringpoint.ExpiringPointFormView;
import com.ixvovo.mmrmpoint.expiringpoint.OtherExpiringPointFormView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiringPointPopup extends PointPopupRootView {

    private TextView headerPointView;
    private TextView headerUnitView;
    private TextView headerTitle;
    private TextView footerTitle;
    private TextView footerPointView;
    private TextView footerUnitView;
    private FormView contentForm;
    private RelativeLayout headerContainer;
    private RelativeLayout footerContainer;

    private List<PointDueToExpireBean> expiringPoints = new ArrayList<>();
    private String footerPoint = "";
    private String headerPoint = "";
    private String unitText = "";
    /**
     * Running total of the listed amounts, added up inside buildContent's loop and used to work
     * out the "other" row.
     */
    private int expiredSum = 0;

    /**
     * Groups thousands; with a comma-grouping locale, 12345 formats as 12,345.
     */
    private DecimalFormat df = new DecimalFormat("#,###");

    public ExpiringPointPopup(Context context) {
        super(context);
        // bindViews must run first because initView dereferences every bound view field.
        bindViews();
        initView();
    }

    private void bindViews() {
        headerPointView = getRootLayout().findViewById(R.id.header_point);
        headerUnitView = getRootLayout().findViewById(R.id.header_point_unit);
        contentForm = getRootLayout().findViewById(R.id.content_expiring_point_form);

        headerContainer  =  getRootLayout().findViewById(R.id.expiring_point_header_container);
        headerTitle = getRootLayout().findViewById(R.id.header_title);
        footerContainer = getRootLayout().findViewById(R.id.expiring_point_footer_container);
        footerTitle = getRootLayout().findViewById(R.id.footer_title);
        footerPointView = getRootLayout().findViewById(R.id.footer_point);
        footerUnitView = getRootLayout().findViewById(R.id.footer_point_unit);
    }

    private void initView() {
        headerContainer.setBackground(PointDrawableFactory.getInstance().createBottomRoundedDrawable());
        headerTitle.setText(AppManager.getInstance().getStringId("expiringpoint_title"));
        headerTitle.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));
        headerUnitView.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));
        headerPointView.setTextColor(AppManager.getInstance().getColor("common_popup_check_header_text"));

        contentForm.setBackground(PointDrawableFactory.getInstance().createSolidDrawable());

        footerContainer.setBackground(PointDrawableFactory.getInstance().createTopRoundedDrawable());
        footerTitle.setText(AppManager.getInstance().getStringId("expiringpoint_total"));
        footerTitle.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        footerUnitView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        footerPointView.setTextColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.point_view_expiring_point_content;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.point_view_expiring_point_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.point_view_expiring_point_footer;
    }

    public ExpiringPointPopup buildContent() {
        // Reset so that calling buildContent again does not add the same amounts twice.
        expiredSum = 0;
        headerPointView.setText(headerPoint);
        footerPointView.setText(footerPoint);
        headerUnitView.setText(unitText);
        footerUnitView.setText(unitText);

        // Date pattern comes from a themed string resource and is applied to each entry's datetime
        // in the loop below.
        SimpleDateFormat format = new SimpleDateFormat(getContext().getString(AppManager.getInstance().getStringId("expiringpoint_datetimeformat")));

        int pad24 = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int pad10 = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        FormAdapter adapter = new FormAdapter();

        HeaderItem header = new HeaderItem(getContext());
        header.setPadding(0);
        // The recent-entries title is formatted with the number of entries, e.g. 3 entries fill
        // its placeholder with 3.
        header.setHeaderText(getContext().getString(AppManager.getInstance().getStringId("expiringpoint_recent"), expiringPoints.size()));
        header.setHeaderTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_popup_check_content_foreground_main_text")));
        header.setHeaderTextSize(R.dimen.s);
        adapter.addItem(header);

        LineItem topItem = new LineItem(getContext());
        topItem.setEmptyHeight(pad24);
        adapter.addItem(topItem);

        // Adapter order ends up as header, 24px spacer, then each entry followed by a 10px spacer,
        // then an optional spacer and "other" row.
        Stream.of(expiringPoints).forEach(it -> {
            String timeString = Utility.getDisplayDateFromResponse(getContext(), it.getDatetime(), format);
            String expiringDateText = getContext().getString(AppManager.getInstance().getStringId("expiringpoint_duedate"), timeString);
            ExpiringPointFormView expiringPointFormView = new ExpiringPointFormView(getContext());
            expiringPointFormView.setExpiringDateText(expiringDateText);
            expiringPointFormView.setPointText(it.getAmount());
            expiringPointFormView.setPointUnitText(unitText);
            // An empty amount is still shown but adds nothing; commas are stripped before parsing,
            // so "1,200" adds 1200.
            if (!it.getAmount().isEmpty()){
                expiredSum += Integer.parseInt(it.getAmount().replace(",",""));
            }

            adapter.addItem(expiringPointFormView);

            LineItem lineItem = new LineItem(getContext());
            lineItem.setEmptyHeight(pad10);
            adapter.addItem(lineItem);
        });

        // The "other" row appears only when a footer total was set. For example, footer "5,000"
        // and listed "1,200" and "800" give expiredSum 2000, so the row shows 3,000.
        if (!footerPoint.isEmpty()){
            LineItem othersTopItem = new LineItem(getContext());
            othersTopItem.setEmptyHeight(pad10);
            adapter.addItem(othersTopItem);
            int totalPoint = Integer.parseInt(footerPoint.replace(",",""));
            OtherExpiringPointFormView expiringPointFormView = new OtherExpiringPointFormView(getContext());
            expiringPointFormView.setExpiringDateText(getContext().getString(AppManager.getInstance().getStringId("expiringpoint_other")));
            expiringPointFormView.setPointText(df.format(totalPoint - expiredSum));
            expiringPointFormView.setPointUnitText(unitText);

            adapter.addItem(expiringPointFormView);
        }
        // The adapter is attached only after every item has been added.
        contentForm.setAdapter(adapter);
        return this;
    }

    public ExpiringPointPopup setUnitResId(int unitResId) {
        // A zero id is treated as "no unit", so unitText keeps its previous value, which starts
        // empty.
        if (unitResId != 0) {
            this.unitText = getContext().getString(unitResId);
        }
        return this;
    }

    public ExpiringPointPopup setHeaderPoint(String point) {
        this.headerPoint = point;
        return this;
    }

    public ExpiringPointPopup setExpiringPoints(List<PointDueToExpireBean> expiringPoints) {
        // Stores the caller's list as given; it must be non-null by the time buildContent iterates
        // it.
        this.expiringPoints = expiringPoints;
        return this;
    }

    public ExpiringPointPopup setFooterPoint(String footerPoint) {
        this.footerPoint = footerPoint;
        return this;
    }
}
