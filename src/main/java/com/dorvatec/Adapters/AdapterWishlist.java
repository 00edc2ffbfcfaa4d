/*
 * Lists the user's wishlist entries as product rows with a name, brand, whole-number AED price,
 * main image, store logo and a remove control. The adapter keeps a reference to the caller's List,
 * so removing a row here also removes it from that same list object. Tapping a row opens
 * ProductDetailsActivity with its product code. Tapping remove first reports the position and
 * product code to the listener set through setClickListener, then deletes the entry and animates
 * the row out. notify swaps in a different list and redraws everything.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailsActivity;
import com.dorvatec.DataModels.Wishlist;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterWishlist extends RecyclerView.Adapter<AdapterWishlist.ViewHolder> {

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * This list is shared with the caller, not copied; the remove handler changes it in place.
     */
    private List<Wishlist> wishlists;

    public AdapterWishlist(Context context, List<Wishlist> wishlists) {
        this.context = context;
        this.wishlists = wishlists;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterWishlist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_more_products, parent, false);
        return new AdapterWishlist.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterWishlist.ViewHolder holder, final int position) {

        // The entry is captured once here, so a tap on the row opens the product that was bound,
        // even if rows have shifted since.
        final Wishlist wishlist = wishlists.get(position);
        holder.tvItemName.setText(wishlist.getProductName());
        holder.tvItemBrandName.setText("Brand: " + wishlist.getVendorName());
        // The price is truncated, so 249.75 shows as "249 AED".
        Integer price = wishlist.getRegularPrice().intValue();
        holder.tvItemPrice.setText(price.toString() + " AED");
        Picasso.get().load(wishlist.getMainImage()).into(holder.ivItemImage);
        Picasso.get().load(wishlist.getImagePath()).into(holder.ivItemStoreLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("PRODUCT_CODE", wishlist.getProductCode());
                context.startActivity(intent);
            }
        });
        holder.llRemoveWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current position; a second tap while the row animates out finds it
                // already removed and does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The listener sees the entry before it is removed. With five rows and remove
                // tapped on the third, it gets position 2 and that row's code, and then the list
                // drops to four.
                if (mClickListener != null)
                    mClickListener.onWishlistItemClick(position, wishlists.get(position).getProductCode());
                wishlists.remove(position);
                // In that example, notifyItemRemoved(2) animates the gap, and the range call then
                // covers positions 2 onward.
                notifyItemRemoved(position);
                // The rows from here down are rebound with their new positions.
                notifyItemRangeChanged(position, wishlists.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return wishlists == null ? 0 : wishlists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type per position.
        return position;
    }

    public String getItem(int id) {
        // Returns the category code, unlike the product code that the click handlers use.
        return wishlists.get(id).getCategoryCode();
    }

    // allows clicks events to be caught
    private ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * A null list empties the view, since getItemCount treats null as zero rows.
     */
    public void notify(List<Wishlist> wishlists) {

        this.wishlists = wishlists;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onWishlistItemClick(int position, String productCode);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        TextView tvItemName, tvItemPrice, tvItemBrandName;
        ImageView ivItemStoreLogo;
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
}
