/*
 * Wraps a string-keyed map that holds the member's profile fields. Named getters read a key
 * through getString, which turns a missing entry into an empty string and any other value into its
 * String.valueOf text. Setters put values straight under fixed keys. getPhoto converts the stored
 * value, whatever structure it came in as, into a FeatureImage by a Gson round trip.
 */
package com.ixvovo.mmrmnetwork.model.member;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's profile as the server keeps it: a map of field name to value, so that fields the
 * form defines (custom keys) travel with the known ones.
 */
public class MemberProfileDataBean {

    private final Map<String, Object> memberProfileMap;

    public MemberProfileDataBean() {
        this(null);
    }

    public MemberProfileDataBean(Map<String, Object> memberProfileMap) {
        // Copies the given map, so later changes to the caller's map do not reach this bean; null
        // starts an empty map.
        this.memberProfileMap = memberProfileMap == null ? new HashMap<>() : new HashMap<>(memberProfileMap);
    }

    /**
     * Returns the live map, not a copy, so changes made through it change this profile.
     */
    public Map<String, Object> getMemberProfileMap() {
        return memberProfileMap;
    }

    /** A form item without a key (the terms' check boxes of the registration) is no profile field. */
    public void setCustomKeyParameter(String key, String value) {
        // A null key throws NullPointerException here, before any put.
        if (!key.isEmpty()) {
            memberProfileMap.put(key, value);
        }
    }

    public void setCustomKeyParameter(String key, boolean value) {
        if (!key.isEmpty()) {
            memberProfileMap.put(key, value);
        }
    }

    private String getString(String key) {
        Object value = memberProfileMap.get(key);
        // A boolean stored by setCustomKeyParameter reads back as "true" or "false"; any other
        // non-string value reads as its Java text.
        return value == null ? "" : String.valueOf(value);
    }

    public String getName() {
        return getString("name");
    }

    public void setName(String name) {
        memberProfileMap.put("name", name);
    }

    public String getMobile() {
        return getString("mobile");
    }

    public void setMobile(Context context, String mobile) {
        memberProfileMap.put("mobile", mobile);
    }

    public String getCity() {
        return getString("city");
    }

    public void setCity(String city) {
        memberProfileMap.put("city", city);
    }

    public String getDistrict() {
        return getString("district");
    }

    public void setDistrict(String district) {
        memberProfileMap.put("district", district);
    }

    public String getGender() {
        return getString("gender");
    }

    public String getSecurity_question() {
        return getString("security_question");
    }

    public String getEinvoiceCarrierNo() {
        return getString("einvoice_carrier_no");
    }

    public void setEinvoiceCarrierNo(String einvoiceCarrierNo) {
        memberProfileMap.put("einvoice_carrier_no", einvoiceCarrierNo);
    }

    public String getReferralCode() {
        return getString("referral_code");
    }

    public FeatureImage getPhoto() {
        Object photo = memberProfileMap.get("photo");
        if (photo == null) {
            return new FeatureImage();
        }
        Gson gson = new Gson();
        // toJsonTree then fromJson rebuilds the stored value, for instance a map of fields, as a
        // FeatureImage; a new Gson is made on each call.
        return gson.fromJson(gson.toJsonTree(photo), FeatureImage.class);
    }
}
