/*
 * Feeds a RecyclerView with one row per image URI string in urlList. Each row shows the image and
 * a selection marker that is visible only when its URI equals selectedUrl. Both setters replace
 * their value and then rebind every row. A tap on a row hands that row's URI to the
 * ItemClickListener and does not move the selection itself.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R;

import java.util.List;

/** Lists watch backgrounds (image URIs) and marks the selected one. */
public final class WatchBackgroundAdapter extends RecyclerView.Adapter<WatchBackgroundAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(String url);
    }

    public final Context context;
    public String selectedUrl;
    /**
     * Held by reference, not copied, so a caller that changes this list in place must call refresh
     * for the rows to follow.
     */
    public List<String> urlList;
    public final ItemClickListener listener;

    public WatchBackgroundAdapter(Context context, String selectedUrl, List<String> urlList, ItemClickListener listener) {
        this.context = context;
        this.selectedUrl = selectedUrl;
        this.urlList = urlList;
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        urlList = items;
        refresh();
    }

    public void setSelectedItem(String url) {
        selectedUrl = url;
        refresh();
    }

    /**
     * notifyDataSetChanged rebinds all rows, so moving the marker redraws both the old and the new
     * selected row.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_watch_face, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String url = urlList.get(position);
        holder.image.setImageURI(Uri.parse(url));
        // A null selectedUrl matches no row, so then no marker shows; GONE also frees the marker's
        // space in the row.
        holder.selected.setVisibility(url.equals(selectedUrl) ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row reports the URI it shows now,
        // not the one it was created with.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(url));
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View selected;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_watch_face);
            selected = itemView.findViewById(R.id.v_selected);
        }
    }
}
