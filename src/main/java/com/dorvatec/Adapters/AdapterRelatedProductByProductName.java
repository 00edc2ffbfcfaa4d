/*
 * Shows the same product as offered by other stores. Each row has a whole-number price in AED, the
 * product image and a second image loaded from the item's image path. Tapping a row opens the
 * in-app web view on that item's URL. notify replaces the list and redraws every row, and getItem
 * maps an index to that item's product code.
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

import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.DataModels.GetRelatedProductByProductName;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterRelatedProductByProductName extends RecyclerView.Adapter<AdapterRelatedProductByProductName.ViewHolder> {

    Context context;
    private LayoutInflater layoutInflater;
    private List<GetRelatedProductByProductName> getRelatedProductByProductNames;
    private ItemClickListener mClickListener;

    public AdapterRelatedProductByProductName(Context context, List<GetRelatedProductByProductName> productsList) {
        this.context = context;
        this.getRelatedProductByProductNames = productsList;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterRelatedProductByProductName.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_product_other_stores, parent, false);
        return new AdapterRelatedProductByProductName.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterRelatedProductByProductName.ViewHolder holder, final int position) {
        final GetRelatedProductByProductName getRelatedProductByProductNamesFinal = getRelatedProductByProductNames.get(position);
        // intValue drops the fraction, so a price of 12.75 is shown as "12 AED".
        Integer returnedFullNumber = getRelatedProductByProductNamesFinal.getRegularPrice().intValue();
        holder.tvItemPrice.setText(returnedFullNumber.toString()+ " AED");
        Picasso.get().load(getRelatedProductByProductNamesFinal.getMainImage()).into(holder.ivItemImage);
        // The item's image path fills the brand slot next to the product image.
        Picasso.get().load(getRelatedProductByProductNamesFinal.getImagePath()).into(holder.ivItemImageBrand);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // WebViewActivity receives the page address under the "URL" extra.
                intent.putExtra("URL", getRelatedProductByProductNamesFinal.getURL());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return (getRelatedProductByProductNames == null) ? 0 : getRelatedProductByProductNames.size();
    }

    /**
     * Replaces the list reference rather than merging, then redraws all rows.
     */
    public void notify(List<GetRelatedProductByProductName> products) {
        this.getRelatedProductByProductNames = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so a holder is reused only at the index it was built
        // for.
        return position;
    }


    public String getItem(int id) {
        // Indexes straight into the current list, so an index past its end throws.
        return getRelatedProductByProductNames.get(id).getProductCode();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvItemPrice, tvItemShopLink;
        ImageView ivItemImage, ivItemImageBrand;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item);
            ivItemImageBrand = (ImageView) itemView.findViewById(R.id.iv_item_brand);
            tvItemPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
            tvItemShopLink = (TextView) itemView.findViewById(R.id.tv_item_shop_link);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed, and
                // that value is passed on unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
