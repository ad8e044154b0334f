/*
 * Listener that ignores both outcomes: onFailed and onCompleted are empty.
 */
package app.callbacks;

import utils.ActionNotifier;

public final class NoOpListenerTwo implements ActionNotifier.Listener {

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onCompleted() {
    }
}
