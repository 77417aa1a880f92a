/*
 * Opens links described by LinkBean and LinkBlockBean. A single LinkBean of type "book" goes to
 * CMSIdDirectHelper.handleCMSBookId with a base URL; any other type goes to handleHyperlink with
 * the closeAfterReach flag. A LinkBlockBean with one link is opened directly. One with several
 * links first shows a chooser (alert, popup or modal style), and the chosen link is sent back
 * through the single-LinkBean path. The overloads default baseUrl to "standard", closeAfterReach
 * to false and style to 1, and the optional load listener is forwarded through a null-checked
 * wrapper.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.ColorRes;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.model.local.LinkBlockLinkStyleEnum;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmbase.widget.LinkPopupMenu;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmbase.widget.RelatedLinkDialog;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.ixvovo.wmaformview.items.LineItem;

import app.helper.AndroidUtils;

import com.annimon.stream.Stream;

import java.util.List;

public class LinkBlockHelper {

    public static final String LINK_TYPE_BOOK = "book";

    /**
     * closeAfterReach is not passed to the book handler, so it affects only hyperlinks.
     */
    private static void handleBook(Context context, LinkBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener) {
        CMSIdDirectHelper.getInstance().handleCMSBookId(context, bean.getBook_id(), baseUrl, new BaseCMSIdDirectHandler.CMSIdLoadListener() {
            @Override
            public void onStartLoad() {
                if (linkBlockLoadListener != null)
                    linkBlockLoadListener.onStartLoad();
            }

            @Override
            public void onFinishLoad() {
                if (linkBlockLoadListener != null)
                    linkBlockLoadListener.onFinishLoad();
            }
        });
    }

    private static void handleHyperLink(Context context, LinkBean bean, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {
        CMSIdDirectHelper.getInstance().handleHyperlink(context, bean, new BaseCMSIdDirectHandler.CMSIdLoadListener() {
            @Override
            public void onStartLoad() {
                if (linkBlockLoadListener != null)
                    linkBlockLoadListener.onStartLoad();
            }

            @Override
            public void onFinishLoad() {
                if (linkBlockLoadListener != null)
                    linkBlockLoadListener.onFinishLoad();
            }
        }, closeAfterReach);
    }

    public static void linkBlock(Context context, LinkBean bean, final LinkBlockLoadListener linkBlockLoadListener) {
        linkBlock(context, bean, "standard", linkBlockLoadListener);
    }

    public static void linkBlock(Context context, LinkBean bean, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {
        linkBlock(context, bean, "standard", linkBlockLoadListener, closeAfterReach);
    }

    public static void linkBlock(Context context, LinkBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener) {
        linkBlock(context, bean, baseUrl, linkBlockLoadListener, false);
    }

    public static void linkBlock(Context context, LinkBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {
        // TextUtils.equals is null-safe, so a link with a null type is treated as a hyperlink.
        if (TextUtils.equals(bean.getType(), LINK_TYPE_BOOK))
            handleBook(context, bean, baseUrl, linkBlockLoadListener);
        else
            handleHyperLink(context, bean, linkBlockLoadListener, closeAfterReach);
    }

    /**
     * Start and finish callbacks relayed from the CMS handler, for showing and hiding a loading
     * state.
     */
    public interface LinkBlockLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void linkBlock(Context context, LinkBlockBean bean, final LinkBlockLoadListener linkBlockLoadListener) {
        linkBlock(context, bean, "standard", linkBlockLoadListener);
    }

    public static void linkBlock(Context context, LinkBlockBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener) {
        linkBlock(context, bean, baseUrl, linkBlockLoadListener, false, 1);
    }

    public static void linkBlock(Context context, LinkBlockBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {
        linkBlock(context, bean, baseUrl, linkBlockLoadListener, closeAfterReach, 1);
    }

    /**
     * An empty link list returns without calling the listener. getLinks() must be non-null. Style
     * only matters when there are two or more links.
     */
    public static void linkBlock(Context context, LinkBlockBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach, @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int style) {
        if (bean.getLinks().isEmpty()) return;

        if (bean.getLinks().size() == 1) {
            linkBlock(context, bean.getLinks().get(0), baseUrl, linkBlockLoadListener, closeAfterReach);
        } else {
            showLinkBlockSelectDialog(context, bean, baseUrl, linkBlockLoadListener, closeAfterReach, style);
        }
    }

    private static void showLinkBlockSelectDialog(Context context,
                                                  LinkBlockBean bean,
                                                  String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach, @LinkBlockLinkStyleEnum.LinkBlockLinkStyleEnumDef int style) {
        // 2: popup, 3: modal, anything else: alert
        switch (style) {
            case 1:
            default:
                showAlertStyleLink(context, bean, baseUrl, linkBlockLoadListener, closeAfterReach);
                break;
            case 2:
                showPopupStyleLink(context, bean, baseUrl, linkBlockLoadListener, closeAfterReach);
                break;
            case 3:
                showModalStyleLink(context, bean, baseUrl, linkBlockLoadListener, closeAfterReach);
                break;

        }
    }

    private static void showModalStyleLink(Context context, LinkBlockBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {
        RelatedLinkDialog relatedLinkDialog = RelatedLinkDialog.newInstance(context);
        relatedLinkDialog.setLinkBlockData(bean);
        // Each tap re-enters linkBlock with the chosen LinkBean, keeping baseUrl and
        // closeAfterReach.
        relatedLinkDialog.setItemClickListener(linkBean -> linkBlock(context, linkBean, baseUrl, linkBlockLoadListener, closeAfterReach));
        relatedLinkDialog.show();
    }

    private static void showPopupStyleLink(Context context, LinkBlockBean bean, String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {

        List<LinkBean> linkBeanList = bean.getLinks();

        // The callback's position indexes the same list given to the menu; null entries are
        // skipped.
        PopupMenu popupMenu = new LinkPopupMenu(context).setLinkBeanList(linkBeanList).setOnPopMenuClickListener(position -> {
            LinkBean linkBean = linkBeanList.get(position);
            if (linkBean != null) {
                linkBlock(context, linkBean, baseUrl, linkBlockLoadListener, closeAfterReach);
            }
        });

        popupMenu.build().show();

    }

    /**
     * The dialog's confirm button is relabelled as cancel and only dismisses. Because the dialog
     * is not cancelable, it closes only through that button or by choosing a link.
     */
    private static void showAlertStyleLink(Context context, LinkBlockBean bean,
                                           String baseUrl, final LinkBlockLoadListener linkBlockLoadListener, boolean closeAfterReach) {

        int padding12 = context.getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        final FormDialog formDialog = new FormDialog(context);
        formDialog.getBinding().dialogBtnConfirm.setText(context.getString(AppManager.getInstance().getStringId("g_cancel")));
        formDialog.setCancelable(false);
        formDialog.getBinding().dialogTitle.setText(bean.getTitle());
        formDialog.getBinding().dialogBtnConfirm.setOnClickListener(v -> formDialog.dismiss());

        FormAdapter formAdapter = new FormAdapter();


        // A divider is added before each option, including the first, so the list reads divider,
        // option, divider, option.
        Stream.of(bean.getLinks()).forEach(linkBean -> {
            HeaderItem headerItem = new HeaderItem(context);
            headerItem.setPadding(0, padding12, 0, padding12);
            headerItem.setHeaderText(linkBean.getTitle());
            headerItem.setHeaderTextColor(ContextCompat.getColor(context, ColorRes.form_dialog_option_text_color));
            headerItem.setHeaderTextSize(DimenRes.m);
            headerItem.getHeaderText().setGravity(Gravity.CENTER);
            // The dialog is dismissed before navigation starts, so it does not stay on screen
            // behind the opened link.
            headerItem.getHeaderText().setOnClickListener(v -> {
                formDialog.dismiss();
                linkBlock(context, linkBean, baseUrl, linkBlockLoadListener, closeAfterReach);
            });

            LineItem lineItem = new LineItem(context);
            lineItem.setEmptyHeight(AndroidUtils.dpToPixels(context, 1));
            lineItem.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("fixed_light_gray")));


            formAdapter.addItem(lineItem);
            formAdapter.addItem(headerItem);
        });

        formDialog.getBinding().dialogForm.setAdapter(formAdapter);

        // The context must be an Activity or this cast throws. Showing is skipped while the
        // activity is finishing, because a dialog cannot be attached to a window that is going
        // away.
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            formDialog.show();
        }
    }
}
