/*
 * Retrofit interface for the two config POST endpoints. Each takes the encrypted, signed body that
 * ConfigApi builds and emits its typed response through an RxJava Observable.
 */
package config.network;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigService {
    @POST("config/brief_copywriting_config")
    Observable<BriefCopywrtingConfigResponse> briefCopywritingConfig(@Body GeneralSignBody body);

    @POST("config/brief_config")
    Observable<BriefConfigResponse> briefConfig(@Body GeneralSignBody body);
}
