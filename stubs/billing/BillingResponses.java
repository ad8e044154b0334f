// Stand-in for the billing library's prebuilt BillingResults (codes as in BillingClient.BillingResponseCode).
package billing;

/**
 * Results here carry only a code, without the debug message that the library's results also carry.
 */
public final class BillingResponses {

    public static final BillingResponse OK = new BillingResponse(0);
    public static final BillingResponse USER_CANCELED = new BillingResponse(1);
    public static final BillingResponse NOT_READY = new BillingResponse(-1);
    public static final BillingResponse FEATURE_UNSUPPORTED = new BillingResponse(-2);
    public static final BillingResponse TIMEOUT = new BillingResponse(-3);
    public static final BillingResponse INVALID_PRODUCT_TYPE = new BillingResponse(5);
    public static final BillingResponse ERROR = new BillingResponse(6);

    private BillingResponses() {
    }
}
