/*
 * Feeds DownloadItem records from a Firebase database query into a RecyclerView through
 * FirebaseUI. Each row is a CategoryVideoViewHolder built from the given layout, and its item is
 * handed to bindTo. A fast scroller gets the first letter of each title as its section label.
 */
package app.adapter;

import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.google.firebase.database.Query;
import com.ixriren.videocollection.viewholder.CategoryVideoViewHolder;

import app.model.DownloadItem;

public class FastScrollCategoryVideoAdapter extends FirebaseRecyclerAdapter<DownloadItem, CategoryVideoViewHolder> implements SectionTitleProvider {



    public FastScrollCategoryVideoAdapter(Class<DownloadItem> downloadItemClass, int modelLayout, Class<CategoryVideoViewHolder> categoryVideoViewHolderClass, Query query) {
        super(downloadItemClass,modelLayout,categoryVideoViewHolderClass ,query);
    }


    public CategoryVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return super.onCreateViewHolder(viewGroup, i);
    }

    public String getSectionTitle(int i) {
        // For a title "Sunrise" the label is "S"; each title must be non-null and non-empty for
        // substring(0, 1) to succeed.
        return getItem(i).getTitle().substring(0, 1);
    }

    protected void populateViewHolder(CategoryVideoViewHolder categoryVideoViewHolder, DownloadItem item, int i) {
        categoryVideoViewHolder.bindTo(item);
    }
}
