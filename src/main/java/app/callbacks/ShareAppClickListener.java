/*
 * Share-button handler that offers the app through the system share sheet: a plain-text message
 * with the app name as subject and a store link built from the package name.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareAppClickListener implements View.OnClickListener {

    public final Object activity;

    public ShareAppClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // target must be a BirdSelectWatchBGActivity; any other type fails this cast.
        BirdSelectWatchBGActivity activity = (BirdSelectWatchBGActivity) this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        String appName = activity.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
        // The text starts with one newline and ends with two, and the link sits on its own line
        // after a blank line.
        String shareText = "\n" +
                "Let me recommend you this awesome application" + "\n\n" +
                new StringBuilder("https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).append("\n\n").toString();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Any exception while launching the chooser is swallowed, so a click that cannot share
            // does nothing.
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
