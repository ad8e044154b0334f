/*
 * Moves WearHelper results onto the main thread. Each callback creates a Handler on the main
 * looper and posts work there: an ActivityRunnable with argument 1 on failure, and a
 * RefreshWatchListRunnable on success. The posted work runs on the main thread whichever thread
 * calls back.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import runnables.ActivityRunnable;

import wear.WearHelper;

public final class WearCallbackPoster implements WearHelper.Callback {

    public final BirdSelectWatchBGActivity activity;

    public WearCallbackPoster(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        Handler handler = new Handler(Looper.getMainLooper());

        BirdSelectWatchBGActivity activity = this.activity;

        handler.post(new ActivityRunnable(activity, 1));
    }

    @Override
    public final void onSuccess() {
        Handler handler = new Handler(Looper.getMainLooper());
        BirdSelectWatchBGActivity self = this.activity;
        RefreshWatchListRunnable runnable = new RefreshWatchListRunnable(self);
        handler.post(runnable);
    }
}
