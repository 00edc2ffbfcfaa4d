/*
 * Shows recommended products as cards with name, whole-number price in AED, image and a like
 * button. Binding reads the RecommendedProducts item at the position. A card tap opens the product
 * details screen with the product id. A like passes the bind-time position and the product id to
 * the ItemClickListener. notify swaps in a new list and redraws every card.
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
import com.dorvatec.DataModels.RecommendedProducts;
import com.dorvatec.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterRecommended extends RecyclerView.Adapter<AdapterRecommended.ViewHolder> {

    Context context;
    private List<RecommendedProducts> recommendedProducts;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterRecommended(Context context, List<RecommendedProducts> productsList) {
        this.context = context;
        this.recommendedProducts = productsList;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterRecommended.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = layoutInflater.inflate(R.layout.item_top_deals, parent, false);
        return new AdapterRecommended.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterRecommended.ViewHolder holder, final int position) {
        final RecommendedProducts recommendedProductsFinal = recommendedProducts.get(position);
        holder.tvItemName.setText(recommendedProductsFinal.getProductName());
        // intValue drops the fraction rather than rounding, so a regular price of 149.9 is shown
        // as "149 AED".
        Integer returnedFullNumber = recommendedProductsFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(returnedFullNumber.toString()+ " AED");

        Picasso.get().load(recommendedProductsFinal.getMainImage()).into(holder.ivItemImage);
        holder.lbItem.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Holds the button in the liked state once the like library reports the tap.
                holder.lbItem.setLiked(true);
                if (mClickListener != null) {
                    // The position is the one captured when the card was bound, not a fresh
                    // adapter position; with no listener set, a like only changes the button.
                    mClickListener.onRecommendedItemClick(position, recommendedProductsFinal.getProductId());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The product id is sent under the PRODUCT_CODE key, the same key the search
                // adapter fills with a product code.
                intent.putExtra("PRODUCT_CODE", recommendedProductsFinal.getProductId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (recommendedProducts == null) ? 0 : recommendedProducts.size();
    }

    /**
     * Replaces the list reference outright and redraws all cards; a null list shows nothing
     * because getItemCount returns 0.
     */
    public void notify(List<RecommendedProducts> products) {
        this.recommendedProducts = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so a card holder is reused only at the same index.
        return position;
    }


    /**
     * Looks up by list index, so an index outside the current list throws.
     */
    public String getItem(int id) {
        return recommendedProducts.get(id).getProductId();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvItemName, tvItemPrice;
        ImageView ivItemImage;
        LikeButton lbItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
            lbItem = (LikeButton) itemView.findViewById(R.id.likebtn_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onRecommendedItemClick(int position, String productId);
    }
}
