package runnables;

import android.app.Activity;
import android.widget.Toast;

/** Work posted back to a screen; type 1 tells the user the watch could not open the app. */
public final class ActivityRunnable implements Runnable {

    public final Activity activity;
    public final int type;

    public ActivityRunnable(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 1) {
            Toast.makeText(activity, "Could not open the app on your watch", Toast.LENGTH_LONG).show();
        }
    }
}
