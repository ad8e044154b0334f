// Stand-in for the in-app update library's AppUpdateInfo.
package core;

import android.app.PendingIntent;

import java.util.Map;

public final class UpdateInfo {

    /** 1 no update, 2 update available, 3 update in progress */
    public final int availability;
    /** 11 downloaded */
    public final int installStatus;
    /** the update flows the store allows, by update type */
    private final Map<Integer, PendingIntent> intents;

    public UpdateInfo(int availability, int installStatus, Map<Integer, PendingIntent> intents) {
        this.availability = availability;
        this.installStatus = installStatus;
        this.intents = intents;
    }

    public PendingIntent resolveIntent(UpdateOptions options) {
        return intents.get(options.type);
    }
}
