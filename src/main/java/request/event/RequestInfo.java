/*
 * Plain holder of one request's url, path, method and body. Each setter overwrites its field
 * without any check, so a getter returns null until its setter runs.
 */
package request.event;

/**
 * Handed to each RequestEventObserver together with ResponseInfo after a response arrives.
 */
public class RequestInfo {

	private String url;

	private String path;

	private String method;

	private String body;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
