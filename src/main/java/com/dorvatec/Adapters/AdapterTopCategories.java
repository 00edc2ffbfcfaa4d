/*
 * Shows the home screen's top catalogs as rows, each with a name and an image, from a list of
 * HomeTopCatalogs held by reference. Tapping a bound row opens CatalogActivity and passes that
 * catalog's id under "CATALOG_ID". notify replaces the list and redraws every row, and a null list
 * shows nothing.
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

import com.dorvatec.Activities.CatalogActivity;
import com.dorvatec.DataModels.HomeTopCatalogs;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterTopCategories extends RecyclerView.Adapter<AdapterTopCategories.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<HomeTopCatalogs> homeTopCatalogs;
    private ItemClickListener mClickListener;

    Context context;

    public AdapterTopCategories(Context context, List<HomeTopCatalogs> homeTopCatalogs) {
        this.context = context;
        this.homeTopCatalogs = homeTopCatalogs;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item_top_categories layout as the sub-category list, so both adapters read
        // the civ_catalog and tv_catalog views.
        View view = layoutInflater.inflate(R.layout.item_top_categories, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeTopCatalogs homeTopCatalogsFinal = homeTopCatalogs.get(position);
        holder.tvCatalog.setText(homeTopCatalogsFinal.getCatalogName());
        // fit() resizes the image to the view's measured bounds, so loading waits until layout.
        Picasso.get().load(homeTopCatalogsFinal.getImageURL()).fit().into(holder.civCatalog);


        // This listener replaces the holder's own listener on itemView, so once a row is bound,
        // taps open the catalog and mClickListener is not called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CatalogActivity.class);
                // The id comes from the catalog captured when the row was bound, so a later notify
                // does not change what this row sends until it is bound again.
                intent.putExtra("CATALOG_ID", homeTopCatalogsFinal.getCatalogId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returning the position makes each row a separate view type, so a holder is reused only for
     * the same position.
     */
    public int getItemViewType(int position) {
        return (position);
    }

    @Override
    public int getItemCount() {
        return homeTopCatalogs == null ? 0  : homeTopCatalogs.size();
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the id of the catalog at list index id. The null check in getItemCount does not
        // cover this call, which throws if the list is null.
        return homeTopCatalogs.get(id).getCatalogId();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvCatalog;
        ImageView civCatalog;

        ViewHolder(View itemView) {
            super(itemView);
            civCatalog = itemView.findViewById(R.id.civ_catalog);
            tvCatalog = itemView.findViewById(R.id.tv_catalog);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, which is NO_POSITION (-1) while an
            // update is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void notify(List<HomeTopCatalogs> homeTopCatalogs) {
        this.homeTopCatalogs = homeTopCatalogs;
        notifyDataSetChanged();
    }

}
