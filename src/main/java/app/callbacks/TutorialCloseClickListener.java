package app.callbacks;

import android.view.View;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.TutorialActivity;

import com.bumptech.glide.manager.b_2;

public final class TutorialCloseClickListener implements View.OnClickListener {

    public final TutorialActivity activity;

    public TutorialCloseClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        TutorialActivity activity = this.activity;
        int companion = TutorialActivity.COMPANION;

        b_2.j(activity, "this$0");
        activity.finish();
    }
}
