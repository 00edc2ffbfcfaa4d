/*
 * Lists live store prices for one product. Each row shows the store name, its logo, an animated
 * price ticker and a Save N% badge computed from the old and current sales prices. Row 0 carries a
 * heading built from the title given to the constructor, row 1 is tinted and headed Other Stores,
 * and later rows have no heading. A tap opens WebViewActivity on that store's URL. notify swaps
 * the list and rebinds everything; a null list shows zero rows.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesItem;
import com.dorvatec.R;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class AdapterLiveUpdates extends RecyclerView.Adapter<AdapterLiveUpdates.ViewHolder> {

    private List<ResponseProductLiveUpdatesItem> storeList;
    private LayoutInflater layoutInflater;
    Context context;
    private ItemClickListener mClickListener;
    /**
     * Product title used only in row 0's heading.
     */
    private String title;

    public AdapterLiveUpdates(Context context, List<ResponseProductLiveUpdatesItem> storeList, String titleEn) {
        this.context = context;
        this.storeList = storeList;
        this.title = titleEn;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_product_live_updates, parent, false);

        return new ViewHolder(view);
    }

    protected static final Random RANDOM = new Random(System.currentTimeMillis());

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Percent drop relative to the old price, computed in double: an old price of 200 and a
        // new price of 150 give 50/200*100 = 25.0, shown as Save 25%, while 33.9 would be cut to
        // 33 by the int cast.
        double discount = ((double)(storeList.get(position).getOldSalesPrice() - storeList.get(position).getSalesPrice())/storeList.get(position).getOldSalesPrice())*100;
        int intValue = (int) discount;
        // No drop, or a price rise, leaves the badge blank. An old price of 0 with a sales price
        // of 0 or above divides to NaN or negative infinity, which cast to 0 or Integer.MIN_VALUE
        // and also blank it.
        if (intValue == 0 || intValue < 0) {
            holder.tvDiscount.setText("");
        } else {
            holder.tvDiscount.setText("Save " + String.valueOf(intValue) + "%");
        }
        holder.tvStoreName.setText(storeList.get(position).getStore());

        // The ticker is configured again on each bind: digits scroll through the number list over
        // 3000 ms with an overshoot, and setText then animates from whatever text the view showed
        // before.
        holder.tickerViewStorePrice.setCharacterLists(TickerUtils.provideNumberList());
        holder.tickerViewStorePrice.setAnimationDuration(3000);
        holder.tickerViewStorePrice.setAnimationInterpolator(new OvershootInterpolator());
        holder.tickerViewStorePrice.setGravity(Gravity.START);
        holder.tickerViewStorePrice.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
        holder.tickerViewStorePrice.setText("AED " + storeList.get(position).getSalesPrice().toString());
        holder.tickerViewStorePrice.setTextSize(58);
        holder.tickerViewStorePrice.setTypeface(ResourcesCompat.getFont(context, R.font.lato_bold));
        holder.tickerViewStorePrice.setTextColor(ContextCompat.getColor(context, R.color.app_text_gray));



        // Positions 0 and 1 are fixed slots, so the list must arrive with the product's own price
        // first, then the other stores. Each branch sets colour or visibility explicitly, so a
        // rebound row never keeps another position's look.
        if (position == 1) {
            holder.rlItem.setBackgroundColor(Color.parseColor("#E6FCE6"));
        } else {
            holder.rlItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        if (position == 0) {
            holder.tvHeading.setText("Price for " + title);
            holder.tvHeading.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            holder.tvHeading.setText("Other Stores");
            holder.tvHeading.setVisibility(View.VISIBLE);
        } else {
            holder.tvHeading.setVisibility(View.GONE);
        }

        Picasso.get().load(storeList.get(position).getImgUrl()).fit().centerInside().into(holder.ivStoreImage);

        // Reads the store URL at the bind-time position and hands it to WebViewActivity under the
        // URL extra.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("URL", storeList.get(position).getUrl());
                context.startActivity(intent);
            }
        });

    }




    @Override
    public int getItemCount() {
        return storeList == null ? 0 : storeList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivStoreImage;
        ImageView ivUpdated;
        TextView tvStoreName;
        TickerView tickerViewStorePrice;
        TextView tvStoreDescription;
        TextView tvShopNow;
        TextView tvHeading;
        TextView tvDiscount;

        RelativeLayout rlItem;


        ViewHolder(View itemView) {
            super(itemView);
            this.ivStoreImage = itemView.findViewById(R.id.iv_store_image);
            this.ivUpdated = itemView.findViewById(R.id.iv_updated);
            this.tvStoreName = itemView.findViewById(R.id.tv_store_name);
            this.tickerViewStorePrice = itemView.findViewById(R.id.tickerView_store_price);
            this.tvStoreDescription = itemView.findViewById(R.id.tv_store_description);
            this.tvShopNow = itemView.findViewById(R.id.tv_shop_now);
            this.tvHeading = itemView.findViewById(R.id.tv_heading);
            this.tvDiscount = itemView.findViewById(R.id.tv_discount);




            rlItem = itemView.findViewById(R.id.rl_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }


    }

    /**
     * Returns the id of the entry at index id as text, through toString on the object getId
     * returns.
     */
    public String getItem(int id) {
        return storeList.get(id).getId().toString();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onOtherStoresClick(int position, String productCode);
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the row it was made
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Replaces the store list and rebinds every row, including the position-based headings and
     * tint.
     */
    public void notify(List<ResponseProductLiveUpdatesItem> storeList){
        this.storeList = storeList;
        notifyDataSetChanged();
    }
}
