// Stand-in for the billing library's BillingClient. There is no store app to bind to here: the client
// connects to an in-process store whose catalogue and purchases are empty unless a test fills them.
package billing;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import support.BillingLog;

public final class BillingConnection {

    /** The store's products on sale and the purchases it holds for the user: a test's own calls fill them. */
    public static final List<ProductInfo> CATALOGUE = new ArrayList<>();
    public static final List<Purchase> PURCHASES = new ArrayList<>();

    public final Context context;
    public final PurchasesReceiver purchaseReceiver;
    public BillingServiceConnection connection;
    public Object service;
    public ExecutorService executor;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed */
    public int state;
    public boolean productDetailsSupported;
    private final Handler callbackHandler = new Handler(Looper.getMainLooper());

    public BillingConnection(Context context, PurchasesListener purchasesUpdated) {
        this.context = context.getApplicationContext();
        this.purchaseReceiver = new PurchasesReceiver(purchasesUpdated);
    }

    public boolean isReady() {
        return state == 2 && service != null && connection != null;
    }

    public void startConnection(BillingStateListener listener) {
        if (isReady()) {
            listener.onSetupFinished(BillingResponses.OK);
            return;
        }
        state = 1;
        executor = Executors.newSingleThreadExecutor();
        connection = new BillingServiceConnection(this, listener);
        connection.onServiceConnected(null, new Binder());
    }

    /** Runs the task on the client's executor; null when it could not be started. */
    public Future<?> runAsync(Callable<?> task, long timeout, Runnable timeoutTask, Handler handler) {
        try {
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    timeoutTask.run();
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception e) {
            BillingLog.error("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public Handler getCallbackHandler() {
        return callbackHandler;
    }

    public BillingResponse getConnectionResult() {
        return state == 0 || state == 3 ? BillingResponses.NOT_READY : BillingResponses.ERROR;
    }

    /** The store's answer reaches the purchases-updated listener: the purchase when it holds one, else cancelled. */
    public BillingResponse launchPurchaseFlow(ProductInfo product) {
        if (!isReady()) {
            return BillingResponses.NOT_READY;
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            if (purchase.productId.equals(product.productId)) {
                bought.add(purchase);
            }
        }
        callbackHandler.post(() -> purchaseReceiver.deliver(bought.isEmpty() ? BillingResponses.USER_CANCELED : BillingResponses.OK, bought));
        return BillingResponses.OK;
    }

    public void acknowledgePurchase(Purchase purchase, AcknowledgeListener listener) {
        if (!isReady()) {
            listener.onAcknowledged(BillingResponses.NOT_READY);
            return;
        }
        purchase.acknowledged = true;
        callbackHandler.post(() -> listener.onAcknowledged(BillingResponses.OK));
    }

    public interface AcknowledgeListener {

        void onAcknowledged(BillingResponse billingResult);
    }

    /** Hands purchase updates to the app's listener until destroyed. */
    public static final class PurchasesReceiver {

        private PurchasesListener listener;

        PurchasesReceiver(PurchasesListener listener) {
            this.listener = listener;
        }

        void deliver(BillingResponse billingResult, List list) {
            if (listener != null) {
                listener.onPurchasesResult(billingResult, list);
            }
        }

        public void destroy() {
            listener = null;
        }
    }
}
