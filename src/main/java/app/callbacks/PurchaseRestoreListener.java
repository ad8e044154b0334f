/*
 * Turns the result of a purchase query into the subscribe screen's restore outcome. A failed
 * response only shows an error message. A successful response with at least one purchase marks the
 * app purchased at level 1, confirms the restore and closes the screen after two seconds. A
 * successful response with no purchases says so and resets the stored flag to false and the level
 * to 0.
 */
package app.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;

import billing.BillingResponse;
import billing.PurchasesListener;

import databinding.SubscribeBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import utils.AppPreferences;

public final class PurchaseRestoreListener implements PurchasesListener {

    public final BirdSubscribeActivity activity;

    public PurchaseRestoreListener(BirdSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResult(BillingResponse billingResult, List list) {
        BirdSubscribeActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // The response code is checked before the list, so a failure is treated as an error and
        // changes no preferences even if the list is non-empty.
        if (billingResult.code != 0) {
            SubscribeBinding binding = activity.binding;
            if (binding != null) {
                activity.showMessage((ConstraintLayout) binding.rootLayout, "Something want wrong, Try again");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Any non-empty list counts as a restore; the purchases themselves are not inspected.
        if (list.size() > 0) {
            // BirdPreferenceBilling, binding and handler are late-initialized activity properties.
            // Whichever is missing throws where it is read, and any preferences written before
            // that point stay written.
            AppPreferences appPreferences = activity.BirdPreferenceBilling;
            if (appPreferences != null) {
                appPreferences.setPurchased(true);
                AppPreferences appPreferences2 = activity.BirdPreferenceBilling;
                if (appPreferences2 != null) {
                    appPreferences2.setPurchaseLevel(1);
                    SubscribeBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        activity.showMessage((ConstraintLayout) binding2.rootLayout, "Successfully restored");
                        if (activity.handler != null) {
                            // finish is posted with a 2000 ms delay, so the confirmation message
                            // stays visible for that time before the screen closes.
                            activity.handler.postDelayed(activity::finish, 2000L);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                throw null;
            }
        } else {
            SubscribeBinding binding3 = activity.binding;
            if (binding3 != null) {
                // The message is shown first, then the purchase flag and level are cleared, so a
                // previously stored purchase is reset when none is found.
                activity.showMessage((ConstraintLayout) binding3.rootLayout, "Oops, No purchase found.");
                AppPreferences appPreferences3 = activity.BirdPreferenceBilling;
                if (appPreferences3 != null) {
                    appPreferences3.setPurchased(false);

                    AppPreferences appPreferences4 = activity.BirdPreferenceBilling;
                    if (appPreferences4 != null) {
                        appPreferences4.setPurchaseLevel(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
