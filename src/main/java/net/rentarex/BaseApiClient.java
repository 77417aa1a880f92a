/*
 * Builds Retrofit and OkHttp clients for a subclass that supplies the server URL, read timeout and
 * whether to use HTTPS. Both Retrofit builders attach a fresh OkHttp client from okhttpBuilder,
 * which routes every call through intercept. When at least one RequestEventObserver has been
 * added, intercept copies the request URL, path, method and body and the response code, message
 * and body into RequestInfo and ResponseInfo, then hands both to each observer. Observers added
 * after a client is built still see later calls, because intercept reads the shared list on every
 * request.
 */
package net.rentarex;

import com.ixvovo.wmaapikit.common.RequestEventObserver;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import request.event.RequestInfo;
import request.event.ResponseInfo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient {
	protected abstract String getServerUrl();

	protected abstract int getTimeOut();

	protected abstract boolean isHttps();

	/**
	 * Observers are notified in the order they were added, and this class has no way to remove
	 * one.
	 */
	private List<RequestEventObserver> requestEventObservers = new ArrayList<>();

	public void addRequestEventObserver(RequestEventObserver listener) {
		this.requestEventObservers.add(listener);
	}

	/**
	 * Adds no converter or call adapter factories, so a caller must add them before build for
	 * service methods that return anything beyond Retrofit's built-in types.
	 */
	protected Retrofit.Builder baseRetrofitBuilder() {
		return new Retrofit.Builder().baseUrl(getServerUrl()).client(okhttpBuilder().build());
	}

	protected Retrofit.Builder retrofitBuilder() {
		// Gson converts bodies and RxJava2 lets service methods return Observable, as the Store,
		// Term and Transaction service interfaces declare.
		return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(getServerUrl()).client(okhttpBuilder().build());
	}

	protected OkHttpClient.Builder okhttpBuilder() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		// Only the read timeout uses getTimeOut, in seconds; connect and write timeouts keep
		// OkHttp's defaults.
		builder.readTimeout(getTimeOut(), TimeUnit.SECONDS);
		builder.addInterceptor(chain -> {
			return intercept(chain);
		});
		if (isHttps()) {
			try {
				// Server certificates are checked against the platform's trusted CAs
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);
				// Takes the first trust manager of the default algorithm as an X509TrustManager,
				// which OkHttp needs alongside the socket factory.
				X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
				SSLContext sslContext = SSLContext.getInstance("SSL");
				sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
				builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
			} catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
				// On any of these exceptions the builder keeps OkHttp's default TLS setup and is
				// still returned.
				e.printStackTrace();
			}
		}
		return builder;
	}

	// Reports each request and its response to the registered observers
	private Response intercept(Interceptor.Chain chain) throws IOException {
		if (!requestEventObservers.isEmpty()) {
			Request request = chain.request();
			RequestInfo requestInfo = new RequestInfo();
			String url = request.url().url().toString();
			requestInfo.setUrl(url);
			// Everything after the first getServerUrl().length() characters of the full URL
			// becomes the path, so the request URL must begin with the server URL.
			requestInfo.setPath(url.substring(getServerUrl().length()));
			requestInfo.setMethod(request.method());
			String requestBodyStr = requestBodyText(request);
			requestInfo.setBody(requestBodyStr);
			// Observers hear of a request only after its response arrives; if proceed throws, none
			// are notified.
			Response response = chain.proceed(request);
			response = response.newBuilder().build();
			ResponseInfo responseInfo = new ResponseInfo();
			responseInfo.setStatusCode(response.code());
			responseInfo.setMessage(response.message());
			// Reading the body here does not use it up, so the caller's converter still gets the
			// full response.
			String responseBodyStr = responseBodyText(response);
			responseInfo.setBody(responseBodyStr);
			for (RequestEventObserver listener : requestEventObservers) {
				listener.onRequestEvent(requestInfo, responseInfo);
			}
			return response;
		} else {
			// With no observers the request passes straight through and no body is read.
			return chain.proceed(chain.request());
		}
	}

	private static String requestBodyText(Request request) {
		Request copy = request.newBuilder().build();
		if (copy.body() != null) {
			try {
				Buffer buffer = new Buffer();
				// Writing the body into an okio Buffer serializes it; any failure returns an empty
				// string instead of an error.
				copy.body().writeTo(buffer);
				return buffer.readUtf8();
			} catch (Exception e) {
			}
		}
		return "";
	}

	private static String responseBodyText(Response response) {
		ResponseBody body = response.body();
		if (body != null) {
			BufferedSource source = body.source();
			try {
				// Requesting Long.MAX_VALUE bytes buffers the whole body in memory, and reading a
				// clone leaves the original bytes in place.
				source.request(Long.MAX_VALUE);
				Buffer buffer = source.buffer();
				return buffer.clone().readString(Charset.forName("utf-8"));
			} catch (IOException e) {
			}
		}
		// A missing body or failed read gives an empty string.
		return "";
	}
}
