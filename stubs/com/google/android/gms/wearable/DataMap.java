package com.google.android.gms.wearable;

import java.util.HashMap;

/** Stand-in for Google Play services' DataMap: typed values by key, the type's default when missing. */
public final class DataMap {

    private final HashMap<String, Object> values = new HashMap<>();

    /**
     * A stored value of another type is cast unchecked, so the typed getter that called this
     * throws ClassCastException; Play services logs and returns the default.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public boolean getBoolean(String key) {
        return get(key, false);
    }

    public String getString(String key) {
        return get(key, null);
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public int getInt(String key) {
        return get(key, 0);
    }

    public long getLong(String key) {
        return get(key, 0L);
    }

    public Asset getAsset(String key) {
        return get(key, null);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        values.put(key, value);
    }
}
