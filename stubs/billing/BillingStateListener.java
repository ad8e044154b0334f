// Stand-in for the billing library's BillingClientStateListener.
package billing;

public interface BillingStateListener {

    void onSetupFinished(BillingResponse billingResult);

    void onDisconnected();
}
