/*
 * On a successful billing setup, queries the user's one-time ("inapp") purchases and hands the
 * outcome to a PurchaseRestoreListener bound to the subscribe screen. A lost connection shows an
 * error message instead. The query either runs asynchronously and reports through that listener
 * itself, or stops early; in that case this class passes the failure response and an empty
 * purchase list to the listener, so the listener still runs once.
 */
package app.callbacks;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BillingStateListener;
import billing.PurchasesQueryTask;
import billing.PurchasesQueryTimeout;

import databinding.SubscribeBinding;

import kotlin.jvm.internal.Intrinsics;

import support.BillingLog;
import support.FrozenArrayList;
import support.FrozenList;
import support.FrozenListIterator;

public final class BillingRetryListener implements BillingStateListener {

    public final BirdSubscribeActivity activity;

    public final BillingConnection billingClient;

    public BillingRetryListener(BirdSubscribeActivity activity, BillingConnection billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any code other than 0 ends the callback silently, with no query and no message.
        if (billingResult.code == 0) {
            BillingConnection billingClient = this.billingClient;
            Intrinsics.checkNotNull(billingClient);

            BirdSubscribeActivity activity = this.activity;
            PurchaseRestoreListener purchaseRestoreListener = new PurchaseRestoreListener(activity);

            BillingResponse response;
            // A client that is not ready goes straight to the NOT_READY response, which is then
            // passed on with an empty list.
            if (!billingClient.isReady()) {
                response = BillingResponses.NOT_READY;
            } else if (TextUtils.isEmpty("inapp")) {
                BillingLog.warn("BillingClient", "Please provide a valid product type.");
                response = BillingResponses.INVALID_PRODUCT_TYPE;
            } else {
                // a non-null result means the query runs asynchronously and reports back itself
                if (billingClient.runAsync(new PurchasesQueryTask(billingClient, "inapp", purchaseRestoreListener), 30000L, new PurchasesQueryTimeout(purchaseRestoreListener, 0), billingClient.getCallbackHandler()) != null) {
                    return;
                }
                // runAsync returned null, so no query was scheduled, and the connection's own
                // result is reported instead.
                response = billingClient.getConnectionResult();
            }

            FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;

            // On this synchronous path the empty list sends the listener to its error branch on a
            // non-zero code, or to its "no purchase found" branch on code 0, which clears the
            // stored purchase.
            purchaseRestoreListener.onPurchasesResult(response, FrozenArrayList.EMPTY);
        }
    }

    @Override
    public final void onDisconnected() {
        BirdSubscribeActivity activity = this.activity;

        SubscribeBinding binding = activity.binding;
        // binding is a late-initialized activity property; if it was never set, the access check
        // throws instead of showing the message.
        if (binding != null) {
            activity.showMessage((ConstraintLayout) binding.rootLayout, "Something want wrong, Try again");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
