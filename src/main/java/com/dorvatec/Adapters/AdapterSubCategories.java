/*
 * Shows sub-category products as rows, each with the product name and a circular image. The image
 * falls back to a bundled icon when the product's image URL is empty. The List of Product is held
 * by reference and replaced in full by notify, and a null list counts as empty.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Version3.CategoryModel.Product;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterSubCategories extends RecyclerView.Adapter<AdapterSubCategories.ViewHolder> {

    private LayoutInflater layoutInflater;
    List<Product> product;
    private ItemClickListener mClickListener;

    Context context;

    public AdapterSubCategories(Context context, List<Product> product) {
        this.context = context;
        this.product = product;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_top_categories, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Product item = product.get(position);
        holder.tvItemName.setText(item.getName());

        // An empty URL selects ic_top_category and any other value goes to Picasso with fit(). The
        // placeholder must be set explicitly so that a recycled holder does not keep the previous
        // product's picture.
        if(item.getImgUrl().isEmpty()){
            holder.ivItemImage.setImageResource(R.drawable.ic_top_category);
        } else{
            Picasso.get().load(item.getImgUrl()).fit().into(holder.ivItemImage);
        }

        // This listener has an empty body and replaces the one the ViewHolder constructor
        // installed on itemView, so a tap on a bound row runs no code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    public int getItemViewType(int position) {
        return (position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return product == null ? 0  : product.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvItemName;
        CircleImageView ivItemImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.civ_catalog);
            tvItemName = itemView.findViewById(R.id.tv_catalog);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap with the holder's adapter position, which is NO_POSITION (-1) while
            // an update is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void notify(List<Product> product) {
        this.product = product;
        notifyDataSetChanged();
    }

}
