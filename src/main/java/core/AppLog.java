package core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/** Debug log that a release build keeps quiet. */
public final class AppLog {

    private AppLog() {
    }

    public static void log(Context context, String tag, String message) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.d(tag, message);
        }
    }
}
