/*
 * Checks that the callback classes carry library roles over cursors, event proxies and startup
 * tasks, using in-memory stores and lists as sinks. A second test checks that PriorityRunnable
 * runs its work at background thread priority.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Process;

import app.background.PriorityRunnable;
import events.DroppedEvent.Reason;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import persistence.EventStore;
import proxy.EventProxy;
import scheduling.StartupTask;
import sources.DisabledEventSource;
import sources.EventHandler;

/** Library roles merged into the callbacks, and background priority. */
@RunWith(RobolectricTestRunner.class)
public class MergedRolesTest {

    /**
     * Builds a cursor of (count, log_source) rows; called with no rows it gives an empty cursor.
     */
    private static MatrixCursor rows(Object[]... rows) {
        MatrixCursor c = new MatrixCursor(new String[] {"count", "log_source"});
        for (Object[] row : rows) {
            c.addRow(row);
        }
        return c;
    }

    @Test
    public void libraryRoles() {
        EventStore store = new EventStore();
        // ProductDetailsCallback files each row's count under MAX_RETRIES_REACHED and
        // SubscribeCallbacks under MESSAGE_TOO_OLD, keyed by source, so source a ends with 3 under
        // one reason and 4 under the other.
        new ProductDetailsCallback(store).apply(rows(new Object[] {3, "a"}, new Object[] {2, "b"}));
        new SubscribeCallbacks(store).apply(rows(new Object[] {4, "a"}));
        assertEquals(3L, (long) store.dropped.get("a").get(Reason.MAX_RETRIES_REACHED));
        assertEquals(2L, (long) store.dropped.get("b").get(Reason.MAX_RETRIES_REACHED));
        assertEquals(4L, (long) store.dropped.get("a").get(Reason.MESSAGE_TOO_OLD));

        // ROW_COUNT_CHECK is true for a cursor with one row and false for an empty one.
        assertEquals(true, RowCountCheckCallback.ROW_COUNT_CHECK.apply(rows(new Object[] {1, "a"})));
        assertEquals(false, RowCountCheckCallback.ROW_COUNT_CHECK.apply(rows()));

        EventHandler handler = new EventHandler() {};
        // With a disabled source the handler waits in pendingHandlers; with a live source it goes
        // straight to the source and nothing waits.
        EventProxy off = new EventProxy(new DisabledEventSource(), null);
        new ProductDetailsCallback(off).register(handler);
        assertEquals(List.of(handler), off.pendingHandlers);
        List<EventHandler> registered = new ArrayList<>();
        List<Bundle> events = new ArrayList<>();
        EventProxy on = new EventProxy(registered::add, events::add);
        new ProductDetailsCallback(on).register(handler);
        assertEquals(List.of(handler), registered);
        assertTrue(on.pendingHandlers.isEmpty());

        // onEvent must pass on the very same Bundle object, which assertSame checks.
        Bundle bundle = new Bundle();
        new SubscribeCallbacks(on).onEvent(bundle);
        assertSame(bundle, events.get(0));

        // execute on a StartupTask runs exactly one clean-up of the store.
        new SubscribeCallbacks(new StartupTask(store)).execute();
        assertEquals(1, store.cleanUps);
    }

    @Test
    public void runsAtBackgroundPriority() throws Exception {
        // The array lets the lambda on the other thread hand back the priority it saw; join makes
        // the read happen after the write.
        int[] seen = {0};
        Thread thread = new Thread(new PriorityRunnable(() -> seen[0] = Process.getThreadPriority(Process.myTid())));
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
    }
}
