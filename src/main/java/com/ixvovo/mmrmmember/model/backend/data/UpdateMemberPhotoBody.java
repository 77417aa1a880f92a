/*
 * Wraps an already Base64-encoded photo string with the logged-in member's access token for
 * MemberAPI.updateMemberPhoto.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_member_photo: the new photo, Base64-encoded.
 */
public class UpdateMemberPhotoBody extends BaseParameterBody<UpdateMemberPhotoBody.Params> {

    public UpdateMemberPhotoBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String photo;

        /**
         * Stores the string as given; encoding the image is up to the caller, and photo stays null
         * until this is called.
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
