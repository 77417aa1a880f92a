/*
 * Holds the home screen's state in LiveData fields that the screen observes. Repository loads fill
 * these fields, and so do setters the screen calls. loadHome fetches brand ids and passes them to
 * the home-ad search and to a coupon chain (types, then activity ids, then activity details).
 * loadDefaultNews fetches news categories and then searches news under their ids. Every
 * asynchronous load wraps its callback in addLoadingTag/removeLoadingTag with the same tag, and a
 * failed load posts an empty list so observers still receive a value. The login methods go through
 * postLoginCheck and the pendingLoginRedirect flag, and onLoginResumed consumes that flag.
 */
package com.ixvovo.knn.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.knn.app.R;
import com.ixvovo.knn.repository.KnnRepository;
import com.ixvovo.knn.repository.MemberRepository;
import com.ixvovo.knn.model.ec.Category;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.NavigationBar;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    /**
     * One tag string shared by every load in this class; each load passes the same string to
     * addLoadingTag and removeLoadingTag.
     */
    private static final String LOADING_TAG = "tag";
    private KnnRepository contentRepository = KnnRepository.getInstance();
    private ButtonHelper buttonHelper;
    private MemberRepository profileRepository;
    private MutableLiveData<NavigationBar> navigationBar = new MutableLiveData<>();
    private MutableLiveData<List<ButtonBean>> sideMenuButtons = new MutableLiveData<>();
    private MutableLiveData<List<ButtonBean>> mainButtons = new MutableLiveData<>();
    private MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    private MutableLiveData<List<CMSSearchListItemBean>> homeAds = new MutableLiveData<>();
    private MutableLiveData<List<CMSSearchListItemBean>> searchItems = new MutableLiveData<>();
    private MutableLiveData<List<CMSSearchListItemBean>> newsList = new MutableLiveData<>();
    private MutableLiveData<List<CouponActivityInformationBean>> couponActivities = new MutableLiveData<>();
    private MutableLiveData<String> memberName = new MutableLiveData<>();
    private MutableLiveData<String> levelText = new MutableLiveData<>();
    private MutableLiveData<String> pointText = new MutableLiveData<>();
    private MutableLiveData<String> mycouponText = new MutableLiveData<>();
    /**
     * Stays null until updateLoginState first runs, which is the case that method treats
     * separately.
     */
    private MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    /**
     * Each event field below gets a fresh SingleEvent wrapper on every call that fires it, even
     * when the wrapped value is the same as last time.
     */
    private MutableLiveData<SingleEvent<Boolean>> reloadEvent = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<Integer>> selectedTabEvent = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<Boolean>> memberEvent = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<LinkBlockBean>> linkBlockEvent = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<String>> messageEvent = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<Boolean>> loginEvent = new MutableLiveData<>();

    /**
     * Set by requireLogin when the user is logged out. Only onLoginResumed clears it, and only
     * after a login check passes, so an abandoned login leaves it true until a later resume finds
     * the user logged in.
     */
    private boolean pendingLoginRedirect;

    public HomeViewModel(Application application) {
        super(application);
        // loadButtons reads the navigation bar, main buttons and side menu from this helper.
        buttonHelper = AppManager.getInstance().createButtonHelper();
        profileRepository = MemberRepository.getInstance();
    }

    /**
     * The brand ids are the input for both the home ad search and the coupon chain.
     * Each nested load adds the tag before this callback removes its own.
     */
    public void loadHome() {
        addLoadingTag(LOADING_TAG);
        contentRepository.getBrandIds(getApplication(), result -> {
            if (result.isSuccess()) {
                // The ad search runs only while homeAds is null or empty, so ads already present
                // (including ones set through setHomeAds) are not fetched again. The coupon chain
                // below reloads every time.
                if (CollectionUtils.isEmpty(getHomeAds().getValue())) {
                    loadHomeAds(result.getData());
                }
                loadCouponTypes(result.getData());
            } else {
                // On failure both lists are posted empty, so neither the ad observer nor the
                // coupon observer is left without a value.
                homeAds.postValue(new ArrayList<>());
                couponActivities.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    public void loadButtons() {
        // The three values come straight from the helper. postValue lets this run off the main
        // thread.
        navigationBar.postValue(buttonHelper.getHome().getNavigation_bar());
        mainButtons.postValue(buttonHelper.getHome().getMain_button());
        sideMenuButtons.postValue(buttonHelper.getSideMenu().getMain_button());
    }

    public void loadMemberName() {
        profileRepository.loadMemberProfile(getApplication(), result -> {
            if (result.isSuccess()) {
                // setValue requires this callback to run on the main thread. A failed load leaves
                // the previous name in place.
                memberName.setValue(result.getData().getName());
            }
        });
    }

    public void loadDefaultNews() {
        addLoadingTag(LOADING_TAG);
        contentRepository.getCmsListCategories(getApplication(), "news", result -> {
            if (result.isSuccess()) {
                // An empty category list posts empty news and skips the item search entirely.
                if (!CollectionUtils.isEmpty(result.getData())) {
                    // Collects every category id, so the news search covers all news categories at
                    // once.
                    loadNews(Stream.of(result.getData()).map(IdTitleBean::getId).toList());
                } else {
                    newsList.postValue(new ArrayList<>());
                }
            } else {
                newsList.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    public void loadCategories() {
        addLoadingTag(LOADING_TAG);
        contentRepository.getProductCategories(getApplication(), result -> {
            if (result.isSuccess()) {
                // Keeps at most the first ten categories: 14 returned gives 10 posted, and 4
                // returned gives 4.
                categories.postValue(Stream.of(result.getData()).limit(10).toList());
            } else {
                categories.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    public void postLinkBlock(LinkBlockBean linkBlockBean) {
        // Uses setValue, so callers must be on the main thread; the same holds for postSelectedTab
        // and postMessage.
        linkBlockEvent.setValue(new SingleEvent<>(linkBlockBean));
    }

    public void setHomeAds(List<CMSSearchListItemBean> items) {
        // A non-empty list set here makes later loadHome calls skip the ad search.
        homeAds.setValue(items);
    }

    public void postSelectedTab(int tabIndex) {
        selectedTabEvent.setValue(new SingleEvent<>(tabIndex));
    }

    public void setSearchItems(List<CMSSearchListItemBean> list) {
        searchItems.setValue(list);
    }

    public void postMessage(String message) {
        messageEvent.setValue(new SingleEvent<>(message));
    }

    public void checkLoginStatus() {
        // Sends a login check whose three arguments are all null.
        postLoginCheck(new LoginCheckData(null, null, null));
    }

    public void requireLogin() {
        // A logged-in user gets loginEvent at once. Otherwise the flag is set so the event can
        // fire when the screen resumes after login.
        if (MemberHelper.isLogin(getApplication())) {
            loginEvent.postValue(new SingleEvent<>(true));
        } else {
            pendingLoginRedirect = true;
            postLoginCheck(new LoginCheckData("", null, null));
        }
    }

    public void navigateToMemberHome() {
        // Same check as checkLoginStatus, but with the member-home router string as the first
        // argument.
        postLoginCheck(new LoginCheckData(
                getApplication().getString(R.string.router_member_home), null, null));
    }

    public void showMemberCard() {
        memberEvent.setValue(new SingleEvent<>(true));
    }

    /**
     * 若有 pending 登入意圖且已登入，發出 login 事件
     */
    public void onLoginResumed() {
        // Both conditions are needed: a resume while still logged out keeps the flag for the next
        // resume rather than firing or clearing it.
        if (pendingLoginRedirect && MemberHelper.isLogin(getApplication())) {
            loginEvent.postValue(new SingleEvent<>(true));
            pendingLoginRedirect = false;
        }
    }

    /**
     * loginState is written only when getValue() returns null or differs from MemberHelper.isLogin, so an
     * unchanged state is not written again.
     */
    public void updateLoginState() {
        if (loginState.getValue() == null) {
            if (MemberHelper.isLogin(getApplication())) {
                loginState.postValue(true);
            } else {
                loginState.postValue(false);
            }
        } else {
            // getValue() is not null in this branch, so unboxing for the comparison cannot throw.
            if (loginState.getValue() != MemberHelper.isLogin(getApplication())) {
                if (MemberHelper.isLogin(getApplication())) {
                    loginState.postValue(true);
                } else {
                    loginState.postValue(false);
                }
            }
        }
    }

    public void postReloadEvent() {
        reloadEvent.setValue(new SingleEvent<>(true));
    }

    /**
     * The brand ids go in the third argument of searchCmsListItems. loadNews passes its ids in
     * the fourth.
     */
    private void loadHomeAds(List<Integer> ids) {
        addLoadingTag(LOADING_TAG);
        contentRepository.searchCmsListItems(getApplication(), "home_ad", ids, null, result -> {
            if (result.isSuccess()) {
                // Posts the full result with no limit, unlike news and coupon activities.
                homeAds.postValue(result.getData());
            } else {
                homeAds.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    private void loadCouponTypes(List<Integer> ids) {
        addLoadingTag(LOADING_TAG);
        contentRepository.getBriefCouponActivityTypes(getApplication(), result -> {
            if (result.isSuccess()) {
                // Second step of the coupon chain: the brand ids and the fetched type list go
                // together into the activity-id search.
                loadCouponActivitiesByType(ids, result.getData());
            } else {
                couponActivities.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    private void loadNews(List<Integer> ids) {
        addLoadingTag(LOADING_TAG);
        contentRepository.searchCmsListItems(getApplication(), "news",null, ids, result -> {
            if (result.isSuccess()) {
                // Keeps only the first three news items; five results become three.
                newsList.postValue(Stream.of(result.getData()).limit(3).toList());
            } else {
                newsList.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    private void loadCouponActivities(List<Integer> ids) {
        addLoadingTag(LOADING_TAG);
        contentRepository.getCouponActivityInformation(getApplication(), ids, result -> {
            if (result.isSuccess()) {
                // Last step of the coupon chain. It keeps at most five activities, so eight
                // fetched become five posted.
                couponActivities.postValue(Stream.of(result.getData()).limit(5).toList());
            } else {
                couponActivities.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    /**
     * categoryIds holds the brand ids. ids holds the BriefCouponActivityTypeBean list,
     * not integers.
     */
    private void loadCouponActivitiesByType(List<Integer> categoryIds, List<BriefCouponActivityTypeBean> ids) {
        addLoadingTag(LOADING_TAG);
        contentRepository.searchCouponActivityIds(getApplication(), categoryIds, ids, result -> {
            if (result.isSuccess()) {
                // The ids found here go to loadCouponActivities for the details. A failure at any
                // step of the chain posts an empty coupon list.
                loadCouponActivities(result.getData());
            } else {
                couponActivities.postValue(new ArrayList<>());
            }
            removeLoadingTag(LOADING_TAG);
        });
    }

    public void loadInformation() {
        // The three title sources added here are the same keys the switch below matches on.
        List<InformationModel> models = new ArrayList<>();
        models.add(createInformationItem("level"));
        models.add(createInformationItem("point"));
        models.add(createInformationItem("mycoupon"));
        InformationDataGetter.getInstance().getInformationDataFormTitleSource(getApplication(), models, (source, value) -> {
            // Each callback posts its value to the matching field. A source outside the three keys
            // is ignored.
            switch (source) {
                case "level":
                    levelText.postValue(value);
                    break;
                case "point":
                    pointText.postValue(value);
                    break;
                case "mycoupon":
                    mycouponText.postValue(value);
                    break;
            }
        });
    }

    /**
     * Only the top element's title_source is set; the getter uses it as the key it reports back.
     */
    private InformationModel createInformationItem(String titleSource) {
        InformationModel model = new InformationModel();
        InformationElement element = new InformationElement();
        element.setTitle_source(titleSource);
        model.setTop(element);
        return model;
    }

    public MutableLiveData<String> getMycouponText() {
        return mycouponText;
    }

    public MutableLiveData<String> getLevelText() {
        return levelText;
    }

    public MutableLiveData<String> getPointText() {
        return pointText;
    }

    public MutableLiveData<String> getMemberName() {
        return memberName;
    }

    public MutableLiveData<NavigationBar> getNavigationBar() {
        return navigationBar;
    }

    public MutableLiveData<List<ButtonBean>> getMainButtons() {
        return mainButtons;
    }

    public MutableLiveData<List<ButtonBean>> getSideMenuButtons() {
        return sideMenuButtons;
    }

    public MutableLiveData<List<Category>> getCategories() {
        return categories;
    }

    public MutableLiveData<List<CMSSearchListItemBean>> getHomeAds() {
        return homeAds;
    }

    public MutableLiveData<List<CMSSearchListItemBean>> getSearchItems() {
        return searchItems;
    }

    /**
     * Unlike the other getters, this exposes newsList only as LiveData, so observers cannot write
     * to it.
     */
    public LiveData<List<CMSSearchListItemBean>> getNewsList() {
        return newsList;
    }

    public MutableLiveData<List<CouponActivityInformationBean>> getCouponActivities() {
        return couponActivities;
    }

    public MutableLiveData<SingleEvent<Boolean>> getReloadEvent() {
        return reloadEvent;
    }

    public MutableLiveData<SingleEvent<LinkBlockBean>> getLinkBlockEvent() {
        return linkBlockEvent;
    }

    public MutableLiveData<SingleEvent<String>> getMessageEvent() {
        return messageEvent;
    }


    public MutableLiveData<Boolean> getLoginState() {
        return loginState;
    }

    public MutableLiveData<SingleEvent<Integer>> getSelectedTabEvent() {
        return selectedTabEvent;
    }

    public MutableLiveData<SingleEvent<Boolean>> getMemberEvent() {
        return memberEvent;
    }

    public MutableLiveData<SingleEvent<Boolean>> getLoginEvent() {
        return loginEvent;
    }

}
