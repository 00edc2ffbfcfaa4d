/*
 * Binds the Home payload's top-watches list into compact product cards, each with a name, a
 * whole-number AED price, a main image and a like button. The adapter holds one Home object, and
 * getItemCount, onBindViewHolder and getItem all read its getTopWatchesHomes list. notify swaps in
 * a new Home and redraws every row. Tapping a card opens ProductDetailsActivity with the row's
 * product code. Liking a card marks it liked and, if a listener has been set through
 * setClickListener, reports the position and product code to it.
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
import com.dorvatec.DataModels.TopWatchesHome;
import com.dorvatec.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

public class AdapterWatches extends RecyclerView.Adapter<AdapterWatches.ViewHolder> {

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * A null Home gives zero rows; once a Home is set, its top-watches list must not be null,
     * since getItemCount calls size on it.
     */
    private Home home;

    public AdapterWatches(Context context, Home home) {
        this.context = context;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterWatches.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_top_deals, parent, false);
        return new AdapterWatches.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterWatches.ViewHolder holder, final int position) {

        holder.tvItemName.setText(home.getTopWatchesHomes().get(position).getProductName());
        // intValue drops the fraction rather than rounding, so a regular price of 149.99 shows as
        // "149 AED".
        Integer price = home.getTopWatchesHomes().get(position).getRegularPrice().intValue();
        holder.tvItemPrice.setText(price.toString() + " AED");
        Picasso.get().load(home.getTopWatchesHomes().get(position).getMainImage()).into(holder.ivItemImage);
        // The handler captures the position passed to this bind call and reads the product code at
        // that position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_CODE", home.getTopWatchesHomes().get(position).getProductCode());
                context.startActivity(intent);
            }
        });

        holder.lbItem.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Only a like is reported; unLiked below is empty, so un-liking sends nothing to
                // the listener.
                holder.lbItem.setLiked(true);
                if (mClickListener != null)
                    mClickListener.onTopWatchesItemClick(position, home.getTopWatchesHomes().get(position).getProductCode());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return home == null ? 0 : home.getTopWatchesHomes().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public String getItem(int id) {
        // This is the same product code that a tap on this row puts in the PRODUCT_CODE extra.
        return home.getTopWatchesHomes().get(id).getProductCode();
    }

    // allows clicks events to be caught
    private ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Replaces the whole Home and redraws all rows; passing null empties the list.
     */
    public void notify(Home home) {

        this.home = home;
        notifyDataSetChanged();
    }

    /**
     * Called only from the like handler, with the position captured at bind time and that row's
     * product code.
     */
    public interface ItemClickListener {
        void onTopWatchesItemClick(int position, String productCode);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        LikeButton lbItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            lbItem = itemView.findViewById(R.id.likebtn_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
