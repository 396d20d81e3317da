/*
 * Shows an in-memory list of DownloadItem rows in a RecyclerView. Each row is inflated from
 * row_layout_list into a MyHolder, and binding passes the item at that position to bindTo.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.viewholder.MyHolder;

import java.util.List;

import app.model.DownloadItem;

public class VideoListAdapter extends RecyclerView.Adapter<MyHolder>  {

    /**
     * The caller's list itself is kept, so its size is the item count, and changes to it need an
     * adapter notification before rows update.
     */
    private List<DownloadItem> items;
    private Activity activity;

    public VideoListAdapter(List<DownloadItem> item, Activity act) {
        this.items = item;
        this.activity = act;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_list, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder viewHolder, int i)
    {

       viewHolder.bindTo(this.items.get(i));


    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
