/*
 * Shows top deals in a product grid. Each cell has the product name, "Brand: " plus the brand
 * name, a whole-number price in AED, the product image and a store logo. Tapping a bound cell
 * opens ProductDetailsActivity and passes the product code under "PRODUCT_CODE". The list of
 * HomeTopDeals is held by reference, counted as empty when null, and replaced in full by notify.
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
import com.dorvatec.DataModels.HomeTopDeals;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTopDealsMore  extends RecyclerView.Adapter<AdapterTopDealsMore.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<HomeTopDeals> homeTopDeals;
    private ItemClickListener mClickListener;

    Context context;

    public AdapterTopDealsMore(Context context, List<HomeTopDeals> homeTopDeals) {
        this.context = context;
        this.homeTopDeals = homeTopDeals;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeTopDeals homeTopDealsFinal = homeTopDeals.get(position);
        holder.tvItemName.setText(homeTopDealsFinal.getProductName());
        holder.tvItemBrandName.setText("Brand: " + homeTopDealsFinal.getBrandName());
        // intValue truncates rather than rounds, so 59.75 shows as "59 AED". getRegularPrice must
        // not return null here.
        Integer productPrice = homeTopDealsFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(productPrice.toString() +" AED");

        // Neither load calls fit() or resize(), so Picasso decodes each image at its own size
        // rather than the view's. The main image and the store logo come from different fields of
        // the deal.
        Picasso.get().load(homeTopDealsFinal.getMainImage()).into(holder.ivItemImage);
        Picasso.get().load(homeTopDealsFinal.getImagePath()).into(holder.ivItemStoreLogo);


        // This listener replaces the one the ViewHolder constructor put on itemView, so taps on a
        // bound cell open product details and do not reach mClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The code sent belongs to the deal captured when this cell was bound.
                intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.getProductCode());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each position gets its own view type, so holders are reused only at the same position.
     */
    public int getItemViewType(int position) {
        return (position);
    }

    @Override
    public int getItemCount() {
        return homeTopDeals == null ? 0  : homeTopDeals.size();
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the product code at list index id; the null check in getItemCount does not cover
        // this call.
        return homeTopDeals.get(id).getProductCode();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvItemName,tvItemBrandName, tvItemPrice;
        ImageView ivItemImage, ivItemStoreLogo;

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
            // Forwards the tap with getAdapterPosition, which is NO_POSITION (-1) while an update
            // is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Replaces the list reference and redraws every cell.
     */
    public void notify(List<HomeTopDeals> homeTopDeals) {
        this.homeTopDeals = homeTopDeals;
        notifyDataSetChanged();
    }

}
