/*
 * Declares the member account endpoints as a Retrofit service interface. Each method POSTs its
 * GeneralSignBody as the request body to a path under member/ and returns an RxJava Observable of
 * the typed response. Retrofit generates the implementation from these annotations, and the
 * Observable return type needs an RxJava call adapter on the Retrofit instance that creates it.
 * Several flows come in groups sharing a path stem, such as register, register_check,
 * register_verify and resend_register_verify, but nothing here enforces an order among them.
 */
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
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberBarcodeResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps any
 * path segments that the base URL ends with.
 */
public interface MemberQuery {

    /**
     * login, loginVerify and fbLogin further down each have their own typed response. The matching
     * resend call for loginVerify is resendLoginVerify.
     */
    @POST("member/login")
    Observable<LoginResponse> login(@Body GeneralSignBody body);

    @POST("member/login_verify")
    Observable<LoginVerifyResponse> loginVerify(@Body GeneralSignBody body);

    @POST("member/get_member_card")
    Observable<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody body);

    @POST("member/register")
    Observable<RegisterResponse> register(@Body GeneralSignBody body);

    //註冊檢查
    //無回傳值
    @POST("member/register_check")
    Observable<EmptyResultResponse> registerCheck(@Body GeneralSignBody body);

    /**
     * Besides register itself, registerVerify is the only step of the register group with a typed
     * response. register_check and resend_register_verify are typed EmptyResultResponse.
     */
    @POST("member/register_verify")
    Observable<RegisterVerifyResponse> registerVerify(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/forget_password_verify")
    Observable<EmptyResultResponse> forgetPasswordVerify(@Body GeneralSignBody body);

    //忘記密碼
    @POST("member/v1.1/forget_password")
    Observable<ForgetPasswordResponse> forgetPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/verify_member_password")
    Observable<EmptyResultResponse> verifyMemberPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_register_mobile")
    Observable<EmptyResultResponse> updateRegisterMobile(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_member_password")
    Observable<EmptyResultResponse> updateMemberPassword(@Body GeneralSignBody body);

    /**
     * resetPassword sits beside forgetPassword above, which is the only path with a v1.1 segment.
     * Both still resolve against the same base URL.
     */
    @POST("member/reset_password")
    Observable<EmptyResultResponse> resetPassword(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/logout")
    Observable<EmptyResultResponse> logout(@Body GeneralSignBody body);

    //會員資料更新
    //無回傳值
    @POST("member/update_member_profile")
    Observable<EmptyResultResponse> updateMemberProfile(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/resend_forget_verify")
    Observable<EmptyResultResponse> resendForgetVerify(@Body GeneralSignBody body);

    //推薦碼驗證API
    //無回傳值
    @POST("member/referrer_code_check")
    Observable<EmptyResultResponse> referrerCodeCheck(@Body GeneralSignBody body);

    //無回傳值
    @POST("member/update_member_photo")
    Observable<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody body);

	/**
	 * The path and method keep the spelling referr. Changing the path string would change the
	 * request URL, while renaming the method would not.
	 */
	@POST("member/get_referr_information")
	Observable<GetReferrInformationResponse> getReferrInformation(@Body GeneralSignBody body);

    //會員電話號碼更新API
    @POST("member/update_member_mobile")
    Observable<EmptyResultResponse> updateMemberMobile(@Body GeneralSignBody body);

    /**
     * fbLogin returns FbLoginResponse rather than LoginResponse, so its results are parsed into a
     * separate type.
     */
    @POST("member/fb_login")
    Observable<FbLoginResponse> fbLogin(@Body GeneralSignBody body);

    @POST("member/register_with_third_party_crm_data")
    Observable<RegisterWithThirdPartyCrmDataResponse> registerWithThirdPartyCrmData(@Body GeneralSignBody body);

    /**
     * bind, unbind and get_third_party_bind_information share the third_party stem. Only the query
     * returns data, as GetThirdPartyBindInformationResponse.
     */
    @POST("member/unbind_third_party")
    Observable<EmptyResultResponse> unbindThirdParty(@Body GeneralSignBody body);

    @POST("member/bind_third_party")
    Observable<EmptyResultResponse> bindThirdParty(@Body GeneralSignBody body);

    @POST("member/get_third_party_bind_information")
    Observable<GetThirdPartyBindInformationResponse> getThirdPartyBindInformation(@Body GeneralSignBody body);

    /**
     * The method is named voidMember because void is a reserved word in Java and cannot be a
     * method name. The path itself is member/void.
     */
    @POST("member/void")
    Observable<EmptyResultResponse> voidMember(@Body GeneralSignBody body);

    /**
     * There is one resend endpoint per verify flow: member, register and login here, plus
     * resend_forget_verify above. Each is typed EmptyResultResponse.
     */
    @POST("member/resend_member_verify")
    Observable<EmptyResultResponse> resendMemberVerify(@Body GeneralSignBody body);

    @POST("member/resend_register_verify")
    Observable<EmptyResultResponse> resendRegisterVerify(@Body GeneralSignBody body);

    @POST("member/resend_login_verify")
    Observable<EmptyResultResponse> resendLoginVerify(@Body GeneralSignBody body);

    /**
     * memberVerify pairs with resendMemberVerify above.
     */
    @POST("member/member_verify")
    Observable<EmptyResultResponse> memberVerify(@Body GeneralSignBody body);

    // 取得會員喜愛收藏店家
    @POST("member/get_favorite_store")
    Observable<GetFavoriteStoreResponse> getFavoriteStore(@Body GeneralSignBody body);

    // 新增會員喜愛收藏店家
    @POST("member/add_favorite_store")
    Observable<AddFavoriteStoreResponse> addFavoriteStore(@Body GeneralSignBody body);

    // 刪除會員喜愛收藏店家
    @POST("member/delete_favorite_store")
    Observable<DeleteFavoriteStoreResponse> deleteFavoriteStore(@Body GeneralSignBody body);

    // Whether an e-invoice mobile barcode (carrier) exists; answers is_exist.
    @POST("member/verify_member_barcode")
    Observable<VerifyMemberBarcodeResponse> verifyMemberBarcode(@Body GeneralSignBody body);

    //---付款密碼 start---//

    //確認付款密碼
    @POST("member/check_payment_password")
    Observable<EmptyResultResponse> checkPaymentPassword(@Body GeneralSignBody body);

    /**
     * initPaymentPassword, like every call in this payment-password group, is typed
     * EmptyResultResponse.
     */
    @POST("member/init_payment_password")
    Observable<EmptyResultResponse> initPaymentPassword(@Body GeneralSignBody body);

    //付款密碼驗證
    @POST("member/verify_payment_password")
    Observable<EmptyResultResponse> verifyPaymentPassword(@Body GeneralSignBody body);

    //付款密碼重置
    @POST("member/reset_payment_password")
    Observable<EmptyResultResponse> resetPaymentPassword(@Body GeneralSignBody body);

    //發送付款密碼更新驗證碼
    @POST("member/send_payment_password_update_verify_code")
    Observable<EmptyResultResponse> sendPaymentPasswordUpdateVerifyCode(@Body GeneralSignBody body);

    //更新會員付款密碼
    @POST("member/update_payment_password")
    Observable<EmptyResultResponse> updatePaymentPassword(@Body GeneralSignBody body);

    /**
     * This path follows the same verify-suffix naming as the other flows. Any order among it,
     * send_payment_password_update_verify_code and update_payment_password is up to callers.
     */
    @POST("member/update_payment_password_verify")
    Observable<EmptyResultResponse> updatePaymentPasswordVerify(@Body GeneralSignBody body);

    //---付款密碼 end---//
}
