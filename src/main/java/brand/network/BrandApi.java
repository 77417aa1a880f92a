package brand.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import app.config.MmrmConfig;
import net.rentarex.RequestObserver;

/**
 * 品牌資訊
 */
public class BrandApi extends Base_API {

    /**
     * volatile so the double-checked lock in getInstance() hands other threads a fully built
     * object.
     */
    private static volatile BrandApi instance;

    /**
     * Stays null when the server URL is empty at construction, and the request methods call
     * through it, so MmrmConfig must hold a URL before the first getInstance().
     */
    private BrandService service;

    /**
     * 建構子
     */
    private BrandApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.service = retrofitBuilder().build().create(BrandService.class);
        }
    }

    /**
     * 取得實體
     *
     * @return 實體
     */
    public static BrandApi getInstance() {
        // The outer check skips the lock once built. The inner check stops two threads that both
        // saw null from each building one.
        if (instance == null) {
            synchronized (BrandApi.class) {
                if (instance == null) {
                    instance = new BrandApi();
                }
            }
        }
        return instance;
    }

    /**
     * 取得品牌資訊
     *
     * @param body     RequestBody
     * @param observer 自訂的 RequestObserver
     */
    public void requestBrandInformation(BrandInformationBody body, RequestObserver observer) {
        toSubscribe(service.brandInformation(encrypt(body)), observer);
    }

    /**
     * 搜尋品牌
     *
     * @param body     RequestBody
     * @param observer 自訂的 RequestObserver
     */
    public void requestSearchBrand(SearchBrandBody body, RequestObserver observer) {
        toSubscribe(service.searchBrand(encrypt(body)), observer);
    }

    /**
     * 實做抽象方法 - 回傳 Application Context
     *
     * @return Application Context
     */
    @Override
    protected Context getContext() {
        return MmrmConfig.getAppContext();
    }

    @Override
    protected boolean isDebug() {
        return MmrmConfig.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return MmrmConfig.getServerUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return MmrmConfig.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // The listener is optional. With none set, the codes passed here go nowhere.
        if (MmrmConfig.getRcListener() != null) {
            MmrmConfig.getRcListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        // The next getInstance() builds a new object and reads the server URL again, e.g. after
        // the URL changes.
        instance = null;
    }
}
