/*
 * Retrofit interface for the four point endpoints. Each one is a POST relative to the base URL
 * that PointApi configures. Each sends the GeneralSignBody that PointApi's encrypt call produces
 * and returns an RxJava Observable of the typed response, which PointApi then subscribes to.
 */
package app.point;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PointService {

    @POST("point/point_due_to_expire")
    Observable<PointDueToExpireResponse> getPointDueToExpire(@Body GeneralSignBody generalSignBody);

    @POST("point/external_point_information")
    Observable<ExternalPointInformationResponse> getExternalPointInformation(@Body GeneralSignBody generalSignBody);

    @POST("point/point_history")
    Observable<PointHistoryResponse> getPointHistory(@Body GeneralSignBody generalSignBody);

    @POST("point/point_information")
    Observable<PointInformationResponse> getPointInformation(@Body GeneralSignBody generalSignBody);

}
