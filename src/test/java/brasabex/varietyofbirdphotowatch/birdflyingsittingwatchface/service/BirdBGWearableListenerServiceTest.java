/*
 * Tests the phone-side wearable listener service. Data items on the birddata path become asset
 * files in an analog data or digital data folder, preference values and one BG_CHANGE local
 * broadcast. Messages on the message and loading paths update preferences and also broadcast.
 * setUp empties the static Node.connected list and records every broadcast in order. Data items
 * arrive on a worker thread, as the data layer sends them; effects that come later from the
 * service's node thread, such as toasts and watch messages, are polled for with await.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.internal.zzfx;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirdBGWearableListenerServiceTest {

    private BirdBGWearableListenerService service;
    private SharedPreferences prefs;
    /**
     * Holds every BG_CHANGE intent in arrival order. LocalBroadcastManager delivers to receivers
     * from the main looper, so the list fills only when that looper is idled.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        // Node.connected is static and other tests add nodes to it, so each test starts with no
        // watch.
        Node.connected.clear();
        service = Robolectric.buildService(BirdBGWearableListenerService.class).create().get();
        // A fixed file name, the one whose keys the service writes and these tests read.
        prefs = service.getSharedPreferences("Bird Flying Sitting Watch Face", Context.MODE_PRIVATE);
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(service.getPackageName() + ".BG_CHANGE"));
    }

    /**
     * Builds the map a sender would: type is true for digital, plus the asset count and a
     * timestamp. For each index i it stores the asset name under key "i" and an asset of that name
     * whose bytes are the name itself, so "a0.png" gives key "0" and an asset "a0.png".
     */
    private static DataMap item(boolean digital, long time, String... assets) {
        DataMap map = new DataMap();
        map.putBoolean("type", digital);
        map.putInt("size", assets.length);
        map.putLong("time", time);
        for (int i = 0; i < assets.length; i++) {
            map.putString(String.valueOf(i), assets[i]);
            map.putAsset(assets[i], Asset.createFromBytes(assets[i].getBytes()));
        }
        return map;
    }

    /** Delivers the item as the data layer does, off the main thread; returns what it threw. */
    private Throwable deliver(DataMap map) throws Exception {
        // The one-element array lets the worker's lambda hand back what it threw, since captured
        // locals must be effectively final.
        Throwable[] thrown = new Throwable[1];
        DataItem dataItem = new DataItem(Uri.parse("wear://node/birddata"), map);
        Thread thread = new Thread(() -> {
            try {
                service.onDataChanged(new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, dataItem)));
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        thread.start();
        thread.join();
        // After join, idling runs whatever the service posted to the main looper, such as its
        // broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        return thrown[0];
    }

    /** Waits for the service's node thread to show its effect. */
    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 500 times at 10 ms, about five seconds, idling the looper each round so
        // posted toasts appear; the final assert fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each asset must be stored at filesDir/folder/name with the name's bytes as its content, and
     * its absolute path saved under its index, e.g. "0" gives the path ending "analog
     * data/a0.png".
     */
    private void assertSaved(String folder, String... assets) throws Exception {
        for (int i = 0; i < assets.length; i++) {
            File file = new File(service.getFilesDir(), folder + "/" + assets[i]);
            assertArrayEquals(assets[i].getBytes(), Files.readAllBytes(file.toPath()));
            assertEquals(file.getAbsolutePath(), prefs.getString(String.valueOf(i), null));
        }
    }

    @Test
    public void analogBackgroundIsSavedAndToastWithoutWatch() throws Exception {
        DataMap map = item(false, 1000L, "a0.png", "a1.png");
        map.putInt("hour_offset", 1);
        map.putInt("minute_offset", 2);
        map.putInt("second_offset", 3);
        map.putString("complication_color", "#123456");
        // The strings are split on underscores: toggleShort_true_1_2_3_4 gives the flag true and
        // tl, tr, bl, br of 1, 2, 3, 4, while toggleCom_true_2_5 gives the flag true and l, r of
        // 2, 5.
        map.putString("shortcutString", "toggleShort_true_1_2_3_4");
        map.putString("complicationString", "toggleCom_true_2_5");

        assertEquals(null, deliver(map));

        assertSaved("analog data", "a0.png", "a1.png");
        assertFalse(prefs.getBoolean("watch_type_digital", true));
        assertEquals(2, prefs.getInt("size", 0));
        assertEquals(1, prefs.getInt("share_hour_offset", 0));
        assertEquals(2, prefs.getInt("share_minute_offset", 0));
        assertEquals(3, prefs.getInt("share_second_offset", 0));
        assertEquals("#123456", prefs.getString("share_complicaion_color", null));
        assertTrue(prefs.getBoolean("toggle_button_status", false));
        assertEquals(1, prefs.getInt("tl_position", 0));
        assertEquals(2, prefs.getInt("tr_position", 0));
        assertEquals(3, prefs.getInt("bl_position", 0));
        assertEquals(4, prefs.getInt("br_position", 0));
        assertTrue(prefs.getBoolean("toggle_button_complication_status", false));
        assertEquals(2, prefs.getInt("l_position", 0));
        assertEquals(5, prefs.getInt("r_position", 0));
        assertEquals(1000L, prefs.getLong("time_stamp", 0));
        // Unlike the shortcut message tested below, a data item leaves only_shortcut false.
        assertFalse(prefs.getBoolean("only_shortcut", true));
        assertEquals(1, broadcasts.size());
        // With no node connected, the not-connected toast comes later from the service's node
        // thread, so the test polls for it rather than asserting at once.
        await(() -> "Wear OS Watch not connected".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void digitalBackgroundIsSavedAndWatchIsTold() throws Exception {
        // With a node connected, the service sends it an "info dialog" message instead.
        Node node = new Node("n1", "Watch");
        Node.connected.add(node);
        DataMap map = item(true, 5L, "d0.json");
        map.putString("jsonString", "{\"a\":1}");

        assertEquals(null, deliver(map));

        assertSaved("digital data", "d0.json");
        assertTrue(prefs.getBoolean("watch_type_digital", false));
        assertEquals("{\"a\":1}", prefs.getString("jsonString", null));
        assertEquals(1, broadcasts.size());
        await(() -> !node.messages.isEmpty());
        assertEquals("info dialog", new String(node.messages.get(0)));
    }

    @Test
    public void escapingAssetNameAndOlderTimeAreRefused() throws Exception {
        // A name containing ../ is refused with an exception whose message is "invalid asset
        // name", and nothing is written outside the folder: filesDir/x, where "analog data/../x"
        // would land, does not exist.
        assertEquals("invalid asset name", deliver(item(false, 1L, "../x")).getMessage());
        assertFalse(new File(service.getFilesDir(), "x").exists());

        deliver(item(false, 200L));
        // Timestamps only move forward, so an item stamped 100 that arrives after one stamped 200
        // is ignored and time_stamp stays 200.
        deliver(item(false, 100L));
        assertEquals(200L, prefs.getLong("time_stamp", 0));
        await(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void changeOnAnotherPathKeepsSettings() {
        prefs.edit().putBoolean("watch_type_digital", true).putInt("size", 3).commit();
        DataItem other = new DataItem(Uri.parse("wear://node/other"), item(false, 9L));
        // Called on the test thread, since an item on another path is expected to cause no work.
        service.onDataChanged(new DataEventBuffer(new DataEvent(DataEvent.TYPE_CHANGED, other)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("watch_type_digital", false));
        assertEquals(3, prefs.getInt("size", 0));
        assertTrue(broadcasts.isEmpty());
    }

    /**
     * Sends the text as message bytes, idles so the broadcast lands, and returns the newest
     * broadcast; if none was sent, the list lookup throws.
     */
    private Intent message(String path, String data) {
        service.onMessageReceived(new zzfx(path, data.getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void shortcutAndComplicationMessagesAreSaved() {
        // toggleShort_false_4_3_2_1 sets only_shortcut, clears toggle_button_status and stores tl,
        // tr, bl, br as 4, 3, 2, 1. Both message kinds broadcast with from set to "complication".
        assertEquals("complication", message("/message_path", "toggleShort_false_4_3_2_1").getStringExtra("from"));
        assertTrue(prefs.getBoolean("only_shortcut", false));
        assertFalse(prefs.getBoolean("toggle_button_status", true));
        assertEquals(4, prefs.getInt("tl_position", 0));
        assertEquals(3, prefs.getInt("tr_position", 0));
        assertEquals(2, prefs.getInt("bl_position", 0));
        assertEquals(1, prefs.getInt("br_position", 0));

        // Cleared so the next assertion shows that the complication message sets it again.
        prefs.edit().putBoolean("only_shortcut", false).commit();
        assertEquals("complication", message("/message_path", "toggleCom_false_1_0").getStringExtra("from"));
        assertTrue(prefs.getBoolean("only_shortcut", false));
        assertFalse(prefs.getBoolean("toggle_button_complication_status", true));
        // A default of -1 shows that both positions, including r_position 0, were actually
        // written.
        assertEquals(1, prefs.getInt("l_position", -1));
        assertEquals(0, prefs.getInt("r_position", -1));
    }

    @Test
    public void loadingMessagesAreBroadcast() {
        // Both loading paths broadcast LOADING true, and only the stop path sets STOPLOADING true;
        // the payload is empty.
        Intent start = message("/bird_wear_start_loading", "");
        assertTrue(start.getBooleanExtra("LOADING", false));
        assertFalse(start.getBooleanExtra("STOPLOADING", true));
        Intent stop = message("/bird_wear_stop_loading", "");
        assertTrue(stop.getBooleanExtra("LOADING", false));
        assertTrue(stop.getBooleanExtra("STOPLOADING", false));
    }
}
