// Stand-in for the billing library's PurchasesResponseListener / PurchasesUpdatedListener.
package billing;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesResult(BillingResponse billingResult, List list);
}
