/*
 * Action listener whose failure callback does nothing and whose completion callback asks the
 * activity's WearHelper to open on the watch.
 */
package app.callbacks;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import utils.ActionNotifier;

public final class WearDisconnectListener implements ActionNotifier.Listener {

    public final BirdSelectWatchBGActivity activity;

    public WearDisconnectListener(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onCompleted() {
        activity.getWearHelper().openOnWatch();
    }
}
