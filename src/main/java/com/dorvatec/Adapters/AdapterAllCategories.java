/*
 * Feeds a RecyclerView with category rows in one of two modes chosen by the static
 * Constants.VIEW_TYPE: value 1 shows the top categories inside a Home result as horizontal cells,
 * and any other value shows a plain Category list as vertical rows. getItemViewType and
 * getItemCount both read that flag, so it must match the data the adapter was built or refreshed
 * with, or the count falls to zero for a null source. Horizontal taps open
 * MoreProductsAlgoliaActivity with a filter string built from the category path. Vertical taps
 * move the highlight held in rowIndex and report the category id to the registered
 * AllCategoriesClickListener. Fonts follow the "LANGUAGE" entry in default SharedPreferences.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.DataModels.HomeTopCatalogs;
import com.dorvatec.DataModels.Version3.CategoryModel.Category;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.DataModels.Version3.HomeModel.TopCategory;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterAllCategories extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    SharedPreferences mPrefs;

    private LayoutInflater layoutInflater;
    private AllCategoriesClickListener mClickListener;
    private Home home;
    List<Category> categories;
    Context context;
    public static final int ITEM_TYPE_ONE=1;
    public static final int ITEM_TYPE_TWO=2;
    /**
     * Position of the highlighted vertical row; it starts at 0, so the first row is highlighted
     * before any tap, and nothing in this class resets it when data changes.
     */
    int rowIndex = 0;

    /**
     * Rebuilt on every horizontal tap, so it holds the filter of the last tapped cell; it is only
     * handed on as an Intent extra.
     */
    String FILTER_STRING_SUBCATEGORIES = "";

    public AdapterAllCategories(Context context, Home home) {
        this.context = context;
        this.home = home;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public AdapterAllCategories(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType only returns ITEM_TYPE_ONE or ITEM_TYPE_TWO, so the null return below is
        // not reached through this adapter's own view types.
        if (viewType == ITEM_TYPE_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_categories, parent, false);
            return new ViewHolderHorizontal(view);
        } else if (viewType == ITEM_TYPE_TWO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_all_categories_vertical, parent, false);
            return new ViewHolderVertical(view);
        }

        return null;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        if (viewType == ITEM_TYPE_ONE) {

            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            ViewHolderHorizontal viewHolderHorizontal = (ViewHolderHorizontal) holder;

            // The position indexes straight into the Home's top-category list, the same list
            // getItemCount measures in this mode.
            TopCategory topCategoryFinal = home.getResults().getTopCategories().get(position);

            // The preference is compared case-insensitively; for any value other than "en" or
            // "ar", including the empty default, neither the font nor the name is set, so a
            // recycled cell keeps its previous text.
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface simpleFont = ResourcesCompat.getFont(context, R.font.lato_regular);
                Typeface boldFont = ResourcesCompat.getFont(context, R.font.lato_bold);

                viewHolderHorizontal.tvCatalog.setTypeface(boldFont);
                viewHolderHorizontal.tvCatalog.setText(topCategoryFinal.getName());

            } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {

                Typeface simpleFont = ResourcesCompat.getFont(context, R.font.cairo_regular);
                Typeface boldFont = ResourcesCompat.getFont(context, R.font.cairo_bold);

                viewHolderHorizontal.tvCatalog.setTypeface(boldFont);
                viewHolderHorizontal.tvCatalog.setText(topCategoryFinal.getName());

            }

            // Only a non-null, non-empty URL is loaded; fit() scales to the ImageView's measured
            // size and centerInside() keeps the whole image visible without cropping, and with no
            // URL the ImageView is left as it was.
            if (topCategoryFinal.getImgUrl() != null && !topCategoryFinal.getImgUrl().equalsIgnoreCase("")) {
                Picasso.get().load(topCategoryFinal.getImgUrl())
                        .fit()
                        .centerInside()
                        .into(viewHolderHorizontal.ivCatalog);
            }


            // Replaces the listener the holder's constructor set, since a View keeps a single
            // OnClickListener, so a tap on a bound cell runs this handler rather than
            // ViewHolderHorizontal.onClick.
            viewHolderHorizontal.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intentMoreProducts = new Intent(context, MoreProductsAlgoliaActivity.class);

                    // paths containing ">" are level 1 categories, others level 0
                    if (topCategoryFinal.getCategory_path().contains(">")) {
                        // Commas are dropped, "&" becomes "and" and an apostrophe is escaped before
                        // quoting, e.g. "Home & Garden > Tools, Hand" gives
                        // lvl1:'Home and Garden > Tools Hand' and "Kids' Toys" lvl0:'Kids\' Toys'.
                        FILTER_STRING_SUBCATEGORIES = "lvl1:'" + topCategoryFinal.getCategory_path().replace(",","").replace("&","and").replace("'", "\\'") + "'";
                    } else {
                        FILTER_STRING_SUBCATEGORIES = "lvl0:'" + topCategoryFinal.getCategory_path().replace(",","").replace("&","and").replace("'", "\\'") + "'";
                    }

                    intentMoreProducts.putExtra("FILTER_STRING_SUBCATEGORIES", FILTER_STRING_SUBCATEGORIES);
                    context.startActivity(intentMoreProducts);

                }
            });


        } else if (viewType == ITEM_TYPE_TWO) {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            ViewHolderVertical viewHolderVertical = (ViewHolderVertical) holder;
            // Indexes the Category list that getItemCount measures when VIEW_TYPE is not 1.
            Category categoryFinal = categories.get(position);

            // Only the regular weight is applied in either language despite the variable name;
            // other language values leave both font and text untouched.
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface boldFont = ResourcesCompat.getFont(context, R.font.lato_regular);

                viewHolderVertical.tvCatalog.setTypeface(boldFont);
                viewHolderVertical.tvCatalog.setText(categoryFinal.getName());


            } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){

                Typeface boldFont = ResourcesCompat.getFont(context, R.font.cairo_regular);

                viewHolderVertical.tvCatalog.setTypeface(boldFont);
                viewHolderVertical.tvCatalog.setText(categoryFinal.getName());

            }

            // The tap stores the position, rebinds every row so the old highlight is cleared and
            // the new one drawn, then passes the category id to mClickListener, which has to be
            // registered through setClickListener first.
            viewHolderVertical.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowIndex = position;
                    notifyDataSetChanged();
                    mClickListener.onAllCategoriesItemClick(v, position, categoryFinal.getId());
                }
            });

            // highlight the selected row
            if (rowIndex == position) {
                // Both branches set every styled property, so a recycled row never keeps colours
                // or the line from the other state.
                viewHolderVertical.llAllCategories.setBackgroundColor(Color.parseColor("#F7F7FA"));
                viewHolderVertical.tvCatalog.setTextColor(Color.parseColor("#FF9800"));
                viewHolderVertical.civCatalog.setBorderColor(Color.parseColor("#FF9800"));
                viewHolderVertical.vLine.setVisibility(View.VISIBLE);
            } else {
                viewHolderVertical.llAllCategories.setBackgroundColor(Color.parseColor("#EEEEEE"));
                viewHolderVertical.tvCatalog.setTextColor(Color.parseColor("#2F2F2F"));
                viewHolderVertical.civCatalog.setBorderColor(Color.parseColor("#2F2F2F"));
                viewHolderVertical.vLine.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type; the global flag, not the data, decides it.
        if(Constants.VIEW_TYPE == 1) {

            return ITEM_TYPE_ONE;
        } else {

            return ITEM_TYPE_TWO;
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Returns 0 when the source for the current mode is null, e.g. an adapter built with a
        // Home while VIEW_TYPE is 2.
        if (Constants.VIEW_TYPE == 1) {
            return home != null ? home.getResults().getTopCategories().size() : 0;
        } else {
            return categories != null ? categories.size() : 0;
        }

    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolderHorizontal extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivCatalog;
        TextView tvCatalog;

        ViewHolderHorizontal(View itemView) {
            super(itemView);
            ivCatalog = itemView.findViewById(R.id.iv_catalog);
            tvCatalog = itemView.findViewById(R.id.tv_catalog);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onAllCategoriesItemClick(view, getAdapterPosition(), home.getResults().getTopCategories().get(getAdapterPosition()).getId());
        }

    }

    public class ViewHolderVertical extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llAllCategories;
        CircleImageView civCatalog;
        TextView tvCatalog;
        View vLine;

        ViewHolderVertical(View itemView) {
            super(itemView);
            civCatalog = itemView.findViewById(R.id.civ_catalog);
            tvCatalog = itemView.findViewById(R.id.tv_catalog);
            llAllCategories = itemView.findViewById(R.id.ll_all_categories);
            vLine = itemView.findViewById(R.id.v_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onAllCategoriesItemClick(view, getAdapterPosition(), home.getResults().getTopCategories().get(getAdapterPosition()).getId());
        }

    }

    // convenience method for getting data at click position
    public Integer getItem(int id) {
            // Returns the id of the top category at that index; it reads the Home data, so it
            // applies only to an adapter built or refreshed with a Home.
            return home.getResults().getTopCategories().get(id).getId();
    }

    // allows clicks events to be caught
    public void setClickListener(AllCategoriesClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface AllCategoriesClickListener {
        /**
         * Receives the tapped view, its adapter position and the category id.
         */
        void onAllCategoriesItemClick(View view, int position, Integer id);
    }

    /**
     * Replaces the Home data and rebinds every cell; which list is shown still depends on
     * Constants.VIEW_TYPE.
     */
    public void notifyHome(Home home) {
        this.home = home;
        notifyDataSetChanged();
    }

    public void notify(List<HomeTopCatalogs> homeTopCatalogs, boolean b) {
    }

    /**
     * Swaps in a new Category list and rebinds all rows; rowIndex is kept, so the highlight stays
     * on the same position in the new list.
     */
    public void notifyCategory(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

}
