/*
 * Sends point requests to the backend through one lazily created instance. Each load method runs
 * its body through the inherited encrypt, gives the result to the matching PointService call, and
 * hands the returned Observable and the caller's observer to toSubscribe. The context, server URL,
 * reflect class name, debug flag and response-code listener all come from PointConfig, so
 * PointConfig has to be set up before the first getInstance call.
 */
package app.point;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;

import app.point.settings.PointConfig;

import net.rentarex.RequestObserver;

public class PointApi extends Base_API {

    private static volatile PointApi instance;

    /**
     * Built only when PointConfig gives a non-empty server URL at construction time; otherwise it
     * stays null until resetInstance lets a new instance be built.
     */
    private PointService service;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls build only one
     * instance.
     */
    public static PointApi getInstance() {
        if (instance == null) {
            synchronized (PointApi.class) {
                if (instance == null) {
                    instance = new PointApi();
                }
            }
        }

        return instance;
    }

    private PointApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(PointService.class);
        }
    }

    public void loadPointsDueToExpire(PointDueToExpireBody body, RequestObserver observer) {
        toSubscribe(service.getPointDueToExpire(encrypt(body)), observer);
    }

    public void loadExternalPointInformation(ExternalPointInformationBody body, RequestObserver observer) {
        toSubscribe(service.getExternalPointInformation(encrypt(body)), observer);
    }

    public void loadPointHistory(PointHistoryBody body, RequestObserver observer) {
        toSubscribe(service.getPointHistory(encrypt(body)), observer);
    }

    public void loadPointInformation(PointInformationBody body, RequestObserver observer) {
        toSubscribe(service.getPointInformation(encrypt(body)), observer);
    }

    @Override
    protected Context getContext() {
        return PointConfig.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return PointConfig.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return PointConfig.getServerUrl();
    }

    @Override
    protected void handleResponseCode(String responseCode, String message) {
        // Response codes are forwarded only when a listener is registered; without one they are
        // dropped here.
        if (PointConfig.getSpecialRCListener() != null) {
            PointConfig.getSpecialRCListener().onHandleSpecialRC(responseCode, message);
        }
    }

    @Override
    protected boolean isDebug() {
        return PointConfig.isDebug();
    }

    @Override
    public void resetInstance() {
        // The next getInstance call builds a fresh instance, which reads the server URL from
        // PointConfig again.
        instance = null;
    }
}
