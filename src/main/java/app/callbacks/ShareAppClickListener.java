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
        BirdSelectWatchBGActivity than = (BirdSelectWatchBGActivity) this.activity;

        Intrinsics.checkNotNullParameter(than, "this$0");

        String string = than.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
        String sb2 = "\n" +
                "Let me recommend you this awesome application" + "\n\n" +
                new StringBuilder("https://play.google.com/store/apps/details?id=").append(than.getPackageName()).append("\n\n").toString();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, string);
            intent.putExtra(Intent.EXTRA_TEXT, sb2);
            than.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }
}
