/*
 * Fills a grid of larger product cards from the Home payload's getTopWatches list, showing the
 * name, a "Brand:" vendor name, a whole-number AED price, the main image and a store logo. It
 * reads a different list of the same Home than AdapterWatches does. When a card is tapped, it
 * sends the product id, not a product code, in the PRODUCT_CODE extra. notify replaces the Home
 * and redraws all rows. The ItemClickListener interface here reports the tapped view and its
 * position.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailsActivity;
import com.dorvatec.DataModels.Home;
import com.dorvatec.DataModels.TopLaptopsHome;
import com.dorvatec.DataModels.TopWatch;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

public class AdapterWatchesMore extends RecyclerView.Adapter<AdapterWatchesMore.ViewHolder> {

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * A null Home gives zero rows; once a Home is set, getTopWatches must return a non-null list.
     */
    private Home home;

    public AdapterWatchesMore(Context context, Home home) {
        this.context = context;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterWatchesMore.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);
        return new AdapterWatchesMore.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterWatchesMore.ViewHolder holder, final int position) {

        holder.tvItemName.setText(home.getTopWatches().get(position).getProductName());
        holder.tvItemBrandName.setText("Brand: " + home.getTopWatches().get(position).getVendorName());
        // intValue truncates, so 89.5 becomes "89 AED".
        Integer price = home.getTopWatches().get(position).getRegularPrice().intValue();
        holder.tvItemPrice.setText(price.toString() + " AED");
        Picasso.get().load(home.getTopWatches().get(position).getMainImage()).into(holder.ivItemImage);
        // The store logo comes from getImagePath and is loaded by Picasso into its own ImageView
        // beside the main image.
        Picasso.get().load(home.getTopWatches().get(position).getImagePath()).into(holder.ivItemStoreLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The product id travels under the PRODUCT_CODE key that ProductDetailsActivity is
                // started with, taken from the position captured at bind time.
                intent.putExtra("PRODUCT_CODE", home.getTopWatches().get(position).getProductId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return home == null ? 0 : home.getTopWatches().size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type per position, so holders are recycled only for the same position.
        return position;
    }

    public String getItem(int id) {
        // The product id of the watch at this position, as a tap on that row sends it.
        return home.getTopWatches().get(id).getProductId();
    }

    // allows clicks events to be caught
    private ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Swapping in a null Home empties the grid.
     */
    public void notify(Home home) {

        this.home = home;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        TextView tvItemName, tvItemPrice, tvItemBrandName;
        ImageView ivItemStoreLogo;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvItemBrandName = itemView.findViewById(R.id.tv_item_brand);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store_logo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition gives the holder's current position, which can differ from the
            // one captured at bind time, and is NO_POSITION (-1) while the row is not laid out.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
