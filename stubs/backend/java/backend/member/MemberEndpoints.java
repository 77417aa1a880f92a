/*
 * Keeps member accounts, sessions and pending verifications in static maps, which reset() clears
 * and refills from backend/member.json; register calls reset first and then maps each member/ path
 * to its handler. Access tokens map to member numbers in TOKENS. Sign-in, registration and
 * password reset first hand out a temporary token tied to a pending record with a six-digit code,
 * and they act only after a verify call with the matching code. Pending mobile changes are keyed
 * by member number instead. changePoint, memberNo and profile let other endpoint classes read and
 * change member data.
 */
package backend.member;

import backend.Accounts;
import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.coupon.CouponEndpoints;
import backend.point.PointEndpoints;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * member/*: the member accounts. Sign-in with mobile and password (two-step with an SMS code for
 * accounts that ask for it), registration confirmed by an SMS code, forgotten passwords (security
 * question or SMS), profile, photo, mobile and password changes, third-party bindings and
 * sign-in, e-invoice carriers, the member card and summary, sign-out and account deletion.
 * <p>
 * SMS codes are not sent anywhere: they go to {@link #sentSms()}, where a test reads them. Temporary
 * tokens (of a sign-in, a registration or a password reset waiting for its code) travel in the
 * member_access_token field like access tokens. Seed data: backend/member.json.
 */
public final class MemberEndpoints {

    private static final Pattern MOBILE = Pattern.compile("^09\\d{8}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    private static final Pattern MOBILE_BARCODE = Pattern.compile("^/[0-9A-Z+\\-.]{7}$");
    /** Profile fields that update_member_profile may not change (each has its own endpoint). */
    private static final Set<String> PROTECTED_FIELDS = Set.of("mobile", "password", "password_confirm",
            "referral_code", "member_no", "photo", "security_answer");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    /** One member account. */
    static final class Member {
        String memberNo;
        String password;
        boolean loginVerify;
        String paymentPassword;
        /** The profile as get_member_profile returns it (mobile, name, referral_code, ...). */
        JsonObject profile = new JsonObject();
        String securityAnswer;
        /** Third-party source → the account's id there. */
        Map<String, String> thirdParty = new ConcurrentHashMap<>();
        JsonObject summary = new JsonObject();

        String mobile() {
            return profile.get("mobile").getAsString();
        }
    }

    /** A sign-in waiting for its SMS code. */
    private static final class PendingLogin {
        String memberNo;
        String code;
    }

    /** A registration waiting for its SMS code. */
    private static final class PendingRegistration {
        JsonObject profile;
        String password;
        String securityAnswer;
        String source;
        String thirdPartyId;
        String code;
    }

    /** A forgotten password: code sent, then verified, then reset. */
    private static final class PendingReset {
        String memberNo;
        String code;
        boolean verified;
    }

    /** A change of mobile waiting for the code sent to the new mobile. */
    private static final class PendingMobile {
        String mobile;
        String code;
    }

    /** An SMS the stand-in "sent". */
    public static final class Sms {
        public final String mobile;
        public final String code;

        Sms(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    private static final Map<String, Member> MEMBERS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, PendingLogin> LOGINS = new ConcurrentHashMap<>();
    private static final Map<String, PendingRegistration> REGISTRATIONS = new ConcurrentHashMap<>();
    private static final Map<String, PendingReset> RESETS = new ConcurrentHashMap<>();
    private static final Map<String, PendingMobile> MOBILE_CHANGES = new ConcurrentHashMap<>();
    private static final List<Sms> SENT_SMS = new ArrayList<>();
    private static final Set<String> CARRIERS = ConcurrentHashMap.newKeySet();
    private static JsonObject newMemberSummary = new JsonObject();
    private static int nextMemberNo;

    private MemberEndpoints() {
    }

    public static void register(BackendServer server) {
        reset();
        server.register("member/login", MemberEndpoints::login);
        server.register("member/login_verify", MemberEndpoints::loginVerify);
        server.register("member/resend_login_verify", MemberEndpoints::resendLoginVerify);
        server.register("member/register_check", call -> {
            checkRegistration(call.params().getAsJsonObject("member_profile"), true);
            return JsonNull.INSTANCE;
        });
        server.register("member/register", call -> register(call, null, null));
        server.register("member/register_with_third_party_crm_data", MemberEndpoints::registerWithThirdParty);
        server.register("member/register_verify", MemberEndpoints::registerVerify);
        server.register("member/resend_register_verify", MemberEndpoints::resendRegisterVerify);
        server.register("member/update_register_mobile", MemberEndpoints::updateRegisterMobile);
        server.register("member/v1.1/forget_password", MemberEndpoints::forgetPasswordBySecurityQuestion);
        server.register("member/v1.2/forget_password", MemberEndpoints::forgetPasswordBySms);
        server.register("member/forget_password_verify", MemberEndpoints::forgetPasswordVerify);
        server.register("member/resend_forget_verify", MemberEndpoints::resendForgetVerify);
        server.register("member/reset_password", MemberEndpoints::resetPassword);
        server.register("member/get_member_profile", call -> {
            JsonObject results = new JsonObject();
            results.add("member_profile", member(call).profile.deepCopy());
            return results;
        });
        server.register("member/member_summary", call -> {
            Member member = member(call);
            JsonObject summary = member.summary.deepCopy();
            JsonObject coupons = new JsonObject();
            coupons.addProperty("valid_coupon_amount", CouponEndpoints.validCount(member.memberNo));
            summary.add("coupon_summary", coupons);
            return summary;
        });
        server.register("member/update_member_profile", MemberEndpoints::updateMemberProfile);
        server.register("member/update_member_photo", MemberEndpoints::updateMemberPhoto);
        server.register("member/verify_member_password", call -> {
            checkPassword(member(call), call.string("password"));
            return JsonNull.INSTANCE;
        });
        server.register("member/update_member_password", MemberEndpoints::updateMemberPassword);
        server.register("member/update_member_mobile", MemberEndpoints::updateMemberMobile);
        server.register("member/member_verify", MemberEndpoints::memberVerify);
        server.register("member/resend_member_verify", MemberEndpoints::resendMemberVerify);
        server.register("member/get_member_card", MemberEndpoints::getMemberCard);
        server.register("member/verify_member_barcode", MemberEndpoints::verifyMemberBarcode);
        server.register("member/get_third_party_bind_information", call -> {
            JsonArray sources = new JsonArray();
            member(call).thirdParty.keySet().forEach(sources::add);
            return sources;
        });
        server.register("member/bind_third_party", MemberEndpoints::bindThirdParty);
        server.register("member/unbind_third_party", call -> {
            Member member = member(call);
            if (member.thirdParty.remove(call.required("source")) == null) {
                throw new BackendError("THIRD_PARTY_IS_NOT_BOUND", "This account is not connected.");
            }
            return JsonNull.INSTANCE;
        });
        server.register("member/login_with_third_party_crm_data", MemberEndpoints::loginWithThirdParty);
        server.register("member/check_payment_password", call -> {
            if (member(call).paymentPassword == null) {
                throw new BackendError("PAYMENT_PASSWORD_IS_NOT_SET", "Please set your payment password first.");
            }
            return JsonNull.INSTANCE;
        });
        server.register("member/logout", call -> {
            // Signing out an unknown or ended session is not an error: the session is gone either way.
            String token = call.accessToken();
            if (token != null) {
                TOKENS.remove(token);
            }
            return JsonNull.INSTANCE;
        });
        server.register("member/void", call -> {
            Member member = member(call);
            MEMBERS.remove(member.memberNo);
            TOKENS.values().removeIf(memberNo -> memberNo.equals(member.memberNo));
            return JsonNull.INSTANCE;
        });
    }

    // region accounts and sessions

    /** Drops every account, session and pending request and loads the seed data again. */
    public static synchronized void reset() {
        MEMBERS.clear();
        TOKENS.clear();
        LOGINS.clear();
        REGISTRATIONS.clear();
        RESETS.clear();
        MOBILE_CHANGES.clear();
        CARRIERS.clear();
        synchronized (SENT_SMS) {
            SENT_SMS.clear();
        }
        JsonObject seed = loadSeed();
        nextMemberNo = seed.get("next_member_no").getAsInt();
        newMemberSummary = seed.getAsJsonObject("new_member_summary");
        seed.getAsJsonArray("carriers").forEach(carrier -> CARRIERS.add(carrier.getAsString()));
        for (JsonElement element : seed.getAsJsonArray("members")) {
            JsonObject json = element.getAsJsonObject();
            Member member = new Member();
            member.memberNo = json.get("member_no").getAsString();
            member.password = json.get("password").getAsString();
            member.loginVerify = json.has("login_verify") && json.get("login_verify").getAsBoolean();
            member.paymentPassword = json.has("payment_password") ? json.get("payment_password").getAsString() : null;
            member.securityAnswer = json.has("security_answer") ? json.get("security_answer").getAsString() : null;
            member.profile = json.getAsJsonObject("profile").deepCopy();
            member.summary = json.getAsJsonObject("summary").deepCopy();
            if (json.has("third_party")) {
                json.getAsJsonObject("third_party").entrySet()
                        .forEach(entry -> member.thirdParty.put(entry.getKey(), entry.getValue().getAsString()));
            }
            MEMBERS.put(member.memberNo, member);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = MemberEndpoints.class.getClassLoader().getResourceAsStream("backend/member.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/member.json can't be read", e);
        }
    }

    /** The member number of a session's access token, or null when there is no such session. */
    public static String memberNo(String accessToken) {
        return accessToken == null ? null : TOKENS.get(accessToken);
    }

    /** A member's profile as the member endpoints keep it (a copy), or null. */
    public static JsonObject profile(String memberNo) {
        Member member = MEMBERS.get(memberNo);
        return member == null ? null : member.profile.deepCopy();
    }

    /**
     * Adds delta points (a negative delta takes points away) to the member's balance of the
     * point, kept in the summary's point_summary.current_point (amounts written with thousands
     * separators, as the seed data writes them), and records the change with its reason in the
     * point history. A balance may not fall below 0: then nothing changes and the answer is -1;
     * otherwise the new balance.
     */
    public static synchronized int changePoint(String memberNo, int pointId, int delta, String reason) {
        Member member = MEMBERS.get(memberNo);
        if (member == null) {
            return -1;
        }
        JsonObject pointSummary = member.summary.has("point_summary") ? member.summary.getAsJsonObject("point_summary") : new JsonObject();
        member.summary.add("point_summary", pointSummary);
        JsonArray current = pointSummary.has("current_point") ? pointSummary.getAsJsonArray("current_point") : new JsonArray();
        pointSummary.add("current_point", current);
        JsonObject entry = null;
        for (JsonElement element : current) {
            if (element.getAsJsonObject().get("point_id").getAsInt() == pointId) {
                entry = element.getAsJsonObject();
            }
        }
        int balance = entry == null ? 0 : Integer.parseInt(entry.get("amount").getAsString().replace(",", ""));
        if (balance + delta < 0) {
            return -1;
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("point_id", pointId);
            current.add(entry);
        }
        entry.addProperty("amount", String.format(java.util.Locale.US, "%,d", balance + delta));
        PointEndpoints.record(memberNo, pointId, delta, reason);
        return balance + delta;
    }

    /** The member number of the account with this mobile, or null. */
    public static String memberNoByMobile(String mobile) {
        Member member = byMobile(mobile);
        return member == null ? null : member.memberNo;
    }

    /** Every SMS sent so far, oldest first. */
    public static List<Sms> sentSms() {
        synchronized (SENT_SMS) {
            return new ArrayList<>(SENT_SMS);
        }
    }

    /** The code of the last SMS sent to this mobile, or null. */
    public static String lastSmsCode(String mobile) {
        List<Sms> sms = sentSms();
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).mobile.equals(mobile)) {
                return sms.get(i).code;
            }
        }
        return null;
    }

    private static Member member(Call call) throws BackendError {
        Member member = MEMBERS.get(Accounts.memberNo(call));
        if (member == null) {
            throw new BackendError(Accounts.TOKEN_IS_NOT_EXIST, "Please sign in again.");
        }
        return member;
    }

    private static Member byMobile(String mobile) {
        for (Member member : MEMBERS.values()) {
            if (member.mobile().equals(mobile)) {
                return member;
            }
        }
        return null;
    }

    private static Member byReferralCode(String code) {
        for (Member member : MEMBERS.values()) {
            if (code.equals(member.profile.get("referral_code").getAsString())) {
                return member;
            }
        }
        return null;
    }

    private static String signIn(Member member) {
        String token = newToken("AT");
        TOKENS.put(token, member.memberNo);
        return token;
    }

    private static String newToken(String prefix) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String sendCode(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (SENT_SMS) {
            SENT_SMS.add(new Sms(mobile, code));
        }
        return code;
    }

    private static void checkPassword(Member member, String password) throws BackendError {
        if (password == null || !password.equals(member.password)) {
            throw new BackendError("MEMBER_PASSWORD_ERROR", "The password is incorrect.");
        }
    }

    private static void checkPasswordFormat(String password) throws BackendError {
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw new BackendError("PASSWORD_FORMAT_ERROR", "The password must be 6 to 20 letters or digits.");
        }
    }

    private static void checkMobile(String mobile) throws BackendError {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new BackendError("MOBILE_FORMAT_ERROR", "The mobile number is incorrect.");
        }
        if (byMobile(mobile) != null) {
            throw new BackendError("MEMBER_IS_EXIST", "This mobile number is already registered.");
        }
    }

    private static void checkCarrier(String carrier) throws BackendError {
        if (!MOBILE_BARCODE.matcher(carrier).matches()) {
            throw new BackendError("MOBILE_BARCODE_FORMAT_ERROR", "The mobile barcode format is incorrect.");
        }
    }

    private static JsonObject temp(String token) {
        JsonObject results = new JsonObject();
        results.addProperty("temp_access_token", token);
        return results;
    }

    // endregion

    // region sign-in

    private static JsonElement login(Call call) throws BackendError {
        Member member = byMobile(call.required("account"));
        if (member == null || !member.password.equals(call.string("password"))) {
            throw new BackendError("MEMBER_LOGIN_FAILED", "The mobile number or password is incorrect.");
        }
        JsonObject results = new JsonObject();
        if (member.loginVerify) {
            PendingLogin pending = new PendingLogin();
            pending.memberNo = member.memberNo;
            pending.code = sendCode(member.mobile());
            String tempToken = newToken("TL");
            LOGINS.put(tempToken, pending);
            results.addProperty("need_verify", true);
            results.addProperty("temp_access_token", tempToken);
        } else {
            results.addProperty("need_verify", false);
            results.addProperty("member_access_token", signIn(member));
        }
        return results;
    }

    private static JsonElement loginVerify(Call call) throws BackendError {
        String tempToken = call.accessToken();
        PendingLogin pending = tempToken == null ? null : LOGINS.get(tempToken);
        Member member = pending == null ? null : MEMBERS.get(pending.memberNo);
        if (member == null) {
            throw new BackendError("TEMP_TOKEN_IS_NOT_EXIST", "Please sign in again.");
        }
        if (!pending.code.equals(call.string("verify_code"))) {
            throw new BackendError("VERIFY_CODE_ERROR", "The verification code is incorrect.");
        }
        LOGINS.remove(tempToken);
        JsonObject results = new JsonObject();
        results.addProperty("member_access_token", signIn(member));
        return results;
    }

    private static JsonElement resendLoginVerify(Call call) throws BackendError {
        PendingLogin pending = LOGINS.get(String.valueOf(call.accessToken()));
        Member member = pending == null ? null : MEMBERS.get(pending.memberNo);
        if (member == null) {
            throw new BackendError("TEMP_TOKEN_IS_NOT_EXIST", "Please sign in again.");
        }
        pending.code = sendCode(member.mobile());
        return sent(call);
    }

    /** A resend's answer: the app shows its rm. */
    private static JsonElement sent(Call call) {
        call.setMessage("The verification code has been sent again.");
        return JsonNull.INSTANCE;
    }

    private static JsonElement loginWithThirdParty(Call call) throws BackendError {
        String source = call.required("source");
        String id = thirdPartyId(call);
        for (Member member : MEMBERS.values()) {
            if (id.equals(member.thirdParty.get(source))) {
                JsonObject results = new JsonObject();
                results.addProperty("member_access_token", signIn(member));
                return results;
            }
        }
        throw new BackendError("THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST",
                "No member is connected to this account. Please register.");
    }

    /**
     * The id of the third-party account that verify_data proves. The sign-in services are not
     * here, so the access token the app got from them stands for the account.
     */
    private static String thirdPartyId(Call call) throws BackendError {
        JsonElement verifyData = call.params().get("verify_data");
        if (verifyData == null || !verifyData.isJsonObject() || !verifyData.getAsJsonObject().has("access_token")) {
            throw new BackendError("THIRD_PARTY_VERIFY_ERROR", "The account can't be verified.");
        }
        return verifyData.getAsJsonObject().get("access_token").getAsString();
    }

    private static JsonElement bindThirdParty(Call call) throws BackendError {
        Member member = member(call);
        String source = call.required("source");
        String id = thirdPartyId(call);
        for (Member other : MEMBERS.values()) {
            if (other != member && id.equals(other.thirdParty.get(source))) {
                throw new BackendError("THIRD_PARTY_IS_BOUND", "This account is connected to another member.");
            }
        }
        member.thirdParty.put(source, id);
        return JsonNull.INSTANCE;
    }

    // endregion

    // region registration

    /**
     * Mobile (format, not registered yet), password (format) and the referral code when given;
     * with checkPasswordConfirm also the confirmation.
     */
    private static void checkRegistration(JsonObject profile, boolean checkPasswordConfirm) throws BackendError {
        if (profile == null) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: member_profile");
        }
        checkMobile(string(profile, "mobile"));
        String password = string(profile, "password");
        checkPasswordFormat(password);
        if (checkPasswordConfirm && profile.has("password_confirm") && !password.equals(string(profile, "password_confirm"))) {
            throw new BackendError("PASSWORD_CONFIRM_ERROR", "The two passwords differ.");
        }
        String referrer = string(profile, "referrer_code");
        if (referrer != null && !referrer.isEmpty() && byReferralCode(referrer) == null) {
            throw new BackendError("REFERRER_CODE_IS_NOT_EXIST", "This referral code does not exist.");
        }
        String carrier = string(profile, "einvoice_carrier_no");
        if (carrier != null && !carrier.isEmpty()) {
            checkCarrier(carrier);
        }
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static JsonElement registerWithThirdParty(Call call) throws BackendError {
        String source = call.required("source");
        String id = thirdPartyId(call);
        for (Member member : MEMBERS.values()) {
            if (id.equals(member.thirdParty.get(source))) {
                throw new BackendError("THIRD_PARTY_IS_BOUND", "This account is connected to another member.");
            }
        }
        return register(call, source, id);
    }

    private static JsonElement register(Call call, String source, String thirdPartyId) throws BackendError {
        JsonObject profile = call.params().getAsJsonObject("member_profile");
        checkRegistration(profile, true);
        PendingRegistration pending = new PendingRegistration();
        pending.profile = profile.deepCopy();
        pending.password = string(profile, "password");
        pending.securityAnswer = string(profile, "security_answer");
        for (String field : new String[]{"password", "password_confirm", "security_answer"}) {
            pending.profile.remove(field);
        }
        pending.source = source;
        pending.thirdPartyId = thirdPartyId;
        pending.code = sendCode(string(profile, "mobile"));
        String tempToken = newToken("TR");
        REGISTRATIONS.put(tempToken, pending);
        return temp(tempToken);
    }

    private static PendingRegistration registration(Call call) throws BackendError {
        String tempToken = call.accessToken();
        PendingRegistration pending = tempToken == null ? null : REGISTRATIONS.get(tempToken);
        if (pending == null) {
            throw new BackendError("TEMP_TOKEN_IS_NOT_EXIST", "Please register again.");
        }
        return pending;
    }

    private static JsonElement registerVerify(Call call) throws BackendError {
        PendingRegistration pending = registration(call);
        if (!pending.code.equals(call.string("verify_code"))) {
            throw new BackendError("VERIFY_CODE_ERROR", "The verification code is incorrect.");
        }
        // The mobile may have been taken while the code was on its way.
        checkMobile(string(pending.profile, "mobile"));
        REGISTRATIONS.remove(call.accessToken());
        Member member = new Member();
        synchronized (MemberEndpoints.class) {
            member.memberNo = String.format("M%07d", nextMemberNo++);
        }
        member.password = pending.password;
        member.securityAnswer = pending.securityAnswer;
        member.profile = pending.profile;
        member.profile.addProperty("member_no", member.memberNo);
        member.profile.addProperty("referral_code", "R" + member.memberNo.substring(1));
        member.summary = newMemberSummary.deepCopy();
        if (pending.source != null) {
            member.thirdParty.put(pending.source, pending.thirdPartyId);
        }
        MEMBERS.put(member.memberNo, member);
        JsonObject results = new JsonObject();
        results.addProperty("member_access_token", signIn(member));
        call.setMessage("Welcome! Your membership is ready.");
        return results;
    }

    private static JsonElement resendRegisterVerify(Call call) throws BackendError {
        PendingRegistration pending = registration(call);
        pending.code = sendCode(string(pending.profile, "mobile"));
        return sent(call);
    }

    private static JsonElement updateRegisterMobile(Call call) throws BackendError {
        PendingRegistration pending = registration(call);
        String mobile = call.string("mobile");
        checkMobile(mobile);
        pending.profile.addProperty("mobile", mobile);
        pending.code = sendCode(mobile);
        return JsonNull.INSTANCE;
    }

    // endregion

    // region forgotten password

    private static JsonElement forgetPasswordBySecurityQuestion(Call call) throws BackendError {
        Member member = byMobile(call.required("account"));
        if (member == null || member.securityAnswer == null
                || !string(member.profile, "security_question").equals(call.string("security_question"))
                || !member.securityAnswer.equals(call.string("security_answer"))) {
            throw new BackendError("SECURITY_QUESTION_ERROR", "The account, question or answer is incorrect.");
        }
        return temp(startReset(member));
    }

    private static JsonElement forgetPasswordBySms(Call call) throws BackendError {
        Member member = byMobile(call.required("mobile"));
        if (member == null) {
            throw new BackendError("MEMBER_IS_NOT_EXIST", "This mobile number is not registered.");
        }
        JsonObject results = new JsonObject();
        results.addProperty("temp_token", startReset(member));
        return results;
    }

    private static String startReset(Member member) {
        PendingReset pending = new PendingReset();
        pending.memberNo = member.memberNo;
        pending.code = sendCode(member.mobile());
        String tempToken = newToken("TP");
        RESETS.put(tempToken, pending);
        return tempToken;
    }

    private static PendingReset reset(Call call) throws BackendError {
        String tempToken = call.accessToken();
        PendingReset pending = tempToken == null ? null : RESETS.get(tempToken);
        if (pending == null || !MEMBERS.containsKey(pending.memberNo)) {
            throw new BackendError("TEMP_TOKEN_IS_NOT_EXIST", "Please start again.");
        }
        return pending;
    }

    private static JsonElement forgetPasswordVerify(Call call) throws BackendError {
        PendingReset pending = reset(call);
        if (!pending.code.equals(call.string("verify_code"))) {
            throw new BackendError("VERIFY_CODE_ERROR", "The verification code is incorrect.");
        }
        pending.verified = true;
        return JsonNull.INSTANCE;
    }

    private static JsonElement resendForgetVerify(Call call) throws BackendError {
        PendingReset pending = reset(call);
        pending.code = sendCode(MEMBERS.get(pending.memberNo).mobile());
        pending.verified = false;
        return sent(call);
    }

    private static JsonElement resetPassword(Call call) throws BackendError {
        PendingReset pending = reset(call);
        if (!pending.verified) {
            throw new BackendError("VERIFY_CODE_IS_NOT_VERIFIED", "Please enter the verification code first.");
        }
        String password = call.string("password");
        checkPasswordFormat(password);
        Member member = MEMBERS.get(pending.memberNo);
        member.password = password;
        RESETS.remove(call.accessToken());
        // A new password ends the member's sessions.
        TOKENS.values().removeIf(memberNo -> memberNo.equals(member.memberNo));
        call.setMessage("Your password has been reset. Please sign in.");
        return JsonNull.INSTANCE;
    }

    // endregion

    // region profile

    private static JsonElement updateMemberProfile(Call call) throws BackendError {
        Member member = member(call);
        JsonObject changes = call.params().getAsJsonObject("member_profile");
        if (changes == null) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: member_profile");
        }
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            if (PROTECTED_FIELDS.contains(change.getKey())) {
                throw new BackendError("FIELD_IS_NOT_EDITABLE", change.getKey() + " can't be changed here.");
            }
        }
        String carrier = string(changes, "einvoice_carrier_no");
        if (carrier != null && !carrier.isEmpty()) {
            checkCarrier(carrier);
        }
        changes.entrySet().forEach(change -> member.profile.add(change.getKey(), change.getValue()));
        call.setMessage("Your profile has been updated.");
        return JsonNull.INSTANCE;
    }

    private static JsonElement updateMemberPhoto(Call call) throws BackendError {
        Member member = member(call);
        byte[] picture;
        try {
            picture = java.util.Base64.getMimeDecoder().decode(call.required("photo"));
        } catch (IllegalArgumentException e) {
            throw new BackendError("PHOTO_FORMAT_ERROR", "The photo can't be read.");
        }
        // each upload gets its own address, so a picture cached under the old one is not shown
        JsonObject image = new JsonObject();
        image.addProperty("url", BackendServer.get().storePicture(
                "member/" + member.memberNo + "-" + System.currentTimeMillis() + ".jpg", picture));
        member.profile.add("photo", image);
        call.setMessage("Your photo has been updated.");
        return JsonNull.INSTANCE;
    }

    private static JsonElement updateMemberPassword(Call call) throws BackendError {
        Member member = member(call);
        checkPassword(member, call.string("old_password"));
        String password = call.string("new_password");
        checkPasswordFormat(password);
        if (password.equals(member.password)) {
            throw new BackendError("PASSWORD_IS_SAME", "The new password must differ from the current one.");
        }
        member.password = password;
        call.setMessage("Your password has been changed.");
        return JsonNull.INSTANCE;
    }

    private static JsonElement updateMemberMobile(Call call) throws BackendError {
        Member member = member(call);
        checkPassword(member, call.string("password"));
        String mobile = call.string("mobile");
        checkMobile(mobile);
        PendingMobile pending = new PendingMobile();
        pending.mobile = mobile;
        pending.code = sendCode(mobile);
        MOBILE_CHANGES.put(member.memberNo, pending);
        return JsonNull.INSTANCE;
    }

    private static JsonElement memberVerify(Call call) throws BackendError {
        Member member = member(call);
        PendingMobile pending = MOBILE_CHANGES.get(member.memberNo);
        if (pending == null) {
            throw new BackendError("MOBILE_CHANGE_IS_NOT_EXIST", "Please enter the new mobile number again.");
        }
        if (!pending.code.equals(call.string("verify_code"))) {
            throw new BackendError("VERIFY_CODE_ERROR", "The verification code is incorrect.");
        }
        checkMobile(pending.mobile);
        MOBILE_CHANGES.remove(member.memberNo);
        member.profile.addProperty("mobile", pending.mobile);
        call.setMessage("Your mobile number has been changed.");
        return JsonNull.INSTANCE;
    }

    private static JsonElement resendMemberVerify(Call call) throws BackendError {
        Member member = member(call);
        PendingMobile pending = MOBILE_CHANGES.get(member.memberNo);
        if (pending == null) {
            throw new BackendError("MOBILE_CHANGE_IS_NOT_EXIST", "Please enter the new mobile number again.");
        }
        pending.code = sendCode(pending.mobile);
        return sent(call);
    }

    // endregion

    // region card and carrier

    private static JsonElement getMemberCard(Call call) throws BackendError {
        Member member = member(call);
        JsonArray cardInfo = new JsonArray();
        cardInfo.add(entry("Member No.", member.memberNo));
        String carrier = string(member.profile, "einvoice_carrier_no");
        if (carrier != null && !carrier.isEmpty()) {
            cardInfo.add(entry("E-invoice carrier", carrier));
        }
        JsonObject codeInfo = new JsonObject();
        codeInfo.add("card_info", cardInfo);
        JsonObject results = new JsonObject();
        results.add("code_info", codeInfo);
        return results;
    }

    private static JsonObject entry(String key, String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("key", key);
        map.put("value", value);
        return GSON.toJsonTree(map).getAsJsonObject();
    }

    private static JsonElement verifyMemberBarcode(Call call) throws BackendError {
        String barcode = call.required("barcode");
        checkCarrier(barcode);
        JsonObject results = new JsonObject();
        results.addProperty("is_exist", CARRIERS.contains(barcode));
        return results;
    }

    // endregion
}
