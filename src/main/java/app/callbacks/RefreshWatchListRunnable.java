/*
 * Asks the activity's WearHelper to check the watch status and report to a WearConnectionListener,
 * which updates the activity's wear-connection and install flags. WearCallbackPoster posts this
 * runnable to the main thread after a successful wear callback.
 */
package app.callbacks;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

import wear.WearHelper;

public final class RefreshWatchListRunnable implements Runnable {

    public final BirdSelectWatchBGActivity activity;

    public RefreshWatchListRunnable(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BirdSelectWatchBGActivity self = this.activity;

        Intrinsics.checkNotNullParameter(self, "this$0");
        WearHelper helper = self.getWearHelper();

        WearConnectionListener callback = new WearConnectionListener(self);

        helper.checkWearStatus(callback);
    }
}
