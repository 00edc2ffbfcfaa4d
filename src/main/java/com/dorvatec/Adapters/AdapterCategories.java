/*
 * Lists product sub-categories by name and, on a tap, opens MoreProductsActivity for that
 * category, adding the user's id when user details are stored in default SharedPreferences. Each
 * bind re-reads the preferences and parses the stored JSON with Gson, so the user captured in a
 * row's tap handler is whatever was stored when that row was last bound.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsActivity;
import com.dorvatec.DataModels.ProductCategory;
import com.dorvatec.DataModels.User;
import com.dorvatec.R;
import com.google.gson.Gson;

import java.util.List;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.ViewHolder> {

    Context context;
    SharedPreferences mPrefs;
    Gson gson = new Gson();

    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    private List<ProductCategory> productCategories;

    public AdapterCategories(Context context, List<ProductCategory> productCategories) {
        this.context = context;
        this.productCategories = productCategories;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored: every type gets the same layout.
        View view = layoutInflater.inflate(R.layout.item_sub_categories, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        User userDetails = new Gson().fromJson(mPrefs.getString("userDetails", ""), User.class);


        final ProductCategory productsCategoryFinal = productCategories.get(position);

        holder.tvItemName.setText(productsCategoryFinal.getCategoryName());

        // Replaces the holder's own listener from its constructor, so once a row is bound a tap
        // runs this handler instead of ViewHolder.onClick and mClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt below runs at tap time and throws NumberFormatException for a
                // non-numeric category id; "42" becomes the int 42.
                Intent intentMoreProducts = new Intent(context, MoreProductsActivity.class);
                intentMoreProducts.putExtra("MORE_PRODUCTS_HEADING", "Sub Categories");
                // MoreProductsActivity reads the category id as the int extra "CATALOG_ID". The user id
                // is added only when stored details exist.
                intentMoreProducts.putExtra("CATALOG_ID", Integer.parseInt(productsCategoryFinal.getCategoryId()));
                if (userDetails != null) {
                    intentMoreProducts.putExtra("MORE_PRODUCTS_USER_ID", userDetails.getUserId().toString());
                }

                context.startActivity(intentMoreProducts);
            }
        });



    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return productCategories == null ? 0 : productCategories.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvItemName;
        LinearLayout llSubCategories;


        ViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_catalog);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the catalog id, not the category id the tap handler sends.
        return productCategories.get(id).getCatalogId().toString();
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the list and rebinds every row.
     */
    public void notify(List<ProductCategory> productCategories) {
        this.productCategories = productCategories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only recycles a holder for that same
        // position and never reuses one across rows.
        return position;
    }
}
