/*
 * Drives the phone app's background picker screen and the screens it opens, under Robolectric, by
 * clicking real views and reading what each click leaves behind. Tests seed or read the
 * preferences file the activity uses, launch it, and then pop started intents from its shadow's
 * queue in order. Because launch itself starts the in-app update screen for a result, each test
 * that clicks a button first discards that intent so the next one popped is its own. Watch tests
 * share the static Node.connected list, which is emptied after every test.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.RefreshWatchListRunnable;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

import com.google.android.gms.wearable.Node;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest {

    /**
     * The same preferences file the activity works with, named by the app_name string and opened
     * with mode 0 (private); tests write keys into it before launch to choose the starting state.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs work it posted, so rows are bound and the launch-time update request is
     * queued before any assertion.
     */
    static BirdSelectWatchBGActivity launch() {
        BirdSelectWatchBGActivity activity = Robolectric.buildActivity(BirdSelectWatchBGActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads, through the drawable's shadow, which resource the image was built from, so a preview
     * can be checked against a drawable id such as bg_digital_5.
     */
    static int shownResId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * pass only positions on screen.
     */
    static View marker(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.v_selected);
    }

    @Test
    public void startShowsSavedDigitalBackgroundMarkedAndPreviewed() {
        prefs.edit().putBoolean("watch_type_digital", true).putInt("selected_digital_pos", 4).commit();
        BirdSelectWatchBGActivity activity = launch();

        RecyclerView list = activity.findViewById(R.id.rv_backgrounds);
        // Only three backgrounds are shown, and the saved one is first: digitalDisplayList[0]
        // equals digitalMainList[4], and only row 0 has its marker visible.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(activity.digitalMainList.get(4), activity.digitalDisplayList.get(0));
        assertEquals(View.VISIBLE, marker(list, 0).getVisibility());
        assertEquals(View.GONE, marker(list, 1).getVisibility());
        // The saved position counts from zero, so position 4 previews the fifth drawable,
        // bg_digital_5.
        assertEquals(R.drawable.bg_digital_5, shownResId(activity.findViewById(R.id.iv_preview)));
        // Launch also starts the in-app update screen for a result, and this is the intent the
        // other tests pop and discard first.
        assertEquals("inappupdate.updateimmediate.updateflexible.InAppUpdate",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pickedBackgroundsAreSavedShownAndMarked() {
        BirdSelectWatchBGActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.btn_see_all).performClick();
        // See all is started for a result with the full url list and type false, the analog case
        // whose preference keys are checked below.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(activity.urlList, request.getStringArrayListExtra("url_list"));
        assertFalse(request.getBooleanExtra("type", true));

        // The request intent is replayed into a real See all activity, as the system would deliver
        // it.
        BirdSeeAllWatchFacesActivity seeAll = Robolectric.buildActivity(BirdSeeAllWatchFacesActivity.class, request).setup().get();
        RecyclerView all = seeAll.findViewById(R.id.rv_watch_faces);
        assertEquals(5, all.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, marker(all, 0).getVisibility());
        // Clicking row 3 of the five sets RESULT_OK and a result intent, which receiveResult then
        // hands to the picker's onActivityResult along with the original request.
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(seeAll).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(seeAll).getResultIntent());

        // Row 3 of the full list is saved as selected_analog_pos 3 with its url, becomes the first
        // display item, and is previewed as bg_analog_4, which is the position plus one.
        String picked = activity.urlList.get(3);
        assertEquals(3, prefs.getInt("selected_analog_pos", -1));
        assertEquals(picked, prefs.getString("selected_url", null));
        assertEquals(picked, activity.analogDisplayList.get(0));
        assertEquals(R.drawable.bg_analog_4, shownResId(activity.findViewById(R.id.iv_preview)));

        RecyclerView list = activity.findViewById(R.id.rv_backgrounds);
        // Idled so the rebound list lays out its rows before a row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking display row 2 saves position 2 but keeps the display order: the picked url
        // stays at index 0, and only the marker moves from row 0 to row 2, with the preview now
        // bg_analog_3.
        assertEquals(2, prefs.getInt("selected_analog_pos", -1));
        assertEquals(picked, activity.analogDisplayList.get(0));
        assertEquals(View.VISIBLE, marker(list, 2).getVisibility());
        assertEquals(View.GONE, marker(list, 0).getVisibility());
        assertEquals(R.drawable.bg_analog_3, shownResId(activity.findViewById(R.id.iv_preview)));
    }

    @Test
    public void seeAllReversesWhenAskedAndCancelsOnBackAndHome() {
        // With isReverseOrder set, See all lists the urls backwards, so its first entry is
        // urlList[4], the last of five.
        prefs.edit().putBoolean("isReverseOrder", true).commit();
        BirdSelectWatchBGActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.btn_see_all).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        BirdSeeAllWatchFacesActivity seeAll = Robolectric.buildActivity(BirdSeeAllWatchFacesActivity.class, request).setup().get();
        assertEquals(activity.urlList.get(4), seeAll.getUrlList().get(0));
        // Both the toolbar's up item (android.R.id.home) and back finish the screen without
        // setting a result, which leaves RESULT_CANCELED.
        seeAll.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(seeAll.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(seeAll).getResultCode());

        // A second instance is built from the same request because the first is already finishing.
        BirdSeeAllWatchFacesActivity back = Robolectric.buildActivity(BirdSeeAllWatchFacesActivity.class, request).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    /**
     * Opens the More popup and invokes the menu item at a position directly. The popup's content
     * view is either the ListView itself or contains one under android.R.id.list, and its adapter
     * yields MenuItemImpl items whose invoke() runs the click.
     */
    static void pickMoreItem(BirdSelectWatchBGActivity activity, int position) {
        activity.findViewById(R.id.btn_more).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = content instanceof ListView ? (ListView) content : content.findViewById(android.R.id.list);
        ((MenuItemImpl) items.getAdapter().getItem(position)).invoke();
    }

    @Test
    public void moreMenuOpensSubscribeAndTutorial() {
        BirdSelectWatchBGActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult();
        pickMoreItem(activity, 0);
        // Item 0 opens Subscribe and item 1 opens the tutorial, both with plain starts rather than
        // for a result.
        assertEquals(BirdSubscribeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pickMoreItem(activity, 1);
        Intent tutorialIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        tutorial.findViewById(R.id.btn_close).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLink() {
        BirdSelectWatchBGActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The newline requirement pins the link's end, so the text must hold "details?id=" plus
        // this exact package, and a longer id sharing the prefix would not match.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName() + "\n"));
    }

    @After
    public void disconnectWatches() {
        // Node.connected is static and outlives a test, so nodes added in one test would otherwise
        // be seen by the next.
        Node.connected.clear();
    }

    static void settle(BirdSelectWatchBGActivity activity) throws Exception {
        // An empty task is submitted and then waited on, which returns once the wear helper's
        // executor reaches it. If that executor runs tasks one at a time, earlier work is done by
        // then, and the looper idle runs whatever that work posted.
        activity.getWearHelper().executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the watch button, checks the newest alert dialog's message text, and confirms with
     * the positive button.
     */
    static void confirmWatchDialog(BirdSelectWatchBGActivity activity, String message) {
        activity.findViewById(R.id.btn_watch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchCheckOpensTheAppOnTheWatch() throws Exception {
        BirdSelectWatchBGActivity activity = launch();
        settle(activity);
        // With no node connected at launch, the check reports not connected, and the dialog says
        // so.
        assertFalse(activity.isWearConnected);
        confirmWatchDialog(activity, "Wear OS Watch not connected");

        // A node built with two arguments counts as connected, but after the list refresh it does
        // not count as having the watch app.
        Node.connected.add(new Node("w1", "Watch"));
        new RefreshWatchListRunnable(activity).run();
        settle(activity);
        assertTrue(activity.isWearConnected);
        assertFalse(activity.isWearAppInstalled);

        // With the nodes cleared before confirming, the attempt to open the app on the watch fails
        // and shows the could-not-open toast.
        Node.connected.clear();
        confirmWatchDialog(activity, "The watch app is not on your watch. Open it there?");
        settle(activity);
        assertEquals("Could not open the app on your watch", ShadowToast.getTextOfLatestToast());

        Node watch = new Node("w1", "Watch", "bird_watch_app");
        Node.connected.add(watch);
        confirmWatchDialog(activity, "The watch app is not on your watch. Open it there?");
        settle(activity);
        settle(activity);
        assertEquals("market://details?id=" + activity.getPackageName(), new String(watch.messages.get(0)));
        assertTrue(activity.isWearAppInstalled);
    }
}
