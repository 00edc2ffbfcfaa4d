/*
 * Binds ticker entries (name, price and an up or down arrow) into marquee item views through
 * BaseQuickAdapter, which calls convert once for each item it binds. Fonts follow the "LANGUAGE"
 * preference, read again on every bind. The price gets a currency prefix chosen from the country
 * code passed to the constructor.
 */
package com.dorvatec.Adapters;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class AdapterTicker extends BaseQuickAdapter<Ticker, BaseViewHolder> {

    /**
     * country must be non-null, since convert calls equalsIgnoreCase on it.
     */
    public AdapterTicker(List<Ticker> data, String country) {
        super(R.layout.item_marquee_ticker, data);
        this.country = country;
    }

    Random randomGenerator = new Random();
    float min = -0.5f;
    float max = 0.5f;
    DecimalFormat df = new DecimalFormat();
    SharedPreferences mPrefs;

    String itemName = "";
    String country;

    @Override
    protected void convert(BaseViewHolder helper, Ticker item) {

        // mContext comes from BaseQuickAdapter, and the preferences are looked up again on every
        // bind.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        df.setMaximumFractionDigits(3);

        // Names longer than 30 characters are cut to their first 30 and end with "...", so a
        // 35-character name shows as 33 characters.
        if(item.getName().length() > 30) {
            itemName = item.getName().substring(0,30) + "...";
        } else {
            itemName = item.getName();
        }

        // Only "en" and "ar", in any case, set a font. With any other value, including the empty
        // default, the text views keep whatever typeface they already had, which on a recycled
        // view may come from an earlier bind.
        if(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.lato_regular);
            helper.setTypeface(R.id.tv_item_name, typeface);
            helper.setTypeface(R.id.tv_item_percent, typeface);

        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")){
            Typeface typeface = ResourcesCompat.getFont(mContext, R.font.cairo_regular);
            helper.setTypeface(R.id.tv_item_name, typeface);
            helper.setTypeface(R.id.tv_item_percent, typeface);

        }


        // The plain price written here stays only when country is neither "ae" nor "sa"; the
        // branches below overwrite it.
        helper.setText(R.id.tv_item_name, itemName)
                .setText(R.id.tv_item_percent,  item.getPrice().toString());

        // Only "down", in any case, gives the green down arrow; every other status, not just "up",
        // gives the red up arrow.
        if(item.getPriceStatus().equalsIgnoreCase("down")) {
            helper.setImageResource(R.id.iv_item_arrow, R.drawable.ic_arrow_green_down);
            helper.setTextColor(R.id.tv_item_percent, ContextCompat.getColor(mContext, R.color.app_price_green));
            // "ae" prefixes AED and "sa" prefixes SAR, the same way in both arrow branches.
            if(country.equalsIgnoreCase("ae")) {
                helper.setText(R.id.tv_item_percent, "AED " + item.getPrice().toString());
            } else if (country.equalsIgnoreCase("sa")) {
                helper.setText(R.id.tv_item_percent, "SAR " + item.getPrice().toString());
            }
        } else {
            helper.setImageResource(R.id.iv_item_arrow, R.drawable.ic_arrow_red_up);
            helper.setTextColor(R.id.tv_item_percent, ContextCompat.getColor(mContext, R.color.app_price_red));
            if(country.equalsIgnoreCase("ae")) {
                helper.setText(R.id.tv_item_percent, "AED " + item.getPrice().toString());
            } else if (country.equalsIgnoreCase("sa")) {
                helper.setText(R.id.tv_item_percent, "SAR " + item.getPrice().toString());
            }
        }

    }
}
