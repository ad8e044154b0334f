/*
 * Ends the see-all screen when a background is tapped, returning RESULT_OK with the tapped URI
 * under the "path" extra, the same shape the launcher builds for taps on its own short list.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import adapters.WatchBackgroundAdapter;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSeeAllWatchFacesActivity;

public final class WatchFaceListener implements WatchBackgroundAdapter.ItemClickListener {

    public final BirdSeeAllWatchFacesActivity activity;

    public WatchFaceListener(BirdSeeAllWatchFacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(String url) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", url));
        activity.finish();
    }
}
