/*
 * Shows the mobiles from Home.getTopMobiles() in item_more_products_grid cells. Each cell shows
 * the name, a Brand line from the vendor name, the whole-number regular price with AED, the
 * product image and the store logo from getImagePath, both loaded by Picasso. A tap starts
 * ProductDetailsActivity with the product id under the PRODUCT_CODE extra. notify swaps the Home
 * and rebinds every cell, and a null Home gives zero cells.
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
import com.dorvatec.DataModels.TopMobile;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

public class AdapterMobilesMore extends RecyclerView.Adapter<AdapterMobilesMore.ViewHolder> {

    private Home home;
    private LayoutInflater layoutInflater;
    Context context;
    private ItemClickListener mClickListener;

    public AdapterMobilesMore(Context context, Home home) {
        this.context = context;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvItemName.setText(home.getTopMobiles().get(position).getProductName());
        // The vendor name is concatenated as is, so a null vendor reads Brand: null.
        holder.tvItemBrandName.setText("Brand: "+home.getTopMobiles().get(position).getVendorName());

        // intValue cuts off decimals: 1599.99 shows as 1599 AED.
        Integer val = home.getTopMobiles().get(position).getRegularPrice().intValue();
        holder.tvItemPrice.setText(val.toString()+" AED");

        Picasso.get().load(home.getTopMobiles().get(position).getMainImage()).into(holder.ivItemImage);
        // The logo image comes from getImagePath, separate from the main product picture.
        Picasso.get().load(home.getTopMobiles().get(position).getImagePath()).into(holder.ivItemStoreLogo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // Sends getProductId under a key named for a code; ProductDetailsActivity receives
                // the id from these cells.
                intent.putExtra("PRODUCT_CODE", home.getTopMobiles().get(position).getProductId());
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        return home == null ? 0 : home.getTopMobiles().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvItemBrandName;
        ImageView ivItemStoreLogo;


        ViewHolder(View itemView) {
            super(itemView);
            this.ivItemImage = itemView.findViewById(R.id.iv_item);
            this.tvItemName = itemView.findViewById(R.id.tv_item_name);
            this.tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            this.tvItemBrandName = itemView.findViewById(R.id.tv_item_brand);
            this.ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store_logo);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects the position at the time of the click and is
            // RecyclerView.NO_POSITION, -1, if the data changed but layout has not yet caught up.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }


    }

    /**
     * Here id indexes home.getTopMobiles(), the mobiles bound by this adapter; the result is the
     * product id a tap on that row sends.
     */
    public String getItem(int id) {
        return home.getTopMobiles().get(id).getProductId();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each position is its own view type, so holders are not shared between positions even though
     * every cell uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the Home and rebinds all cells; a separate method from Object.notify(), which has
     * no parameters.
     */
    public void notify(Home mHome){
        this.home = mHome;
        notifyDataSetChanged();
    }
}
