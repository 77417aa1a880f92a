package app.format;

import android.content.Context;
import android.text.TextUtils;

import app.resources.strings.StringResolver;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class NumberDateFormats {

  public static int parseInt(String content) {
    // Uses the default locale and stops at the first character it cannot parse; empty gives 0, and
    // "12.7" gives 12.
    return TextUtils.isEmpty(content) ? 0 : NumberFormat.getInstance().parse(content,new ParsePosition(0)).intValue();

  }

  public static SimpleDateFormat createDateFormat(Context context) {
    return new SimpleDateFormat(context.getString(StringResolver.getInstance().getDatetimeFormatId()));

  }


}
