/*
 * Writes recorded HTTP transactions to the table as flat request_ and response_ columns and reads
 * them back as HttpTransaction objects. Reads are wrapped in QueryLiveData objects that share a
 * version counter with insert. Each insert raises the counter and reloads every query that is
 * active at that moment. A query that was inactive compares the version it last loaded when it
 * becomes active again, and reloads only if that version is out of date. A query runs on the
 * thread that triggers it: the inserting thread, or the main thread when it runs from onActive.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.debugtool.model.entity.HttpRequest;
import app.debugtool.model.entity.HttpResponse;
import app.debugtool.model.entity.HttpTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads and writes the transaction table. The data it hands out are LiveData that load when first
 * observed and load again after an insert: at once while observed, otherwise when observed again.
 */
public class HttpTransactionDao {

    /**
     * Package-visible so the database helper creates and drops the table under this same name.
     */
    static final String TABLE = "http_transaction";

    private final HttpTransactionDebugToolDB database;
    /**
     * The copy-on-write set lets insert walk the active queries while observers become active or
     * inactive on another thread.
     */
    private final Set<QueryLiveData<?>> activeQueries = new CopyOnWriteArraySet<>();
    /**
     * Counts the inserts made since this DAO was built. Queries start at -1, so their first
     * activation loads.
     */
    private final AtomicInteger version = new AtomicInteger();

    HttpTransactionDao(HttpTransactionDebugToolDB database) {
        this.database = database;
    }

    /**
     * Stores the transaction under a new id, which is also set on the given object.
     */
    public void insert(HttpTransaction transaction) {
        HttpRequest request = transaction.getRequest();
        HttpResponse response = transaction.getResponse();
        ContentValues values = new ContentValues();
        values.put("request_url", request.getUrl());
        values.put("request_host", request.getHost());
        values.put("request_path", request.getPath());
        values.put("request_method", request.getMethod());
        values.put("request_content_type", request.getContentType());
        values.put("request_headers_json", request.getHeadersJson());
        values.put("request_body", request.getBody());
        values.put("response_status_code", response.getStatusCode());
        values.put("response_error_message", response.getErrorMessage());
        values.put("response_headers_json", response.getHeadersJson());
        values.put("response_body", response.getBody());
        values.put("response_timestamp", response.getTimestamp());
        values.put("response_duration", response.getDuration());
        // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be inserted;
        // the int cast keeps the id as long as it fits.
        long id = database.getWritableDatabase().insert(TABLE, null, values);
        transaction.setId((int) id);
        // The version is raised before the reload, so the queries reloaded here record the new
        // count and do not load again when they are next activated.
        version.incrementAndGet();
        for (QueryLiveData<?> query : activeQueries) {
            query.load();
        }
    }

    /**
     * All transactions, newest first.
     */
    public LiveData<List<HttpTransaction>> getAllTransactions() {
        return new QueryLiveData<List<HttpTransaction>>() {
            @Override
            List<HttpTransaction> query() {
                List<HttpTransaction> transactions = new ArrayList<>();
                try (Cursor cursor = database.getReadableDatabase().query(TABLE, null, null, null,
                        null, null, "id DESC")) {
                    while (cursor.moveToNext()) {
                        transactions.add(read(cursor));
                    }
                }
                return transactions;
            }
        };
    }

    /**
     * The transaction with this id; null while there is none.
     */
    public LiveData<HttpTransaction> getTransaction(int id) {
        return new QueryLiveData<HttpTransaction>() {
            @Override
            HttpTransaction query() {
                try (Cursor cursor = database.getReadableDatabase().query(TABLE, null, "id = ?",
                        new String[]{String.valueOf(id)}, null, null, null)) {
                    // The id is the primary key, so at most one row matches; when no row matches,
                    // the result is null.
                    return cursor.moveToFirst() ? read(cursor) : null;
                }
            }
        };
    }

    private static HttpTransaction read(Cursor cursor) {
        HttpRequest request = new HttpRequest();
        request.setUrl(string(cursor, "request_url"));
        request.setHost(string(cursor, "request_host"));
        request.setPath(string(cursor, "request_path"));
        request.setMethod(string(cursor, "request_method"));
        request.setContentType(string(cursor, "request_content_type"));
        request.setHeadersJson(string(cursor, "request_headers_json"));
        request.setBody(string(cursor, "request_body"));

        HttpResponse response = new HttpResponse();
        response.setStatusCode(string(cursor, "response_status_code"));
        response.setErrorMessage(string(cursor, "response_error_message"));
        response.setHeadersJson(string(cursor, "response_headers_json"));
        response.setBody(string(cursor, "response_body"));
        response.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("response_timestamp")));
        response.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow("response_duration")));

        HttpTransaction transaction = new HttpTransaction(request, response);
        // The id is read from the row, so a transaction read back carries the same id that insert
        // set on it.
        transaction.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        return transaction;
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private abstract class QueryLiveData<T> extends LiveData<T> {

        /**
         * Volatile because insert may write it on a background thread while onActive reads it on
         * the main thread.
         */
        private volatile int loadedVersion = -1;

        abstract T query();

        /**
         * Synchronized so that two loads of the same query, one from insert and one from
         * activation, do not run at the same time.
         */
        synchronized void load() {
            loadedVersion = version.get();
            T value = query();
            // setValue may only be called on the main thread; other threads hand the value over
            // with postValue, which delivers it later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }

        @Override
        protected void onActive() {
            activeQueries.add(this);
            if (loadedVersion != version.get()) {
                load();
            }
        }

        @Override
        protected void onInactive() {
            // An inactive query is not reloaded on insert; onActive brings it up to date by
            // comparing versions.
            activeQueries.remove(this);
        }
    }
}
