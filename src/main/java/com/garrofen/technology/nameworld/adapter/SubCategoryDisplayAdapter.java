/*
 * Binds a list of SubCategory items into RecyclerView rows that show each sub-category's name.
 * Every row uses the same category image passed to the constructor, loaded through Glide. Rows get
 * no click listeners.
 */
package com.garrofen.technology.nameworld.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrofen.technology.nameworld.R;
import com.garrofen.technology.nameworld.data.Util;
import com.garrofen.technology.nameworld.model.SubCategory;

import java.util.List;

public class SubCategoryDisplayAdapter extends RecyclerView.Adapter<SubCategoryDisplayAdapter.ViewHolder> {
    private List<SubCategory> subCategories;
    String category_image;
    Util util;
    private Activity activity;
    /**
     * category_image is a single image reference shared by all rows, so each SubCategory
     * contributes only its name to the display.
     */
    public SubCategoryDisplayAdapter(List<SubCategory> subCategories, String category_image, Activity activity) {
        this.subCategories = subCategories;
        this.category_image = category_image;
        this.activity = activity;
        util = new Util(activity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_category_name;
        ImageView iv_sub_image;
        public ViewHolder(View view) {
            super(view);
            tv_sub_category_name = view.findViewById(R.id.tv_sub_category_name);
            iv_sub_image = view.findViewById(R.id.iv_sub_image);
        }
    }

    @Override
    public SubCategoryDisplayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_display_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the item for this bind. position must be below getItemCount, which RecyclerView
        // ensures.
        final SubCategory subCategory = subCategories.get(position);
        holder.tv_sub_category_name.setText(subCategory.getSubCategoryName());
        // The same category_image is loaded for every position, so after the first row Glide can
        // serve it from its cache.
        Glide.with(activity).load(category_image).into(holder.iv_sub_image);
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, and an empty list shows no rows.
        return subCategories.size();
    }
}
