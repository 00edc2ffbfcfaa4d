/*
 * Shows top-searched products in a grid with image, name, "Brand:" vendor line, whole-number AED
 * price and store logo. Tapping a card opens ProductDetailsActivity with the product id as
 * PRODUCT_CODE. Both images are loaded by Picasso on each bind. The logo URL is built from the
 * product's image path rather than its main image. The list is set by the constructor or by
 * notify, and each bind reads it by position.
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
import com.dorvatec.DataModels.HomeTopSearchedProducts;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTopSearchedProductsMore extends RecyclerView.Adapter<AdapterTopSearchedProductsMore.ViewHolder> {

    Context context;

    private List<HomeTopSearchedProducts> homeTopSearchedProducts;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterTopSearchedProductsMore(Context context, List<HomeTopSearchedProducts> homeTopSearchedProducts) {
        this.context = context;
        this.homeTopSearchedProducts = homeTopSearchedProducts;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same card.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTopSearchedProductsMore.ViewHolder holder, final int position) {

        // Held in a local so the click listener captures this card's product.
        HomeTopSearchedProducts homeTopSearchedProductsFinal = homeTopSearchedProducts.get(position);

        holder.tvItemName.setText(homeTopSearchedProductsFinal.getProductName());
        holder.tvItemBrandName.setText("Brand: " + homeTopSearchedProductsFinal.getVendorName());
        // intValue() drops any fraction, e.g. 120.75 shows as "120 AED".
        Integer productRegularPrice = homeTopSearchedProductsFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(productRegularPrice.toString() + " " + "AED");
        Picasso.get().load(homeTopSearchedProductsFinal.getMainImage()).into(holder.ivItemImage);

        // Store logo URL: image path without its first segment, relative to the site root
        String img = homeTopSearchedProductsFinal.getImagePath();
        String imgPath = "https://www.shop.example/"+img.substring(img.indexOf("/")+1, img.length());
        Picasso.get().load(imgPath).into(holder.ivItemStoreLogo);

        // Replaces the forwarding listener set in the ViewHolder constructor, since a View holds
        // one click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_CODE", homeTopSearchedProductsFinal.getProductId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (homeTopSearchedProducts == null) ? 0 : homeTopSearchedProducts.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivItemImage;
        TextView tvItemName,tvItemPrice,tvItemBrandName;
        ImageView ivItemStoreLogo;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvItemBrandName = itemView.findViewById(R.id.tv_item_brand);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store_logo);
            // Forwards clicks to mClickListener with the current adapter position until
            // onBindViewHolder sets its own listener on this view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Returns the product id at that index; an index outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public String getItem(int id) {
        return homeTopSearchedProducts.get(id).getProductId();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Overloads Object.notify() by parameters; it swaps the list and redraws all cards.
     */
    public void notify(List<HomeTopSearchedProducts> homeTopSearchedProducts) {
        this.homeTopSearchedProducts = homeTopSearchedProducts;
        notifyDataSetChanged();
    }
}
