/*
 * Opens the in-app update activity against UpdateManager's static offered UpdateInfo: each test
 * sets the offer before opening, and @After restores the offer that noUpdateCloses relies on.
 */
package inappupdate.updateimmediate.updateflexible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import core.UpdateInfo;
import core.UpdateManager;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-app update screen. */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    @After
    public void noUpdate() {
        UpdateManager.offered = new UpdateInfo(1, 0, Collections.emptyMap());
    }

    private static InAppUpdate open() {
        InAppUpdate a = Robolectric.buildActivity(InAppUpdate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void noUpdateCloses() {
        InAppUpdate a = open();
        // With that offer the screen finishes with result code 0, which is RESULT_CANCELED.
        assertEquals(0, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void availableUpdateStarts() {
        PendingIntent flow = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        UpdateManager.offered = new UpdateInfo(2, 0, Collections.singletonMap(0, flow));
        // An offer holding a flow intent under key 0 makes the screen start it as an intent sender
        // with request code 654321.
        assertEquals(654321, shadowOf(open()).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void downloadedUpdateCompletes() {
        UpdateManager.offered = new UpdateInfo(3, 11, Collections.emptyMap());
        open();
        // Opening with install status 11 leaves UpdateManager's offer at install status 4.
        assertEquals(4, UpdateManager.offered.installStatus);
    }
}
