/*
 * Shows subcategories as name-and-image tiles and opens MoreProductsAlgoliaActivity with a
 * category filter when one is tapped. onBindViewHolder picks the name's font from the stored
 * "LANGUAGE" preference and loads the image with Picasso. Its click handler turns the tapped
 * subcategory's category path into an Algolia "lvl1"/"lvl2" filter string and sends it. The
 * constructor and notify both swap in a new list and redraw. Every bind reads the list by
 * position, so the list must not change size without one of these calls.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.DataModels.Version3.CategoryModel.SubCategory;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterTopProducts extends RecyclerView.Adapter<AdapterTopProducts.ViewHolder> {

    Context context;

    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount guards that case.
     */
    List<SubCategory> subCategoryList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    String heading;
    /**
     * Rebuilt on every tap just before it is put into the Intent, so one field serves all rows.
     */
    String FILTER_STRING_SUBCATEGORIES;
    SharedPreferences mPrefs;
    String categoryName;

    public AdapterTopProducts(Context context, List<SubCategory> subCategoryList, String categoryName) {

        this.context = context;
        this.subCategoryList = subCategoryList;
        this.categoryName = categoryName;

        layoutInflater = LayoutInflater.from(context);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // reused for the same position; onCreateViewHolder ignores the type and inflates one
        // layout for all.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_sub_categories, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTopProducts.ViewHolder holder, final int position) {

        mPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        // "en" uses Lato bold and "ar" uses Cairo bold, both compared ignoring case; any other
        // value, including the "" default for a missing key, matches neither branch, so the name
        // text is left as the layout set it.
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface font = ResourcesCompat.getFont(context, R.font.lato_bold);
            holder.tvItemName.setTypeface(font);
            holder.tvItemName.setText(subCategoryList.get(position).getName());
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface font = ResourcesCompat.getFont(context, R.font.cairo_bold);
            holder.tvItemName.setTypeface(font);
            holder.tvItemName.setText(subCategoryList.get(position).getName());
        }

        // An empty image URL shows the bundled placeholder; otherwise fit() makes Picasso scale
        // the image to the ImageView's measured size.
        if (subCategoryList.get(position).getImgUrl().isEmpty()) {
            holder.ivItemImage.setImageResource(R.drawable.ic_top_category);
        } else {
            Picasso.get().load(subCategoryList.get(position).getImgUrl()).fit().into(holder.ivItemImage);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Build the Algolia category filter from the category path
                if (subCategoryList.get(position).getName().contains("/")) {
                    // The branch is chosen from the name but the filter is built from the category
                    // path: "Home/Kid's Rooms, Beds" becomes "lvl2: 'Home > Kid\'s Rooms Beds'".
                    // The apostrophe is escaped so it does not end the quoted value.
                    FILTER_STRING_SUBCATEGORIES = "lvl2: '" + subCategoryList.get(position).getCategoryPath().replace("&", "and").replace(",", "").replace("/", " > ").replace("'", "\\'") + "'";
                } else if (subCategoryList.get(position).getName().contains(" - ")){
                    // Names with " - " keep their hyphens and only collapse triple spaces to
                    // double, e.g. "Bath   Towels" becomes "Bath  Towels".
                    FILTER_STRING_SUBCATEGORIES = "lvl1: '" + subCategoryList.get(position).getCategoryPath().replace("&", "and").replace(",", "").replace("   ", "  ").replace("'", "\\'") + "'";
                }else {
                    // Other names have hyphens turned into spaces, so a path "Anti-Aging" gives
                    // "lvl1: 'Anti Aging'".
                    FILTER_STRING_SUBCATEGORIES = "lvl1: '" + subCategoryList.get(position).getCategoryPath().replace("&", "and").replace(",", "").replace("-", " ").replace("'", "\\'") + "'";
                }

                Intent intent = new Intent(context, MoreProductsAlgoliaActivity.class);
                // The search text is sent empty; the selection travels only in
                // FILTER_STRING_SUBCATEGORIES.
                intent.putExtra("SEARCH_STRING", "");
                intent.putExtra("FILTER_STRING_SUBCATEGORIES", FILTER_STRING_SUBCATEGORIES);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return (subCategoryList == null) ? 0 : subCategoryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivItemImage;
        TextView tvItemName;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_catalog);
            tvItemName = itemView.findViewById(R.id.tv_catalog);
            // This forwarding listener is replaced when onBindViewHolder sets its own listener on
            // the same itemView, because a View keeps one click listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Overloads Object.notify() by parameter list and does not touch any monitor; it swaps the
     * list reference and redraws every row.
     */
    public void notify(List<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
        notifyDataSetChanged();
    }

}
