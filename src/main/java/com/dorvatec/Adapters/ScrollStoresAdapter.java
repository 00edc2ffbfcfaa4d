/*
 * Shows a scrolling row of store logos, and tapping a logo opens MoreProductsAlgoliaActivity with
 * that store's name in the STORE_STRING extra. Like ScrollCustomAdapter, it is abstract and calls
 * the subclass's load() whenever the last row is bound, so the subclass can append to the public
 * storeList and grow the row.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.DataModels.Version3.HomeModel.Store;
import com.dorvatec.OnItemClickListener;
import com.dorvatec.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public abstract class ScrollStoresAdapter extends RecyclerView.Adapter<ScrollStoresAdapter.CustomViewHolder> {
    /**
     * Public so that load can append to it; it must not be null, since getItemCount calls size on
     * it.
     */
    public List<Store> storeList;
    Context mContext;
    Random randomGenerator = new Random();
    float min = -0.5f, max = 0.5f;
    DecimalFormat df = new DecimalFormat();
    private OnItemClickListener onItemClickListener;

    public ScrollStoresAdapter(Context context, List<Store> storeList) {
        this.storeList = storeList;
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_stores, null);
        return new CustomViewHolder(v);
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        // reaching the last item asks the subclass to load more
        if (position >= getItemCount() - 1) {
            // With 6 stores, binding position 5 calls load; rebinding the last row before new
            // stores arrive calls it again.
            load();
        }
        Picasso.get().load(storeList.get(position).getImgUrl()).into(holder.ivStore);

        // Only the image reacts to taps. The handler reads storeList at the captured position when
        // tapped, so it sees whatever store sits there at that moment.
        holder.ivStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreProductsAlgoliaActivity.class);
                intent.putExtra("STORE_STRING", storeList.get(position).getStoreName());
                mContext.startActivity(intent);            }
        });


    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStore;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ivStore = itemView.findViewById(R.id.iv_store);
        }
    }

    public abstract void load();

}
