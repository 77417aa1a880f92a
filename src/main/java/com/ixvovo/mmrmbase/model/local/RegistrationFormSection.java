package com.ixvovo.mmrmbase.model.local;

/**
 * A section of the registration form.
 */
public class RegistrationFormSection extends FormSettingDataSection {
}
