/*
 * Inflates the subscribe layout once and looks up its price text and its buy and restore buttons,
 * so the activity reaches them as final fields; inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

/** View binding for layout activity_subscribe. */
public final class SubscribeBinding {

    public final ConstraintLayout rootLayout;
    public final TextView priceText;
    public final Button btnBuy;
    public final Button btnRestore;

    private SubscribeBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        // findViewById returns null for an id the layout lacks, so a missing view only shows up
        // when it is used.
        this.priceText = rootLayout.findViewById(R.id.price_text);
        this.btnBuy = rootLayout.findViewById(R.id.btn_buy);
        this.btnRestore = rootLayout.findViewById(R.id.btn_restore);
    }

    public static SubscribeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must pass rootLayout to
        // setContentView; the cast needs the layout's root to be a ConstraintLayout.
        return new SubscribeBinding((ConstraintLayout) inflater.inflate(R.layout.activity_subscribe, null, false));
    }
}
