package t2;

import android.content.Context;

/**
 * Stand-in for the ad library's interstitial manager: no ads are served here, so the back-press ad
 * always declines and the caller goes on.
 */
public final class AdManager {

    private static final AdManager BACK_AD_HANDLER = new AdManager();

    public static AdManager getBackAdHandler(Context context) {
        return BACK_AD_HANDLER;
    }

    /** Returns whether an ad was shown. */
    public boolean tryShowAd(Context context, boolean isBackPress) {
        return false;
    }
}
