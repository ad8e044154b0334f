/*
 * Maps the three wear-status outcomes onto the activity's two flags. A disconnect sets
 * isWearConnected false and leaves isWearAppInstalled as it was. An installed app sets both flags
 * true, and a missing app sets connected true but installed false. Only the two negative outcomes
 * are logged.
 */
package app.callbacks;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BaseActivity;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import core.AppLog;

import wear.WearStatusListener;

public final class WearConnectionListener implements WearStatusListener {

    public final BirdSelectWatchBGActivity activity;

    public WearConnectionListener(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWearDisconnected() {
        AppLog.log(this.activity, "app", "isWearConnected :: false");
        this.activity.isWearConnected = false;
    }

    @Override
    public final void onAppInstalled() {
        BaseActivity base = this.activity;
        base.isWearAppInstalled = true;
        base.isWearConnected = true;
    }

    @Override
    public final void onAppNotInstalled() {
        AppLog.log(this.activity, "app", "isWearAppInstalled :: false");
        BaseActivity base = this.activity;
        base.isWearConnected = true;
        base.isWearAppInstalled = false;
    }
}
