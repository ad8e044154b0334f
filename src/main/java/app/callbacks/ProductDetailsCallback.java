/*
 * One class serves three callers, and each stores a different kind of object in target: an
 * EventStore for apply, an EventProxy for register, and the subscribe activity for
 * showProductDetails. Each method casts target to its own type, so calling a method on an instance
 * built for another caller fails with a ClassCastException.
 */
package app.callbacks;

import android.database.Cursor;
import android.widget.TextView;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;

import billing.BillingResponse;
import billing.ProductInfo;

import databinding.SubscribeBinding;

import events.DroppedEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventStore;

import proxy.EventProxy;

import sources.DisabledEventSource;
import sources.EventHandler;
import sources.EventSource;

public final class ProductDetailsCallback implements EventStore.Mapper, EventSource {

    public final Object target;

    public ProductDetailsCallback(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        EventStore target = (EventStore) this.target;
        Cursor cursor = (Cursor) param;
        // Each row is read as a count in column 0 and a log source in column 1, and recorded as
        // dropped for reaching the retry limit. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            target.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void register(EventHandler param) {
        EventProxy target = (EventProxy) this.target;
        // The instanceof check and the registration happen under the proxy's monitor. While the
        // source is a DisabledEventSource, the handler is also kept in pendingHandlers.
        synchronized (target) {
            boolean disabled = target.source instanceof DisabledEventSource;
            if (disabled) {
                target.pendingHandlers.add(param);
            }
            target.source.register(param);
        }
    }

    public void showProductDetails(BillingResponse billingResult, List list) {
        BirdSubscribeActivity activity = (BirdSubscribeActivity) this.target;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // An empty list leaves both the stored details and the price text untouched. Otherwise the
        // price shown is from the first stored entry's one-time offer, so repeated calls keep
        // showing the first entry ever added.
        if (list.size() > 0) {
            activity.productDetailsList.addAll(list);

            SubscribeBinding vDataBind = activity.binding;
            if (vDataBind == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = (TextView) vDataBind.priceText;
            ProductInfo.Offer offer = activity.productDetailsList.get(0).getOneTimeOffer();
            Intrinsics.checkNotNull(offer);
            textView.setText(offer.formattedPrice);
        }
    }
}
