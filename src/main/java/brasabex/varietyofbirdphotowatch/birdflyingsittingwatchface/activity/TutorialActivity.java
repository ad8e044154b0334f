/*
 * Shows the tutorial layout and hands its close button to a TutorialCloseClickListener that holds
 * this activity.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity;

import android.os.Bundle;

import app.callbacks.TutorialCloseClickListener;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

public final class TutorialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btn_close).setOnClickListener(new TutorialCloseClickListener(this));
    }
}
