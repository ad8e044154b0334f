/*
 * One class serves five unrelated callers, and each puts a different object in target: an
 * EventStore, an EventProxy, an InAppUpdate activity, the subscribe activity and a StartupTask.
 * Each method casts target to the type it needs, so an instance must be used only through the
 * method that matches what it was built with.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.os.Bundle;

import analytics.BundleListener;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSubscribeActivity;

import billing.BillingResponse;

import core.UpdateInfo;
import core.UpdateOptions;

import events.DroppedEvent;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventStore;

import proxy.EventProxy;

import scheduling.StartupTask;

import sync.SyncGuard;

import tasks.SuccessListener;

import utils.AppPreferences;

public final class SubscribeCallbacks implements SuccessListener, EventStore.Mapper, BundleListener, SyncGuard.Section {

    public final Object target;

    @Override
    public Object apply(Object param) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) param;
        // Each row supplies a count and a log source, which are recorded as dropped because the
        // messages were too old. ProductDetailsCallback uses the retry-limit reason instead.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    public SubscribeCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onEvent(Bundle bundle) {
        EventProxy proxy = (EventProxy) this.target;
        // Forwards the bundle unchanged to the proxy's current listener.
        proxy.listener.onEvent(bundle);
    }

    @Override
    public void onSuccess(Object param) {
        InAppUpdate activity = (InAppUpdate) this.target;

        UpdateInfo updateInfo = (UpdateInfo) param;

        // Three outcomes. Availability 2 with an intent that resolves for options of type 0 starts
        // the update with request code 654321. Otherwise, install status 11 completes the update.
        // Anything else ends the activity with RESULT_CANCELED.
        if (updateInfo.availability == 2 && updateInfo.resolveIntent(UpdateOptions.of(0)) != null) {
            try {
                activity.updateManager.startUpdate(updateInfo, 0, activity, 654321);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed; the activity stays open with no result set.
                e.printStackTrace();
            }
        } else if (updateInfo.installStatus == 11) {
            activity.completeUpdate();
        } else {
            activity.setResult(Activity.RESULT_CANCELED, new Intent());
            activity.finish();
        }
    }

    public void handleBillingResult(BillingResponse billingResult) {
        BirdSubscribeActivity activity = ((BirdSubscribeActivity) this.target);

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        // Only code 0 has an effect: the purchase flag is set true, the level set to 1, and finish
        // runs after 2000 ms. Other codes are ignored here and show no message.
        if (billingResult.code == 0) {
            AppPreferences appPreferences = activity.BirdPreferenceBilling;
            if (appPreferences != null) {
                appPreferences.setPurchased(true);
                AppPreferences appPreferences2 = activity.BirdPreferenceBilling;
                if (appPreferences2 != null) {
                    appPreferences2.setPurchaseLevel(1);
                    if (activity.handler != null) {
                        activity.handler.postDelayed(activity::finish, 2000L);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("BirdPreferenceBilling");
                throw null;
            }
        }
    }

    @Override
    public Object execute() {
        StartupTask target = (StartupTask) this.target;
        // Runs the startup task's store cleanup; the null return is the section's result.
        target.store.cleanUp();
        return null;
    }
}
