/*
 * Asks Google Play services Wearable two things for the phone app: whether a watch is connected
 * and has the watch app, and to have every watch open the app's store page. Each call queues work
 * on one background thread. That work builds a GoogleApiClient, connects and waits, queries, then
 * disconnects. Results go to the WearStatusListener passed in or to the Callback given at
 * construction, and both are called on that thread.
 */
package wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.zzfg;
import com.google.android.gms.wearable.internal.zzga;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Asks the Wear data layer about the watch. The calls block, so they run on {@link #executor}. */
public final class WearHelper {

    /** The capability the watch app advertises. */
    static final String WATCH_APP_CAPABILITY = "bird_watch_app";

    /**
     * A single thread runs the calls one at a time in the order made, so two checks never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Callback callback;

    public WearHelper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Enqueues a zzga request and waits for its node list, blocking the calling thread.
     */
    private static List<Node> connectedNodes(GoogleApiClient client) {
        return client.enqueue(new zzga(client)).await().getNodes();
    }

    private GoogleApiClient connect() {
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        client.blockingConnect();
        return client;
    }

    public void checkWearStatus(WearStatusListener listener) {
        executor.execute(() -> {
            GoogleApiClient client = connect();
            // No connected node means no watch at all; otherwise a reachable node advertising the
            // capability means the app is installed. Exactly one listener method runs per check.
            if (connectedNodes(client).isEmpty()) {
                listener.onWearDisconnected();
            } else if (Wearable.CapabilityApi.getCapability(client, WATCH_APP_CAPABILITY, CapabilityApi.FILTER_REACHABLE)
                    .await().getCapability().getNodes().isEmpty()) {
                listener.onAppNotInstalled();
            } else {
                listener.onAppInstalled();
            }
            client.disconnect();
        });
    }

    /** Asks every connected watch to open the app's store page, so that the user can install it there. */
    public void openOnWatch() {
        executor.execute(() -> {
            GoogleApiClient client = connect();
            List<Node> nodes = connectedNodes(client);
            byte[] link = ("market://details?id=" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
            // Starts true only if a node exists, then each send result is ANDed in. With two nodes
            // where the second send fails, sent ends false; with no nodes it is false from the
            // start.
            boolean sent = !nodes.isEmpty();
            for (Node node : nodes) {
                sent &= client.enqueue(new zzfg(client, node.getId(), link)).await().getStatus().isSuccess();
            }
            client.disconnect();
            // The callback runs after disconnect, still on the executor thread.
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        });
    }

    public interface Callback {

        void onSuccess();

        void onFailure();
    }
}
