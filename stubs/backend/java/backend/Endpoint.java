package backend;

import com.google.gson.JsonElement;

/**
 * One endpoint of the backend stand-in: answers the decoded request with the {@code results} of
 * the response envelope, or throws {@link BackendError} for an rc other than success.
 */
public interface Endpoint {
    JsonElement handle(Call call) throws BackendError;
}
