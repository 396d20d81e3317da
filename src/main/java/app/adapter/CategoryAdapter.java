/*
 * Shows categories in a RecyclerView, one row per Category with its name and an image loaded by
 * Picasso. Each row's holder forwards taps to the OnCategoryClickListener given at construction.
 * Only the row position is passed, so the listener must look the Category up in its own list.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixriren.lyricalvideostatus.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{

    /**
     * Holds the caller's list itself, not a copy, so the adapter must be notified after the list
     * changes before the rows update.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private OnCategoryClickListener listener;

    public CategoryAdapter(ArrayList<Category> arrayList ,OnCategoryClickListener listener) {
        this.categories = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        Category model = this.categories.get(i);

        categoryViewHolder.title.setText(model.getCategoryName());

        // TextUtils.isEmpty is true for null as well as "", so both skip Picasso and show the
        // no_image drawable directly.
        if (!TextUtils.isEmpty(model.getCategoryImageUrl())) {
            // The chained settings apply to this one request: no_image shows while loading, fit()
            // scales to the ImageView's measured size, and centerCrop() fills it by cropping the
            // overflow; into() starts the load.
            RequestCreator load = Picasso.get().load(model.getCategoryImageUrl());
            load.placeholder(R.drawable.no_image);
            load.fit();
            load.centerCrop();
            load.into(categoryViewHolder.thumbnail);
        } else {
            categoryViewHolder.thumbnail.setImageResource(R.drawable.no_image);
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_category_layout_list, viewGroup, false),this.listener );
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }



    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumbnail;

        private TextView title;
        OnCategoryClickListener listener;
        public CategoryViewHolder(View view, OnCategoryClickListener listener) {
            super(view);

            this.thumbnail = view.findViewById(R.id.categoryImgURLView);
            this.title = view.findViewById(R.id.categoryNameTxtView);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Reports the holder's adapter position at the moment of the click.
            this.listener.onCategoryClick(getAdapterPosition());
        }

    }
}
