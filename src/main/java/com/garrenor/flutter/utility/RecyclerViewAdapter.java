/*
 * Shows each row of INDEX_LIST with its name and download status, and queues the row for download
 * when it is tapped. setDownloadUtility must be called before any tap, because the click handler
 * uses that field.
 */
package com.garrenor.flutter.utility;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.Beans.IndexRow;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private DownloadUtility downloadUtility;

    public RecyclerViewAdapter(Activity activity, boolean nativeAds) {
        this.activity = activity;
    }

    public void setDownloadUtility(DownloadUtility downloadUtility) {
        this.downloadUtility = downloadUtility;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass around the inflated two-line
        // item.
        return new RecyclerView.ViewHolder(
                LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress -1 shows as Failed, and any other value as a percent; for example, 45 shows
        // 45%.
        IndexRow row = Constants.INDEX_LIST.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(row.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2))
                .setText(row.getProgress() < 0 ? "Failed" : row.getProgress() + "%");
        // The handler captures the row itself, not the position, so the click queues the row that
        // was shown.
        holder.itemView.setOnClickListener(view -> downloadUtility.download(row));
    }

    @Override
    public int getItemCount() {
        return Constants.INDEX_LIST.size();
    }
}
