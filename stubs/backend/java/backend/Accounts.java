package backend;

import backend.member.MemberEndpoints;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The member behind a request's access token, for the endpoints of a member's own records. The
 * accounts and their sessions are those of the member module (backend.member.MemberEndpoints,
 * seed data backend/member.json); an access token also expires TOKEN_LIFETIME_MILLIS after it is
 * first used, or at once through {@link #expire(String)}.
 */
public final class Accounts {
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    public static final long TOKEN_LIFETIME_MILLIS = TimeUnit.DAYS.toMillis(30);

    /** Access token → when the stand-in first saw it (or 0 once expired). */
    private static final Map<String, Long> FIRST_USED = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /** The member number of the member whose token the request carries. */
    public static String memberNo(Call call) throws BackendError {
        String token = call.accessToken();
        String memberNo = token == null || token.isEmpty() ? null : MemberEndpoints.memberNo(token);
        if (memberNo == null) {
            throw new BackendError(TOKEN_IS_NOT_EXIST, "Please sign in again.");
        }
        long firstUsed = FIRST_USED.computeIfAbsent(token, t -> System.currentTimeMillis());
        if (firstUsed == 0 || System.currentTimeMillis() - firstUsed > TOKEN_LIFETIME_MILLIS) {
            throw new BackendError(TOKEN_IS_EXPIRED, "Your sign-in has expired. Please sign in again.");
        }
        return memberNo;
    }

    /** Ends the access token at once: the next request with it gets TOKEN_IS_EXPIRED. */
    public static void expire(String token) {
        FIRST_USED.put(token, 0L);
    }

    static void reset() {
        FIRST_USED.clear();
    }
}
