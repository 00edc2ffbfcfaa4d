/*
 * Lists the stores that offer one product, with each row showing store name, price, logo and a
 * freshness line. Tapping a row opens the store's product link in an app the user picks. Each
 * position has its own view type, so holders are never shared between rows. Row 0 carries a
 * heading with the product title, and row 1 carries an "other stores" heading and a green tint.
 * The constructor's liveUpdateRequired and timeAgo decide whether rows blink as "fetching" or show
 * an update time, and fonts follow the LANGUAGE preference read on each bind.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Version3.ProductModel.Store;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterOtherStores extends RecyclerView.Adapter<AdapterOtherStores.ViewHolder> {

    Context context;
    SharedPreferences mPrefs;
    private List<Store> storeList;
    /**
     * Product title appended to the first row's heading.
     */
    private String title;
    /**
     * Text appended to the "updated" label when no live update is running.
     */
    private String timeAgo;
    /**
     * Set once at construction. When true, every row shows the fetching text and the blinking
     * indicator.
     */
    boolean liveUpdateRequired;
    private ItemClickListener mClickListener;
    private LayoutInflater layoutInflater;


    public AdapterOtherStores(Context context, List<Store> storeList, String title, String timeAgo, boolean liveUpdateRequired) {
        this.context = context;
        this.storeList = storeList;
        this.title = title;
        this.timeAgo = timeAgo;
        this.liveUpdateRequired = liveUpdateRequired;

        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        View view = layoutInflater.inflate(R.layout.item_other_stores_product_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type means RecyclerView reuses a holder only for the same
        // position, so no row's heading, tint or animation carries over to another row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Read on every bind. "en" selects Lato and "ar" selects Cairo, ignoring case. Any other
        // value, or a missing key (default empty text), keeps the layout's own typeface.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){

            Typeface latoRegular = ResourcesCompat.getFont(context, R.font.lato_regular);
            Typeface latoBold = ResourcesCompat.getFont(context, R.font.lato_bold);

            holder.tvStoreName.setTypeface(latoRegular);
            holder.tvStorePrice.setTypeface(latoBold);
            holder.tvUpdate.setTypeface(latoRegular);
            holder.tvShopNow.setTypeface(latoBold);
            holder.tvHeading.setTypeface(latoBold);

        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {

            Typeface cairoRegular = ResourcesCompat.getFont(context, R.font.cairo_regular);
            Typeface cairoBold = ResourcesCompat.getFont(context, R.font.cairo_bold);

            holder.tvStoreName.setTypeface(cairoRegular);
            holder.tvStorePrice.setTypeface(cairoBold);
            holder.tvUpdate.setTypeface(cairoRegular);
            holder.tvShopNow.setTypeface(cairoBold);
            holder.tvHeading.setTypeface(cairoBold);

        }
        holder.tvStoreName.setText(storeList.get(position).getName());
        holder.tvStorePrice.setText(
                context.getResources().getString(R.string.aed) + " " + storeList.get(position).getPrice().toString());

        if (liveUpdateRequired){
            holder.tvUpdate.setText(context.getResources().getString(R.string.fetching_updated_price));
            // Fades the indicator from invisible to opaque over 500 ms after a 20 ms offset, then
            // reverses, with no end to the repeats.
            Animation animation = new AlphaAnimation(0.0f , 1.0f);
            animation.setDuration(500);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            holder.ivUpdateBlinking.startAnimation(animation);
        } else {
            // Only this branch replaces the indicator image with the half-yellow icon. The live
            // branch keeps the layout's image and animates it.
            holder.ivUpdateBlinking.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_half_yellow_circle));
            holder.tvUpdate.setText(context.getResources().getString(R.string.updated) + " " + timeAgo);
        }

        // Row 1 gets a light green background and every other row white. Both cases set a color,
        // so a rebind never keeps a stale one.
        if(position == 1){
            holder.rlItem.setBackgroundColor(Color.parseColor("#E6FCE6"));
        } else {
            holder.rlItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Only the first two rows show a heading. All others hide it with GONE, so it takes no
        // space.
        if(position == 0){
            holder.tvHeading.setText(context.getResources().getString(R.string.price_for) + " " + title);
            holder.tvHeading.setVisibility(View.VISIBLE);
        } else if(position == 1){
            holder.tvHeading.setText(context.getResources().getString(R.string.other_stores));
            holder.tvHeading.setVisibility(View.VISIBLE);
        } else {
            holder.tvHeading.setVisibility(View.GONE);
        }

        // The image URL must be non-null because isEmpty is called on it. When it is empty, no
        // load starts and the layout's image stays.
        if(!storeList.get(position).getImgUrl().isEmpty()){
            Picasso.get()
                    .load( storeList.get(position).getImgUrl())
                    .fit()
                    .centerInside()
                    .into(holder.ivStoreImage);
        }

        // This listener replaces the holder's no-op listener set in its constructor, since a View
        // holds only one click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the store's product URL, wrapped in a chooser so the user picks
                // the app that opens it.
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(storeList.get(position).getProductUrlV2()));
                context.startActivity(Intent.createChooser(i, "Choose "));
            }
        });


    }

    @Override
    public int getItemCount() {
        return  storeList == null   ? 0 : storeList.size();
    }

    /**
     * Registers itself as the row's click listener in the constructor, but onBindViewHolder
     * replaces that listener on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivStoreImage;
        ImageView ivUpdateBlinking;
        TextView tvStoreName;
        TextView tvStorePrice;
        TextView tvUpdate;
        TextView tvShopNow;
        TextView tvHeading;
        RelativeLayout rlItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivStoreImage = itemView.findViewById(R.id.iv_store_image);
            ivUpdateBlinking = itemView.findViewById(R.id.iv_update_blinking);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            tvStorePrice = itemView.findViewById(R.id.tv_store_price);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            tvShopNow = itemView.findViewById(R.id.tv_shop_now);
            tvHeading = itemView.findViewById(R.id.tv_heading);
            rlItem = itemView.findViewById(R.id.rl_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Returns the id of the store at that index as text. The index must be within the list.
     */
    public String getItem(int id) {
        return storeList.get(id).getId().toString();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onOtherStoresClick(int position, String productUrl);
    }

    /**
     * Replaces the list reference and redraws every row. This overloads Object.notify by parameter
     * type and does no thread signalling.
     */
    public void notify(List<Store> storesList) {
        this.storeList = storesList;
        notifyDataSetChanged();
    }

}
