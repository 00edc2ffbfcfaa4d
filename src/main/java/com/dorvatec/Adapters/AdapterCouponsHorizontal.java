/*
 * Shows the coupons of a Home response as a horizontal row of cards in a RecyclerView. The Home
 * object is the single data source: getItemCount and onBindViewHolder both walk
 * home.getResults().getCoupons().getCouponList(), and notify(Home) swaps in a new one and redraws
 * every row. Each bind picks fonts from the LANGUAGE preference, loads the coupon banner and store
 * image with Picasso, and sets a click handler that opens HomeCouponDetailsDialog for that coupon
 * on the Activity given at construction.
 */
package com.dorvatec.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Version3.HomeModel.Coupon;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.Dialogs.HomeCouponDetailsDialog;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

public class AdapterCouponsHorizontal  extends RecyclerView.Adapter<AdapterCouponsHorizontal.ViewHolder> {

    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    Context context;
    /**
     * Public and replaceable through notify(Home); while it is non-null, its results, coupons and
     * coupon list must all be non-null, because getItemCount and onBindViewHolder dereference the
     * whole chain without checks.
     */
    public Home home;
    Activity activity;
    /**
     * Filled on every bind rather than in the constructor, so a LANGUAGE change made elsewhere
     * shows up the next time a row is bound.
     */
    SharedPreferences mPrefs;

    // data is passed into the constructor
    public AdapterCouponsHorizontal (Context context, Activity activity, Home home) {
        this.context = context;
        this.activity = activity;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_horizontal_coupons, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The position is used directly as an index into the coupon list, so that list must not
        // shrink without a notify call, or get(position) throws.
        final Coupon couponFinal = home.getResults().getCoupons().getCouponList().get(position);
        // Only "en" and "ar", in any letter case, set text and typeface. For any other stored
        // value, including a missing key, both TextViews keep whatever the recycled view last
        // showed.
        if(mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")){
            Typeface typeface_latoRegular = ResourcesCompat.getFont(context, R.font.lato_regular);
            Typeface typeface_latoBold = ResourcesCompat.getFont(context, R.font.lato_bold);
            holder.tvCouponHeading.setTypeface(typeface_latoRegular);
            holder.tvCouponSubHeading.setTypeface(typeface_latoRegular);
            holder.tvCouponHeading.setText(couponFinal.getHighlightText());
            holder.tvCouponSubHeading.setText(couponFinal.getDescription());
        }else if(mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")){
            Typeface typeface_CairoRegular = ResourcesCompat.getFont(context, R.font.cairo_regular);
            Typeface typeface_CairoBold = ResourcesCompat.getFont(context, R.font.cairo_bold);
            holder.tvCouponHeading.setTypeface(typeface_CairoRegular);
            holder.tvCouponSubHeading.setTypeface(typeface_CairoRegular);
            holder.tvCouponHeading.setText(couponFinal.getHighlightText());
            holder.tvCouponSubHeading.setText(couponFinal.getDescription());
        }

        // fall back to the section banner when the coupon has none
        if (couponFinal.getCouponBannerUrl() != null && !couponFinal.getCouponBannerUrl().isEmpty()) {
            // fit() waits until the ImageView is measured and scales the image to its bounds, so
            // no extra resize is needed.
            Picasso.get().load(couponFinal.getCouponBannerUrl()).fit().into(holder.ivCouponBanner);
        }else {
            // The section banner from the coupons block stands in for a coupon with a null or
            // empty banner URL.
            Picasso.get().load(home.getResults().getCoupons().getBannerUrl()).fit().into(holder.ivCouponBanner);
        }

        // The store image is only loaded when its URL is non-null and non-empty. Otherwise no load
        // is started for this view.
        if (couponFinal.getImgUrlRound() != null && !couponFinal.getImgUrlRound().isEmpty())
            Picasso.get().load(couponFinal.getImgUrlRound()).fit().centerInside().into(holder.ivCouponStoreImage);

        // Replaces any listener on the row, including the one the ViewHolder set, and captures
        // this row's coupon, so a tap opens the dialog for the coupon bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                HomeCouponDetailsDialog cdd = new HomeCouponDetailsDialog(activity, couponFinal);
                // The dialog window gets a transparent background before show(), so only the
                // dialog's own layout is drawn and not the default window frame behind it.
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.show();
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null home gives an empty list; a non-null home must still have a non-null results,
        // coupons and coupon list.
        return home == null ? 0 : home.getResults().getCoupons().getCouponList().size();
    }

    /**
     * Replaces the whole data set and redraws every row; there is no partial diff, so each visible
     * row is bound again.
     */
    public void notify(Home newHome){
        this.home = newHome;
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvCouponHeading, tvCouponSubHeading;
        ImageView ivCouponBanner, ivCouponStoreImage;

        ViewHolder(View itemView) {
            super(itemView);

            ivCouponBanner = (ImageView) itemView.findViewById(R.id.iv_coupon_banner);
            ivCouponStoreImage = (ImageView) itemView.findViewById(R.id.iv_coupon_store_image);
            tvCouponHeading = (TextView) itemView.findViewById(R.id.tv_coupon_heading);
            tvCouponSubHeading = (TextView) itemView.findViewById(R.id.tv_coupon_sub_heading);
            // onBindViewHolder later sets its own listener on the same view, and a view holds one
            // listener, so after binding a tap opens the coupon dialog.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView gives a recycled holder back
        // only to the same position.
        return position;
    }

    public interface ItemClickListener {
        void onCouponClick(int position, String couponID);
    }
}
