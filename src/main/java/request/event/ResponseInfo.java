/*
 * Takes a response's status code, message and body text from BaseApiClient's interceptor.
 */
package request.event;

public class ResponseInfo {

	public void setStatusCode(int statusCode) {

	}

	public void setMessage(String message) {

	}

	public void setBody(String body) {

	}

}
