/*
 * Binds Coupon objects into grid cells, styling each by the "LANGUAGE" preference and loading its
 * round store image with Picasso. The Activity passed in builds each CouponDetailsDialog, while
 * the Context serves inflation, preferences and resources. Binding can itself open a dialog and
 * clear the shared Constants.COUPON_ID, so onBindViewHolder has effects beyond the cell. Each tap
 * also logs an App Center analytics event before the dialog opens.
 */
package com.dorvatec.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Version3.HomeModel.Coupon;
import com.dorvatec.Dialogs.CouponDetailsDialog;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon grid. Tapping a cell opens CouponDetailsDialog, and the coupon whose id equals couponId
 * opens on its own when its cell is first bound.
 */
public class AdapterCoupons extends RecyclerView.Adapter<AdapterCoupons.ViewHolder> {

    Activity activity;
    Context context;
    SharedPreferences mPrefs;
    /**
     * Id of the coupon to open on bind, compared case-insensitively with each coupon's id as text
     * and emptied after the first match.
     */
    String couponId;

    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    /**
     * The empty default is replaced by the constructor argument, which may be null; getItemCount
     * treats null as empty.
     */
    List<Coupon> listCoupons = new ArrayList<>();

    public AdapterCoupons(Activity activity, Context context, List<Coupon> listCoupons, String couponId) {
        this.activity = activity;
        this.context = context;
        this.listCoupons = listCoupons;
        this.couponId = couponId;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_coupons_gridview, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each cell
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Preferences are fetched again on each bind, so a language change shows on the next
        // rebind.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final Coupon couponsFinal = listCoupons.get(position);

        // For a language other than "en" or "ar", the name, description, fonts and show-code
        // background are all left unset; only the code and image below are bound.
        if(mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")){
            Typeface simpleFont = ResourcesCompat.getFont(context, R.font.lato_regular);
            Typeface boldFont = ResourcesCompat.getFont(context, R.font.lato_bold);

            holder.tvCouponName.setTypeface(simpleFont);
            holder.tvCouponDescription.setTypeface(simpleFont);
            holder.tvShowCode.setTypeface(simpleFont);

            holder.tvCouponName.setText(couponsFinal.getHighlightText());
            holder.tvCouponDescription.setText(couponsFinal.getDescription());
            // The "en" branch uses coupon_slanted_border and the "ar" branch its reverse variant,
            // so the show-code shape follows the language.
            holder.flShowCode.setBackground(context.getResources().getDrawable(R.drawable.coupon_slanted_border));

        }  else if(mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")){

            Typeface simpleFont = ResourcesCompat.getFont(context, R.font.cairo_regular);
            Typeface boldFont = ResourcesCompat.getFont(context, R.font.cairo_bold);

            holder.tvCouponName.setTypeface(simpleFont);
            holder.tvCouponDescription.setTypeface(simpleFont);
            holder.tvShowCode.setTypeface(simpleFont);

            holder.tvCouponName.setText(couponsFinal.getHighlightText());
            holder.tvCouponDescription.setText(couponsFinal.getDescription());
            holder.flShowCode.setBackground(context.getResources().getDrawable(R.drawable.coupon_slanted_border_reverse));

        }

        // The code is set for every language.
        holder.tvCouponCode.setText(couponsFinal.getCode());

        // The image loads only for a non-null, non-empty URL; otherwise a recycled cell keeps its
        // previous image.
        if(couponsFinal.getImgUrlRound() != null && !couponsFinal.getImgUrlRound().isEmpty()) {
            Picasso.get().load(couponsFinal.getImgUrlRound())
                    .fit()
                    .into(holder.ivStoreImage);
        }

        // open the details of the requested coupon directly
        if (couponId.equalsIgnoreCase(couponsFinal.getId().toString())) {
            // Fires on the first bind of the matching cell only; later binds find the id cleared.
            CouponDetailsDialog cdd= new CouponDetailsDialog(activity, couponsFinal);
            // The transparent window background is set before show() so only the dialog's own
            // layout is drawn, without the default window panel.
            cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdd.show();
            // Clearing both copies keeps this adapter from reopening the dialog and empties the
            // shared static value as well.
            Constants.COUPON_ID = "";
            couponId = "";
        }

        // Overrides the holder's own listener from its constructor; a new dialog is built on every
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name carries the code, e.g. code SAVE10 gives "Coupon Clicked :
                // SAVE10".
                Analytics.trackEvent("Coupon Clicked : " + couponsFinal.getCode().toString());

                CouponDetailsDialog cdd= new CouponDetailsDialog(activity, couponsFinal);
                cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cdd.show();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means holders are recycled only for the same position.
        return position;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listCoupons == null ? 0 : listCoupons.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCouponName, tvCouponDescription, tvCouponCode, tvShowCode;
        ImageView ivStoreImage;
        FrameLayout flShowCode;

        ViewHolder(View itemView) {
            super(itemView);
            ivStoreImage = itemView.findViewById(R.id.iv_coupon_store_image);
            tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            tvCouponDescription = itemView.findViewById(R.id.tv_coupon_description);
            tvCouponCode = itemView.findViewById(R.id.tv_coupon_code);
            tvShowCode = itemView.findViewById(R.id.tv_show_code);
            flShowCode = itemView.findViewById(R.id.fl_show_code);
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

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        void onCouponClick(int position, String code);
    }

    /**
     * Swaps the list and rebinds every cell; couponId is not reset here, so an id not yet matched
     * can still open its dialog from the new list.
     */
    public void notify(List<Coupon> products) {
        listCoupons = products;
        notifyDataSetChanged();
    }

    private void setClipboard(Context context, String text) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Code Copied", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();

        }
    }
}
