// Stand-in for the billing library's product-details query task: looks the asked products up in the store.
package billing;

import app.callbacks.ProductDetailsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductQueryTask implements Callable<Void> {

    private final BillingConnection client;
    private final ProductQuery query;
    private final ProductDetailsCallback callback;

    public ProductQueryTask(BillingConnection client, ProductQuery query, ProductDetailsCallback callback) {
        this.client = client;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public Void call() {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductQuery.Product wanted : query.products) {
            for (ProductInfo product : BillingConnection.CATALOGUE) {
                if (product.productId.equals(wanted.id) && product.type.equals(wanted.type)) {
                    found.add(product);
                }
            }
        }
        // The code is fixed at OK, from the static CATALOGUE, even when nothing matches; the
        // billing library passes on the store's answer.
        client.getCallbackHandler().post(() -> callback.showProductDetails(BillingResponses.OK, found));
        return null;
    }
}
