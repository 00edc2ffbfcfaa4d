/*
 * Shows product results in one of two row layouts, grid or list, chosen by the shared
 * Constants.VIEW_LIST_GRID flag that getItemViewType reads. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder casts the holder back to the matching class, so the two must
 * agree. Each bind fills the name, price and two images. A row tap opens ProductDetailActivity,
 * and a tap on the compare icon sends a flat string map of the product to the ItemClickListener.
 * notify swaps in a new list and redraws every row.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.DataModels.Version3.ProductModel.Result;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class AdapterMoreProducts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values. getItemViewType returns only these two, and both onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    public static final int ITEM_LAYOUT_GRID = 1;
    public static final int ITEM_LAYOUT_LIST = 2;
    /**
     * Rows to show. It may be null, which getItemCount treats as an empty list, and notify
     * replaces it wholesale.
     */
    private List<Result> resultList;
    Context context;
    /**
     * Receives compare-icon taps. It may be null, in which case the compare icon ignores taps.
     */
    private ItemClickListener itemClickListener;
    private ItemClickListener mClickListener;
    private LayoutInflater layoutInflater;

    /**
     * Stores the caller's list reference as is, so later changes to that list appear only after
     * notify or another notifyDataSetChanged.
     */
    public AdapterMoreProducts(Context context, List<Result> resultList, ItemClickListener clickListener) {
        this.context = context;
        this.resultList = resultList;
        this.itemClickListener = clickListener;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which yields only ITEM_LAYOUT_GRID or
        // ITEM_LAYOUT_LIST, so one of these two branches builds the holder.
        if (viewType == ITEM_LAYOUT_GRID) {
            //creates a new view for a recycler view item

            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_products_list_gridview, parent, false);
                return new AdapterMoreProducts.ViewHolderGrid(itemView);

        } else if (viewType ==  ITEM_LAYOUT_LIST) {
            //creates a new view for a recycler view item

            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_products_list_listview, parent, false);
                return new AdapterMoreProducts.ViewHolderList(itemView);



        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Same flag check as in onCreateViewHolder, so the holder passed in is the class created
        // for this type and the cast below holds.
        final int itemViewType = getItemViewType(position);

        if (itemViewType == ITEM_LAYOUT_GRID) {
            //binds the data to the views in the ViewHolder
            ViewHolderGrid viewHolderGrid = (ViewHolderGrid) holder;

            // Flat string copy of the product handed to the compare listener. Id, old price and
            // price must be non-null because toString is called on each. ProductCode and objectID
            // both carry the id, and BrandName, StoreID and CurrencyCode are put with empty text.
            final HashMap<String, String> product = new HashMap<String, String>();
            product.put("ProductCode", resultList.get(position).getId().toString());
            product.put("ProductName", resultList.get(position).getTitle());
            product.put("URL", resultList.get(position).getProductUrl());
            product.put("ImageURL", resultList.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", resultList.get(position).getOldPrice().toString());
            product.put("RegularPrice", resultList.get(position).getPrice().toString());
            product.put("objectID", resultList.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", resultList.get(position).getStoreImgUrl());

            viewHolderGrid.tvItemName.setText(resultList.get(position).getTitle());
            // The currency label is fixed text joined to the price value, not a string resource.
            viewHolderGrid.tvItemPrice.setText( "AED " + resultList.get(position).getPrice());

            // Picasso loads asynchronously into the ImageView. The product image and the store
            // logo are two separate requests.
            Picasso.get()
                    .load(resultList.get(position).getImgUrl())
                    .into(viewHolderGrid.ivItemImage);

            Picasso.get()
                    .load(resultList.get(position).getStoreImgUrl())
                    .into(viewHolderGrid.ivItemStoreLogo);

            // The listener captures the position from this bind, so a tap reads the list entry at
            // that index when the tap happens.
            viewHolderGrid.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // App Center event whose name contains the id, so each product is logged under
                    // its own event name.
                    Analytics.trackEvent("Product ID : " + resultList.get(position).getId().toString());

                    // The detail screen receives the product id plus the fixed text "n/a" for the
                    // three variance-related extras.
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", resultList.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");

                    context.startActivity(intent);
                }
            });

            // Only when a listener was passed in does a tap report the position and map and switch
            // the icon to the orange check. With a null listener the tap does nothing. Each bind
            // starts from the unfilled icon, so a recycled cell drops another product's check.
            viewHolderGrid.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_compare_unfilled));
            viewHolderGrid.ivAddToCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The orange check is set only after the listener has run. Nothing clears it
                    // until the next bind resets the icon.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        viewHolderGrid.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });


        } else if (itemViewType == ITEM_LAYOUT_LIST) {
            //binds the data to the views in the ViewHolder
            ViewHolderList viewHolderList = (ViewHolderList) holder;

            // Same map and bindings as the grid branch, applied to the list layout's holder. A
            // change in one branch needs the same change in the other.
            final HashMap<String, String> product = new HashMap<String, String>();
            product.put("ProductCode", resultList.get(position).getId().toString());
            product.put("ProductName", resultList.get(position).getTitle());
            product.put("URL", resultList.get(position).getProductUrl());
            product.put("ImageURL", resultList.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", resultList.get(position).getOldPrice().toString());
            product.put("RegularPrice", resultList.get(position).getPrice().toString());
            product.put("objectID", resultList.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", resultList.get(position).getStoreImgUrl());

            viewHolderList.tvItemName.setText(resultList.get(position).getTitle());
            viewHolderList.tvItemPrice.setText( "AED " + resultList.get(position).getPrice());

            Picasso.get()
                    .load(resultList.get(position).getImgUrl())
                    .into(viewHolderList.ivItemImage);

            Picasso.get()
                    .load(resultList.get(position).getStoreImgUrl())
                    .into(viewHolderList.ivItemStoreLogo);

            // Same detail-screen navigation as the grid branch, again using the position captured
            // at bind time.
            viewHolderList.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Analytics.trackEvent("Product ID : " + resultList.get(position).getId().toString());

                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", resultList.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");

                    context.startActivity(intent);
                }
            });

            // Same reset-then-check handling of the compare icon as in the grid branch.
            viewHolderList.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_compare_unfilled));
            viewHolderList.ivAddToCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        viewHolderList.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });


        }

    }

    @Override
    public int getItemViewType(int position) {

            // Reads the shared static flag on every call. A value of 1 means grid and any other
            // value means list. All rows share one type, so the whole list switches layouts
            // together on the next rebind.
            if (Constants.VIEW_LIST_GRID == 1)
                return ITEM_LAYOUT_GRID;
            else
                return ITEM_LAYOUT_LIST;

    }

    /**
     * Holder for item_products_list_gridview. It looks up its views once, so binds avoid repeated
     * findViewById calls.
     */
    public class ViewHolderGrid extends RecyclerView.ViewHolder {

        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvShopNow;
        ImageView ivItemStoreLogo;
        ImageView ivAddToCompare;

        ViewHolderGrid(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvShopNow = itemView.findViewById(R.id.tv_shop_now);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store);
            ivAddToCompare = itemView.findViewById(R.id.iv_add_to_compare);
        }
    }

    /**
     * Holder for item_products_list_listview. It uses the same view ids as the grid holder, so
     * both layouts must define all of them.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder {

        ImageView ivItemImage;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvShopNow;
        ImageView ivItemStoreLogo;
        ImageView ivAddToCompare;

        ViewHolderList(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvShopNow = itemView.findViewById(R.id.tv_shop_now);
            ivItemStoreLogo = itemView.findViewById(R.id.iv_item_store);
            ivAddToCompare = itemView.findViewById(R.id.iv_add_to_compare);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, or 0 when the list is null.
        if (Constants.VIEW_LIST_GRID == 1) {
            return resultList != null ? resultList.size() : 0;
        } else {
            return resultList != null ? resultList.size() : 0;
        }
    }

    /**
     * Replaces the list reference and redraws every row with no per-item diff. This overloads the
     * no-argument Object.notify by parameter type and does no thread signalling.
     */
    public void notify(List<com.dorvatec.DataModels.Version3.ProductModel.Result> resultList) {
        this.resultList = resultList;
        notifyDataSetChanged();
    }

    /**
     * Compare callback. position is the index at bind time, and productModel is the map built in
     * onBindViewHolder.
     */
    public interface ItemClickListener {
        void onItemClick(int position, HashMap<String, String> productModel) ;
    }

}
