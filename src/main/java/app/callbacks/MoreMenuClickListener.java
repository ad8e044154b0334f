/*
 * Opens the "more" popup menu anchored to the clicked view, styled with the PopupMenu theme and
 * with item icons forced visible, and sends item selections to a MoreMenuCallback for the same
 * activity.
 */
package app.callbacks;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.activity.BirdSelectWatchBGActivity;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class MoreMenuClickListener implements View.OnClickListener {

    public final BirdSelectWatchBGActivity activity;

    public MoreMenuClickListener(BirdSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BirdSelectWatchBGActivity self = activity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        BirdSelectWatchBGActivity context = self.context;
        // context is a late-initialized property; a click before it is set throws instead of
        // showing the menu.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.PopupMenu);
        MenuBuilder menuBuilder = new MenuBuilder(themedContext);
        new MenuInflater(themedContext).inflate(R.menu.menu_more, menuBuilder);
        // The helper shows the inflated MenuBuilder against the clicked view, with overflowOnly
        // false and the popupMenuStyle attribute.
        MenuPopupHelper popup = new MenuPopupHelper(themedContext, menuBuilder, it, false, R.attr.popupMenuStyle, 0);
        popup.setForceShowIcon(true);
        // The callback is attached before show, so picks made in the popup reach MoreMenuCallback.
        menuBuilder.setCallback(new MoreMenuCallback(self));
        popup.show();
    }
}
