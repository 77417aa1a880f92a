/*
 * Retrofit interface for the single level information POST endpoint. It takes the signed body that
 * LevelApi builds and emits the typed response as an Observable.
 */
package level.network;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LevelService {
    @POST("level/level_information")
    Observable<LevelInformationResponse> levelInformation(@Body GeneralSignBody body);
}
