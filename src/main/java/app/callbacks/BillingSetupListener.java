/*
 * Looks up the subscribe screen's product price and keeps the billing connection alive. When setup
 * succeeds, it builds a one-product query for the "all_features" one-time product, checks it, and
 * runs it on the billing client with a ProductDetailsCallback that fills in the price. When the
 * connection drops, it tears the client down and starts a new connection with a fresh instance of
 * this listener, so a later successful setup runs the query again.
 */
package app.callbacks;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BillingServiceConnection;
import billing.BillingStateListener;
import billing.ProductQuery;
import billing.ProductQueryTask;
import billing.ProductQueryTimeout;

import collect.ReadOnlyList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import support.BillingLog;
import support.FrozenList;

public final class BillingSetupListener implements BillingStateListener {

    public final BirdSubscribeActivity activity;

    public BillingSetupListener(BirdSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only a code of 0 starts the query; other setup results are ignored here.
        if (billingResult.code == 0) {
            BirdSubscribeActivity activity = this.activity;

            activity.getClass();
            ProductQuery.Builder queryBuilder = new ProductQuery.Builder();

            ProductQuery.Product[] products = new ProductQuery.Product[1];

            ProductQuery.Product.Builder productBuilder = new ProductQuery.Product.Builder();
            productBuilder.id = "all_features";
            productBuilder.type = "inapp";
            products[0] = new ProductQuery.Product(productBuilder);

            ReadOnlyList productList = ReadOnlyList.of(products);
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Collects the distinct product types and skips "play_pass_subs". With the single
            // "inapp" product built above, the set is {"inapp"}, size 1, so both checks pass.
            // Adding a "subs" product would make the size 2 and throw.
            HashSet productTypes = new HashSet<>();
            for (ProductQuery.Product product : (ReadOnlyList<ProductQuery.Product>) productList) {
                if (!"play_pass_subs".equals(product.type)) {
                    productTypes.add(product.type);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.products = FrozenList.copyOf(productList);

            ProductQuery query = new ProductQuery(queryBuilder);

            BillingConnection billingClient = activity.billingClient;
            Intrinsics.checkNotNull(billingClient);

            ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(activity);

            BillingResponse response;
            ArrayList list;

            // In the not-ready and unsupported cases the callback still runs, but with an empty
            // list, so no price is shown.
            if (!billingClient.isReady()) {
                response = BillingResponses.NOT_READY;
                list = new ArrayList<>();
            } else if (!billingClient.productDetailsSupported) {
                BillingLog.warn("BillingClient", "Querying product details is not supported.");
                response = BillingResponses.FEATURE_UNSUPPORTED;
                list = new ArrayList<>();
            } else {
                ProductQueryTask queryTask = new ProductQueryTask(billingClient, query, productDetailsCallback);

                ProductQueryTimeout timeoutTask = new ProductQueryTimeout(productDetailsCallback, 0);

                // a non-null result means the query runs asynchronously and reports back itself
                if (billingClient.runAsync(queryTask, 30000L, timeoutTask, billingClient.getCallbackHandler()) != null) {
                    return;
                }
                response = billingClient.getConnectionResult();
                list = new ArrayList<>();
            }
            // Reached only on the synchronous paths, where the list is always a new empty
            // ArrayList, so showProductDetails leaves the price text unchanged.
            productDetailsCallback.showProductDetails(response, list);
        }
    }

    @Override
    public final void onDisconnected() {
        BillingConnection billingClient = this.activity.billingClient;
        Intrinsics.checkNotNull(billingClient);
        // Any exception during teardown is logged, not rethrown, so execution still reaches the
        // reconnect below.
        try {
            billingClient.purchaseReceiver.destroy();
            if (billingClient.connection != null) {
                BillingServiceConnection connection = billingClient.connection;
                // Under the connection's own lock, its listener is cleared and it is marked
                // disconnected before any unbinding.
                synchronized (connection.lock) {
                    connection.listener = null;
                    connection.disconnected = true;
                }
            }
            // Unbinding needs both a connection and a bound service. If either is missing, the
            // connection field is kept, but service is still cleared below.
            if (billingClient.connection != null && billingClient.service != null) {
                BillingLog.info("BillingClient", "Unbinding from service.");
                billingClient.context.unbindService(billingClient.connection);
                billingClient.connection = null;
            }
            billingClient.service = null;
            ExecutorService executorService = billingClient.executor;
            if (executorService != null) {
                // shutdownNow stops queued work, and the field is nulled so this executor is not
                // used again.
                executorService.shutdownNow();
                billingClient.executor = null;
            }
        } catch (Exception e) {
            BillingLog.error("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // Set in finally, so the client's state changes even when teardown throws.
            billingClient.state = 3;
        }
        // reconnect after the connection has been closed
        BirdSubscribeActivity activity = this.activity;
        BillingConnection newClient = activity.billingClient;
        Intrinsics.checkNotNull(newClient);
        newClient.startConnection(new BillingSetupListener(activity));
    }
}
