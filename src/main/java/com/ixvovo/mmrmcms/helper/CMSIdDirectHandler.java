/*
 * Turns CMS book ids and links into navigation. handleBookId sends a picture-style book straight
 * to its cover route. For other styles it fetches the book through CMSAPI, flattens the pages of
 * all chapters, and opens a single-page route when there is exactly one page, otherwise a
 * page-list route. handleHyperlink runs an optional alert dialog, then member password
 * verification when the link asks for it, then opens either an app scheme or a hyperlink, which
 * may first be extended with query parameters fetched for the signed-in member. The optional
 * CMSIdLoadListener is told when loading starts and finishes around each request or verification.
 */
package com.ixvovo.mmrmcms.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.StringResourceIds;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.List;

public class CMSIdDirectHandler extends BaseCMSIdDirectHandler {

    /**
     * Values of getHyperlink_open_type that openHyperlink recognizes; any other open type,
     * including null, opens nothing.
     */
    public static final String HYPERLINK_OPEN_TYPE_BROWSER = "browser";
    public static final String HYPERLINK_OPEN_TYPE_WEBVIEW = "webview";
    /**
     * Values of getType that handleMemberVerify dispatches on: hyperlink goes to
     * handleHyperLinkInformation and app goes to openScheme. Other types are ignored, while a null
     * type throws a NullPointerException in the string switch.
     */
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_HYPERLINK = "hyperlink";

    /**
     * Opens the page-list route for the given style, with the whole book serialized to JSON by
     * Gson as a string extra; a type other than simple or standard navigates nowhere.
     */
    private void handleNormalBook(Context context, BookBean bookBean, String type) {
        if (TextUtils.equals(type, "simple")) {
            Postcard builder = ARouter.getInstance()
                    .build(context.getString(StringResourceIds.cms_router_simple_style_cms_page_list));
            builder.withString("simple_style_cms_page_list_book", new Gson().toJson(bookBean));
            builder.navigation(context);
        }
        if (TextUtils.equals(type, "standard")) {
            Postcard builder = ARouter.getInstance()
                    .build(context.getString(StringResourceIds.cms_router_standard_style_cms_page_list));
            builder.withString("standard_style_cms_page_list_book", new Gson().toJson(bookBean));
            builder.navigation(context);
        }
    }

    /**
     * Opens the single-page route for the style: the simple route receives only the page id, while
     * the standard route also receives the book as JSON. Other types navigate nowhere.
     */
    private void handleSinglePageBook(Context context, BookBean bookBean,
                                      int pageId, String type) {
        if (TextUtils.equals(type, "simple")) {
            Postcard builder = ARouter.getInstance()
                    .build(context.getString(StringResourceIds.cms_router_simple_style_cms_page));
            builder.withInt("simple_style_cms_page_page_id", pageId);
            builder.navigation(context);
        }
        if (TextUtils.equals(type, "standard")) {
            Postcard builder = ARouter.getInstance()
                    .build(context.getString(StringResourceIds.cms_router_standard_style_cms_page));
            builder.withString("standard_style_cms_page_book", new Gson().toJson(bookBean));
            builder.withInt("standard_style_cms_page_page_id", pageId);
            builder.navigation(context);
        }
    }

    /**
     * Fetches the book by id and chooses the route from its page count. onStartLoad is called
     * before the request is sent and onFinishLoad from onRequestDone, so the listener brackets the
     * whole call.
     */
    private void performCMSBookRequest(Context context, int bookId,
                                       String type, CMSIdLoadListener cmsIdLoadListener) {
        CMSBookBody.Params params = new CMSBookBody.Params();
        params.setBook_id(bookId);
        CMSBookBody body = new CMSBookBody(params);
        if (cmsIdLoadListener != null) {
            cmsIdLoadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsBook(body, new RequestObserver<>(context,
                new RequestCallback<CMSBookResponse>() {
                    @Override
                    public void onRequestSuccess(CMSBookResponse response) {
                        BookBean bookBean = response.getData();
                        // A book with no chapters opens nothing. Otherwise the pages of all
                        // chapters are joined in order: chapters holding 1 and 0 pages give one
                        // page and the single-page route; chapters holding 2 and 1 give three
                        // pages and the list route; chapters that all hold no pages give zero
                        // pages and also the list route.
                        if (!bookBean.getChapters().isEmpty()) {
                            List<PageBean> pages = Stream.of(bookBean.getChapters())
                                    .flatMap(chapterBean -> {
                                        return Stream
                                                .of(chapterBean.getPages());
                                    }).toList();
                            if (pages.size() == 1) {
                                PageBean pageBean = pages.get(0);
                                // The page id comes from the only page, whichever chapter it sits
                                // in.
                                int pageId = pageBean.getPage_id();
                                handleSinglePageBook(context, bookBean, pageId, type);
                            } else {
                                handleNormalBook(context, bookBean, type);
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isServerResponse,
                                                 String errorCode, String errorDesc) {
                        // On failure only an error dialog is shown, and no route is opened.
                        Utility.showRequestFailureDialog(
                                context, isServerResponse, errorDesc);
                    }

                    @Override
                    public void onRequestDone(String s) {
                        if (cmsIdLoadListener != null) {
                            cmsIdLoadListener.onFinishLoad();
                        }
                    }
                }
        ));
    }

    /**
     * Fetches the key/value parameters that belong to this link for the signed-in member and
     * appends them to the link's URL before opening it.
     */
    private void performCMSHyperlinkInformationRequest(
            Context context, LinkBean linkBean, CMSIdLoadListener cmsIdLoadListener) {
        CMSHyperlinkInformationBody.Params params =
                new CMSHyperlinkInformationBody.Params(linkBean.getLink_id());
        CMSHyperlinkInformationBody body = new CMSHyperlinkInformationBody(params);
        // The parameters are the signed-in member's, so the request carries their token.
        body.setMemberAccessToken(MemberHelper.getMemberAccessToken(context));

        if (cmsIdLoadListener != null) {
            cmsIdLoadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsHyperlinkInformation(body,
                new RequestObserver<>(context, new RequestCallback<CMSHyperlinkInformationResponse>() {
                    @Override
                    public void onRequestSuccess(CMSHyperlinkInformationResponse response) {
                        // Each returned pair is appended as a query parameter after any existing
                        // ones, with Uri.Builder encoding it: a URL ending in /p?a=1 with the pair
                        // (k, v) becomes /p?a=1&k=v. The LinkBean itself is updated, so the
                        // caller's object keeps the extended URL.
                        if (!response.isEmpty()) {
                            Uri.Builder uriBuilder = Uri.parse(linkBean.getHyperlink_url()).buildUpon();
                            Stream.of(response.getData())
                                    .forEach(keyValueBean -> uriBuilder
                                            .appendQueryParameter(
                                                    keyValueBean.getKey(),
                                                    keyValueBean.getValue()
                                            ));
                            linkBean.setHyperlink_url(uriBuilder.toString());
                        }
                        // The link opens whether or not parameters came back; an empty response
                        // leaves the URL as it was.
                        openHyperlink(context, linkBean);
                    }

                    @Override
                    public void onRequestFailure(boolean isServerResponse,
                                                 String errorCode, String errorDesc) {
                        Utility.showRequestFailureDialog(
                                context, isServerResponse, errorDesc);
                    }

                    @Override
                    public void onRequestDone(String s) {
                        if (cmsIdLoadListener != null) {
                            cmsIdLoadListener.onFinishLoad();
                        }
                    }
                }));
    }

    /**
     * Only the picture style navigates, to the cover route with both book and page id. Simple and
     * standard styles do nothing here, and a null type throws in the string switch.
     */
    @Override
    public void handleBookBookmarkPage(Context context, int bookId, int pageId,
                                       String type, CMSIdLoadListener cmsIdLoadListener) {
        switch (type) {
            case "simple":
                break;
            case "standard":
                break;
            case "picture": {
                Postcard builder = ARouter.getInstance()
                        .build(context.getString(StringResourceIds.cms_router_picture_style_cms_page_cover));
                builder.withInt("picture_style_cms_page_cover_book_id", bookId);
                builder.withInt("picture_style_cms_page_cover_page_id", pageId);
                builder.navigation(context);
                break;
            }
        }
    }

    /**
     * Picture-style books open their cover route at once with only the book id and no request;
     * every other type goes through performCMSBookRequest. type must not be null, since equals is
     * called on it.
     */
    @Override
    public void handleBookId(Context context, int bookId, String type,
                             CMSIdLoadListener cmsIdLoadListener) {

        if (type.equals("picture")) {
            Postcard builder = ARouter.getInstance()
                    .build(context.getString(StringResourceIds.cms_router_picture_style_cms_page_cover));
            builder.withInt("picture_style_cms_page_cover_book_id", bookId);
            builder.navigation(context);

            return;
        }

        performCMSBookRequest(context, bookId, type, cmsIdLoadListener);
    }

    /**
     * A non-empty alert text is shown in a two-button dialog whose listener, given with the g_ok
     * label, continues to handleMemberVerify; with a null or empty alert the flow continues at
     * once. isPWVerificationPass is passed through unchanged.
     */
    protected void handleHyperLinkAlert(Context context, LinkBean linkBean,
                                        final CMSIdLoadListener loadListener, boolean isPWVerificationPass) {

        if (!TextUtils.isEmpty(linkBean.getHyperlink_alert())) {
            Utility.showTwoButtonCommonDialog(context,
                    linkBean.getHyperlink_alert(),
                    context.getString(AppManager.getInstance().getStringId("g_ok")),
                    v -> handleMemberVerify(context, linkBean, loadListener, isPWVerificationPass));
            return;
        }
        handleMemberVerify(context, linkBean, loadListener, isPWVerificationPass);
    }

    /**
     * Links flagged as carrying parameters need a passing LoginChecker.loginCheck before the
     * parameter request; when it fails, nothing is opened from here. Links without parameters open
     * directly.
     */
    protected void handleHyperLinkInformation(Context context, LinkBean linkBean,
                                              CMSIdLoadListener cmsIdLoadListener) {
        if (linkBean.isHyperlink_with_parameters()) {
            if (LoginChecker.loginCheck(context, linkBean)) {
                performCMSHyperlinkInformationRequest(context, linkBean, cmsIdLoadListener);
            }
            return;
        }
        openHyperlink(context, linkBean);
    }

    /**
     * The base entry point always starts with verification not yet passed, so password links will
     * ask for it.
     */
    @Override
    public void handleHyperlink(Context context, LinkBean linkBean, CMSIdLoadListener cmsIdLoadListener) {
        handleHyperlink(context, linkBean, cmsIdLoadListener, false);
    }

    /**
     * Passing true for isPWVerificationPass skips the member password prompt in
     * handleMemberVerify, leaving only the login check.
     */
    public void handleHyperlink(Context context, LinkBean linkBean,
                                CMSIdLoadListener cmsIdLoadListener, boolean isPWVerificationPass) {
        handleHyperLinkAlert(context, linkBean, cmsIdLoadListener, isPWVerificationPass);
    }

    /**
     * Decides whether the member must verify before the link is dispatched. Password links first
     * need LoginChecker.loginCheck to pass, or nothing happens; then, unless verification already
     * passed, startVerify runs and dispatch waits for onVerificationSuccess. Links without a
     * password dispatch at once, without any login check.
     */
    protected void handleMemberVerify(Context context, final LinkBean linkBean,
                                      final CMSIdLoadListener cmsIdLoadListener, boolean isPWVerificationPass) {
        if (linkBean.isHyperlink_open_with_password()) {
            if (LoginChecker.loginCheck(context, linkBean)) {
                if (!isPWVerificationPass) {
                    MemberReflectHelper.getInstance()
                            .startVerify(context, new BaseMemberReflectHelper.MemberVerifyListener() {
                                @Override
                                public void onVerificationStart() {
                                    if (cmsIdLoadListener != null) {
                                        cmsIdLoadListener.onStartLoad();
                                    }
                                }

                                @Override
                                public void onVerificationSuccess(String memberPassword) {
                                    if (cmsIdLoadListener != null) {
                                        cmsIdLoadListener.onFinishLoad();
                                    }
                                    // The success path dispatches by the same rules as the
                                    // already-verified branch below; the password itself is not
                                    // used here.
                                    switch (linkBean.getType()) {
                                        case LINK_TYPE_HYPERLINK: {
                                            handleHyperLinkInformation(context, linkBean, cmsIdLoadListener);
                                            break;
                                        }
                                        case LINK_TYPE_APP: {
                                            openScheme(context, linkBean, cmsIdLoadListener);
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onVerificationFailure(boolean isServerResponse, String errorCode,
                                                                  String errorDesc) {
                                    if (cmsIdLoadListener != null) {
                                        cmsIdLoadListener.onFinishLoad();
                                    }
                                    // The failure dialog's action restarts verification with this
                                    // same listener, so a retry runs the same callbacks again.
                                    Utility.showRequestFailureDialog(
                                            context, isServerResponse, errorDesc,
                                            v -> MemberReflectHelper.getInstance().startVerify(context, this));
                                }

                                // Cancelling leaves the link unopened.
                                @Override
                                public void onCancelClick() {
                                }
                            });
                } else {
                    switch (linkBean.getType()) {
                        case LINK_TYPE_HYPERLINK: {
                            handleHyperLinkInformation(context, linkBean, cmsIdLoadListener);
                            break;
                        }
                        case LINK_TYPE_APP: {
                            openScheme(context, linkBean, cmsIdLoadListener);
                            break;
                        }
                    }
                }
            }
        } else {
            switch (linkBean.getType()) {
                case LINK_TYPE_HYPERLINK: {
                    handleHyperLinkInformation(context, linkBean, cmsIdLoadListener);
                    break;
                }
                case LINK_TYPE_APP: {
                    openScheme(context, linkBean, cmsIdLoadListener);
                    break;
                }
            }
        }
    }

    /**
     * Opens the link only if its URL is non-empty and valid for URLUtil.isValidUrl; otherwise, or
     * for an open type other than browser or webview, it does nothing.
     */
    protected void openHyperlink(Context context, LinkBean linkBean) {

        String hyperlink = linkBean.getHyperlink_url();
        String openType = linkBean.getHyperlink_open_type();
        String title = linkBean.getTitle();
        boolean isUseToken = linkBean.isUse_oauth();

        if (!TextUtils.isEmpty(hyperlink) && URLUtil.isValidUrl(hyperlink)) {

            if (TextUtils.equals(openType, HYPERLINK_OPEN_TYPE_BROWSER)) {
                // Browser links are handed to whatever activity handles ACTION_VIEW for the URI.
                Uri uri = Uri.parse(hyperlink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            if (TextUtils.equals(openType, HYPERLINK_OPEN_TYPE_WEBVIEW)) {
                // Token links need a signed-in member. When logged in, the third-party login check
                // must reach onStateLogin before the web view opens with OAuth on; when not,
                // loginCheck runs with the link and nothing opens from here.
                if (isUseToken) {
                    if (LoginChecker.isLogin(context)) {
                        LoginChecker.loginCheckWithThirdPartyCheck(context,
                                new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onStateLogin() {
                                        WebActivitySettingHelper settingHelper =
                                                new WebActivitySettingHelper(context, hyperlink);
                                        settingHelper.setTitle(title);
                                        settingHelper.setOAuth(true);
                                        settingHelper.build();
                                    }

                                    @Override
                                    public void onStateNonLogin() {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                    } else {
                        LoginChecker.loginCheck(context, linkBean);
                    }
                } else {
                    // Links without a token open in the web view with OAuth off and no login
                    // check.
                    WebActivitySettingHelper settingHelper =
                            new WebActivitySettingHelper(context, hyperlink);
                    settingHelper.setTitle(title);
                    settingHelper.setOAuth(false);
                    settingHelper.build();
                }
            }
        }
    }

    /**
     * Opens the link URL as an app scheme through SchemeHelper and forwards its load start and
     * finish to the CMS listener, which may be null.
     */
    protected void openScheme(Context context, LinkBean linkBean, CMSIdLoadListener cmsIdLoadListener) {
        SchemeHelper.openScheme(context, linkBean.getHyperlink_url(), new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onStartLoad() {
                if (cmsIdLoadListener != null) {
                    cmsIdLoadListener.onStartLoad();
                }
            }

            @Override
            public void onFinishLoad() {
                if (cmsIdLoadListener != null) {
                    cmsIdLoadListener.onFinishLoad();
                }
            }
        });
    }
}
