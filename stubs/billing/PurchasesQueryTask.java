// Stand-in for the billing library's purchases query task: the store's purchases of the asked type.
package billing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasesQueryTask implements Callable<Void> {

    private final BillingConnection client;
    private final String type;
    private final PurchasesListener listener;

    public PurchasesQueryTask(BillingConnection client, String type, PurchasesListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : BillingConnection.PURCHASES) {
            if (purchase.type.equals(type)) {
                owned.add(purchase);
            }
        }
        // The code is fixed at OK, from the static PURCHASES list; the billing library passes on
        // the store's answer.
        client.getCallbackHandler().post(() -> listener.onPurchasesResult(BillingResponses.OK, owned));
        return null;
    }
}
