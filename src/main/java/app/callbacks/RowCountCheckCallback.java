/*
 * Two shared instances of one stateless class. apply maps a cursor to whether it holds any rows,
 * and onProductDetails ignores its results after the null check.
 */
package app.callbacks;

import android.database.Cursor;

import billing.BillingResponse;
import billing.ProductDetailsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventStore;

public final class RowCountCheckCallback implements ProductDetailsListener, EventStore.Mapper {

    public static final RowCountCheckCallback ROW_COUNT_CHECK = new RowCountCheckCallback();

    public static final RowCountCheckCallback BILLING_NOOP = new RowCountCheckCallback();

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // count > 0: a cursor with 0 rows gives false and one with 3 rows gives true. The cursor
        // position is not moved.
        return Boolean.valueOf(cursor.getCount() > 0);
    }

    @Override
    public final void onProductDetails(BillingResponse billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
