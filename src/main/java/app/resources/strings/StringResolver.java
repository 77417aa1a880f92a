/*
 * Looks up string resource ids by name at run time, using the application context stored by init.
 * init must run before any lookup because getContext is used without a check. getDatetimeFormatId
 * supplies the id that NumberDateFormats.createDateFormat loads.
 */
package app.resources.strings;

import android.content.Context;
import android.text.TextUtils;

public class StringResolver {

    //region StringResolver Field
    private static StringResolver instance = null;

    private Context context;


    //endregion

    //region Constructor
    private StringResolver() {
    }
    //endregion

    //region StringResolver Method

    private Integer getStringResourceId(String name) {

        // A null or empty name returns 0 without touching resources. getIdentifier also returns 0
        // when no string of that name exists, so 0 is the not-found result either way.
        return !TextUtils.isEmpty(name) ? getContext().getResources().getIdentifier(name, "string", getContext().getPackageName()) : 0;
    }

    //endregion

    //region StringResolver Getter

    /**
     * 取得 StringResolver 實體類別。
     *
     * @return StringResolver 實體類別。
     */
    public static StringResolver getInstance() {
        if (null == instance) {
            synchronized (StringResolver.class) {
                if (null == instance) {
                    instance = new StringResolver();
                }
            }
        }
        return instance;
    }

    protected Context getContext() {
        return context;
    }

    public void init(Context context) {
        // Storing only the application context avoids keeping a reference to whatever
        // shorter-lived context was passed in.
        this.context = context.getApplicationContext();
    }

    public void checkText(String text) {
        if (TextUtils.isEmpty(text)) {

        }
    }

    public Integer getDatetimeFormatId(){
        return  getStringResourceId("g_datetime");
    }


}
