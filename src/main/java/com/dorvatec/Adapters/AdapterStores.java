/*
 * Shows store logos from the store list inside a Home result. Binding loads the logo at the index,
 * scaled to fit the image view, and a tap opens MoreProductsActivity with that store's id. notify
 * replaces the whole Home object and redraws every logo.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsActivity;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.DataModels.Version3.HomeModel.Store;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterStores extends RecyclerView.Adapter<AdapterStores.ViewHolder> {

    Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds the whole Home response; the store list inside it is read again on every bind and
     * count.
     */
    private Home home;
    private ItemClickListener mClickListener;

    public AdapterStores(Context context, Home home) {
        this.context = context;
        this.home = home;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public AdapterStores.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_stores, parent, false);
        return new AdapterStores.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterStores.ViewHolder holder, final int position) {
        // The list is fetched from Home at bind time, so a Home swapped in by notify shows on the
        // next bind.
        final List<Store> homeStoreFinal = home.getResults().getStores();
        // fit() waits until the view is measured and resizes the image to its bounds.
        Picasso.get().load(homeStoreFinal.get(position).getImgUrl()).fit().into(holder.ivItemImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreProductsActivity.class);
                // The tap uses the position captured at bind, and passes the store id under
                // STORE_ID.
                intent.putExtra("STORE_ID", homeStoreFinal.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Only Home is checked for null; when Home is set, its results and store list must both be
        // non-null.
        return (home == null) ? 0 : home.getResults().getStores().size() ;
    }

    public void notify(Home home) {
        this.home = home;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each index is its own view type, so a holder is reused only at the same index.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivItemImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = (ImageView) itemView.findViewById(R.id.iv_store);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition is NO_POSITION (-1) while a row is being removed; it is
                // passed on unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
