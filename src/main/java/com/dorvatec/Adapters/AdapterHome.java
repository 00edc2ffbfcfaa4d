/*
 * Feeds one horizontal RecyclerView row of product cards from a Home model. The heading string
 * given at construction picks which of the first five entries of Home.getResults().getCategories()
 * supplies the products. getItemCount and onBindViewHolder map the heading to the same category
 * index, so the two must be changed together, and notify(Home) swaps the model and redraws every
 * card. Each bind fills a card's price, currency, title font, product image and store image. It
 * also wires a card tap to open ProductDetailActivity and a compare-icon tap to hand the
 * ItemClickListener a string map of the product. The list being bound is kept in the shared
 * homeTopDealsFinal field, which the tap handlers read again when a tap happens.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.DataModels.Version3.HomeModel.Category;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.DataModels.Version3.HomeModel.Product;
import com.dorvatec.R;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Headings are matched case-insensitively against five fixed labels mapped to category indexes 0
 * to 4. The model must therefore hold at least index+1 categories for the chosen heading, or
 * get(index) throws IndexOutOfBoundsException in both counting and binding.
 */
public class AdapterHome extends RecyclerView.Adapter<AdapterHome.ViewHolder> {

    /**
     * Chooses the category. It is compared with equalsIgnoreCase in every bind and every count, so
     * it must not be null. Example: "laptops" matches "Laptops" and reads category index 3.
     */
    private String heading;
    /**
     * Picks the currency label, ignoring case: "ae" shows AED and "sa" shows SAR. It must not be
     * null, since equalsIgnoreCase is called on it during each bind.
     */
    private String country;
    /**
     * Used to inflate rows, load fonts and drawables, read default preferences and start the
     * detail activity.
     */
    Context context;
    private LayoutInflater layoutInflater;
    /**
     * The whole home model. It may be null, in which case getItemCount reports 0 and no row is
     * ever bound. notify(Home) replaces it.
     */
    private Home homeTopDeals;
    /**
     * May be null. A compare tap then does nothing at all, not even the icon change.
     */
    private ItemClickListener itemClickListener;
    /**
     * Reassigned to the heading's product list on every bind. Click handlers read it again at tap
     * time, so a tap sees the list stored by the most recent bind.
     */
    List<Product> homeTopDealsFinal;
    /**
     * Fetched again at the start of every bind, so a changed LANGUAGE value takes effect the next
     * time a card is bound.
     */
    SharedPreferences mPrefs;
    // data is passed into the constructor
    public AdapterHome(Context context, Home homeTopDeals, String heading, String country, ItemClickListener itemClickListener) {
        this.context = context;
        this.homeTopDeals = homeTopDeals;
        this.heading = heading;
        this.country = country;
        this.itemClickListener = itemClickListener;
        // Built once from the constructor's context and reused by onCreateViewHolder for every
        // card.
        this.layoutInflater = LayoutInflater.from(context);


        // Runs before the constructor returns, so no RecyclerView can have this adapter attached
        // yet.
        notifyDataSetChanged();

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position inflates the same layout. attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        View view = layoutInflater.inflate(R.layout.item_horizontal_products, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The branches below read LANGUAGE from these preferences to choose the title font.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Each branch maps the heading to a fixed category index: Recommended 0, Video Games &
        // Keys 1, Mobile Phones 2, Laptops 3, Digital Cameras 4. This is the same mapping
        // getItemCount uses. A heading that matches none of them leaves the holder untouched,
        // while getItemCount still reports category 0's size.
        if (heading.equalsIgnoreCase("Recommended")) {
            // Example: with heading "Recommended" and position 2, this takes category 0's list and
            // the card shows its third product.
            homeTopDealsFinal = homeTopDeals.getResults().getCategories().get(0).getProducts();
            // Snapshot of the product as strings, built at bind time and captured by the compare
            // listener below. URL, BrandName, StoreID and CurrencyCode are always empty strings,
            // and ProductCode and objectID both hold the id.
            HashMap<String, String> product = new HashMap<>();
            product.put("ProductCode", homeTopDealsFinal.get(position).getId().toString());
            product.put("ProductName", homeTopDealsFinal.get(position).getTitle());
            product.put("URL", "");
            product.put("ImageURL", homeTopDealsFinal.get(position).getImgUrl());
            product.put("BrandName", "");
            // toString() is called on the old price, the price and the id, so all three must be
            // non-null for the bind to finish.
            product.put("OldPrice", homeTopDealsFinal.get(position).getOldPrice().toString());
            product.put("RegularPrice", homeTopDealsFinal.get(position).getPrice().toString());
            product.put("objectID", homeTopDealsFinal.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", homeTopDealsFinal.get(position).getStoreImgUrl());

            // The price is shown as its plain toString() form with no formatting or rounding. The
            // currency goes into a separate view.
            holder.tvItemPrice.setText(homeTopDealsFinal.get(position).getPrice().toString());
            // Any country other than ae or sa leaves the currency view's text as it was.
            if (country.equalsIgnoreCase("ae")) {
                holder.tvItemCurrency.setText("AED");
            } else if (country.equalsIgnoreCase("sa")) {
                holder.tvItemCurrency.setText("SAR");
            }
            // "en" sets the title in Lato and "ar" in Cairo. Any other value, including the ""
            // default when the key is absent, sets neither the font nor the title text.
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.lato_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.lato_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.cairo_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.cairo_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }
            // Picasso rejects an empty path string, so an empty image URL skips the load, here and
            // for the store image. getImgUrl() must not be null, since isEmpty() is called on it.
            if (!homeTopDealsFinal.get(position).getImgUrl().isEmpty()) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getImgUrl())
                        .fit().centerInside()
                        .into(holder.ivItemImage);
            }

            // Written as "".equals(...), so a null store URL does not throw here; null passes this
            // test and is handed to Picasso. The store image uses fit() without centerInside.
            if (!"".equals(homeTopDealsFinal.get(position).getStoreImgUrl())) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getStoreImgUrl())
                        .fit()
                        .into(holder.ivStoreImage);
            }

            // Replaces the listener that the ViewHolder constructor set on itemView. position is
            // the bind-time value captured by this anonymous class, and the product is looked up
            // in homeTopDealsFinal when the tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Sends a custom App Center Analytics event whose name carries the id, e.g.
                    // "Product ID : 42".
                    Analytics.trackEvent("Product ID : " + homeTopDealsFinal.get(position).getId().toString());
                    // Only PRODUCT_CODE carries product data. The other three extras are always
                    // the fixed string "n/a" from this adapter.
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });
            // Compare tap: passes the bind-time position and the product map to the listener, then
            // swaps the icon to the check drawable. The adapter keeps no record of the choice, and
            // onBindViewHolder never sets this icon, so the check lives only on this view.
            holder.ivAddToCompare.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        holder.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });

        } else if (heading.equalsIgnoreCase("Video Games & Keys")) {
            // Same binding as the Recommended branch, reading category index 1. The five branches
            // differ only in this index.
            homeTopDealsFinal = homeTopDeals.getResults().getCategories().get(1).getProducts();
            // A fresh map per bind, so each compare listener holds the product of the card it was
            // bound with.
            HashMap<String, String> product = new HashMap<>();
            product.put("ProductCode", homeTopDealsFinal.get(position).getId().toString());
            product.put("ProductName", homeTopDealsFinal.get(position).getTitle());
            product.put("URL", "");
            product.put("ImageURL", homeTopDealsFinal.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", homeTopDealsFinal.get(position).getOldPrice().toString());
            product.put("RegularPrice", homeTopDealsFinal.get(position).getPrice().toString());
            product.put("objectID", homeTopDealsFinal.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", homeTopDealsFinal.get(position).getStoreImgUrl());

            holder.tvItemPrice.setText(homeTopDealsFinal.get(position).getPrice().toString());
            if (country.equalsIgnoreCase("ae")) {
                holder.tvItemCurrency.setText("AED");
            } else if (country.equalsIgnoreCase("sa")) {
                holder.tvItemCurrency.setText("SAR");
            }
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.lato_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.lato_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.cairo_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.cairo_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }
            // Unlike the store URL check below, isEmpty() throws if the image URL is null.
            if (!homeTopDealsFinal.get(position).getImgUrl().isEmpty()) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getImgUrl())
                        .fit().centerInside()
                        .into(holder.ivItemImage);
            }

            if (!"".equals(homeTopDealsFinal.get(position).getStoreImgUrl())) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getStoreImgUrl())
                        .fit()
                        .into(holder.ivStoreImage);
            }
            // At tap time homeTopDealsFinal holds category 1 of the current model, because the
            // heading never changes after construction.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + homeTopDealsFinal.get(position).getId().toString());
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });
            // Same compare handling as the Recommended branch, passing this card's bind-time map.
            holder.ivAddToCompare.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        holder.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });

        } else if (heading.equalsIgnoreCase("Mobile Phones")) {
            // Mobile Phones reads category index 2; the rest matches the first branch.
            homeTopDealsFinal = homeTopDeals.getResults().getCategories().get(2).getProducts();
            HashMap<String, String> product = new HashMap<>();
            product.put("ProductCode", homeTopDealsFinal.get(position).getId().toString());
            product.put("ProductName", homeTopDealsFinal.get(position).getTitle());
            product.put("URL", "");
            product.put("ImageURL", homeTopDealsFinal.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", homeTopDealsFinal.get(position).getOldPrice().toString());
            product.put("RegularPrice", homeTopDealsFinal.get(position).getPrice().toString());
            product.put("objectID", homeTopDealsFinal.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", homeTopDealsFinal.get(position).getStoreImgUrl());

            // The price, currency and title steps are the same as in the first branch.
            holder.tvItemPrice.setText(homeTopDealsFinal.get(position).getPrice().toString());
            if (country.equalsIgnoreCase("ae")) {
                holder.tvItemCurrency.setText("AED");
            } else if (country.equalsIgnoreCase("sa")) {
                holder.tvItemCurrency.setText("SAR");
            }
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.lato_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.lato_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.cairo_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.cairo_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }
            if (!homeTopDealsFinal.get(position).getImgUrl().isEmpty()) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getImgUrl())
                        .fit().centerInside()
                        .into(holder.ivItemImage);
            }

            if (!"".equals(homeTopDealsFinal.get(position).getStoreImgUrl())) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getStoreImgUrl())
                        .fit()
                        .into(holder.ivStoreImage);
            }
            // Card tap for category 2, built as in the first branch.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + homeTopDealsFinal.get(position).getId().toString());
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });
            holder.ivAddToCompare.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        holder.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });
        } else if (heading.equalsIgnoreCase("Laptops")) {
            // Laptops reads category index 3; the rest matches the first branch.
            homeTopDealsFinal = homeTopDeals.getResults().getCategories().get(3).getProducts();
            HashMap<String, String> product = new HashMap<>();
            product.put("ProductCode", homeTopDealsFinal.get(position).getId().toString());
            product.put("ProductName", homeTopDealsFinal.get(position).getTitle());
            product.put("URL", "");
            product.put("ImageURL", homeTopDealsFinal.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", homeTopDealsFinal.get(position).getOldPrice().toString());
            product.put("RegularPrice", homeTopDealsFinal.get(position).getPrice().toString());
            product.put("objectID", homeTopDealsFinal.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", homeTopDealsFinal.get(position).getStoreImgUrl());

            holder.tvItemPrice.setText(homeTopDealsFinal.get(position).getPrice().toString());
            if (country.equalsIgnoreCase("ae")) {
                holder.tvItemCurrency.setText("AED");
            } else if (country.equalsIgnoreCase("sa")) {
                holder.tvItemCurrency.setText("SAR");
            }
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.lato_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.lato_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.cairo_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.cairo_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }
            // The product image is scaled with fit().centerInside(), so it keeps its aspect ratio
            // inside the view bounds.
            if (!homeTopDealsFinal.get(position).getImgUrl().isEmpty()) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getImgUrl())
                        .fit().centerInside()
                        .into(holder.ivItemImage);
            }

            if (!"".equals(homeTopDealsFinal.get(position).getStoreImgUrl())) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getStoreImgUrl())
                        .fit()
                        .into(holder.ivStoreImage);
            }
            // Card tap for category 3, built as in the first branch.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + homeTopDealsFinal.get(position).getId().toString());
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });
            holder.ivAddToCompare.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        holder.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });
        } else if (heading.equalsIgnoreCase("Digital Cameras")) {
            // Digital Cameras reads category index 4, the highest index used, so the model needs
            // at least five categories for this heading.
            homeTopDealsFinal = homeTopDeals.getResults().getCategories().get(4).getProducts();
            HashMap<String, String> product = new HashMap<>();
            product.put("ProductCode", homeTopDealsFinal.get(position).getId().toString());
            product.put("ProductName", homeTopDealsFinal.get(position).getTitle());
            product.put("URL", "");
            product.put("ImageURL", homeTopDealsFinal.get(position).getImgUrl());
            product.put("BrandName", "");
            product.put("OldPrice", homeTopDealsFinal.get(position).getOldPrice().toString());
            product.put("RegularPrice", homeTopDealsFinal.get(position).getPrice().toString());
            product.put("objectID", homeTopDealsFinal.get(position).getId().toString());
            product.put("StoreID", "");
            product.put("CurrencyCode", "");
            product.put("StoreImageURL", homeTopDealsFinal.get(position).getStoreImgUrl());

            holder.tvItemPrice.setText(homeTopDealsFinal.get(position).getPrice().toString());
            if (country.equalsIgnoreCase("ae")) {
                holder.tvItemCurrency.setText("AED");
            } else if (country.equalsIgnoreCase("sa")) {
                holder.tvItemCurrency.setText("SAR");
            }
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.lato_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.lato_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
                Typeface myFont = ResourcesCompat.getFont(context,R.font.cairo_regular);
                Typeface myFontBold = ResourcesCompat.getFont(context,R.font.cairo_bold);
                holder.tvItemName.setTypeface(myFont);
                holder.tvItemName.setText(homeTopDealsFinal.get(position).getTitle());

            }
            if (!homeTopDealsFinal.get(position).getImgUrl().isEmpty()) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getImgUrl())
                        .fit().centerInside()
                        .into(holder.ivItemImage);
            }

            if (!"".equals(homeTopDealsFinal.get(position).getStoreImgUrl())) {
                Picasso.get()
                        .load(homeTopDealsFinal.get(position).getStoreImgUrl())
                        .fit()
                        .into(holder.ivStoreImage);
            }
            // Card tap for category 4, built as in the first branch.
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Analytics.trackEvent("Product ID : " + homeTopDealsFinal.get(position).getId().toString());
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", homeTopDealsFinal.get(position).getId().toString());
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });
            // Compare tap for category 4. It needs a non-null listener before either the callback
            // or the icon change happens.
            holder.ivAddToCompare.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, product);
                        holder.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Only the model itself is null-checked. getResults() and getCategories() are dereferenced
        // directly, and the category index must exist.
        if (heading.equalsIgnoreCase("Recommended")) {

            return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(0).getProducts().size() : 0;
        } else if (heading.equalsIgnoreCase("Video Games & Keys")) {
            return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(1).getProducts().size() : 0;
        } else if (heading.equalsIgnoreCase("Mobile Phones")) {
            return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(2).getProducts().size() : 0;
        } else if (heading.equalsIgnoreCase("Laptops")) {
            return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(3).getProducts().size() : 0;
        } else if (heading.equalsIgnoreCase("Digital Cameras")) {
            return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(4).getProducts().size() : 0;
        }
        // Unmatched headings fall back to category 0's size, yet onBindViewHolder binds nothing
        // for them, so those cards keep their freshly inflated content.
        return homeTopDeals != null ? homeTopDeals.getResults().getCategories().get(0).getProducts().size() : 0;
    }

    /**
     * An overload of Object.notify() that takes an argument, so it has nothing to do with monitor
     * wakeups. Example: passing null makes getItemCount return 0 and empties the row, while a new
     * Home rebinds every visible card from it.
     */
    public void notify(Home data) {
        homeTopDeals = data;
        notifyDataSetChanged();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;
        ImageView ivStoreImage;
        TextView tvItemName;
        TextView tvItemPrice;
        TextView tvItemCurrency;
        ImageView lbItem;
        ImageView ivAddToCompare;

        /**
         * Each view is looked up once per holder. If the layout lacks one of these ids, the field
         * is null and the bind that uses it throws.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item);
            ivStoreImage = itemView.findViewById(R.id.iv_store);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvItemCurrency = itemView.findViewById(R.id.tv_item_currency);
            lbItem = itemView.findViewById(R.id.likebtn_item);
            ivAddToCompare = itemView.findViewById(R.id.iv_add_to_compare);
            // For the five known headings, the listener that onBindViewHolder sets on itemView
            // replaces this one.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }

    }

    // no-op; the listener is passed in through the constructor
    public void setClickListener(ItemClickListener itemClickListener) {
    }

    /**
     * Returning the position makes every position its own view type. RecyclerView then reuses a
     * holder only for the position it was created for, and onCreateViewHolder still inflates one
     * layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // called when a product is added to the comparison
    public interface ItemClickListener {
        /**
         * pos is the adapter position captured at bind time, and product is the string map built
         * in that bind. It is called from a view click, so it runs on the main thread.
         */
        void onItemClick(int pos, HashMap<String, String> product);
    }
}
