/*
 * Builds a one-off dialog per call and reports the user's button choice to the given Listener.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;

/** Asks the user to confirm an action: OK completes it, Cancel fails it. */
public final class ActionNotifier {

    public interface Listener {
        void onFailed();

        void onCompleted();
    }

    private ActionNotifier() {
    }

    /**
     * Returns the dialog already shown; closing it without a button, as with Back, calls neither
     * listener method.
     */
    public static AlertDialog show(Context context, String message, Listener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onCompleted())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onFailed())
                .show();
    }
}
