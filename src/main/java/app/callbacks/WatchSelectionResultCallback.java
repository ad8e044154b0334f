package app.callbacks;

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
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            ArrayList arrayList = activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false) ? activity.digitalMainList : activity.urlList;
            Intrinsics.checkNotNull(data);
            int p = arrayList.indexOf(data.getStringExtra("path"));
            if (activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false)) {
                activity.digitalSelectedIndex = p;
                activity.getAppPreferences().putInt("selected_digital_pos", activity.digitalSelectedIndex);
                Object obj = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(obj, "digitalMainList[digitalSelectedIndex]");
                activity.applyBackground((String) obj);
                AppPreferences preferences = activity.getAppPreferences();
                Object obj2 = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(obj2, "digitalMainList[digitalSelectedIndex]");
                preferences.putString("selected_url", (String) obj2);
                Object obj3 = activity.digitalMainList.get(activity.digitalSelectedIndex);
                Intrinsics.checkNotNullExpressionValue(obj3, "digitalMainList[digitalSelectedIndex]");
                activity.selectedUrl = (String) obj3;
            } else {
                activity.selectedAnalogIndex = p;
                activity.getAppPreferences().putInt("selected_analog_pos", activity.selectedAnalogIndex);
                Object obj4 = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(obj4, "urlList[selectedAnalogIndex]");
                activity.applyBackground((String) obj4);
                AppPreferences preferences = activity.getAppPreferences();
                Object obj5 = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(obj5, "urlList[selectedAnalogIndex]");
                preferences.putString("selected_url", (String) obj5);
                Object obj6 = activity.urlList.get(activity.selectedAnalogIndex);
                Intrinsics.checkNotNullExpressionValue(obj6, "urlList[selectedAnalogIndex]");
                activity.selectedUrl = (String) obj6;
            }
            if (activity.getAppPreferences().prefs.getBoolean("watch_type_digital", false)) {
                if (!activity.digitalDisplayList.contains(activity.digitalMainList.get(activity.digitalSelectedIndex))) {
                    activity.digitalDisplayList.set(0, activity.digitalMainList.get(activity.digitalSelectedIndex));
                    WatchBackgroundAdapter listAdapter = activity.adapter;
                    Intrinsics.checkNotNull(listAdapter);
                    listAdapter.setItems(activity.digitalDisplayList);
                }
                WatchBackgroundAdapter selectionAdapter = activity.adapter;
                Intrinsics.checkNotNull(selectionAdapter);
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
