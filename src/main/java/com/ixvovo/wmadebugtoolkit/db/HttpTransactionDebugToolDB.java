/*
 * SQLiteOpenHelper for the debug tool's transaction file. It creates the table whose columns
 * HttpTransactionDao writes and reads, keeps one helper per application context, and hands out the
 * single DAO that was built with it.
 */
package com.ixvovo.wmadebugtoolkit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the HTTP transactions that the debug interceptor records: one table, one row per
 * transaction, reached through {@link #httpTransactionDao()}.
 */
public class HttpTransactionDebugToolDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wma_debug_tool_http_transaction.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Replaced when getInstance is called with a different application context; all access to it
     * goes through the synchronized getInstance.
     */
    private static HttpTransactionDebugToolDB instance;

    private final Context context;
    private final HttpTransactionDao httpTransactionDao;

    private HttpTransactionDebugToolDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.httpTransactionDao = new HttpTransactionDao(this);
    }

    /**
     * One store per application; a new application (a new process) opens its own.
     */
    public static synchronized HttpTransactionDebugToolDB getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The check compares application contexts rather than the caller's context, so every
        // activity and service of one app shares the same store.
        if (instance == null || instance.context != appContext) {
            instance = new HttpTransactionDebugToolDB(appContext);
        }
        return instance;
    }

    public HttpTransactionDao httpTransactionDao() {
        return httpTransactionDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the ones HttpTransactionDao writes and reads.
        // AUTOINCREMENT gives each insert an id that is never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE " + HttpTransactionDao.TABLE + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "request_url TEXT, request_host TEXT, request_path TEXT, request_method TEXT, "
                + "request_content_type TEXT, request_headers_json TEXT, request_body TEXT, "
                + "response_status_code TEXT, response_error_message TEXT, response_headers_json TEXT, "
                + "response_body TEXT, response_timestamp INTEGER, response_duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version upgrade discards all recorded transactions and starts again with an empty
        // table.
        db.execSQL("DROP TABLE IF EXISTS " + HttpTransactionDao.TABLE);
        onCreate(db);
    }
}
