package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The member forms of the Forms config asset: the two registration steps and the profile.
 */
public class Member {
    /**
     * Item id of the Facebook binding row of the profile form.
     */
    private static final int ITEM_ID_FACEBOOK_BINDING = 14;

    private Registration registration;
    private List<FormSettingDataSection> profile;

    public Registration getRegistration() {
        return registration == null ? new Registration() : registration;
    }

    public List<FormSettingDataSection> getProfile() {
        return profile == null ? new ArrayList<>() : profile;
    }

    /**
     * Whether the profile form offers a third-party binding row.
     */
    public boolean haveAnyThirdPartyBinding() {
        for (FormSettingDataSection section : getProfile()) {
            for (FormSettingDataItem item : section.getItems()) {
                if (item.getItem_id() == ITEM_ID_FACEBOOK_BINDING) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The required first and the optional second step of the registration form.
     */
    public static class Registration {
        private List<RegistrationFormSection> required;
        private List<RegistrationFormSection> optional;

        public List<RegistrationFormSection> getRequired() {
            return required == null ? new ArrayList<>() : required;
        }

        public List<RegistrationFormSection> getOptional() {
            return optional == null ? new ArrayList<>() : optional;
        }
    }
}
