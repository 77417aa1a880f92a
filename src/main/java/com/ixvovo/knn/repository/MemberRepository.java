/*
 * A process-wide singleton that turns member API calls into RepositoryCallback results.
 * loadMemberProfile answers from MemberPrefs when both name and mobile are cached; otherwise it
 * fetches through MemberReflectHelper and writes the result back to prefs. fetchMemberProfile
 * always goes to the network and leaves prefs as they are. loadMemberSummary returns only the
 * response's data. In all three, a failure reaches the same callback as an ApiError inside
 * ApiResult, so callers tell error from data through the result.
 */
package com.ixvovo.knn.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvovo.knn.member.MemberPrefs;
import com.ixvovo.knn.model.local.ApiError;
import com.ixvovo.knn.model.local.ApiResult;
import com.ixvovo.knn.model.local.RepositoryCallback;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

public class MemberRepository {
    /**
     * volatile makes the double-checked locking in getInstance correct: other threads see the
     * fully built instance, never a partly built one.
     */
    private static volatile MemberRepository sInstance;

    public static MemberRepository getInstance() {
        // Reads the volatile field once on the fast path, so most calls after the first take no
        // lock.
        MemberRepository memberRepository = sInstance;
        if (memberRepository == null) {
            synchronized (MemberRepository.class) {
                // Checks again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                memberRepository = sInstance;
                if (memberRepository == null) {
                    memberRepository = new MemberRepository();
                    sInstance = memberRepository;
                }
            }
        }
        return memberRepository;
    }

    public void loadMemberProfile(@NonNull final Context context, @NonNull final RepositoryCallback<MemberProfileDataBean> callback) {
        final String name = MemberPrefs.getMemberName(context);
        final String number = MemberPrefs.getMemberMobile(context);
        final String carrierNo = MemberPrefs.getEInvoiceCarrierNo(context);

        // The cache is used only when both name and mobile are non-empty. For example, a cached
        // name with an empty mobile still makes a network call. The carrier number may be empty in
        // either branch.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            MemberReflectHelper.getInstance().getMemberProfile(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onRequestDone() {

                }

                @Override
                public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                    // Name and mobile are always overwritten. The carrier number is saved only
                    // when the server returns one, so an empty server value keeps any carrier
                    // number already cached.
                    MemberPrefs.saveMemberName(context, memberProfileDataBean.getName());
                    MemberPrefs.saveMemberMobile(context, memberProfileDataBean.getMobile());
                    if (!TextUtils.isEmpty(memberProfileDataBean.getEinvoiceCarrierNo())) {
                        MemberPrefs.saveEInvoiceCarrierNo(context, memberProfileDataBean.getEinvoiceCarrierNo());
                    }
                    callback.onComplete(new ApiResult<>(memberProfileDataBean));
                }

                @Override
                public void onFailure(boolean apiError, String apiCode, String apiMsg) {
                    callback.onComplete(new ApiResult<>(new ApiError(apiError, apiCode, apiMsg)));
                }
            });
        } else {
            // On this cached path the callback runs before loadMemberProfile returns, whereas the
            // network path calls back later; callers must handle both timings.
            MemberProfileDataBean memberProfileDataBean = new MemberProfileDataBean();
            memberProfileDataBean.setName(name);
            memberProfileDataBean.setMobile(context, number);
            memberProfileDataBean.setEinvoiceCarrierNo(carrierNo);
            callback.onComplete(new ApiResult<>(memberProfileDataBean));
        }
    }

    /**
     * Prefs are not updated here, so a later loadMemberProfile may still return the older cached
     * name and mobile.
     */
    public void fetchMemberProfile(@NonNull final Context context, @NonNull final RepositoryCallback<MemberProfileDataBean> callback) {
        MemberReflectHelper.getInstance().getMemberProfile(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequestDone() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                callback.onComplete(new ApiResult<>(memberProfileDataBean));
            }

            @Override
            public void onFailure(boolean apiError, String apiCode, String apiMsg) {
                callback.onComplete(new ApiResult<>(new ApiError(apiError, apiCode, apiMsg)));
            }
        });
    }

    public void loadMemberSummary(@NonNull final Context context, @NonNull final RepositoryCallback<MemberSummaryResponse.Results> callback) {
        MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequestDone() {

            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                // Only the response's data part reaches the caller.
                callback.onComplete(new ApiResult<>(memberSummaryResponse.getData()));
            }

            @Override
            public void onFailure(boolean apiError, String apiCode, String apiMsg) {
                callback.onComplete(new ApiResult<>(new ApiError(apiError, apiCode, apiMsg)));
            }
        });
    }
}
