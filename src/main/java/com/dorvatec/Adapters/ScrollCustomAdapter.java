/*
 * Drives a ticker strip of stock names, each shown with a percentage change and an up or down
 * arrow. Concrete subclasses supply load(), which onBindViewHolder calls whenever the last row is
 * bound, so more entries can be appended to the public stockListModels list. The percentage is not
 * read from the model. Each bind draws a fresh random value, so the same row can show a different
 * figure each time it is rebound.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.StockListModel;
import com.dorvatec.OnItemClickListener;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public abstract class   ScrollCustomAdapter extends RecyclerView.Adapter<ScrollCustomAdapter.CustomViewHolder> {
    /**
     * Public so that a subclass's load can append to it; getItemCount reads its size directly, so
     * it must not be null.
     */
    public List<StockListModel> stockListModels;
    Context mContext;
    Random randomGenerator = new Random();
    /**
     * These are the bounds of the random change: nextFloat in [0,1), times 1.0, plus -0.5, lands
     * in [-0.5, 0.5).
     */
    float min=-0.5f, max=0.5f;
    DecimalFormat df = new DecimalFormat();
    private OnItemClickListener onItemClickListener;

    public ScrollCustomAdapter (Context context, List<StockListModel> stockListModels) {
        this.stockListModels = stockListModels;
        mContext = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_marquee_ticker, null);
        return new CustomViewHolder(v);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        // reaching the last item asks the subclass to load more
        if (position >= getItemCount() - 1) {
            // With 10 items, binding position 9 triggers load; if load adds nothing, rebinding
            // that row calls it again.
            load();
        }
        // Allows at most three decimals, so 0.12345 prints as 0.123.
        df.setMaximumFractionDigits(3);
        float percentChange = randomGenerator.nextFloat() * (max - min) + min;
        holder.tv_item_percent.setText(df.format(percentChange) + " %");
        holder.tv_item_name.setText(stockListModels.get(position).getShortName());

        // Negative values get the down arrow and app_price_green text; zero and above get the up
        // arrow and app_price_red.
        if (percentChange < 0) {
            Picasso.get().load(R.drawable.ic_arrow_green_down).into(holder.iv_item_arrow);
            holder.tv_item_percent.setTextColor(ContextCompat.getColor(mContext, R.color.app_price_green));
        } else {
            Picasso.get().load(R.drawable.ic_arrow_red_up).into(holder.iv_item_arrow);
            holder.tv_item_percent.setTextColor(ContextCompat.getColor(mContext, R.color.app_price_red));
        }
    }

    @Override
    public int getItemCount() {
        return stockListModels.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_name, tv_item_percent;
        ImageView iv_item_arrow ;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tv_item_name =  itemView.findViewById(R.id.tv_item_name);
            tv_item_percent = itemView.findViewById(R.id.tv_item_percent);
            iv_item_arrow =  itemView.findViewById(R.id.iv_item_arrow);
        }
    }

    public abstract void load();

}
