/*
 * Close-button handler for the tutorial: a click finishes the TutorialActivity given at
 * construction, and the clicked view is not used.
 */
package app.callbacks;

import android.view.View;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.TutorialActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialCloseClickListener implements View.OnClickListener {

    public final TutorialActivity activity;

    public TutorialCloseClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TutorialActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
