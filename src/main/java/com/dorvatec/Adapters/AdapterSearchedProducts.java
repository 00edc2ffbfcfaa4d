/*
 * Shows search results in a grid of cards with name, whole-number price in AED, product image,
 * store logo and a like button. Binding reads the Product at the position and builds the store
 * logo URL from the product's image path. A card tap opens the product details screen with the
 * product code. notify swaps in a new result list and redraws all cards, and getItem maps an index
 * to a product code.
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
import com.dorvatec.DataModels.Product;
import com.dorvatec.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterSearchedProducts extends RecyclerView.Adapter<AdapterSearchedProducts.ViewHolder> {

    Context context;
    private List<Product> searchedProducts;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterSearchedProducts(Context context, List<Product> productsList) {
        this.context = context;
        this.searchedProducts = productsList;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterSearchedProducts.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);
        return new AdapterSearchedProducts.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterSearchedProducts.ViewHolder holder, final int position) {
        final Product productsFinal = searchedProducts.get(position);
        holder.tvItemName.setText(productsFinal.getProductName());
        // intValue drops the fraction, so a price of 59.99 is shown as "59 AED".
        Integer returnedFullNumber = productsFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(returnedFullNumber.toString()+ " AED");

        Picasso.get().load(productsFinal.getMainImage()).into(holder.ivItemImage);
        String storeLogoUrl = productsFinal.getImagePath();
        // Keeps the text after the first slash and prefixes the site root, so
        // "upload/stores/5.png" becomes "stores/5.png" under that root; with no slash, indexOf
        // gives -1, the substring starts at 0 and the whole path is kept.
        storeLogoUrl = "https://www.store-app.example/" + storeLogoUrl.substring(storeLogoUrl.indexOf("/")+1,storeLogoUrl.length());
        Picasso.get().load(storeLogoUrl).into(holder.ivItemStoreLogo);
        holder.lbItem.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Keeps the button liked after the tap; nothing else is notified.
                holder.lbItem.setLiked(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The details screen is keyed by the product code under the PRODUCT_CODE extra.
                intent.putExtra("PRODUCT_CODE", productsFinal.getProductCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be set up before results arrive.
        return (searchedProducts == null) ? 0 : searchedProducts.size();
    }

    public void notify(List<Product> products) {
        this.searchedProducts = products;
        // Replaces the list reference, not its contents, then redraws every card.
        notifyDataSetChanged();
    }

    public String getItem(int id) {
        // Indexes into the current result list, so an index past its end throws.
        return searchedProducts.get(id).getProductCode();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvItemName, tvItemPrice;
        ImageView ivItemImage, ivItemStoreLogo;
        LikeButton lbItem;
        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
            lbItem = (LikeButton) itemView.findViewById(R.id.likebtn_item);
            ivItemStoreLogo = (ImageView) itemView.findViewById(R.id.iv_item_store_logo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition is NO_POSITION (-1) while a card is being removed; it is
                // passed on as is.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so a holder is reused only at the same index.
        return position;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
