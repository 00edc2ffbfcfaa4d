/*
 * Shows a list of stores, one row per entry in the ResponseStore's store list, each with the store
 * name and a Picasso-loaded image. Tapping a bound row opens MoreProductsAlgoliaActivity and
 * passes the store name under "STORE_STRING". The adapter holds one ResponseStore reference, which
 * notify swaps before redrawing every row. getItemCount treats a null reference as an empty list.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.DataModels.Version3.StoreModel.ResponseStore;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

public class AdapterStoresList extends RecyclerView.Adapter<AdapterStoresList.ViewHolder>  {

    private LayoutInflater layoutInflater;
    private ResponseStore stores;
    private ItemClickListener mClickListener;

    Context context;

    public AdapterStoresList(Context context, ResponseStore stores) {
        this.context = context;
        this.stores = stores;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_store_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row reads the store at its adapter position from stores.getStores(). fit() scales
        // the image to the ImageView's measured size, so Picasso waits until the view has been
        // laid out.
        holder.tvItemName.setText(stores.getStores().get(position).getName());
        Picasso.get().load(stores.getStores().get(position).getImgUrl()).fit().into(holder.ivItemImage);

        // This listener replaces the one the ViewHolder constructor set on the same itemView, so
        // once a row is bound its taps start the activity and do not reach mClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreProductsAlgoliaActivity.class);
                // The store is looked up again at tap time using the position captured at bind, so
                // after notify the name comes from the new list at that index.
                intent.putExtra("STORE_STRING", stores.getStores().get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    public int getItemViewType(int position) {
        return (position);
    }

    @Override
    public int getItemCount() {
        // A null ResponseStore yields zero rows, but a non-null one must hold a non-null store
        // list.
        return stores == null ? 0  : stores.getStores().size();
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the id of the store at list index id as text, so id 2 gives the third store's
        // id.
        return stores.getStores().get(id).getId().toString();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvItemName;
        ImageView ivItemImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_catalog);
            tvItemName = itemView.findViewById(R.id.tv_catalog);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending,
            // and that value is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Swaps the whole data set and redraws all rows; no per-item change is reported.
     */
    public void notify(ResponseStore stores) {
        this.stores = stores;
        notifyDataSetChanged();
    }

}
