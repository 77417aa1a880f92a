package app.version;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Compares dotted version names ("1.5.0") number by number. The result tells how far apart the two
 * are: -2 or 2 when the first (major) number differs, -1 or 1 when a later number differs, 0 when
 * equal; negative when the first version is the older one. Missing numbers count as 0 and a part
 * that is not a number counts as 0.
 */
public class VersionComparator implements Comparator<String> {

    @Override
    public int compare(String version1, String version2) {
        String[] parts1 = split(version1);
        String[] parts2 = split(version2);
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int number1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            int number2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (number1 != number2) {
                int step = i == 0 ? 2 : 1;
                return number1 < number2 ? -step : step;
            }
        }
        return 0;
    }

    /**
     * True when the first version is behind the second on the major number, which calls for a
     * required update.
     */
    public boolean isMatch(int compareResult) {
        return compareResult <= -2;
    }

    private static String[] split(String version) {
        if (TextUtils.isEmpty(version)) {
            return new String[0];
        }
        return version.trim().split("\\.");
    }

    private static int toNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
