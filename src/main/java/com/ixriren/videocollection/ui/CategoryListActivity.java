/*
 * Lists the videos of one category. The intent's category id names the database node to read,
 * ordered by title, and the adapter binds each child to a list row. A one-shot read of the same
 * query then hides the loading layout. It shows the empty view when the adapter holds no item.
 */
package com.ixriren.videocollection.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.ixriren.lyricalvideostatus.R;
import com.ixriren.videocollection.viewholder.CategoryVideoViewHolder;

import app.adapter.FastScrollCategoryVideoAdapter;
import app.binding.ActivityCategoryListBinding;
import app.model.DownloadItem;

/**
 * The videos of one category, opened from the category grid with the extras categoryId and
 * categoryName.
 */
public class CategoryListActivity extends AppCompatActivity {

    private ActivityCategoryListBinding binding;
    private FastScrollCategoryVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_category_list);
        setSupportActionBar(binding.toolbar);
        setTitle(getIntent().getStringExtra("categoryName"));

        // The category's videos are stored under its id at the root, ordered by title.
        Query query = FirebaseDatabase.getInstance().getReference()
                .child(getIntent().getStringExtra("categoryId")).orderByChild("title");
        // The adapter and the one-shot read share one query, so both see the same node and the
        // same ordering.
        adapter = new FastScrollCategoryVideoAdapter(DownloadItem.class, R.layout.row_layout_list, CategoryVideoViewHolder.class, query);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Emptiness is judged from the adapter's item count when the one-shot read
                // arrives, not from the snapshot. A category whose node is empty shows the empty
                // view.
                binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                binding.loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
