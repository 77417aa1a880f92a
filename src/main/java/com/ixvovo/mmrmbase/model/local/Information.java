package com.ixvovo.mmrmbase.model.local;

/**
 * The Information config asset: the information items of the home and the member home screens.
 */
public class Information {
    private HomeInformationBean home;
    private MemberHomeInformationBean member_home;

    public HomeInformationBean getHome() {
        return home == null ? new HomeInformationBean() : home;
    }

    public MemberHomeInformationBean getMember_home() {
        return member_home == null ? new MemberHomeInformationBean() : member_home;
    }
}
