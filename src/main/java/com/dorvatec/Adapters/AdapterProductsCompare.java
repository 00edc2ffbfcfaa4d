/*
 * Shows a list of products to compare, each held as a map of string fields, as rows with name,
 * price in AED, product image and store logo. Binding fills a row from the map at its index and
 * wires two taps: the row opens the product detail screen, and the remove icon reports the row to
 * the ItemClickListener, then drops the map from the list and animates the row out. The
 * constructor keeps the caller's list reference rather than building its own, so removals made
 * here also show in the caller's list.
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

import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.R;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterProductsCompare extends RecyclerView.Adapter<AdapterProductsCompare.ViewHolder> {

    Context context;
    /**
     * Shrunk in place by the remove handler; getItemCount treats a null list as empty.
     */
    private ArrayList<HashMap<String, String>> products;
    private LayoutInflater layoutInflater;
    /**
     * May be null; the remove handler then skips the callback but still takes the row out.
     */
    private ItemClickListener mClickListener;

    public AdapterProductsCompare(Context context, ArrayList<HashMap<String, String>> products, ItemClickListener mClickListener) {
        this.context = context;
        this.products = products;
        this.mClickListener = mClickListener;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterProductsCompare.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_compare_products_list_listview, parent, false);
        return new AdapterProductsCompare.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterProductsCompare.ViewHolder holder, final int position) {
        final HashMap<String, String> productsFinal = products.get(position);
        holder.tvItemName.setText(productsFinal.get("ProductName"));
        // The price text is the stored string with the currency suffix appended, with no number
        // formatting applied.
        holder.tvItemPrice.setText(productsFinal.get("RegularPrice") + " AED");

        Picasso.get().load(productsFinal.get("ImageURL")).into(holder.ivItemImage);
        // A non-empty StoreImageURL is used as given; otherwise the logo URL is built from
        // StoreID, so a StoreID of 12 loads 12.png from the stores upload folder.
        if (productsFinal.get("StoreImageURL") != null && !productsFinal.get("StoreImageURL").isEmpty()) {
            Picasso.get().load(productsFinal.get("StoreImageURL")).into(holder.ivItemStoreLogo);
        } else {
            Picasso.get().load("https://www.store-app.example/upload/stores/" + productsFinal.get("StoreID") + ".png").into(holder.ivItemStoreLogo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The App Center event name carries the product code, so each product is counted
                // under its own event name.
                Analytics.trackEvent("Product ID : " + productsFinal.get("ProductCode"));
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("PRODUCT_CODE", productsFinal.get("ProductCode"));
                // The detail screen gets the literal "n/a" for base SKU, selected variances and
                // last selected variance, so PRODUCT_CODE is the only extra naming the product.
                intent.putExtra("BASE_SKU", "n/a");
                intent.putExtra("SELECTED_VARIANCES", "n/a");
                intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                context.startActivity(intent);

            }
        });

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position; a second tap while the row animates out finds it
                // already removed and does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The listener is told before the row is animated out. It gets that position and
                // the row's product code. The row's entry then leaves the list, unless the
                // listener has already taken it out of this same list.
                if (mClickListener != null) {
                    mClickListener.ontItemRemoveClick(position, productsFinal.get("ProductCode"));
                }
                // Removal matches by map equality, so the first entry with the same keys and
                // values goes; if the listener already removed it, the list is left as it is.
                products.remove(productsFinal);
                notifyItemRemoved(position);
                // Rebinds the rows from the removed index onward, so the rows that moved up get
                // fresh click handlers against the shortened list.
                notifyItemRangeChanged(position, products.size());
            }
        });

    }

    @Override
    public int getItemCount() {
        return (products == null) ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the index makes every position its own view type, so rows are inflated per
        // index and a holder is reused only at the index it was built for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName, tvItemBrandName, tvItemPrice;
        ImageView ivItemStoreLogo, ivItemImage, ivRemove;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_item);
            tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = (TextView) itemView.findViewById(R.id.tv_item_price);
            tvItemBrandName = (TextView) itemView.findViewById(R.id.tv_item_brand);
            ivItemStoreLogo = (ImageView) itemView.findViewById(R.id.iv_item_store_logo);
            ivRemove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * Called on a remove tap with the row's current adapter position and its ProductCode
         * value, before the entry leaves the list.
         */
        void ontItemRemoveClick(int position, String ProductCode);
    }
}
