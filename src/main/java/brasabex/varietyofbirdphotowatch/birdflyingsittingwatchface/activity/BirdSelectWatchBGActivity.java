/*
 * Builds the full analog and digital background lists from resource arrays, plus short lists of
 * their first entries for the on-screen RecyclerView. It picks the saved entry for whichever type
 * the watch_type_digital preference names and shows it in the preview. Taps on the short list and
 * results from the see-all screen both reach selectionCallback as an Intent with a "path" extra.
 * The watch button reads the isWearConnected and isWearAppInstalled flags kept by BaseActivity,
 * and onResume runs RefreshWatchListRunnable each time the screen returns.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WatchBackgroundAdapter;

import app.callbacks.MoreMenuClickListener;
import app.callbacks.NoOpListenerOne;
import app.callbacks.NoOpListenerTwo;
import app.callbacks.RefreshWatchListRunnable;
import app.callbacks.ShareAppClickListener;
import app.callbacks.WatchSelectionResultCallback;
import app.callbacks.WearCallbackPoster;
import app.callbacks.WearDisconnectListener;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import java.util.ArrayList;

import utils.ActionNotifier;
import utils.AppPreferences;

import wear.WearHelper;

/** The launcher: picks the watch background (analog or digital, as saved) and previews it. */
public final class BirdSelectWatchBGActivity extends BaseActivity {

    /** How many backgrounds the short list shows; the rest are under "see all". */
    static final int SHORT_LIST_SIZE = 3;

    public BirdSelectWatchBGActivity context;
    /**
     * Every analog background URI, in array order; selectedAnalogIndex indexes into this list.
     */
    public final ArrayList<String> urlList = new ArrayList<>();
    public final ArrayList<String> digitalMainList = new ArrayList<>();
    /**
     * The short lists: at most SHORT_LIST_SIZE entries each, and only the one for the saved type
     * is handed to the adapter.
     */
    public final ArrayList<String> analogDisplayList = new ArrayList<>();
    public final ArrayList<String> digitalDisplayList = new ArrayList<>();
    public int selectedAnalogIndex;
    public int digitalSelectedIndex;
    public String selectedUrl;
    public WatchBackgroundAdapter adapter;
    private AppPreferences appPreferences;
    private WearHelper wearHelper;
    private ImageView preview;
    private WatchSelectionResultCallback selectionCallback;
    private ActivityResultLauncher<Intent> seeAllLauncher;

    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public WearHelper getWearHelper() {
        return wearHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_watch_bg);
        context = this;
        setSupportActionBar(findViewById(R.id.toolbar));
        appPreferences = new AppPreferences(this);
        wearHelper = new WearHelper(this, new WearCallbackPoster(this));
        selectionCallback = new WatchSelectionResultCallback(this);
        // Registration has to happen in onCreate, before the activity is started, or the launcher
        // cannot be used.
        seeAllLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), selectionCallback);
        preview = findViewById(R.id.iv_preview);

        loadBackgrounds(R.array.analog_backgrounds, urlList, analogDisplayList);
        loadBackgrounds(R.array.digital_backgrounds, digitalMainList, digitalDisplayList);
        // Both positions come from preferences with 0 as default and must lie within their lists,
        // or get throws.
        selectedAnalogIndex = appPreferences.prefs.getInt("selected_analog_pos", 0);
        digitalSelectedIndex = appPreferences.prefs.getInt("selected_digital_pos", 0);
        boolean digital = isDigital();
        ArrayList<String> displayList = digital ? digitalDisplayList : analogDisplayList;
        selectedUrl = digital ? digitalMainList.get(digitalSelectedIndex) : urlList.get(selectedAnalogIndex);
        // Puts the saved background in the first slot when it is not among the first few. A saved
        // analog position of 5 with three shown gives the entries at 5, 1 and 2, so the selection
        // is always visible.
        if (!displayList.contains(selectedUrl)) {
            displayList.set(0, selectedUrl);
        }
        applyBackground(selectedUrl);
        // A tap is wrapped the way the see-all screen returns its choice, so both paths go through
        // selectionCallback.
        adapter = new WatchBackgroundAdapter(this, selectedUrl, displayList,
                url -> selectionCallback.onActivityResult(new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("path", url))));
        ((RecyclerView) findViewById(R.id.rv_backgrounds)).setAdapter(adapter);

        findViewById(R.id.btn_see_all).setOnClickListener(v -> openSeeAll());
        findViewById(R.id.btn_more).setOnClickListener(new MoreMenuClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareAppClickListener(this));
        findViewById(R.id.btn_watch).setOnClickListener(v -> showWatchStatus());
        // The update check runs only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, InAppUpdate.class), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs directly on the main thread, each time the screen comes back.
        new RefreshWatchListRunnable(this).run();
    }

    public void applyBackground(String url) {
        preview.setImageURI(Uri.parse(url));
    }

    private boolean isDigital() {
        return appPreferences.prefs.getBoolean("watch_type_digital", false);
    }

    private void loadBackgrounds(int arrayId, ArrayList<String> mainList, ArrayList<String> displayList) {
        TypedArray images = getResources().obtainTypedArray(arrayId);
        for (int i = 0; i < images.length(); i++) {
            // Each entry becomes an android.resource URI ending in the drawable's numeric id; an
            // entry that is not a resource gives id 0.
            mainList.add("android.resource://" + getPackageName() + "/" + images.getResourceId(i, 0));
        }
        images.recycle();
        // Copies up to SHORT_LIST_SIZE entries, fewer when the array is shorter: an array of 2
        // gives a short list of 2.
        displayList.addAll(mainList.subList(0, Math.min(SHORT_LIST_SIZE, mainList.size())));
    }

    private void openSeeAll() {
        boolean digital = isDigital();
        // Sends a copy of the full list with the current URI, its position and the digital flag;
        // the choice comes back through seeAllLauncher.
        Intent intent = new Intent(this, BirdSeeAllWatchFacesActivity.class)
                .putStringArrayListExtra("url_list", new ArrayList<>(digital ? digitalMainList : urlList))
                .putExtra("selected_url", selectedUrl)
                .putExtra("selected_pos", digital ? digitalSelectedIndex : selectedAnalogIndex)
                .putExtra("type", digital);
        seeAllLauncher.launch(intent);
    }

    /**
     * Uses the flags from the last watch check, connection first, so a disconnected watch is
     * reported as such whatever the install flag says.
     */
    private void showWatchStatus() {
        if (!isWearConnected) {
            ActionNotifier.show(this, "Wear OS Watch not connected", new NoOpListenerOne());
        } else if (!isWearAppInstalled) {
            ActionNotifier.show(this, "The watch app is not on your watch. Open it there?", new WearDisconnectListener(this));
        } else {
            ActionNotifier.show(this, "Your watch is connected and its app installed", new NoOpListenerTwo());
        }
    }
}
