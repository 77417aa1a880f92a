/*
 * Backs the HTTP transaction list and detail screens. The constructor subscribes to every stored
 * transaction, turns each emission into TransactionSummary rows and clears the loading flag once
 * the first list arrives. For the detail screen, loadTransaction picks one transaction, and the
 * private builders read its current value to render a plain-text report of the overview, request
 * and response. shareAsFile writes that whole report to a cache file and offers it through a
 * chooser. shareSection shares only the headers or body chosen by sectionType and a position.
 * Until loadTransaction has run and its data has arrived, every builder returns empty text.
 */
package app.debugtool.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ixvovo.wmadebugtoolkit.db.HttpTransactionDebugToolDB;

import app.debugtool.StringIds;
import app.debugtool.model.entity.HttpHeader;
import app.debugtool.model.entity.HttpTransaction;
import app.debugtool.model.entity.TransactionSummary;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionViewModel extends AndroidViewModel {

    /**
     * Set only through setSectionType and 0 until then. shareSection shares nothing for any value
     * other than the two it checks.
     */
    private int sectionType;
    /**
     * Null until loadTransaction runs, and replaced by a new LiveData on each call.
     */
    private LiveData<HttpTransaction> selectedTransaction;
    private LiveData<List<HttpTransaction>> transactions;
    /**
     * Rebuilt in full on each emission of transactions. MediatorLiveData observes its sources only
     * while it has an active observer, so summaries update only while the list screen observes
     * them.
     */
    private MediatorLiveData<List<TransactionSummary>> summaries = new MediatorLiveData<>();
    private HttpTransactionDebugToolDB database;
    /**
     * True from construction until the first transaction list has been turned into summaries.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public TransactionViewModel(Application application) {
        super(application);
        loading.setValue(true);
        database = HttpTransactionDebugToolDB.getInstance(getApplication());
        transactions = database.httpTransactionDao().getAllTransactions();
        // The callback runs on the main thread, as LiveData delivers there, which setValue
        // requires. A list of n transactions always yields n new summaries, even when only one row
        // changed.
        summaries.addSource(transactions, httpTransactions -> {
            List<TransactionSummary> list = new ArrayList<>();
            for (HttpTransaction transaction : httpTransactions) {
                list.add(new TransactionSummary(getApplication(), transaction));
            }
            summaries.setValue(list);
            loading.setValue(false);
        });
    }

    /**
     * Renders the full report in three blocks, each line written as label, full-width colon,
     * value. An empty status code is read as no response: the duration and response code lines are
     * dropped. The last block then shows the error message if there is one, or nothing at all.
     */
    private String buildOverviewText() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }
        HttpTransaction transaction = selectedTransaction.getValue();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // A timestamp of 0 prints the epoch start in the device time zone.
        Date date = new Date();
        date.setTime(transaction.getResponse().getTimestamp());
        StringBuilder stringBuilder = new StringBuilder();

        // overview
        String overview = "---------- Overview ----------";
        stringBuilder.append(overview).append("\n").append("\n");
        String requestURL = transaction.getRequest().getUrl();
        stringBuilder.append(String.format("%s：%s",
                getApplication().getString(StringIds.debugtool_http_transaction_request_url), requestURL)).append("\n");
        String requestMethod = transaction.getRequest().getMethod();
        stringBuilder.append(String.format("%s：%s",
                getApplication().getString(StringIds.debugtool_http_transaction_method), requestMethod)).append("\n");
        String requestTime = dateFormatter.format(date);
        stringBuilder.append(String.format("%s：%s",
                getApplication().getString(StringIds.debugtool_http_transaction_request_time), requestTime)).append("\n");
        if (!TextUtils.isEmpty(transaction.getResponse().getStatusCode())) {
            String duration = getApplication().getString(StringIds.debugtool_http_transaction_duration_unit, transaction.getResponse().getDuration());
            stringBuilder.append(String.format("%s：%s",
                    getApplication().getString(StringIds.debugtool_http_transaction_request_duration), duration)).append("\n");
        }

        // request
        stringBuilder.append("\n");
        String requestSection = "---------- Request ----------";
        stringBuilder.append(requestSection).append("\n").append("\n");
        String requestContentType = transaction.getRequest().getContentType();
        stringBuilder.append(String.format("%s：%s",
                getApplication().getString(StringIds.debugtool_http_transaction_content_type), requestContentType)).append("\n");
        // request header
        String requestHeader = "> Header";
        stringBuilder.append(requestHeader).append("\n");
        // Header text already ends each line with a newline, so this adds a blank line after the
        // last header, or a single empty line when there are no headers.
        stringBuilder.append(buildRequestHeaders()).append("\n");
        // request body
        String requestBody = "> Request Body";
        stringBuilder.append(requestBody).append("\n");
        stringBuilder.append(buildRequestBody()).append("\n");

        // response
        stringBuilder.append("\n");
        String responseSection = "---------- Response ----------";
        stringBuilder.append(responseSection).append("\n").append("\n");
        if (!TextUtils.isEmpty(transaction.getResponse().getStatusCode())) {
            String responseCode = transaction.getResponse().getStatusCode();
            stringBuilder.append(String.format("%s：%s",
                    getApplication().getString(StringIds.debugtool_http_transaction_response_code), responseCode)).append("\n");
        }
        // response header
        String responseHeader = "> Header";
        stringBuilder.append(responseHeader).append("\n");
        stringBuilder.append(buildResponseHeaders()).append("\n");
        // response body
        if (TextUtils.isEmpty(transaction.getResponse().getStatusCode())) {
            if (transaction.getResponse().hasError()) {
                String errorMessage = "> Error Message";
                stringBuilder.append(errorMessage).append("\n");
                // No newline follows, so the report ends right after the message.
                stringBuilder.append(transaction.getResponse().getErrorMessage());
            }
        } else {
            String responseBody = "> Response Body";
            stringBuilder.append(responseBody).append("\n");
            stringBuilder.append(buildResponseBody());
        }

        return stringBuilder.toString();
    }

    /**
     * Reparses a JSON body and serializes it again, so its text follows Gson's rendering, not the
     * raw body received. A body that is not JSON is returned as received.
     */
    private String buildRequestBody() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }
        JsonParser jsonParser = new JsonParser();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        try {
            return gsonBuilder.create().toJson(jsonParser.parse(selectedTransaction.getValue().getRequest().getBody()));
        } catch (JsonParseException e) {
            return selectedTransaction.getValue().getRequest().getBody();
        }
    }

    /**
     * Writes one line per request header, for example Accept：text/html followed by a newline.
     * Headers are reparsed from their stored JSON on each call, and an empty list gives empty
     * text.
     */
    private String buildRequestHeaders() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (HttpHeader header : selectedTransaction.getValue().getRequest().getHeaders()) {
            stringBuilder.append(String.format("%s：%s", header.getName(), header.getValue())).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Same approach as buildRequestBody, applied to the response body, so the shared text can
     * differ in spacing from the body as received.
     */
    private String buildResponseBody() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }
        JsonParser jsonParser = new JsonParser();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        try {
            return gsonBuilder.create().toJson(jsonParser.parse(selectedTransaction.getValue().getResponse().getBody()));
        } catch (JsonParseException e) {
            return selectedTransaction.getValue().getResponse().getBody();
        }
    }

    /**
     * Mirrors buildRequestHeaders for the response. An empty header list yields empty text, which
     * makes shareSection show no chooser.
     */
    private String buildResponseHeaders() {
        if (selectedTransaction == null || selectedTransaction.getValue() == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (HttpHeader header : selectedTransaction.getValue().getResponse().getHeaders()) {
            stringBuilder.append(String.format("%s：%s", header.getName(), header.getValue())).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Only swaps in a new LiveData from the DAO and reads nothing here. Callers must fetch
     * getSelectedTransaction again afterwards, and the builders see data only once that LiveData
     * holds a value.
     */
    public void loadTransaction(int id) {
        selectedTransaction = database.httpTransactionDao().getTransaction(id);
    }

    /**
     * Writes the full report to a new temp file with the http_txn prefix and .txt suffix in the
     * app cache directory, then offers it through a share chooser.
     */
    public void shareAsFile(Activity activity) {
        File tempFile;
        File cacheDir = getApplication().getCacheDir();

        try {
            tempFile = File.createTempFile("http_txn", ".txt", cacheDir);
            BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile.getAbsolutePath()));
            // Closing in finally makes sure the file is complete before its URI is handed out, and
            // releases the writer even if building the text throws.
            try {
                writer.write(buildOverviewText());
            } finally {
                writer.close();
            }
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, with a path that covers the cache directory. Otherwise this call
            // throws and no chooser is shown.
            Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.setType("text/*");
            activity.startActivity(Intent.createChooser(shareIntent, getApplication().getResources().getText(StringIds.debugtool_http_transaction_share_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 picks the headers and 1 the body. Any other position, or text that comes out
     * empty, leaves shareText empty, and then no chooser is shown.
     */
    public void shareSection(Activity activity, int position) {
        String shareText = "";
        // section 1 holds the request, section 2 the response
        if (sectionType == 1) {
            if (position == 0) {
                shareText = buildRequestHeaders();
            } else if (position == 1) {
                shareText = buildRequestBody();
            }
        } else if (sectionType == 2) {
            if (position == 0) {
                shareText = buildResponseHeaders();
            } else if (position == 1) {
                shareText = buildResponseBody();
            }
        }

        if (!TextUtils.isEmpty(shareText)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(
                    Intent.createChooser(shareIntent, getApplication().getString(
                            StringIds.debugtool_http_transaction_share_title)));
        }
    }

    public void setSectionType(int type) {
        this.sectionType = type;
    }

    public LiveData<List<TransactionSummary>> getSummaries() {
        return summaries;
    }

    /**
     * Returns null before the first loadTransaction call.
     */
    public LiveData<HttpTransaction> getSelectedTransaction() {
        return selectedTransaction;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }
}
