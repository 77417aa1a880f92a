/*
 * Drives the member center home screen: it loads the member's profile and summary, then fills a
 * header with photo, level and two configurable information items, plus a point bar and a list of
 * main buttons. onCreate binds views, reads configuration, themes a title bar that fades in on
 * scroll, builds both forms, and starts the profile and summary requests. Every request and cache
 * lookup adds a tag to pendingRequests and removes one when done, then calls refreshWhenReady.
 * That method redraws only once the list is empty and no error is set. The photo flow runs picker,
 * permission, camera or gallery, square crop, then a base64 upload.
 */
package com.ixvovo.mmrmmember;

import com.ixvovo.mmrmbase.model.local.ButtonModel;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageUtils;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;
import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.model.local.MemberHomePointData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmember.thirdpartylogin.MemberHomeHeaderFormItem;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import level.cache.LevelInformationCache;
import member.network.MemberApi;
import app.point.cache.PointCache;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 會員中心首頁
 */
public class MemberHomeActivity extends BaseActivity {

  /**
   * Receives the display text for one title-source key from fetchTextForKey; for keys handled by
   * InformationDataGetter it may be called after fetchTextForKey has returned.
   */
  public interface TextCallback {

    void onResult(String result);
  }

  private FormView headerView;
  private FormView buttonsView;
  private NestedScrollView scrollView;
  private LinearLayout rightButtonContainer;
  private ConstraintLayout titleBar;
  private ImageView backButton;
  private TextView titleView;
  private LinearLayout headerContainer;
  /**
   * Created in setupHeaderForm and filled later by showPointBar, so setupHeaderForm must run
   * before the first successful refresh.
   */
  private InformationBar informationBar;
  /**
   * Header item that holds the photo, level data and left and right information; set in
   * setupHeaderAdapter and used by refreshViews, refreshWhenReady and uploadPhoto.
   */
  private MemberHomeHeaderFormItem homeAdapter;
  private ButtonModel memberHome;
  private FloatingButtonHelper floatingButtonHelper;
  private MemberHomeInformationBean informationBean;
  private MemberHomeLevelData levelData;
  /**
   * One entry per current point from the summary, in response order; "point", "point_name" and the
   * point detail click all use only the first entry.
   */
  private List<MemberHomePointData> pointDataList = new ArrayList<>();
  /**
   * Stays null until a profile response succeeds; "name" and the photo load check for null before
   * using it.
   */
  private MemberProfileDataBean profile;
  private int validCouponAmount;
  /**
   * Filled by processLevelSummary and read back through the "levelup_status" and
   * "levelup_requirement" keys; null is reported as an empty string.
   */
  private String levelUpStatusText;
  private String levelUpRequirementText;
  /**
   * Tags of work still in flight; refreshWhenReady waits until this is empty. It is a list, so a
   * tag added twice, for example by a retry from the error view, must also be removed twice.
   */
  private List<String> pendingRequests = new ArrayList<>();
  /**
   * Only stores the profile; the photo and name are applied later in refreshWhenReady.
   */
  private RequestCallback memberProfileCallback = new RequestCallback<GetMemberProfileResponse>() {
    @Override
    public void onRequestSuccess(GetMemberProfileResponse resultResponse) {

      profile = resultResponse.getData();
    }

    @Override
    public void onRequestFailure(boolean aBoolean, String s, String s1) {

    }

    @Override
    public void onRequestDone(String tag) {

      // Runs on every outcome, so a failed profile request still releases the refresh.
      pendingRequests.remove(tag);
      refreshWhenReady();
    }
  };
  /**
   * Handles the summary that feeds the coupon count, the point list and the level progress.
   */
  private RequestCallback memberSummaryCallback = new RequestCallback<MemberSummaryResponse>() {
    @Override
    public void onRequestSuccess(MemberSummaryResponse resultResponse) {

      // Clears an earlier error so that a retry from the error view can redraw the screen.
      setErrorStatus(false);
      // Collects the title sources of the configured left and right items, which are checked below
      // to decide whether level data is needed.
      List<String> titleSourceList = InformationDataGetter.getInstance()
          .getTitleSourceList(new ArrayList<InformationModel>() {{
            add(informationBean.getLeft());
            add(informationBean.getRight());
          }});
      validCouponAmount = resultResponse.getData().getCoupon_summary().getValid_coupon_amount();
      processPointSummary(resultResponse.getData().getPoint_summary());
      // Level data is processed when either information item shows a level key or when the header
      // shows level data, that is, when the config flag for hiding it is false.
      if (titleSourceList.contains("level") ||
          titleSourceList.contains("level_enddate") ||
          titleSourceList.contains("levelup_status") ||
          titleSourceList.contains("levelup_requirement") ||
          !AppManager.getInstance().getLocalConfigHelper().getMemberHomeHeaderLevelHidden()) {
        processLevelSummary(resultResponse.getData().getLevel_summary());
      }
    }

    @Override
    public void onRequestFailure(boolean aBoolean, String s, String s1) {

      // Leaves the error state set; refreshWhenReady then only dismisses the progress dialog and
      // skips the redraw.
      setErrorStatus(true);
    }

    @Override
    public void onRequestDone(String tag) {

      pendingRequests.remove(tag);
      refreshWhenReady();
    }
  };

  /**
   * Rebuilds pointDataList from the summary, which drops the points from any earlier load, and
   * then looks up point names. When isPointsHidden is true the list stays empty and no lookup
   * starts.
   */
  private void processPointSummary(PointSummaryBean bean) {

    // A set, so a point ID that appears twice in the response is looked up only once. Both entries
    // still stay in pointDataList.
    Set<Integer> pointIDList = new HashSet<>();
    pointDataList.clear();
    if (!isPointsHidden()) {
      Stream.of(bean.getCurrent_point())
          .forEach(e -> {
            pointIDList.add(e.getPoint_id());
            MemberHomePointData data = new MemberHomePointData();
            data.setPointID(e.getPoint_id());
            data.setPoint(e.getAmount());
            pointDataList.add(data);
          });
    }
    if (!pointIDList.isEmpty()) {
      loadPointInformation(pointIDList);
    }
  }

  /**
   * Fills in the display name of each point from PointCache. Points missing from the result map
   * keep no name.
   */
  private void loadPointInformation(Set<Integer> pointIDList) {

    String className = PointCache.getInstance().getClass().getName();
    // Added before the lookup starts, so a refresh that runs meanwhile keeps waiting for the
    // names.
    pendingRequests.add(className);
    PointCache.getInstance().getCacheInformation(mContext, new ArrayList<>(pointIDList), (resultMap) -> {
      Stream.of(pointDataList).forEach((pointData) -> {
        PointInformationResponseBean responseBean = resultMap.get(pointData.getPointID());
        if (responseBean != null) {
          pointData.setName(responseBean.getTitle());
        }
      });
      // Removes the same class-name tag that was added above, then retries the refresh.
      pendingRequests.remove(className);
      refreshWhenReady();
    });
  }

  /**
   * The title bar views are looked up inside titleBar, so second_title must exist in the layout
   * before this runs.
   */
  private void findViews() {

    headerView = findViewById(ResourceIds.member_home_header);
    buttonsView = findViewById(ResourceIds.member_home_buttons);
    scrollView = findViewById(ResourceIds.member_home_scroll);
    headerContainer = findViewById(ResourceIds.member_home_header_container);
    titleBar = findViewById(ResourceIds.second_title);
    backButton = titleBar.findViewById(ResourceIds.btn_back);
    titleView = titleBar.findViewById(ResourceIds.tv_title);
    rightButtonContainer = titleBar.findViewById(ResourceIds.btn_right_container);
  }

  /**
   * Must run before setupHeaderForm and before any refresh, because those read memberHome,
   * informationBean and levelData.
   */
  private void initData() {

    informationBean = AppManager.getInstance().createInformationHelper().getMember_home();
    memberHome = AppManager.getInstance().createButtonHelper().getMemberHome();
    floatingButtonHelper = new FloatingButtonHelper(mContext);
    levelData = new MemberHomeLevelData();
  }

  /**
   * Prepares the screen's own title bar, which starts fully transparent and is faded in later by
   * setupScrollHeaderFade. It also installs the nav buttons and the error-view retry.
   */
  private void applyTheme() {

    scrollView.setBackgroundColor(AppManager.getInstance().getColor("background_main"));
    headerContainer
        .setBackgroundColor(AppManager.getInstance().getColor("member_home_header_background"));
    // Starts invisible; setErrorStatus and the scroll listener are the only places that change it
    // later.
    titleBar.setAlpha(0.0f);
    backButton
        .setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_member_n"));
    backButton.setOnClickListener((v) -> onBackPressed());
    titleBar.setBackgroundColor(
        ContextCompat.getColor(mContext, AppManager.getInstance()
            .getColorId("member_home_header_background")));
    titleView.setText(AppManager.getInstance().getStringId("memberhome_title"));
    titleView.setTextColor(
        ContextCompat.getColor(mContext, AppManager.getInstance()
            .getColorId("member_home_header_title_text")));
    setNavTransparent();
    addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_back_member_n"),
        v -> onBackPressed());
    addNavRightButton(AppManager.getInstance().getMipmapId("btn_memberhome_membercard_n_n"),
        v -> MemberReflectHelper.getInstance().showMemberCard(mContext));
    // Tapping the error view sends both requests again, and each one adds a fresh tag to
    // pendingRequests.
    setOnErrorViewClickListener(v -> {
      requestProfile();
      requestSummary();
    });
  }

  /**
   * Returns false here; a subclass can override it to return true, which skips collecting points
   * so the point bar and the point keys stay empty.
   */
  protected boolean isPointsHidden() {

    return false;
  }

  /**
   * Shows the point bar only when there are at least two points; with one or none, the bar's view
   * is set to GONE.
   */
  private void showPointBar() {

    if (pointDataList.size() > 1) {
      List<InformationModel> pointList = Stream.of(pointDataList)
          .map(pointData -> {
            InformationModel pointItem = new InformationModel();
            ButtonBean buttonBean = new ButtonBean();
            buttonBean.setButton_id(pointData.getPointID());
            pointItem.setButton(buttonBean);
            InformationElement topBean = new InformationElement();
            topBean.setTitle(pointData.getName());
            topBean.setIndicator_visible(true);
            pointItem.setTop(topBean);
            InformationElement bottomBean = new InformationElement();
            bottomBean.setTitle(pointData.getPoint());
            bottomBean.setSuffix(
                getString(AppManager.getInstance().getStringId("memberhome_pointinformationbaritemsuffix")));
            pointItem.setBottom(bottomBean);
            return pointItem;
          })
          .toList();
      // Pads to an even number of cells with an empty model. For example, three points give four
      // cells.
      if (pointList.size() % 2 != 0) {
        pointList.add(new InformationModel());
      }
      informationBar.setData(pointList).build();
      informationBar.setItemClickListener(model -> {
        // Matches the clicked cell back to a point by its ID and opens the point detail route for
        // it. The padding cell has an empty model and matches no point.
        Stream.of(pointDataList)
            .filter(pointData -> pointData.getPointID() == model.getButton().getButton_id())
            .findFirst()
            .ifPresent(pointData -> {
              int pointID = pointData.getPointID();
              Postcard builder = ARouter.getInstance()
                  .build(getString(AppStringIds.router_point_mypointdetail));
              builder.withInt("my_point_detail_point_id", pointID);
              builder.navigation(mContext);
            });
      });
    } else {
      informationBar.getView().setVisibility(View.GONE);
    }
  }

  /**
   * Runs after every successful refresh. It waits for the header's next layout to read its height,
   * then removes itself so this happens only once per call. The new scroll listener replaces the
   * previous one.
   */
  private void setupScrollHeaderFade() {

    headerView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {

            headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int headerHeight = headerView.getHeight();
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
              @Override
              public void onScrollChange(
                  NestedScrollView v,
                  int scrollX,
                  int scrollY,
                  int oldScrollX,
                  int oldScrollY) {

                // Alpha follows scroll progress through the header. For example, with a 400 px
                // header, scrollY 100 gives 0.25. A scroll that jumps past the header still sets 1.
                if (scrollY <= headerHeight || oldScrollY < headerHeight) {
                  titleBar.setAlpha((float) Math.min(scrollY, headerHeight) / headerHeight);
                }
              }
            });
          }
        });
  }

  /**
   * onActivityResult handles a result with this code as a finished camera capture and crops the
   * file at PhotoHelper's current photo path.
   */
  private static final int REQUEST_CROP_IMAGE = 100;
  /**
   * onActivityResult handles a result with this code as a gallery pick and crops the Uri returned
   * in the intent.
   */
  private static final int REQUEST_IMAGE_PICK = 200;

  /**
   * Offers "take photo" and "select photo" in a picker. The chosen option is matched by its
   * localized text, and the matching permission request is started.
   */
  private void showPhotoPicker() {

    final List<String> namesList = new ArrayList<>();
    namesList.add(getString(AppManager.getInstance().getStringId("memberhome_takephoto")));
    namesList.add(getString(AppManager.getInstance().getStringId("memberhome_selectphoto")));
    OnOptionsSelectListener listener = (selectIndex, option2, option3, view) -> {
      String name = namesList.get(selectIndex);
      if (TextUtils.equals(name,
          getString(AppManager.getInstance().getStringId("memberhome_takephoto")))) {
        PermissionRequester.requestCameraPermission(this);
      }
      if (TextUtils.equals(name,
          getString(AppManager.getInstance().getStringId("memberhome_selectphoto")))) {
        // From Android 13 on, gallery access asks for the media permission; older versions ask for
        // the storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          PermissionRequester.requestMediaPermission(this);
        } else {
          PermissionRequester.requestStoragePermission(this);
        }
      }
    };
    OptionsPickerView<String> pickerView =
        Utility.getBasePickerView(mContext,
            getString(AppManager.getInstance().getStringId("memberhome_phototitle")), listener);
    // 選單顯示時隱藏 floatingButton，選單關閉後再顯示
    floatingButtonHelper.hide();
    pickerView.setOnDismissListener(c -> floatingButtonHelper.show());
    pickerView.setPicker(namesList);
    pickerView.show();
  }

  /**
   * Opens the gallery through PhotoHelper; the chosen image comes back through onActivityResult.
   */
  void openGalleryPicker() {

    PhotoHelper.getInstance().openGallery((Activity) mContext);
  }

  /**
   * Starts the camera through PhotoHelper; the capture comes back through onActivityResult.
   */
  void dispatchTakePicture() {

    PhotoHelper.getInstance().dispatchTakePictureIntent((Activity) mContext);
  }

  /**
   * Shows the same photo-album message as showGalleryPermissionDialog.
   */
  void showStoragePermissionDialog() {

    Utility.showPermissionIntentDialog(mContext,
        getString(AppManager.getInstance().getStringId("memberhome_a_photoalbummsg")));
  }

  void showGalleryPermissionDialog() {

    Utility.showPermissionIntentDialog(mContext,
        getString(AppManager.getInstance().getStringId("memberhome_a_photoalbummsg")));
  }

  void showCameraPermissionDialog() {

    Utility.showPermissionIntentDialog(mContext,
        getString(AppManager.getInstance().getStringId("memberhome_a_photocameramsg")));
  }

  /**
   * Resolves the element's title from its title source through fetchTextForKey. An empty source
   * leaves the element untouched. A source that resolves to empty text also clears the prefix and
   * suffix, so no bare affixes are shown.
   */
  protected InformationElement fillElementTitle(InformationElement element, String source) {

    if (!TextUtils.isEmpty(source)) {
      fetchTextForKey(source, (found) -> {

        if (TextUtils.isEmpty(found)) {
          element.setTitle("");
          element.setSuffix("");
          element.setPrefix("");
        } else {
          element.setTitle(found);
        }
      });
    }
    return element;
  }

  /**
   * Fills the top and bottom rows of one information item in place and returns the same model.
   */
  protected InformationModel fillInformationModel(InformationModel model) {

    {
      InformationElement element = model.getTop();
      String title = element.getTitle_source();
      fillElementTitle(element, title);
    }
    {
      InformationElement element = model.getBottom();
      String title = element.getTitle_source();
      fillElementTitle(element, title);
    }
    return model;
  }

  /**
   * Sends the bitmap to the server as base64 text. The header photo is updated only on success,
   * and the server's message is shown in a dialog.
   */
  protected void uploadPhoto(Bitmap bitmap) {

    String URL = ImageUtils.encodeBase64(bitmap);
    UpdateMemberPhotoBody.Params accessToken = new UpdateMemberPhotoBody.Params();
    accessToken.setPhoto(URL);
    UpdateMemberPhotoBody body = new UpdateMemberPhotoBody(accessToken);

    showProgressDialog();

    MemberAPI.getInstance().updateMemberPhoto(body,
        new RequestObserver<>(mContext, new RequestCallback<EmptyResultResponse>() {
          @Override
          public void onRequestSuccess(EmptyResultResponse emptyResultResponse) {

            homeAdapter.setPhoto(bitmap);
            Utility.showCommonDialog(mContext, emptyResultResponse.getRm(), null);
          }

          @Override
          public void onRequestDone(String tag) {

            // Dismisses the progress dialog here so it closes on both success and failure.
            dismissProgressDialog();
          }

          @Override
          public void onRequestFailure(boolean onlyShowApiMessage, String tag,
              String eventMessage) {

            Utility.showRequestFailureDialog(mContext, onlyShowApiMessage, eventMessage);
          }
        }));

  }

  /**
   * Returns how much is still missing to reach the requirement, as locale-formatted text, or "0"
   * when it is already met or either value cannot be parsed. Parsing reads the leading number and
   * truncates it to an int. For example, with comma grouping, amount "1,200" and requirement
   * "3,000" give "1,800", while amount "3,500" gives "0".
   */
  protected String calculateDifference(String amount, String requirement) {

    Number requirementNumber = NumberFormat.getInstance().parse(requirement, new ParsePosition(0));
    Number amountNumber = NumberFormat.getInstance().parse(amount, new ParsePosition(0));
    if (requirementNumber == null || amountNumber == null) {
      return "0";
    }
    int requirementValue = requirementNumber.intValue();
    int resultAmount = amountNumber.intValue();
    if (requirementValue > resultAmount) {
      return NumberFormat.getNumberInstance().format(requirementValue - resultAmount);
    }
    return "0";
  }

  /**
   * Turns the level summary into levelData and the two level-up texts, then looks up the level
   * names. Level type codes are 0 for no progress, 1, 2 and 6 for next-level amount, frequency and
   * single, 3, 4 and 7 for renew amount, frequency and single, and 5 for a completed renewal.
   */
  protected void processLevelSummary(LevelSummaryBean bean) {

    CurrentLevelSummaryBean currentLevel = bean.getCurrent_level();
    NewLevelSummaryBean nextNewLevel = bean.getNext_level();
    NewLevelSummaryBean renewLevel = bean.getRenew_level();
    List<Integer> levelIDList = new ArrayList<>();
    // The current level is always looked up, so the list is never empty when it reaches the check
    // at the end.
    levelIDList.add(currentLevel.getLevel_id());
    levelData.setCurrentLevelId(currentLevel.getLevel_id());
    levelData.setLevelEndDatetime(currentLevel.getLevel_end_datetime());
    // 沒有下一等級及續等的進度
    if (nextNewLevel.getProgress().isEmpty() && renewLevel.getProgress().isEmpty()) {
      // With no progress at all, an empty progress bean is stored and neither level-up text is
      // changed.
      levelData.setNewLevelProgressBean(new LevelSummaryProgressBean());
      levelData.setLevelType(0);
    } else {
      // 沒有下一等級的進度時，改用續等的進度
      if (nextNewLevel.getProgress().isEmpty()) {
        // 取用最上層的進度條
        LevelSummaryProgressBean rightProgress = renewLevel.getTopProgress();
        levelData.setNewLevelProgressBean(rightProgress);
        String type = rightProgress.getType();
        String value = calculateDifference(rightProgress.getAmount(), rightProgress.getRequirement());
        // A progress of 1 or more means the renewal is already reached, so only the status text is
        // set and the requirement text keeps its earlier value.
        if (rightProgress.getProgress() >= 1) {
          levelUpStatusText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_renewed"));
          levelData.setLevelType(5);
        } else {
          levelUpStatusText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_renew"));
          // A progress type other than frequency, amount or single leaves the level type and
          // requirement text as they were.
          if (TextUtils.equals(type, "frequency")) {
            // 檢查進度條的類型設定文字
            levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_frequency"), value);
            levelData.setLevelType(4);
          }
          if (TextUtils.equals(type, "amount")) {
            // 檢查進度條的類型設定文字
            levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_amount"), value);
            levelData.setLevelType(3);
          }
          if (TextUtils.equals(type, "single")) {
            // 檢查進度條的類型設定文字
            levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_single"), value);
            levelData.setLevelType(7);
          }
        }
      } else {
        // The next level's name is needed too, so its ID is added to the lookup and stored as
        // nextLevelId.
        levelIDList.add(nextNewLevel.getLevel_id());
        // 取用最上層的進度條
        LevelSummaryProgressBean rightProgress = nextNewLevel.getTopProgress();
        levelData.setNewLevelProgressBean(rightProgress);
        levelData.setNextLevelId(nextNewLevel.getLevel_id());
        String type = rightProgress.getType();
        // For a next level, the status text is set before the type checks, so it is set even when
        // the type matches none of them.
        levelUpStatusText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_next"));
        String value = calculateDifference(rightProgress.getAmount(), rightProgress.getRequirement());
        if (TextUtils.equals(type, "frequency")) {
          // 檢查進度條的類型設定文字
          levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_frequency"), value);
          levelData.setLevelType(2);
        }
        if (TextUtils.equals(type, "amount")) {
          // 檢查進度條的類型設定文字
          levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_amount"), value);
          levelData.setLevelType(1);
        }
        if (TextUtils.equals(type, "single")) {
          // 檢查進度條的類型設定文字
          levelUpRequirementText = getString(AppManager.getInstance().getStringId("g_infobar_levelup_single"), value);
          levelData.setLevelType(6);
        }
      }
    }
    if (!levelIDList.isEmpty()) {
      loadLevelInformation(levelIDList);
    }
  }

  /**
   * Maps a title-source key to its display text from data this screen has already loaded. Any
   * other key goes to InformationDataGetter, which may answer later. A null callback does nothing.
   * A null key would throw in the switch, which is why fillElementTitle skips empty sources.
   */
  protected void fetchTextForKey(String key, TextCallback callback) {

    if (callback != null) {
      switch (key) {
        case "level": {
          String result = levelData.getCurrentLevelName();
          callback.onResult(result);
        }
        break;
        case "level_enddate": {
          // A level whose information says to hide its end date reports an empty string, so the
          // element is cleared.
          if (levelData.isHideCurrentLevelEndDatetime()) {
            callback.onResult("");
          } else {
            String result = levelData.getLevelEndDatetime(mContext);
            callback.onResult(result);
          }
        }
        break;
        case "point": {
          if (!pointDataList.isEmpty()) {
            String result = pointDataList.get(0).getPoint();
            callback.onResult(result);
          } else {
            callback.onResult("");
          }
        }
        break;
        case "point_name": {
          if (!pointDataList.isEmpty()) {
            String result = pointDataList.get(0).getName();
            callback.onResult(result);
          } else {
            callback.onResult("");
          }
        }
        break;
        case "mycoupon": {
          // Reported even when the count is zero, and then shows "0".
          String result = String.valueOf(validCouponAmount);
          callback.onResult(result);
        }
        break;
        case "name": {
          String result = "";
          if (profile != null) {
            result = profile.getName();
          }
          callback.onResult(result);
        }
        break;
        case "levelup_status": {
          String result = "";
          if (levelUpStatusText != null) {
            result = levelUpStatusText;
          }
          callback.onResult(result);
        }
        break;
        case "levelup_requirement": {
          String result = "";
          if (levelUpRequirementText != null) {
            result = levelUpRequirementText;
          }
          callback.onResult(result);
        }
        break;
        default: {
          InformationDataGetter.getInstance()
              .getInformationDataFormTitleSource(mContext, key, (titleSource, value) -> {
                callback.onResult(value);
              });
        }
      }
    }
  }

  /**
   * Looks up titles and end-date visibility for the given level IDs through LevelInformationCache.
   * On failure it shows the error, sets the error state, and still removes its tag, so the pending
   * list can still empty.
   */
  protected void loadLevelInformation(List<Integer> ids) {

    String className = LevelInformationCache.getInstance().getClass().getName();
    pendingRequests.add(className);
    LevelInformationCache.getInstance().getCacheInformation(mContext, ids, true, (mapData) -> {
      if (!mapData.isEmpty()) {
        LevelInformationBean currentLevelBean = mapData.get(levelData.getCurrentLevelId());
        // When there is no next level, nextLevelId was never set in processLevelSummary, so this
        // lookup only finds something if the map has an entry for its default value.
        LevelInformationBean nextLevelBean = mapData.get(levelData.getNextLevelId());
        if (currentLevelBean != null) {
          levelData.setCurrentLevelName(currentLevelBean.getTitle());
          levelData.setHideCurrentLevelEndDatetime(currentLevelBean.isHide_end_datetime());
        }
        if (nextLevelBean != null) {
          levelData.setNextLevelName(nextLevelBean.getTitle());
          levelData.setHideNextLevelEndDatetime(nextLevelBean.isHide_end_datetime());
        }
      }
      pendingRequests.remove(className);
      refreshWhenReady();
    }, (error, tag, eventMessage) -> {
      Utility.showRequestFailureDialog(mContext, error, eventMessage);
      setErrorStatus(true);
      pendingRequests.remove(className);
      refreshWhenReady();
    });
  }

  /**
   * Builds the buttons form, not the header. It holds the point information bar, a spacer, and
   * then one row plus a spacer for each main button whose ID is listed in MemberHomeButtonIdEnum,
   * in config order.
   */
  protected void setupHeaderForm() {

    int paddingTopBottom = getResources().getDimensionPixelSize(DimenRes.common_padding_32);
    int margin = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
    int horizontalLabelIconPadding = getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
    FormAdapter adapter = new FormAdapter();
    adapter.addItem(
        informationBar = new InformationBar(mContext)
        .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_background")))
        .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_emphasize_text")))
        .setItemTopIndicatorVisibility(true)
        .setPadding(0, paddingTopBottom, 0, margin)
    );
    LineItem lineItem = new LineItem(mContext);
    lineItem.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
    adapter.addItem(lineItem);
    Stream.of(Stream.of(memberHome.getMain_button())
        .filter(e -> MemberHomeButtonIdEnum.getButtonIdList().contains(e.getButton_id()))
        .toList())
        .forEach(bean -> {
          DetailItem formItem = new DetailItem(mContext);
          formItem.setTitleText(bean.getTitle(mContext))
                  .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_second_text")))
                  .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_entry_background")))
                  .setLeftImage(bean.getImage().getNormalResId(mContext))
                  .setRightImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"))
                  .setMargin(horizontalLabelIconPadding, 0, horizontalLabelIconPadding, 0)
                  .setOnClickListener(v -> {
                    // Routing gets a progress listener bound to this activity, so a button action
                    // can show or hide progress on this screen.
                    MemberButtonRouter.routeMemberMain(mContext, bean,
                        new MemberHomeProgressListener(MemberHomeActivity.this));
                  });
          adapter.addItem(formItem);
          LineItem item = new LineItem(mContext);
          item.setEmptyHeight(getResources().getDimensionPixelOffset(DimenRes.common_margin_size_10));
          adapter.addItem(item);
        });
    buttonsView.setAdapter(adapter);
  }

  /**
   * Builds the header form around one MemberHomeHeaderFormItem. It wires photo taps to the picker,
   * information taps to coupon or point detail, and level taps to the level information route.
   */
  protected void setupHeaderAdapter() {

    FormAdapter adapter = new FormAdapter();
    homeAdapter = new MemberHomeHeaderFormItem(mContext);
    homeAdapter.setListener(new MemberHomeHeaderFormItem.MemberHomeListener() {
      @Override
      public void onPhotoClick() {

        showPhotoPicker();
      }

      @Override
      public void onInformationClick(InformationModel bean) {

        InformationButtonIdManager.informationItemClick(mContext, bean, new InformationButtonIdManager.InformationClickListener() {
          @Override
          public void onMyCouponClick() {

            // Goes through LoginChecker instead of opening the coupon route directly.
            LoginChecker.loginCheck(mContext, getString(AppStringIds.router_mycoupon_mycoupon));
          }

          @Override
          public void onPointDetailClick() {
            // 獲取點數明細頁，預設取第一項明細
            if (!pointDataList.isEmpty()) {
              MemberHomePointData pointData = pointDataList.get(0);
              Postcard builder = ARouter.getInstance()
                  .build(getString(AppStringIds.router_point_mypointdetail));
              builder.withInt("my_point_detail_point_id", pointData.getPointID());
              builder.navigation(mContext);
            }
          }
        });
      }

      @Override
      public void onLevelClick() {

        ARouter.getInstance()
            .build(getString(AppStringIds.router_level_levelinformation))
            .navigation();
      }
    });
    adapter.addItem(homeAdapter);
    headerView.setAdapter(adapter);
  }

  /**
   * Shows progress and registers the profile callback's class name as a pending tag before the
   * request is sent.
   */
  protected void requestProfile() {

    String token = MemberHelper.getMemberAccessToken(mContext);
    GetMemberProfileBody body = new GetMemberProfileBody(token);

    showProgressDialog();

    String className = memberProfileCallback.getClass().getName();
    pendingRequests.add(className);

    MemberApi.getInstance()
        .requestMemberProfile(body, new RequestObserver(mContext, memberProfileCallback));
  }

  /**
   * Shows progress and registers the summary callback's class name as the pending tag. The
   * anonymous callbacks are separate classes, so their names do not collide.
   */
  protected void requestSummary() {

    String token = MemberHelper.getMemberAccessToken(mContext);
    MemberSummaryBody body = new MemberSummaryBody(token);

    showProgressDialog();

    String className = memberSummaryCallback.getClass().getName();
    pendingRequests.add(className);

    MemberApi.getInstance()
        .requestMemberSummary(body, new RequestObserver(mContext, memberSummaryCallback), false);
  }

  /**
   * Pushes levelData to the header unless config hides it, then fills the left and right
   * information items from their title sources and hands them to the header.
   */
  protected void refreshViews() {

    if (!AppManager.getInstance().getLocalConfigHelper()
        .getMemberHomeHeaderLevelHidden()) {
      homeAdapter.setLevelData(levelData);
    }
    InformationModel leftItem = informationBean.getLeft();
    fillInformationModel(leftItem);
    InformationModel rightItem = informationBean.getRight();
    fillInformationModel(rightItem);
    homeAdapter.setLeftInformation(leftItem);
    homeAdapter.setRightInformation(rightItem);
  }

  protected void loadData() {

    requestProfile();
    requestSummary();
  }

  /**
   * The single point where results are applied. Until every pending tag is gone it does nothing.
   * After that it closes the progress dialog and, if no error is set, loads the photo and redraws
   * the header, point bar and scroll fade.
   */
  protected void refreshWhenReady() {

    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
      if (!isErrorStatus()) {
        // Loads the photo only when the profile arrived and has a non-empty photo URL.
        if (profile != null && !TextUtils.isEmpty(profile.getPhoto().getUrl())) {
          homeAdapter.loadPicture(profile.getPhoto().getUrl());
        }
        refreshViews();
        showPointBar();
        setupScrollHeaderFade();
      }
    }
  }

  /**
   * The order matters: views are bound before theming, config is read before the forms are built,
   * and both forms exist before loadData, because the request callbacks use homeAdapter and
   * informationBar.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    findViews();
    initData();
    applyTheme();
    setupHeaderAdapter();
    setupHeaderForm();
    loadData();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CROP_IMAGE: {
          File file = new File(PhotoHelper.getInstance().getCurrentPhotoPath());
          Uri uri = Uri.fromFile(file);
          CropImage.ActivityBuilder cropFactory = CropImage.activity(uri);
          // Camera captures and gallery picks both go through a 1:1 crop before upload.
          cropFactory.setAspectRatio(1, 1);
          cropFactory.start((Activity) mContext);
        }
        break;
        case REQUEST_IMAGE_PICK: {
          Uri imageUri;
          // A gallery result without an intent has no image Uri, so it is dropped.
          if (data == null) {
            return;
          }
          imageUri = data.getData();
          CropImage.ActivityBuilder cropFactory = CropImage.activity(imageUri);
          cropFactory.setAspectRatio(1, 1);
          cropFactory.start((Activity) mContext);
        }
        break;
        case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
          CropImageView.CropResult result = CropImage.getActivityResult(data);
          if (result != null) {
            Uri resultUri = result.getUri();
            // The file is resolved from the cropped Uri only to read its EXIF rotation, and the
            // pixels are read from the Uri itself.
            File path = ImageUtils.getFromMediaUri(mContext, getContentResolver(), resultUri);
            int rotation = ImageUtils.getExifRotation(path);
            try (InputStream inputStream = getContentResolver().openInputStream(resultUri)) {
              Bitmap bitmap = BitmapFactory
                  .decodeStream(inputStream);

              bitmap = ImageUtils.getRotateBitmap(bitmap, rotation);
              // Rotated first and then scaled to 200 by 200, which keeps the uploaded base64 text
              // small.
              bitmap = ImageUtils.scaleBitmapToSpecifiedSize(bitmap, 200, 200);
              uploadPhoto(bitmap);
            } catch (IOException e) {
              // A read failure is only logged, and no upload happens.
              e.printStackTrace();
            }
          }
        }
        break;
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] grantResults) {

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to PermissionRequester, which decides what to open or which dialog to
    // show.
    PermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected int getContentView() {

    return LayoutIds.member_activity_member_home;
  }

  /**
   * Besides the base class's nav button, the same icon and click action are added to this screen's
   * own title bar, so they stay visible when that bar fades in.
   */
  @Override
  public void addNavRightButton(int resourceID, View.OnClickListener listener) {

    super.addNavRightButton(resourceID, listener);
    ImageView button = new ImageView(mContext);
    button.setImageResource(resourceID);
    int offset = getResources().getDimensionPixelSize(DimenRes.common_padding_12);
    button.setPadding(offset, offset, offset, offset);
    button.setOnClickListener(listener);
    rightButtonContainer.addView(button);
  }

  @Override
  protected void onResume() {

    super.onResume();
    setGACurrentScreen(getString(AppStringIds.screen_memberhome));
  }

  /**
   * On error the title bar is fully opaque, because the scroll fade is only set up after a
   * successful refresh. Clearing the error makes it transparent again.
   */
  @Override
  public void setErrorStatus(boolean isErrorStatus) {

    super.setErrorStatus(isErrorStatus);

    titleBar.setAlpha(isErrorStatus ? 1 : 0);
  }

  /**
   * Pads the title bar down by the status bar height so its contents sit below the status bar.
   */
  @Override
  public void setNavTransparent() {

    super.setNavTransparent();

    titleBar.setPadding(
        0,
        Utility.getStatusBarHeight(mContext),
        0,
        0
    );
  }
}
