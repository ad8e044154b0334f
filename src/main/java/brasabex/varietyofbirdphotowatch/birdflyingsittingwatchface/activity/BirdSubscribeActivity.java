/*
 * Sets up the screen's binding, preferences and a main-looper Handler, then opens a billing
 * connection. Its purchases listener acknowledges every purchase it is handed. The buy button
 * launches the purchase flow on that connection. Restore opens a fresh connection with the same
 * listener each time it is tapped.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.BillingRetryListener;
import app.callbacks.BillingSetupListener;
import app.callbacks.SubscribeCallbacks;

import billing.BillingConnection;
import billing.ProductInfo;
import billing.Purchase;
import billing.PurchasesListener;

import com.google.android.material.snackbar.Snackbar;

import databinding.SubscribeBinding;

import java.util.ArrayList;

import utils.AppPreferences;

/** The subscribe screen: shows the price of all features, buys it, restores earlier purchases. */
public final class BirdSubscribeActivity extends AppCompatActivity {

    public SubscribeBinding binding;
    public BillingConnection billingClient;
    public final ArrayList<ProductInfo> productDetailsList = new ArrayList<>();
    public AppPreferences BirdPreferenceBilling;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        BirdPreferenceBilling = new AppPreferences(this);
        handler = new Handler(Looper.getMainLooper());
        // Each reported purchase is acknowledged, with a new SubscribeCallbacks handling each
        // result; restore connections share this listener, so their purchases take the same path.
        PurchasesListener purchasesUpdated = (billingResult, purchases) -> {
            for (Object purchase : purchases) {
                billingClient.acknowledgePurchase((Purchase) purchase, new SubscribeCallbacks(this)::handleBillingResult);
            }
        };
        billingClient = new BillingConnection(this, purchasesUpdated);
        billingClient.startConnection(new BillingSetupListener(this));
        // Buys the first product in productDetailsList; while that list is empty a tap does
        // nothing.
        binding.btnBuy.setOnClickListener(v -> {
            if (!productDetailsList.isEmpty()) {
                billingClient.launchPurchaseFlow(productDetailsList.get(0));
            }
        });
        // Each tap opens a separate connection whose BillingRetryListener does the restore,
        // leaving billingClient, the buy connection, untouched.
        binding.btnRestore.setOnClickListener(v -> {
            BillingConnection client = new BillingConnection(this, purchasesUpdated);
            client.startConnection(new BillingRetryListener(this, client));
        });
    }

    public void showMessage(ConstraintLayout rootLayout, String message) {
        Snackbar.make(rootLayout, message, Snackbar.LENGTH_SHORT).show();
    }
}
