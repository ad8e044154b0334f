// Stand-in for the billing library's internal logger: writes to android.util.Log.
package support;

import android.util.Log;

public final class BillingLog {

    private BillingLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
