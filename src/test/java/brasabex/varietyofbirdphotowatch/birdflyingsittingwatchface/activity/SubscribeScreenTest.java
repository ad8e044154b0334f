/*
 * Drives BirdSubscribeActivity under Robolectric against the static CATALOGUE and PURCHASES lists
 * of BillingConnection, which each test fills before opening the screen. Tests wait on the
 * connection's executor and idle the main looper before checking the price text, the snackbar text
 * or the saved purchase keys.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.callbacks.BillingRetryListener;
import app.callbacks.BillingSetupListener;
import billing.BillingConnection;
import billing.BillingResponses;
import billing.BillingServiceConnection;
import billing.ProductInfo;
import billing.Purchase;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Subscribe screen, restore and purchase. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeScreenTest {

    /**
     * The product the screen sells; tests add it to the catalogue or to purchases.
     */
    private static final ProductInfo ALL = new ProductInfo("all_features", "inapp", "$1.99");

    /**
     * The lists are static, so clearing them after each test keeps one test's products out of the
     * next.
     */
    @After
    public void emptyStore() {
        BillingConnection.CATALOGUE.clear();
        BillingConnection.PURCHASES.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start and resume; waiting on an empty task then lets the connection work
     * started in onCreate pass through the executor before idle runs what it posted.
     */
    private static BirdSubscribeActivity open() throws Exception {
        BirdSubscribeActivity a = Robolectric.buildActivity(BirdSubscribeActivity.class).setup().get();
        a.billingClient.executor.submit(() -> null).get();
        idle();
        return a;
    }

    /** The snackbar text, once the billing thread has reported. */
    private static String shown(BirdSubscribeActivity a) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
            if (t != null) {
                return t.getText().toString();
            }
            Thread.sleep(5);
        }
        return null;
    }

    private static String price(BirdSubscribeActivity a) {
        return a.binding.priceText.getText().toString();
    }

    @Test
    public void showsPriceOfAllFeatures() throws Exception {
        // With another product listed first, the price shown must still be the one for
        // all_features.
        BillingConnection.CATALOGUE.add(new ProductInfo("other", "inapp", "$9.99"));
        BillingConnection.CATALOGUE.add(ALL);
        assertEquals("$1.99", price(open()));
    }

    @Test
    public void noProductOrNotReadyKeepsPrice() throws Exception {
        BirdSubscribeActivity a = open();
        assertEquals("Price not available", price(a));
        // The product now exists, but billingClient is a fresh connection that was never started,
        // so a setup result of OK alone must not fill in the price.
        BillingConnection.CATALOGUE.add(ALL);
        a.billingClient = new BillingConnection(a, null);
        new BillingSetupListener(a).onSetupFinished(BillingResponses.OK);
        idle();
        assertEquals("Price not available", price(a));
    }

    @Test
    public void disconnectEndsAndReconnects() throws Exception {
        BirdSubscribeActivity a = open();
        ExecutorService executor = a.billingClient.executor;
        BillingServiceConnection connection = a.billingClient.connection;
        // A dropped service marks the old connection, shuts its executor down and gives the client
        // a new, ready connection.
        connection.onServiceDisconnected(null);
        assertTrue(connection.disconnected);
        assertTrue(executor.isShutdown());
        assertNotSame(connection, a.billingClient.connection);
        assertTrue(a.billingClient.isReady());
    }

    @Test
    public void restoreFindsNothing() throws Exception {
        BirdSubscribeActivity a = open();
        a.binding.btnRestore.performClick();
        assertEquals("Oops, No purchase found.", shown(a));
        // The defaults true and -1 prove both keys were written, as false and 0, rather than left
        // unset.
        SharedPreferences p = a.BirdPreferenceBilling.prefs;
        assertFalse(p.getBoolean("purchased", true));
        assertEquals(0, p.getInt("purchase_level", -1));
    }

    @Test
    public void restoreFindsPurchase() throws Exception {
        BillingConnection.PURCHASES.add(new Purchase("all_features", "inapp"));
        BirdSubscribeActivity a = open();
        a.binding.btnRestore.performClick();
        assertEquals("Successfully restored", shown(a));
        SharedPreferences p = a.BirdPreferenceBilling.prefs;
        assertTrue(p.getBoolean("purchased", false));
        assertEquals(1, p.getInt("purchase_level", 0));
        // Finishing comes only once main-looper time moves on, here by two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.isFinishing());
    }

    @Test
    public void restoreNotReadyShowsError() throws Exception {
        BirdSubscribeActivity a = open();
        // An OK setup on a connection that was never started still ends in the error message.
        new BillingRetryListener(a, new BillingConnection(a, null)).onSetupFinished(BillingResponses.OK);
        assertEquals("Something want wrong, Try again", shown(a));
    }

    @Test
    public void restoreDisconnectShowsError() throws Exception {
        BirdSubscribeActivity a = open();
        new BillingRetryListener(a, a.billingClient).onDisconnected();
        assertEquals("Something want wrong, Try again", shown(a));
    }

    @Test
    public void buyUnpaidSavesNothing() throws Exception {
        BillingConnection.CATALOGUE.add(ALL);
        BirdSubscribeActivity a = open();
        a.binding.btnBuy.performClick();
        idle();
        // A buy with nothing in PURCHASES leaves the purchased key absent, not false.
        assertFalse(a.BirdPreferenceBilling.prefs.contains("purchased"));
    }

    @Test
    public void buyAcknowledgesAndSaves() throws Exception {
        BillingConnection.CATALOGUE.add(ALL);
        Purchase bought = new Purchase("all_features", "inapp");
        BillingConnection.PURCHASES.add(bought);
        BirdSubscribeActivity a = open();
        a.binding.btnBuy.performClick();
        idle();
        // The purchase reported after the buy tap is acknowledged and saves purchased true at
        // level 1.
        assertTrue(bought.acknowledged);
        assertTrue(a.BirdPreferenceBilling.prefs.getBoolean("purchased", false));
        assertEquals(1, a.BirdPreferenceBilling.prefs.getInt("purchase_level", 0));
    }
}
