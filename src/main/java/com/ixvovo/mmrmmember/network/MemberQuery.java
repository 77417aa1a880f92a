package com.ixvovo.mmrmmember.network;

import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.auth.FbLoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrmmember.model.backend.data.AddFavoriteStoreResponse;
import com.ixvovo.mmrmmember.model.backend.data.DeleteFavoriteStoreResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetFavoriteStoreResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetReferrInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the member service. Each method sends one POST with a GeneralSignBody as
 * its request body. Paths have no leading slash, so Retrofit appends them to the base URL's path.
 * The server sees the path string, not the method name: methods can be renamed freely, but paths
 * cannot.
 */
public interface MemberQuery {

    @POST("member/login")
    l<LoginResponse> login(@Body GeneralSignBody body);

    @POST("member/login_verify")
    l<LoginVerifyResponse> loginVerify(@Body GeneralSignBody body);

    @POST("member/get_member_card")
    l<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody body);

    @POST("member/register")
    l<RegisterResponse> register(@Body GeneralSignBody body);

    //註冊檢查
    //無回傳值
    @POST("member/register_check")
    l<EmptyResultResponse> registerCheck(@Body GeneralSignBody body);

    @POST("member/register_verify")
    l<RegisterVerifyResponse> registerVerify(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/forget_password_verify")
    l<EmptyResultResponse> forgetPasswordVerify(@Body GeneralSignBody body);

    //忘記密碼
    @POST("member/v1.1/forget_password")
    l<ForgetPasswordResponse> forgetPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/verify_member_password")
    l<EmptyResultResponse> verifyMemberPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_register_mobile")
    l<EmptyResultResponse> updateRegisterMobile(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_member_password")
    l<EmptyResultResponse> updateMemberPassword(@Body GeneralSignBody body);

    /**
     * Returns EmptyResultResponse like the calls marked 無回傳值, so success or failure is all the
     * caller gets back.
     */
    @POST("member/reset_password")
    l<EmptyResultResponse> resetPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/logout")
    l<EmptyResultResponse> logout(@Body GeneralSignBody body);

    //會員資料更新
    //無回傳值
    @POST("member/update_member_profile")
    l<EmptyResultResponse> updateMemberProfile(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/resend_forget_verify")
    l<EmptyResultResponse> resendForgetVerify(@Body GeneralSignBody body);

    //推薦碼驗證API
    //無回傳值
    @POST("member/referrer_code_check")
    l<EmptyResultResponse> referrerCodeCheck(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_member_photo")
    l<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody body);

	/**
	 * Path and method keep the spelling "referr". The path must match the server's route exactly.
	 */
	@POST("member/get_referr_information")
	l<GetReferrInformationResponse> getReferrInformation(@Body GeneralSignBody body);

    //會員電話號碼更新API
    @POST("member/update_member_mobile")
    l<EmptyResultResponse> updateMemberMobile(@Body GeneralSignBody body);

    /**
     * Answers with FbLoginResponse, a different type from the LoginResponse returned by
     * member/login.
     */
    @POST("member/fb_login")
    l<FbLoginResponse> fbLogin(@Body GeneralSignBody body);

    @POST("member/register_with_third_party_crm_data")
    l<RegisterWithThirdPartyCrmDataResponse> registerWithThirdPartyCrmData(@Body GeneralSignBody body);

    @POST("member/unbind_third_party")
    l<EmptyResultResponse> unbindThirdParty(@Body GeneralSignBody body);

    @POST("member/bind_third_party")
    l<EmptyResultResponse> bindThirdParty(@Body GeneralSignBody body);

    /**
     * Bind and unbind return no payload, so this is the only call here that returns third-party
     * binding data.
     */
    @POST("member/get_third_party_bind_information")
    l<GetThirdPartyBindInformationResponse> getThirdPartyBindInformation(@Body GeneralSignBody body);

    /**
     * void is a reserved word in Java, so the method for member/void cannot share the path's name.
     */
    @POST("member/void")
    l<EmptyResultResponse> voidMember(@Body GeneralSignBody body);

    /**
     * Three resend calls follow, for member, register and login verification, and each one hits
     * its own path.
     */
    @POST("member/resend_member_verify")
    l<EmptyResultResponse> resendMemberVerify(@Body GeneralSignBody body);

    @POST("member/resend_register_verify")
    l<EmptyResultResponse> resendRegisterVerify(@Body GeneralSignBody body);

    @POST("member/resend_login_verify")
    l<EmptyResultResponse> resendLoginVerify(@Body GeneralSignBody body);

    @POST("member/member_verify")
    l<EmptyResultResponse> memberVerify(@Body GeneralSignBody body);

    // 取得會員喜愛收藏店家
    @POST("member/get_favorite_store")
    l<GetFavoriteStoreResponse> getFavoriteStore(@Body GeneralSignBody body);

    // 新增會員喜愛收藏店家
    @POST("member/add_favorite_store")
    l<AddFavoriteStoreResponse> addFavoriteStore(@Body GeneralSignBody body);

    // 刪除會員喜愛收藏店家
    @POST("member/delete_favorite_store")
    l<DeleteFavoriteStoreResponse> deleteFavoriteStore(@Body GeneralSignBody body);

    //---付款密碼 start---//

    //確認付款密碼
    @POST("member/check_payment_password")
    l<EmptyResultResponse> checkPaymentPassword(@Body GeneralSignBody body);

    @POST("member/init_payment_password")
    l<EmptyResultResponse> initPaymentPassword(@Body GeneralSignBody body);

    //付款密碼驗證
    @POST("member/verify_payment_password")
    l<EmptyResultResponse> verifyPaymentPassword(@Body GeneralSignBody body);

    //付款密碼重置
    @POST("member/reset_payment_password")
    l<EmptyResultResponse> resetPaymentPassword(@Body GeneralSignBody body);

    //發送付款密碼更新驗證碼
    @POST("member/send_payment_password_update_verify_code")
    l<EmptyResultResponse> sendPaymentPasswordUpdateVerifyCode(@Body GeneralSignBody body);

    //更新會員付款密碼
    @POST("member/update_payment_password")
    l<EmptyResultResponse> updatePaymentPassword(@Body GeneralSignBody body);

    /**
     * This is a separate route from member/update_payment_password above. Both take the same body
     * type, so the compiler cannot catch a call to the wrong one.
     */
    @POST("member/update_payment_password_verify")
    l<EmptyResultResponse> updatePaymentPasswordVerify(@Body GeneralSignBody body);

    //---付款密碼 end---//
}
