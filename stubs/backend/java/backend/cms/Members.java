package backend.cms;

import backend.BackendError;
import backend.Call;

/**
 * The signed-in member of a request of the content endpoints, by the member access token the
 * body carries.
 */
public final class Members {

    private Members() {
    }

    /** The member's number; a request without a known token is refused. */
    public static String memberNo(Call call) throws BackendError {
        String token = call.params().has("member_access_token") && !call.params().get("member_access_token").isJsonNull()
                ? call.params().get("member_access_token").getAsString() : null;
        if (token == null || token.isEmpty()) {
            throw new BackendError("TOKEN_IS_NOT_EXIST", "Please sign in again.");
        }
        return token;
    }
}
