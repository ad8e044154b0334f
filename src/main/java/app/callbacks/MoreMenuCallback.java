/*
 * Handles the launcher's overflow menu by opening the subscribe screen or the tutorial from the
 * owning BirdSelectWatchBGActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.TutorialActivity;

public final class MoreMenuCallback implements MenuBuilder.Callback {

    public final BirdSelectWatchBGActivity activity;

    public MoreMenuCallback(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only for the two items it opens, so any other item is left to the menu's other
     * handlers.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        if (item.getItemId() == R.id.action_subscribe) {
            activity.startActivity(new Intent(activity, BirdSubscribeActivity.class));
        } else if (item.getItemId() == R.id.action_tutorial) {
            activity.startActivity(new Intent(activity, TutorialActivity.class));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Nothing needs doing when the menu changes mode.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }
}
