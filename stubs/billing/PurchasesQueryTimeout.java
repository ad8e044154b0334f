// Stand-in for the billing library's purchases-query timeout callback.
package billing;

import support.FrozenArrayList;

public final class PurchasesQueryTimeout implements Runnable {

    private final PurchasesListener listener;

    /** kind: which of the library's timeout callbacks this is; the stand-in has only this one. */
    public PurchasesQueryTimeout(PurchasesListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchasesResult(BillingResponses.TIMEOUT, FrozenArrayList.EMPTY);
    }
}
