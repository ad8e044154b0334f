/*
 * Handles the result of the background picker. When the picker returns OK, the chosen image path
 * is found in the analog or digital background list, picked by the "watch_type_digital"
 * preference. That entry is saved as the current selection, applied, and shown and highlighted in
 * the on-screen list. The selection is stored three ways, all from the same list entry: an index
 * preference, the "selected_url" preference and the activity's selectedUrl field.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import adapters.WatchBackgroundAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import utils.AppPreferences;

public final class WatchSelectionResultCallback implements ActivityResultCallback {

    public final BirdSelectWatchBGActivity activity;

    public WatchSelectionResultCallback(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object param) {
        BirdSelectWatchBGActivity activity = this.activity;
        ActivityResult result = (ActivityResult) param;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Any other result code, such as a cancelled picker, leaves the selection and preferences
        // unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            ArrayList<String> mainList = activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false) ? activity.digitalMainList : activity.urlList;
            // An OK result must carry data; a null intent throws here.
            Intrinsics.checkNotNull(data);
            // The path must be in the chosen list; a missing path gives -1, and the get calls
            // below then throw. Example: digitalMainList [a, b, c] with path c gives position 2.
            int position = mainList.indexOf(data.getStringExtra("path"));
            // The digital preference is read again at each branch point, not cached. Both branches
            // do the same steps, each with its own list, index field and preference key.
            if (activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false)) {
                activity.digitalSelectedIndex = position;
                activity.getAppPreferences().putInt("selected_digital_pos", activity.digitalSelectedIndex);
                String background = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(background, "digitalMainList[digitalSelectedIndex]");
                activity.applyBackground(background);
                AppPreferences preferences = activity.getAppPreferences();
                String savedUrl = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(savedUrl, "digitalMainList[digitalSelectedIndex]");
                preferences.putString("selected_url", savedUrl);
                String selectedUrl = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(selectedUrl, "digitalMainList[digitalSelectedIndex]");
                activity.selectedUrl = selectedUrl;
            } else {
                activity.selectedAnalogIndex = position;
                activity.getAppPreferences().putInt("selected_analog_pos", activity.selectedAnalogIndex);
                String background = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(background, "urlList[selectedAnalogIndex]");
                activity.applyBackground(background);
                AppPreferences preferences = activity.getAppPreferences();
                String savedUrl = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(savedUrl, "urlList[selectedAnalogIndex]");
                preferences.putString("selected_url", savedUrl);
                String selectedUrl = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(selectedUrl, "urlList[selectedAnalogIndex]");
                activity.selectedUrl = selectedUrl;
            }
            // The display list holds a subset of entries. If the chosen entry is not in it, the
            // entry replaces slot 0 and the adapter gets the updated list; an empty display list
            // makes set(0, …) throw. In the example, display [a, b] becomes [c, b], and if c were
            // already shown the list would stay as it is.
            if (activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false)) {
                if (!activity.digitalDisplayList.contains(activity.digitalMainList.get(activity.digitalSelectedIndex))) {
                    activity.digitalDisplayList.set(0, activity.digitalMainList.get(activity.digitalSelectedIndex));
                    WatchBackgroundAdapter listAdapter = activity.adapter;
                    Intrinsics.checkNotNull(listAdapter);
                    listAdapter.setItems(activity.digitalDisplayList);
                }
                WatchBackgroundAdapter selectionAdapter = activity.adapter;
                Intrinsics.checkNotNull(selectionAdapter);
                // Highlighting happens in every OK case, whether or not the display list changed,
                // and needs a non-null adapter.
                selectionAdapter.setSelectedItem(activity.digitalMainList.get(activity.digitalSelectedIndex));
            } else {
                if (!activity.analogDisplayList.contains(activity.urlList.get(activity.selectedAnalogIndex))) {
                    activity.analogDisplayList.set(0, activity.urlList.get(activity.selectedAnalogIndex));
                    WatchBackgroundAdapter listAdapter = activity.adapter;
                    Intrinsics.checkNotNull(listAdapter);
                    listAdapter.setItems(activity.analogDisplayList);
                }
                WatchBackgroundAdapter selectionAdapter = activity.adapter;
                Intrinsics.checkNotNull(selectionAdapter);
                selectionAdapter.setSelectedItem(activity.urlList.get(activity.selectedAnalogIndex));
            }
        }
    }
}
