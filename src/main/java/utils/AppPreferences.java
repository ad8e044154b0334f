/*
 * Wraps one private SharedPreferences file named by the app_name string, with typed writers for a
 * few keys; reads go through prefs directly or through isReverseOrder.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

/** The app's settings, kept in the preferences named after the app. */
public final class AppPreferences {

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * apply changes memory at once and writes to disk in the background, so a read straight after
     * sees the new value.
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setPurchased(boolean purchased) {
        prefs.edit().putBoolean("purchased", purchased).apply();
    }

    public void setPurchaseLevel(int level) {
        prefs.edit().putInt("purchase_level", level).apply();
    }

    /**
     * Gives false when the key was never written.
     */
    public boolean isReverseOrder() {
        return prefs.getBoolean("isReverseOrder", false);
    }
}
