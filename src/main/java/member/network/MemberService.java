/*
 * Retrofit interface for three member POST endpoints. Each takes the signed body that MemberApi
 * builds by encrypting its typed request, and emits the typed response as an RxJava Observable.
 */
package member.network;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberService {
    /**
     * Only this path carries a version segment; the other two member paths have none.
     */
    @POST("member/v1.2/forget_password")
    Observable<ForgetPasswordSMSResponse> forgetPasswordSms(@Body GeneralSignBody body);

    @POST("member/member_summary")
    Observable<MemberSummaryResponse> memberSummary(@Body GeneralSignBody body);

    @POST("member/get_member_profile")
    Observable<GetMemberProfileResponse> memberProfile(@Body GeneralSignBody body);
}
