/*
 * Records each HTTP exchange that passes through an OkHttp chain as a request/response pair and
 * stores it in a local database. intercept builds an HttpRequest from a rebuilt copy of the
 * outgoing request, times the call to chain.proceed, then fills an HttpResponse with body, status
 * code, duration and headers before handing both to saveTransaction. If proceed throws, the stack
 * trace is stored as the response's error message, the partial record is saved and the exception
 * is rethrown. Optional request and response formatters rewrite the body text before it is stored.
 */
package debugtool.interceptor;

import android.content.Context;

import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;

import app.debugtool.model.Converter;
import app.debugtool.model.Formatter;
import app.debugtool.model.entity.HttpHeader;
import app.debugtool.model.entity.HttpRequest;
import app.debugtool.model.entity.HttpResponse;
import app.debugtool.model.entity.HttpTransaction;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Application context, used only to open the transaction database in saveTransaction.
     */
    private Context context;
    /**
     * Optional; when null, response bodies are stored exactly as read.
     */
    private Converter responseFormatter;
    private Formatter requestFormatter;

    public HttpLoggingInterceptor(Context context, Formatter formatter) {
        this(context, formatter, null);
    }

    public HttpLoggingInterceptor(Context context, Formatter formatter, Converter convert) {
        // Keeps the application context rather than the passed one, so the interceptor does not
        // hold on to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.requestFormatter = formatter;
        this.responseFormatter = convert;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The copy is only read from; the original request is what gets sent to chain.proceed.
        Request copiedRequest = request.newBuilder().build();
        RequestBody body = copiedRequest.body();

        HttpRequest httpRequest = new HttpRequest();

        String path = copiedRequest.url().url().getPath();
        String host = copiedRequest.url().url().getHost();
        String fullUrl = copiedRequest.url().url().toString();

        httpRequest.setUrl(fullUrl);
        httpRequest.setHost(host);
        httpRequest.setPath(path);
        httpRequest.setMethod(copiedRequest.method());

        if(body != null) {
            if (body.contentType() != null) {
                httpRequest.setContentType(body.contentType().toString());
            }
            // Empty string if writing the body fails, so a formatter still receives a non-null
            // value.
            String requestBody = readRequestBody(copiedRequest);
            if(requestFormatter != null) {
                httpRequest.setBody(requestFormatter.format(requestBody));
            } else {
                httpRequest.setBody(requestBody);
            }
        }

        // First snapshot of headers; replaced after the call with the headers of the request that
        // was actually sent.
        List<HttpHeader> httpHeaderList = toHeaderList(copiedRequest.headers());
        httpRequest.setHeaders(httpHeaderList);

        HttpResponse httpResponse = new HttpResponse();

        Response response;
        // Start time is taken just before proceed, so duration covers the network call and later
        // interceptors, e.g. start 1000 and end 1250 gives 250 ms.
        long requestStartTime = System.currentTimeMillis();
        httpResponse.setTimestamp(requestStartTime);

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // On failure, only the timestamp and error text are set; status code, body, duration
            // and headers stay unset.
            StringWriter error = new StringWriter();
            e.printStackTrace(new PrintWriter(error));
            httpResponse.setErrorMessage(error.toString());

            // Save error transaction
            saveTransaction(httpRequest, httpResponse);
            // Rethrown so the caller still sees the failure after the partial record is saved.
            throw e;
        }

        long requestEndTime = System.currentTimeMillis();

        // Read through a cloned buffer, so the body stays unread for whoever consumes the returned
        // response.
        String responseBodyString = readResponseBody(response);
        if(responseFormatter != null) {
            String formatStr = responseFormatter.convert(responseBodyString);
            httpResponse.setBody(formatStr);
        } else
            httpResponse.setBody(responseBodyString);

        httpResponse.setStatusCode(String.valueOf(response.code()));
        long duration = requestEndTime - requestStartTime;
        httpResponse.setDuration(duration);

        // update request header : if we have rewrited in interceptor, request header will change value.
        httpRequest.setHeaders(toHeaderList(response.request().headers()));
        // update response header
        httpResponse.setHeaders(toHeaderList(response.headers()));

        // Save transaction
        saveTransaction(httpRequest, httpResponse);

        return response;
    }

    /**
     * Writes the body into an in-memory okio Buffer and decodes it as UTF-8, so the whole body is
     * held in memory; any exception is swallowed and yields "".
     */
    private static String readRequestBody(Request request) {
        String body = "";
        // Create a copy of the original request
        Request copy = request.newBuilder().build();
        if (copy.body() != null) {
            try {
                Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                body = buffer.readUtf8();
            }catch (Exception e) {
            }
        }
        return body;
    }

    private static String readResponseBody(Response response) {
        String bodyString = "";
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source = body.source();
            try {
                // Asks the source to buffer the entire body; reading a clone of that buffer leaves
                // the original bytes in place for the downstream reader, and an IOException leaves
                // "" as the result.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                bodyString = buffer.clone().readString(Charset.forName("utf-8"));
            } catch (IOException e) {
            }
        }
        return bodyString;
    }

    /**
     * Keeps header order and duplicates: a name sent twice with two values yields two HttpHeader
     * entries.
     */
    private List<HttpHeader> toHeaderList(Headers headers) {
        List<HttpHeader> headerList = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            String key = headers.name(i);
            String value = headers.value(i);
            HttpHeader httpHeader = new HttpHeader(key, value);
            headerList.add(httpHeader);
        }

        return headerList;
    }

    private void saveTransaction(HttpRequest request, HttpResponse response) {
        // Each call stores a new transaction; intercept calls this once per request, on either the
        // error path or the success path.
        HttpTransaction httpTransaction = new HttpTransaction(request, response);

        HttpTransactionDebugToolDB.getInstance(context).httpTransactionDao().insert(httpTransaction);
    }
}
