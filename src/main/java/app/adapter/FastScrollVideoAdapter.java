/*
 * Lists DownloadItem records from a Firebase query through FirebaseUI, using MyHolder rows.
 * populateViewHolder hands each item to MyHolder.bindTo, and getSectionTitle gives the fast
 * scroller each title's first letter.
 */
package app.adapter;

import android.view.ViewGroup;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.google.firebase.database.Query;
import com.ixriren.videocollection.viewholder.MyHolder;

import app.model.DownloadItem;

public class FastScrollVideoAdapter extends FirebaseRecyclerAdapter<DownloadItem, MyHolder> implements SectionTitleProvider {



    public FastScrollVideoAdapter(Class<DownloadItem> downloadItemClass, int modelLayout, Class<MyHolder> myHolderClass, Query query) {
        super(downloadItemClass,modelLayout,myHolderClass ,query);
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return super.onCreateViewHolder(viewGroup, i);
    }

    public String getSectionTitle(int i) {
        // The label is the title's first character, so "Rain" gives "R"; titles must be non-null
        // and non-empty.
        return getItem(i).getTitle().substring(0, 1);
    }

    protected void populateViewHolder(MyHolder myHolder, DownloadItem item, int i) {
        myHolder.bindTo(item);
    }
}
