/*
 * A multi-purpose holder whose behaviour depends on the single object stored in target. Each
 * interface method casts target to the type it needs, so only the methods matching what was stored
 * can run without a ClassCastException. type is read only by the int constructor and by dispatch.
 * The capability methods addAll, addIf and toBundle need the CapabilitySetBuilder that the int
 * constructor creates, and the first two return this so calls can be chained.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.config.FlagRegistry;
import app.tasks.FutureUtils;
import app.util.KeyUtils;
import app.view.ViewEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public final class ListenerHolder implements ObjectConsumer, ResultCallback, ViewEventListener, TaskSource, RequestSource, Destroyable, EventSink {

    /**
     * Selects dispatch's branch (6 versus any other value) and decides in the int constructor
     * whether a builder is created.
     */
    public final int type;

    /**
     * Not final and may be null, for example with type 4; only the three view callbacks check for
     * null before using it.
     */
    public Object target;

    /**
     * Any type other than 4 starts with a fresh CapabilitySetBuilder, which addAll, addIf and
     * toBundle cast target to.
     */
    public ListenerHolder(int type) {
        this.type = type;
        // Type 4 is created without a capability builder.
        if (type != 4) {
            target = new CapabilitySetBuilder();
        }
    }

    /**
     * Always uses type 0, so dispatch on such a holder takes the KeyedEvent branch.
     */
    public ListenerHolder(SourceTracker tracker) {
        this.type = 0;
        this.target = tracker;
    }

    public ListenerHolder(Object target, int type) {
        this.target = target;
        this.type = type;
    }


    /**
     * Example: with type 6, the receiver registers target as an AdListener. With type 0 or any
     * value other than 6, target must be a KeyedEvent whose event and key are passed to the
     * receiver's handle.
     */
    @Override
    public void dispatch(Object receiver) {
        switch (type) {
            case 6:
                AdListener listener = ((AdListener) target);
                ((ListenerTarget) receiver).register(listener);
                break;
            default:
                KeyedEvent keyedEvent = ((KeyedEvent) target);
                EventHandler handler = (EventHandler) receiver;
                Object payload = keyedEvent.event;
                String key = keyedEvent.key;
                handler.handle((EventPayload) payload, key);
                break;
        }
    }

    /**
     * Does nothing unless the trackStatus flag is true. The status code and the response time are
     * each copied from the response metadata under their own lock object.
     */
    @Override
    public void onSuccess(Object result) {
        LoadResult loadResult = (LoadResult) result;
        Flag flag = Flags.trackStatus;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        if (((Boolean) registry.values.get(flag)).booleanValue()) {
            RequestStats stats = ((AdRequestTracker) target).stats;
            int statusCode = ((ResponseMetadata) loadResult.response.metadata).statusCode;
            synchronized (stats.statusLock) {
                stats.statusCode = statusCode;
            }
            RequestStats stats2 = ((AdRequestTracker) target).stats;
            long responseTime = ((ResponseMetadata) loadResult.response.metadata).responseTime;
            synchronized (stats2.timeLock) {
                stats2.responseTime = responseTime;
            }
        }
    }

    /**
     * Only the status code is recorded on failure, and only when the whole message matches
     * STATUS_PATTERN; capture group 1 is parsed as the integer code, and the response time is left
     * untouched.
     */
    @Override
    public void onFailure(Throwable th) {
        Flag flag = Flags.trackStatus;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        if (((Boolean) registry.values.get(flag)).booleanValue()) {
            Matcher matcher = AdRequestTracker.STATUS_PATTERN.matcher(th.getMessage());
            if (matcher.matches()) {
                final String groupOne = matcher.group(1);
                RequestStats stats = ((AdRequestTracker) target).stats;
                int statusCode = Integer.parseInt(groupOne);
                synchronized (stats.statusLock) {
                    stats.statusCode = statusCode;
                }
            }
        }
    }

    /**
     * Looks up adapters configured for this format and ad unit, then adds every registered default
     * adapter. It starts one load per adapter and returns a future that ResultCollector completes
     * on task.executor once all loads have finished.
     */
    @Override
    public PendingResult loadAllAds() {
        AdLoaderTask task = (AdLoaderTask) target;
        Flag flag = Flags.lowercaseAdUnits;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // Locale.ROOT keeps the lowercasing independent of the device locale. The same flag
        // decides below whether the fallback key is lowercased, so both lookups use one
        // convention.
        String lowerCase = ((Boolean) registry.values.get(flag)).booleanValue() ?
                task.params.adUnitId.toLowerCase(Locale.ROOT) : task.params.adUnitId;
        AdapterRegistry adapterRegistry = task.adapterRegistry;
        String formatKey = task.formatKey;
        ReadOnlyMap adapters;
        synchronized (adapterRegistry) {
            // An empty format key or an empty ad unit id skips the lookup and yields an empty map.
            if (!TextUtils.isEmpty(formatKey) && !TextUtils.isEmpty(lowerCase)) {
                Map byAdUnit = (Map) adapterRegistry.adaptersByFormat.get(formatKey);
                if (byAdUnit != null) {
                    List entries = (List) byAdUnit.get(lowerCase);
                    if (entries == null) {
                        // Used only when the ad unit id has no direct entry; the fallback key
                        // combines the registry prefix, the ad unit and the format.
                        String fullKey = KeyUtils.buildKey(adapterRegistry.keyPrefix, lowerCase, formatKey);
                        entries = (List) byAdUnit.get(((Boolean) registry.values.get(flag)).booleanValue() ? fullKey.toLowerCase(Locale.ROOT) : fullKey);
                    }
                    if (entries != null) {
                        // Groups configs by adapter name and keeps their order. Example: entries
                        // (A,c1), (B,c2), (A,c3) become A → [c1, c3] and B → [c2].
                        HashMap grouped = new HashMap<>();
                        for (AdapterEntry adapterEntry : (List<AdapterEntry>) entries) {
                            String name = adapterEntry.name;
                            if (!grouped.containsKey(name)) {
                                grouped.put(name, new ArrayList<>());
                            }
                            ((List) grouped.get(name)).add(adapterEntry.config);
                        }
                        adapters = ReadOnlyMap.copyOf(grouped);
                    } else {
                        adapters = EmptyReadOnlyMap.INSTANCE;
                    }
                } else {
                    adapters = EmptyReadOnlyMap.INSTANCE;
                }
            } else {
                adapters = EmptyReadOnlyMap.INSTANCE;
            }
        }

        ArrayList loadTasks = new ArrayList();

        // Each grouped adapter is loaded with the Bundle stored under its name in networkExtras,
        // or null when there are no extras. Both boolean arguments are always true here.
        for (Map.Entry entry2 : (Iterable<Map.Entry>) adapters.entrySet()) {
            String key = (String) entry2.getKey();
            List adapterConfigs = (List) entry2.getValue();
            Bundle v = task.params.request.networkExtras;
            loadTasks.add(task.loadAdapter(key, adapterConfigs, v != null ? v.getBundle(key) : null, true, true));
        }

        AdapterRegistry adapterRegistry2 = task.adapterRegistry;
        ReadOnlyMap defaults;

        // The default adapters are read under the registry lock, and the loop below runs after the
        // lock is released.
        synchronized (adapterRegistry2) {
            defaults = ReadOnlyMap.copyOf(adapterRegistry2.defaultAdapters);
        }

        Iterator iterator2 = defaults.entrySet().iterator();
        // Each default adapter is loaded with a single-config list and its own enabled and
        // cacheable values. Nothing removes names already loaded above, so an adapter present in
        // both maps gets two load tasks.
        while (iterator2.hasNext()) {
            DefaultAdapter defaultAdapter = (DefaultAdapter) ((Map.Entry) iterator2.next()).getValue();
            String str2 = defaultAdapter.name;
            Bundle v = task.params.request.networkExtras;
            Bundle bundle2 = v != null ? v.getBundle(str2) : null;

            List singletonList = Collections.singletonList(defaultAdapter.config);
            loadTasks.add(task.loadAdapter(str2, singletonList, bundle2, defaultAdapter.enabled, defaultAdapter.cacheable));
        }

        return FutureUtils.whenAllComplete(loadTasks).call(new ResultCollector(loadTasks, 1), task.executor);
    }

    /**
     * The three view callbacks are synchronized on this holder and skip the forward when target is
     * null.
     */
    @Override
    public synchronized void onShow() {
        ViewEventListener listener = ((ViewEventListener) target);
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public synchronized void onHide() {
        ViewEventListener listener = ((ViewEventListener) target);
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public synchronized void onViewAttached(final View view) {
        ViewEventListener listener = ((ViewEventListener) target);
        if (listener != null) {
            listener.onViewAttached(view);
        }
    }

    /**
     * Copies every flag from the set's IntSequence into the builder, in order.
     */
    public ListenerHolder addAll(CapabilitySet adCapabilities) {
        CapabilitySetBuilder builder = ((CapabilitySetBuilder) target);
        final IntSequence adCapabilitiesArray = adCapabilities.flags;
        for (int index = 0; index < adCapabilitiesArray.size(); index ++) {
            builder.add(adCapabilitiesArray.get(index));
        }
        return this;
    }

    @Override
    public PendingRequest createRequest(RequestResources resources) {
        RequestCreator creator = ((RequestCreator) target);
        return creator.create(resources);
    }

    /**
     * Adds the capability only when condition is true; the holder is returned either way so calls
     * can be chained.
     */
    public ListenerHolder addIf(int capabilityToAdd, boolean condition) {
        CapabilitySetBuilder builder = ((CapabilitySetBuilder) target);
        if (condition) {
            builder.add(capabilityToAdd);
        }
        return this;
    }

    /**
     * Builds a new CapabilitySet from the builder's current contents; the builder stays in place,
     * so later adds still affect it.
     */
    public CapabilitySet toBundle() {
        CapabilitySetBuilder builder = ((CapabilitySetBuilder) target);
        return new CapabilitySet(builder.build());
    }

    @Override
    public void onDestroy() {
        DestroyableAd ad = (DestroyableAd) target;
        ad.destroy();
    }
}
