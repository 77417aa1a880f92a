/*
 * Parses locale-formatted integers and builds the date format named by the g_datetime string.
 * parseInt returns 0 for empty text or text without a leading number.
 */
package app.format;

import android.content.Context;
import android.text.TextUtils;

import app.resources.strings.StringResolver;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class NumberDateFormats {

  public static int parseInt(String content) {
    if (TextUtils.isEmpty(content)) {
      return 0;
    }
    // Only a leading number is parsed and the result is then truncated. For example, "12abc" gives
    // 12, and in a dot-decimal locale "12.7" also gives 12.
    Number number = NumberFormat.getInstance().parse(content,new ParsePosition(0));
    return number == null ? 0 : number.intValue();

  }

  public static SimpleDateFormat createDateFormat(Context context) {
    return new SimpleDateFormat(context.getString(StringResolver.getInstance().getDatetimeFormatId()));

  }


}
