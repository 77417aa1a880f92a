/*
 * Resolves resource ids for member option labels by name through getStringId, inherited from
 * StringResolver, and hands out one lazily created shared instance. Gender has female, male and
 * secret keys, and security questions run from sq01 to sq07.
 */
package com.ixvovo.mmrmmember.option;

import com.ixvovo.mmrmbase.resource.string.StringResolver;

public class MemberOptions extends StringResolver {

    private static MemberOptions instance;

    private MemberOptions(){}

    public static MemberOptions getInstance(){
        if (instance == null) {
            synchronized (MemberOptions.class) {
                if (instance == null) {
                    instance = new MemberOptions();
                }
            }
        }
        return instance;
    }

    /**
     * Each getter passes a fixed resource name to getStringId and returns its boxed result
     * unchanged, so renaming a string resource changes what that getter resolves.
     */
    public Integer getGenderFemaleKey() {
        return getStringId("membergender_female");
    }

    public Integer getGenderMaleKey() {
        return getStringId("membergender_male");
    }

    public Integer getGenderSecretKey() {
        return getStringId("membergender_secret");
    }

    public Integer getSecurityQuestion01Key() { return getStringId("membersecurityquestion_sq01"); }

    public Integer getSecurityQuestion02Key() { return getStringId("membersecurityquestion_sq02"); }

    public Integer getSecurityQuestion03Key() { return getStringId("membersecurityquestion_sq03"); }

    public Integer getSecurityQuestion04Key() { return getStringId("membersecurityquestion_sq04"); }

    public Integer getSecurityQuestion05Key() { return getStringId("membersecurityquestion_sq05"); }

    public Integer getSecurityQuestion06Key() { return getStringId("membersecurityquestion_sq06"); }

    public Integer getSecurityQuestion07Key() { return getStringId("membersecurityquestion_sq07"); }

}
