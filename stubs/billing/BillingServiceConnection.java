// Stand-in for the billing library's connection to the billing service.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {

    public final Object lock = new Object();
    public BillingStateListener listener;
    public boolean disconnected;
    private final BillingConnection client;

    BillingServiceConnection(BillingConnection client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Connects and marks product details as supported at once, where the library first queries
        // the service's supported features off the main thread.
        client.service = service;
        client.productDetailsSupported = true;
        client.state = 2;
        synchronized (lock) {
            if (listener != null && !disconnected) {
                listener.onSetupFinished(BillingResponses.OK);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = 0;
        synchronized (lock) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
