/*
 * Shows the top mobiles from Home.getTopMobilesHomes() as rows of item_top_deals, the same layout
 * the laptop rows use. Each row has the name, the whole-number regular price with AED, and a
 * Picasso-loaded main image. Tapping a row opens ProductDetailsActivity with the product code
 * under PRODUCT_CODE. Liking its button reports position and product code through
 * onTopMobilesItemClick to the listener set by setClickListener. notify installs a new Home and
 * rebinds everything, and zero rows are reported while the Home is null.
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
import com.dorvatec.DataModels.TopMobilesHome;
import com.dorvatec.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

public class AdapterMobiles extends RecyclerView.Adapter<AdapterMobiles.ViewHolder> {

    /**
     * Holds the list every row reads; a null value makes getItemCount return 0, so no bind runs
     * before data arrives.
     */
    private Home home;
    private LayoutInflater layoutInflater;
    Context context;
    private ItemClickListener mClickListener;

    public AdapterMobiles(Context context, Home home) {
        this.context = context;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_top_deals, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItemName.setText(home.getTopMobilesHomes().get(position).getProductName());

        // The fraction is dropped by intValue: 899.75 is shown as 899 AED.
        Integer val = home.getTopMobilesHomes().get(position).getRegularPrice().intValue();
        holder.tvItemPrice.setText(val.toString()+" AED");

        Picasso.get().load(home.getTopMobilesHomes().get(position).getMainImage()).into(holder.ivItemImage);

        // Replaces the holder's empty click listener, since a View has only one; the tap sends the
        // product code at the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_CODE", home.getTopMobilesHomes().get(position).getProductCode());
                context.startActivity(intent);
            }
        });

        holder.lbItem.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Forces the liked state, then reports it only if a listener is set; unLiked is
                // empty, so un-liking is not reported.
                holder.lbItem.setLiked(true);
                if (mClickListener != null) {
                    mClickListener.onTopMobilesItemClick(position, home.getTopMobilesHomes().get(position).getProductCode());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });



    }


    @Override
    public int getItemCount() {
        return home == null ? 0 : home.getTopMobilesHomes().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        LikeButton lbItem;


        ViewHolder(View itemView) {
            super(itemView);
            this.ivItemImage = itemView.findViewById(R.id.iv_item);
            this.tvItemName = itemView.findViewById(R.id.tv_item_name);
            this.lbItem = itemView.findViewById(R.id.likebtn_item);
            this.tvItemPrice = itemView.findViewById(R.id.tv_item_price);

            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
        }


    }

    /**
     * Returns the product code at index id of the mobiles list, the value a tap or like on that
     * row carries.
     */
    public String getItem(int id) {
        return home.getTopMobilesHomes().get(id).getProductCode();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onTopMobilesItemClick(int position, String productCode);
    }

    /**
     * Using the position as view type keeps each holder tied to one position; viewType is ignored
     * when inflating, so every row shares one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Overload of the no-argument Object.notify(): swaps the Home and requests a full rebind.
     */
    public void notify(Home mHome){
        this.home = mHome;
        notifyDataSetChanged();
    }


}
