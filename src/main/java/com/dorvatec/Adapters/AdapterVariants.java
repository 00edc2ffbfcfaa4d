/*
 * Lists the values of one product variance as chips. variant is "variant1" or "variant2", and it
 * selects entry 0 or 1 of variances for both the row count and each bind. The value that matches
 * highlightedVariant, ignoring case, gets an orange-bordered white background and black text.
 * Tapping a chip logs an analytics event and starts ProductDetailActivity with the product code,
 * base SKU, the accumulated comma-joined selections and the tapped value. It then finishes the
 * current screen, so the context passed in must be an Activity. Any other variant value yields no
 * rows.
 */
package com.dorvatec.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.DataModels.Version3.ProductModel.Variance;
import com.dorvatec.R;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.List;

public class AdapterVariants extends RecyclerView.Adapter<AdapterVariants.ViewHolder> {

    Context context;

    List<Variance> variances;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    /**
     * variant selects the variance entry, highlightedVariant marks the current chip, and baseSKU
     * is passed through unchanged to the next screen.
     */
    String variant = "", highlightedVariant = "", baseSKU = "";
    /**
     * Earlier picks joined by commas, or "" when nothing has been picked yet.
     */
    String selectedVariance = "";
    /**
     * Sent as a string in the PRODUCT_CODE extra and in the analytics event text; nothing in this
     * class changes it from 0.
     */
    int PRODUCT_CODE = 0;

    public AdapterVariants(Context context, List<Variance> variances, String variant, String highlightedVariant, String baseSKU, String selectedVariance) {
        this.context = context;
        this.variances = variances;
        this.variant = variant;
        this.highlightedVariant = highlightedVariant;
        this.baseSKU = baseSKU;
        this.selectedVariance = selectedVariance;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder, and any highlight set on it, is only
        // reused for the same chip.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_variant_horizontal_listview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // No else branch is needed here because getItemCount returns 0 for any other variant
        // value, so no bind happens.
        if (variant.equalsIgnoreCase("variant1")) {

            holder.tvVariantName.setText(variances.get(0).getKeyvalues().get(position));
            // Only a matching chip is restyled; the others keep the layout's default look.
            if (highlightedVariant.equalsIgnoreCase(variances.get(0).getKeyvalues().get(position))) {
                holder.rlVariant.setBackgroundResource(R.drawable.white_bg_orange_border);
                holder.tvVariantName.setTextColor(Color.BLACK);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + String.valueOf(PRODUCT_CODE));
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", String.valueOf(PRODUCT_CODE));
                    intent.putExtra("BASE_SKU", baseSKU);
                    // With no earlier pick only the tapped value is sent; otherwise it is
                    // appended, so "Red" plus a tap on "XL" sends "Red,XL".
                    if (selectedVariance.equalsIgnoreCase("")) {
                        intent.putExtra("SELECTED_VARIANCES", variances.get(0).getKeyvalues().get(position));
                    } else {
                        intent.putExtra("SELECTED_VARIANCES", selectedVariance + "," + variances.get(0).getKeyvalues().get(position));
                    }
                    // The tapped value alone, so the next screen can tell which attribute was just
                    // chosen.
                    intent.putExtra("LAST_SELECTED_VARIANCE", variances.get(0).getKeyvalues().get(position));
                    // The new screen is started before this one is finished; the cast throws
                    // ClassCastException if the context is not an Activity.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });

        } else if (variant.equalsIgnoreCase("variant2")) {
            // Same as the variant1 branch but reads the second variance entry, index 1.
            holder.tvVariantName.setText(variances.get(1).getKeyvalues().get(position));
            if (highlightedVariant.equalsIgnoreCase(variances.get(1).getKeyvalues().get(position))) {
                holder.rlVariant.setBackgroundResource(R.drawable.white_bg_orange_border);
                holder.tvVariantName.setTextColor(Color.BLACK);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + String.valueOf(PRODUCT_CODE));
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", String.valueOf(PRODUCT_CODE));
                    intent.putExtra("BASE_SKU", baseSKU);
                    // Empty selection sends just this value; otherwise it is appended after a
                    // comma, as in the variant1 branch.
                    if (selectedVariance.equalsIgnoreCase("")) {
                        intent.putExtra("SELECTED_VARIANCES", variances.get(1).getKeyvalues().get(position));
                    } else {
                        intent.putExtra("SELECTED_VARIANCES", selectedVariance + "," + variances.get(1).getKeyvalues().get(position));
                    }
                    intent.putExtra("LAST_SELECTED_VARIANCE", variances.get(1).getKeyvalues().get(position));
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (variant.equalsIgnoreCase("variant1")) {
            // A null list gives 0; otherwise the count is the number of key values in the first
            // variance entry.
            return (variances == null) ? 0 : variances.get(0).getKeyvalues().size();
        } else if (variant.equalsIgnoreCase("variant2")) {
            // Reads entry 1, so variances must hold at least two entries when variant is
            // "variant2".
            return (variances == null) ? 0 : variances.get(1).getKeyvalues().size();
        } else {
            // Unknown variant values show an empty list.
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvVariantName;
        RelativeLayout rlVariant;

        ViewHolder(View itemView) {
            super(itemView);

            tvVariantName = itemView.findViewById(R.id.tv_variant_name);
            rlVariant = itemView.findViewById(R.id.rl_variant);

            // onBindViewHolder replaces this forwarding listener with its own, because a View
            // keeps one click listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
