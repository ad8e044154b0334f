// Stand-in for the in-app update library's AppUpdateManager. The store offers no update unless a test
// sets one in `offered`.
package core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import tasks.SuccessListener;

public final class UpdateManager {

    public static UpdateInfo offered = new UpdateInfo(1, 0, Collections.emptyMap());

    public void requestUpdateInfo(SuccessListener listener) {
        UpdateInfo info = offered;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(info));
    }

    public boolean startUpdate(UpdateInfo info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent intent = info.resolveIntent(UpdateOptions.of(type));
        if (intent == null) {
            return false;
        }
        activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }

    /** Installs a downloaded update: afterwards the app is up to date (install status 4, installed). */
    public void completeUpdate() {
        if (offered.installStatus == 11) {
            offered = new UpdateInfo(1, 4, Collections.emptyMap());
        }
    }
}
