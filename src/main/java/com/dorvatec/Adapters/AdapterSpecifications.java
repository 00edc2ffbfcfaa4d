/*
 * Lists a product's specifications as key and value rows with alternating background shades. Each
 * row binds the key and value of the Specificaiton at its index. A row tap is passed to the
 * ItemClickListener with the view and position, if a listener is set.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Version3.ProductModel.Specificaiton;
import com.dorvatec.R;

import java.util.List;

public class AdapterSpecifications extends RecyclerView.Adapter<AdapterSpecifications.ViewHolder> {

    Context context;
    List<Specificaiton> specificaiton;
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;

    public AdapterSpecifications(Context context, List<Specificaiton> specifications) {
        this.context = context;
        this.specificaiton = specifications;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterSpecifications.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_specifications, parent, false);
        return new AdapterSpecifications.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterSpecifications.ViewHolder holder, final int position) {
        // Even indices get #F4F7FE and odd ones white, so position 0 is tinted, 1 is white and 2
        // is tinted again, striping from the top.
        if (position % 2 == 1)
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        else
            holder.itemView.setBackgroundColor(Color.parseColor("#F4F7FE"));


        // Key and value are read from the same list entry, so the list must not change between
        // binding and display.
        holder.tvKey.setText(specificaiton.get(position).getKey());
        holder.tvValue.setText(specificaiton.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (specificaiton == null) ? 0 : specificaiton.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so a row is reused only at the same index.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvKey, tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvKey = (TextView) itemView.findViewById(R.id.tv_key);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is NO_POSITION (-1) during a removal, and that value reaches the
            // listener unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
