/*
 * Shows one row per catalogue in a comparison list, where each element of products is a JSONObject
 * carrying a name, a size and a list of products. Tapping a row hands that catalogue's product
 * list to CompareProductsActivity as a parcelable array list.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.CompareProductsActivity;
import com.dorvatec.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterComparisonProductList extends RecyclerView.Adapter<AdapterComparisonProductList.ViewHolder> {

    Context context;

    /**
     * Held as Object; onBindViewHolder casts each element to JSONObject.
     */
    private ArrayList<Object> products;

    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterComparisonProductList(Context context, ArrayList<Object> products) {
        this.context = context;
        this.products = products;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_compare_categories, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An element that is not a JSONObject throws ClassCastException here, outside the try
        // block.
        JSONObject catalogue = (JSONObject) products.get(position);
        try {

            // get throws JSONException for a missing key; the catch below only logs it, so the row
            // keeps whatever text it already had and gets no new tap handler.
            holder.tvItemName.setText((String) catalogue.get("CatalogueName"));
            // Size is cast to String, not formatted as a number, so "5" shows as "5 Products".
            holder.tvItemPrice.setText((String) catalogue.get("Size") + " Products");

            // Taken as a raw ArrayList; putParcelableArrayList needs its elements to be Parcelable
            // when the Intent is written.
            final ArrayList productArrayList = (ArrayList) catalogue.get("Products");

            // Replaces the listener the holder set on itself in its constructor.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, CompareProductsActivity.class);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("productArrayList", productArrayList);
                    intent.putExtras(args);
                    context.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        ImageView ivItemStoreLogo;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvItemBrandName;
        LinearLayout llRemoveWishList;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvItemBrandName = itemView.findViewById(R.id.tv_item_brand);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store_logo);
            llRemoveWishList = itemView.findViewById(R.id.ll_remove_wishlist);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }



    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onWishlistItemClick(int position, String productId);
    }

}
