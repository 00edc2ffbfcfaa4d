/*
 * Shows search-result products in a RecyclerView, each one a map of string fields, as either grid
 * or list rows; the global Constants.VIEW_LIST_GRID picks the layout for all rows at once. Each
 * bind reads country and language from default preferences, sets fonts for en or ar, and fills in
 * name, price, product image and a store logo URL built from the country. It also wires two
 * actions: tapping the row opens ProductDetailActivity, and tapping compare reports the product to
 * the ItemClickListener. clickedPosition tracks the one row last marked for compare, so rebinding
 * shows the marked state only there.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterAlgoliaSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ITEM_LAYOUT_GRID = 1;

    public static final int ITEM_LAYOUT_LIST = 2;

    /**
     * Rows in display order. Each map must hold ProductName, RegularPrice, CurrencyCode, ImageURL,
     * StoreID and ProductCode. The list reference is stored as given, so changes made elsewhere
     * show up on the next bind.
     */
    private ArrayList<HashMap<String, String>> searchedProducts;

    private LayoutInflater layoutInflater;

    SharedPreferences mPrefs;

    /**
     * Refreshed from default preferences on every bind; COUNTRY feeds the store logo URL.
     */
    String LANGUAGE, COUNTRY;

    private ItemClickListener itemClickListener;

    /**
     * Position of the row last tapped for compare, where -1 means none. Only one position is held,
     * so marking a second row unmarks the first once that row is rebound.
     */
    int clickedPosition = -1;

    // data is passed into the constructor
    public AdapterAlgoliaSearch(Context context, ArrayList<HashMap<String, String>> searchedProducts, ItemClickListener clickListener) {
        this.context = context;
        this.searchedProducts = searchedProducts;
        this.itemClickListener = clickListener;
        this.layoutInflater = LayoutInflater.from(context);
        // Requests a full redraw from the supplied list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns these two codes, so the final null return is not reached.
        if (viewType == ITEM_LAYOUT_GRID) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_products_list_gridview, parent, false);
            return new ViewHolderGrid(view);
        } else if (viewType == ITEM_LAYOUT_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_products_list_listview, parent, false);
            return new ViewHolderList(view);
        }
        return null;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Both branches repeat the same steps on their own holder type; the list branch differs
        // only in how it shows compare state.
        if (getItemViewType(position) == ITEM_LAYOUT_GRID) {

            // Country falls back to ae when the stored value is empty or missing, and language
            // falls back to en.
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            if (!PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "").equalsIgnoreCase(""))
                COUNTRY = PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "");
            else
                COUNTRY = "ae";

            if (!PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase(""))
                LANGUAGE = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "");
            else
                LANGUAGE = "en";

            final AdapterAlgoliaSearch.ViewHolderGrid viewHolderGrid = (AdapterAlgoliaSearch.ViewHolderGrid) holder;
            // The map is a raw HashMap, so each field read below needs a cast.
            final HashMap productsFinal = searchedProducts.get(position);

            // Fonts depend on the stored value itself, not on the LANGUAGE fallback. An empty or
            // other code matches neither branch, and the views keep whatever typeface they already
            // had, including one set while the holder showed another row.
            if (PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface lato_regular = ResourcesCompat.getFont(context, R.font.lato_regular);
                Typeface lato_bold = ResourcesCompat.getFont(context, R.font.lato_bold);
                viewHolderGrid.tvItemName.setTypeface(lato_regular);
                viewHolderGrid.tvItemPrice.setTypeface(lato_bold);
                viewHolderGrid.tvView.setTypeface(lato_bold);
                viewHolderGrid.tvAddToCompare.setTypeface(lato_bold);
            } else if (PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
                Typeface cairo_reqular = ResourcesCompat.getFont(context, R.font.cairo_regular);
                Typeface cairo_bold = ResourcesCompat.getFont(context, R.font.cairo_bold);
                viewHolderGrid.tvItemName.setTypeface(cairo_reqular);
                viewHolderGrid.tvItemPrice.setTypeface(cairo_bold);
                viewHolderGrid.tvView.setTypeface(cairo_bold);
                viewHolderGrid.tvAddToCompare.setTypeface(cairo_bold);
            }

            //*** Set product details ***//
            viewHolderGrid.tvItemName.setText((CharSequence) productsFinal.get("ProductName"));
            // Price text joins amount and currency with one space, so 25.00 and AED give 25.00
            // AED; a missing field shows as null.
            String productPrice = (String) productsFinal.get("RegularPrice") + " " + (String) productsFinal.get("CurrencyCode");
            viewHolderGrid.tvItemPrice.setText(productPrice);
            // ImageURL must be present, because a missing key makes the cast value null and
            // isEmpty then throws. An empty URL skips loading and leaves the view's previous
            // image. Picasso shrinks images larger than 2048 by 1600 but never enlarges smaller
            // ones.
            if (!((String) productsFinal.get("ImageURL")).isEmpty())
                Picasso.get().load((String) productsFinal.get("ImageURL")).resize(2048, 1600).onlyScaleDown().into(viewHolderGrid.ivItemImage);
            // The logo path is the country and store ID under the stores folder, so country ae and
            // StoreID 12 end in ae/12.png.
            String productStoreImage = "https://www.shop.example/upload/stores/" + COUNTRY + "/" + (String) productsFinal.get("StoreID") + ".png";
            Picasso.get().load(productStoreImage).into(viewHolderGrid.ivItemStoreImage);

            // Recycled holders may carry the marked style from another row, so every bind resets
            // it or sets it from clickedPosition.
            if (position != clickedPosition) {
                viewHolderGrid.tvAddToCompare.setText(context.getResources().getString(R.string.bottom_nav_compare));
                viewHolderGrid.tvAddToCompare.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolderGrid.tvAddToCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_compare_unfilled, 0, 0, 0);
            } else {
                viewHolderGrid.tvAddToCompare.setText(context.getResources().getString(R.string.added_to_compare));
                viewHolderGrid.tvAddToCompare.setTextColor(ContextCompat.getColor(context, R.color.app_orange));
                viewHolderGrid.tvAddToCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_orange_circle, 0, 0, 0);
            }

            //*** Set product onclick events ***//

            viewHolderGrid.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the detail screen for this row's ProductCode, with the same n/a
                    // variant extras the splash notification route uses.
                    Analytics.trackEvent("Product ID : " + (String) productsFinal.get("ProductCode"));

                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", (String) productsFinal.get("ProductCode"));
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });

            viewHolderGrid.tvAddToCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. The row is restyled directly rather than
                    // rebound, so a previously marked row stays styled as marked until it is bound
                    // again. When no listener is set, only clickedPosition changes.
                    clickedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, productsFinal);
                        viewHolderGrid.tvAddToCompare.setText(context.getResources().getString(R.string.added_to_compare));
                        viewHolderGrid.tvAddToCompare.setTextColor(ContextCompat.getColor(context, R.color.app_orange));
                        viewHolderGrid.tvAddToCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_orange_circle, 0, 0, 0);
                    }
                }
            });

        } else if (getItemViewType(position) == ITEM_LAYOUT_LIST) {
            // Same preference lookups and fallbacks as the grid branch.
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            if (!PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "").equalsIgnoreCase(""))
                COUNTRY = PreferenceManager.getDefaultSharedPreferences(context).getString("COUNTRY", "");
            else
                COUNTRY = "ae";

            if (!PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase(""))
                LANGUAGE = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "");
            else
                LANGUAGE = "en";

            final AdapterAlgoliaSearch.ViewHolderList viewHolderList = (AdapterAlgoliaSearch.ViewHolderList) holder;
            final HashMap productsFinal = searchedProducts.get(position);

            if (PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface lato_regular = ResourcesCompat.getFont(context, R.font.lato_regular);
                Typeface lato_bold = ResourcesCompat.getFont(context, R.font.lato_bold);
                viewHolderList.tvItemName.setTypeface(lato_regular);
                viewHolderList.tvItemPrice.setTypeface(lato_bold);
                viewHolderList.tvView.setTypeface(lato_bold);
                viewHolderList.tvAddToCompare.setTypeface(lato_bold);
            } else if (PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
                Typeface cairo_reqular = ResourcesCompat.getFont(context, R.font.cairo_regular);
                Typeface cairo_bold = ResourcesCompat.getFont(context, R.font.cairo_bold);
                viewHolderList.tvItemName.setTypeface(cairo_reqular);
                viewHolderList.tvItemPrice.setTypeface(cairo_bold);
                viewHolderList.tvView.setTypeface(cairo_bold);
                viewHolderList.tvAddToCompare.setTypeface(cairo_bold);
            }

            //*** Set product details ***//
            viewHolderList.tvItemName.setText((CharSequence) productsFinal.get("ProductName"));
            String productPrice = (String) productsFinal.get("RegularPrice") + " " + (String) productsFinal.get("CurrencyCode");
            viewHolderList.tvItemPrice.setText(productPrice);
            if (!((String) productsFinal.get("ImageURL")).isEmpty())
                Picasso.get().load((String) productsFinal.get("ImageURL")).resize(2048, 1600).onlyScaleDown().into(viewHolderList.ivItemImage);
            // Same per-country logo path as in the grid branch.
            String productStoreImage = "https://www.shop.example/upload/stores/" + COUNTRY + "/" + (String) productsFinal.get("StoreID") + ".png";
            Picasso.get().load(productStoreImage).into(viewHolderList.ivItemStoreImage);

            // In the list layout the compare state is shown by the icon. A tap on the text also
            // marks the text, and every other row gets the layout's text back.
            if (position != clickedPosition) {
                viewHolderList.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_compare_unfilled));
                viewHolderList.tvAddToCompare.setText(context.getResources().getString(R.string.bottom_nav_compare));
                viewHolderList.tvAddToCompare.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolderList.tvAddToCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else
                viewHolderList.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));

            //*** Set product onclick events ***//
            viewHolderList.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Analytics.trackEvent("Product ID : " + (String) productsFinal.get("ProductCode"));

                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("PRODUCT_CODE", (String) productsFinal.get("ProductCode"));
                    intent.putExtra("BASE_SKU", "n/a");
                    intent.putExtra("SELECTED_VARIANCES", "n/a");
                    intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                    context.startActivity(intent);
                }
            });

            viewHolderList.tvAddToCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the text and, unlike the icon tap, leaves the icon unchanged until the
                    // next bind.
                    clickedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, productsFinal);
                        viewHolderList.tvAddToCompare.setText(context.getResources().getString(R.string.added_to_compare));
                        viewHolderList.tvAddToCompare.setTextColor(ContextCompat.getColor(context, R.color.app_orange));
                        viewHolderList.tvAddToCompare.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_orange_circle, 0, 0, 0);
                    }
                }
            });

            viewHolderList.ivAddToCompare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the same selection and reports the same product as the text tap, but
                    // restyles only the icon and leaves the text unmarked.
                    clickedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, productsFinal);
                        viewHolderList.ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_orange_circle));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The type comes from one global setting, not from the position: 1 gives grid for all
        // rows, and any other value gives list. A change only appears on rows bound afterwards.
        if (Constants.VIEW_LIST_GRID == 1) {
            return ITEM_LAYOUT_GRID;
        } else
            return ITEM_LAYOUT_LIST;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Both branches count the same list, and a null list gives 0 rows.
        if (Constants.VIEW_LIST_GRID == 1) {
            return searchedProducts != null ? searchedProducts.size() : 0;
        } else
            return searchedProducts != null ? searchedProducts.size() : 0;
    }

    /**
     * Grid rows have no compare icon, so compare state shows on the text only.
     */
    public class ViewHolderGrid extends RecyclerView.ViewHolder {

        ImageView ivItemImage, ivItemStoreImage;
        TextView tvItemName, tvItemPrice, tvAddToCompare, tvView;

        public ViewHolderGrid(@NonNull View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            ivItemStoreImage = itemView.findViewById(R.id.iv_item_store);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvAddToCompare = itemView.findViewById(R.id.tv_add_to_compare);
            tvView = itemView.findViewById(R.id.tv_view);
        }
    }

    /**
     * List rows add ivAddToCompare, the icon the list branch uses as its main compare marker.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder {

        ImageView ivItemImage, ivItemStoreImage, ivAddToCompare;
        TextView tvItemName, tvItemPrice, tvAddToCompare, tvView;

        public ViewHolderList(@NonNull View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_item_image);
            ivItemStoreImage = itemView.findViewById(R.id.iv_item_store);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.tv_item_price);
            tvAddToCompare = itemView.findViewById(R.id.tv_add_to_compare);
            tvView = itemView.findViewById(R.id.tv_view);
            ivAddToCompare = itemView.findViewById(R.id.iv_add_to_compare);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces the listener given to the constructor; null turns off both the compare
        // callbacks and the compare restyling in the click handlers.
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * Receives the bind-time position and that row's map.
         */
        void onItemClick(int position, HashMap<String, String> productsFinal);
    }

    private ItemClickListener mClickListener;

    /**
     * Swaps in a new list by reference and redraws every row. clickedPosition is not reset, so a
     * marked index carries over to the new list.
     */
    public void notify(ArrayList<HashMap<String, String>> list) {
        this.searchedProducts = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        //Unique ID number that can be used to identify the item at the specified position
        return position;
    }
}
