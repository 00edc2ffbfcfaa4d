/*
 * Shows the products of one category in a grid. Each row shows name, brand, a whole-number price
 * in AED, and the product and store images. A tap opens ProductDetailsActivity with the product
 * id. The listener set in onBindViewHolder replaces the holder's own listener, and the holder's
 * listener is the one that calls the registered ItemClickListener.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailsActivity;
import com.dorvatec.DataModels.TopLaptop;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterProductsByCategory extends RecyclerView.Adapter<AdapterProductsByCategory.ViewHolder> {

    Context context;
    private List<TopLaptop> topLaptops;
    private ItemClickListener mClickListener;
    private LayoutInflater layoutInflater;


    public AdapterProductsByCategory(Context context, List<TopLaptop> topLaptops) {
        this.context = context;
        this.topLaptops = topLaptops;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same grid item layout, whatever the view type.
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below reads the product captured at this bind.
        final TopLaptop topLaptop = topLaptops.get(position);
        holder.tvItemName.setText(topLaptop.getProductName());
        holder.tvItemBrandName.setText("Brand: " + topLaptop.getVendorName());
        // intValue drops any fraction, so a price of 1299.99 shows as "1299 AED". A null price
        // throws here.
        Integer price = topLaptop.getRegularPrice().intValue();
        holder.tvItemPrice.setText(price.toString() + " AED");
        Picasso.get()
                .load(topLaptop.getMainImage())
                .into(holder.ivItemImage);
        Picasso.get()
                .load(topLaptop.getImagePath())
                .into(holder.ivItemStoreLogo);
        // Replaces the holder's listener set in its constructor, so a tap opens the detail screen
        // instead of reaching mClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // Only the product id is passed. This opens ProductDetailsActivity, unlike the
                // ProductDetailActivity that AdapterMoreProducts opens.
                intent.putExtra("PRODUCT_CODE", topLaptop.getProductId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  topLaptops == null   ? 0 : topLaptops.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvItemBrandName;
        ImageView ivItemStoreLogo;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvItemBrandName = itemView.findViewById(R.id.tv_item_brand);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store_logo);

            // Replaced on every bind by the listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, not the one from bind time.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns the category id of the product at that index, not its product id.
     */
    public String getItem(int id) {
        return topLaptops.get(id).getCategoryId().toString();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the list reference and redraws every row. This overloads Object.notify by parameter
     * type.
     */
    public void notify(List<TopLaptop> topLaptops) {
        this.topLaptops = topLaptops;
        notifyDataSetChanged();
    }

}
