/*
 * Shows top-searched products as rows with image, name, whole-number price in AED, and a like
 * button. Tapping a row opens ProductDetailsActivity with the product id as PRODUCT_CODE. Liking a
 * row reports its position and product id to the ItemClickListener registered through
 * setClickListener. Unliking reports nothing. The list is set by the constructor or by notify, and
 * each bind reads it by position.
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
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTopSearchedProducts extends RecyclerView.Adapter<AdapterTopSearchedProducts.ViewHolder> {

    Context context;

    private List<HomeTopSearchedProducts> homeTopSearchedProducts;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterTopSearchedProducts(Context context, List<HomeTopSearchedProducts> homeTopSearchedProducts) {
        this.context = context;
        this.homeTopSearchedProducts = homeTopSearchedProducts;
        layoutInflater = LayoutInflater.from(context);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only recycled for the same row.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_top_deals, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTopSearchedProducts.ViewHolder holder, final int position) {

        // Kept in a local so the anonymous click and like listeners capture this row's product
        // rather than looking it up again later.
        HomeTopSearchedProducts homeTopSearchedProductsFinal = homeTopSearchedProducts.get(position);

        holder.tvItemName.setText(homeTopSearchedProductsFinal.getProductName());
        // intValue() drops any fractional part, so a price of 49.99 shows as "49 AED".
        Integer productRegularPrice = homeTopSearchedProductsFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(productRegularPrice.toString() + " " + "AED");
        // Unlike the subcategory tiles there is no fit(), so the image is loaded at its own size.
        Picasso.get().load(homeTopSearchedProductsFinal.getMainImage()).into(holder.ivItemImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_CODE", homeTopSearchedProductsFinal.getProductId());
                context.startActivity(intent);
            }
        });

        holder.lbItem.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Keeps the button in the liked state; the callback fires only if a listener was
                // registered.
                holder.lbItem.setLiked(true);
                // Sends the position captured at bind time, not getAdapterPosition().
                if (mClickListener != null) mClickListener.onTopSearchedProductsItemClick(position, homeTopSearchedProductsFinal.getProductId());
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return (homeTopSearchedProducts == null) ? 0 : homeTopSearchedProducts.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivItemImage;
        TextView tvItemName,tvItemPrice;
        LikeButton lbItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            lbItem = itemView.findViewById(R.id.likebtn_item);
            // The holder's onClick below is empty, and onBindViewHolder replaces this listener
            // with the product-details one anyway.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Returns the product id at that index; List.get throws IndexOutOfBoundsException for an index
     * outside the list.
     */
    public String getItem(int id) {
        return homeTopSearchedProducts.get(id).getProductId();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onTopSearchedProductsItemClick(int position, String productId);
    }

    /**
     * Swaps the list reference and redraws every row; this is an overload of Object.notify(), not
     * the monitor method.
     */
    public void notify(List<HomeTopSearchedProducts> homeTopSearchedProducts) {
        this.homeTopSearchedProducts = homeTopSearchedProducts;
        notifyDataSetChanged();
    }
}
