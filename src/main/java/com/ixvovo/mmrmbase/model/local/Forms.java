package com.ixvovo.mmrmbase.model.local;

/**
 * The Forms config asset.
 */
public class Forms {
    private Member member;

    public Member getMember() {
        return member == null ? new Member() : member;
    }
}
