/*
 * Supplies the member module's values to the base resource checker: which string names to check,
 * the array resources listing expected images and strings, the string id fields read by
 * reflection, and a tag. It also offers lists of image and string names to leave out of checks,
 * each built as a new list on every call.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmember.MemberResourceIds;
import com.ixvovo.mmrmmember.AppStringIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MemberResourceChecker extends BaseResourceChecker {
    @Override
    protected boolean stringResourceCheckRule(String checkValue) {
        return checkValue.startsWith("member");
    }

    @Override
    protected int getImageResourceArrayId() {
        return MemberResourceIds.mmrmmember_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return MemberResourceIds.mmrmmember_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited ones, so non-public ids in
        // AppStringIds are not seen.
        return AppStringIds.class.getFields();
    }

    @Override
    protected String getTag() {
        return "Member";
    }

    /**
     * Each list is an anonymous ArrayList subclass filled in its initializer. Callers get a new,
     * mutable list every time, so changing one does not affect later calls.
     */
    public List<String> getNoReferralImageExcludeList() {
        List<String> excludeCheckList = new ArrayList<String>() {
            {
                add("img_friend_register_complete_n");
                add("img_friend_register_firstbuy_n");
                add("img_friend_register_bg_n");
                add("btn_friend_invitationcode_copy_n");
                add("img_friend_invitationcode_bg_n");
                add("img_friend_invitationcode_friendreward_n");
                add("img_friend_invitationcode_myreward_n");
                add("img_reward_list_empty_n");
            }
        };
        return excludeCheckList;
    }

    /**
     * Holds the referral strings plus the register reward button and title strings.
     */
    public List<String> getNoReferralStringExcludeList() {
        List<String> excludeCheckList = new ArrayList<String>() {
            {
                add("memberreferral_title");
                add("memberreferral_referralcode");
                add("memberreferral_referralnote");
                add("memberreferral_b_share");
                add("memberreferral_referralcodecopied");
                add("memberreferral_sharereferralcode");
                add("memberreferral_rewardstitle");
                add("memberreferral_myrewards");
                add("memberreferral_othersrewards");
                add("memberreferral_rewardsfooter");
                add("memberreferral_myrewardstitle");
                add("memberreferral_othersrewardstitle");
                add("memberregister_b_registerreward");
                add("memberregister_b_txnreward");
                add("memberregister_registerrewardtitle");
                add("memberregister_txnrewardtitle");
            }
        };
        return excludeCheckList;
    }

    /**
     * Holds the payment password strings for biometric and fast authentication.
     */
    public List<String> getNoWalletStringExcludeList() {
        List<String> excludeCheckList = new ArrayList<String>() {
            {
                add("memberpaymentpwd_a_biometricsauth");
                add("memberpaymentpwd_a_fastauth");
                add("memberpaymentpwd_a_enable");
                add("memberpaymentpwd_a_disable");
                add("memberpaymentpwd_faceidreason");
                add("memberpaymentpwd_touchidreason");
            }
        };
        return excludeCheckList;
    }

    /**
     * Holds the verify-code, birthday and security question placeholders of the forget password,
     * profile mobile, register and login verify screens.
     */
    public List<String> getPlaceholderDefaultExcludeList() {
        List<String> excludeCheckList = new ArrayList<String>() {
            {
                add("memberforgetpwd_p_birthday");
                add("memberforgetpwd_p_securityquestion");
                add("memberforgetpwdverify_p_verifycode");
                add("memberprofilemobileverify_p_verifycode");
                add("memberregisterverify_p_verifycode");
                add("memberloginverify_p_verifycode");
            }
        };
        return excludeCheckList;
    }
}
