package inappupdate.updateimmediate.updateflexible;

import android.app.Activity;
import android.os.Bundle;

import app.callbacks.SubscribeCallbacks;

import core.UpdateManager;

/** Asks the store for an app update: starts it, installs a downloaded one, or closes. */
public final class InAppUpdate extends Activity {

    public UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateManager = new UpdateManager();
        updateManager.requestUpdateInfo(new SubscribeCallbacks(this));
    }

    public void completeUpdate() {
        updateManager.completeUpdate();
    }
}
