// Stand-in for the billing library's product-details timeout callback.
package billing;

import app.callbacks.ProductDetailsCallback;

import java.util.ArrayList;

public final class ProductQueryTimeout implements Runnable {

    private final ProductDetailsCallback callback;

    /** kind: which of the library's timeout callbacks this is; the stand-in has only this one. */
    public ProductQueryTimeout(ProductDetailsCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.showProductDetails(BillingResponses.TIMEOUT, new ArrayList<>());
    }
}
