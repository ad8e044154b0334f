// Stand-in for the billing library's BillingResult: the response code of a billing call.
package billing;

public final class BillingResponse {

    public final int code;

    public BillingResponse(int code) {
        this.code = code;
    }
}
