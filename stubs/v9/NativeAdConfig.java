/*
 * Passes view creation, binding, view types and item count straight to the builder's adapter, and
 * forwards only its whole-set onChanged notices, not range notices.
 */
package v9;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the ad library's native-ad adapter wrapper: no ads are served here, so it shows the
 * wrapped adapter's items alone and follows its changes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NativeAdConfig extends RecyclerView.Adapter {

    public static final class Builder {
        public String adUnitId;
        public RecyclerView.Adapter adapter;
        public int adType;
        public int layoutRes;
        public int containerId;
        public int adCount;
        public boolean repeat;
    }

    private final RecyclerView.Adapter adapter;

    public NativeAdConfig(Builder builder) {
        adapter = builder.adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
