// Stand-in for the billing library's ProductDetailsResponseListener.
package billing;

import java.util.List;

public interface ProductDetailsListener {

    void onProductDetails(BillingResponse billingResult, List list);
}
