/*
 * Shows coupon store names as checkboxes and copies every check change into a per-adapter list and
 * into the shared Constants.FILTER_STORES collection. Code elsewhere reads the chosen stores from
 * that shared collection; the adapter itself reports nothing through a callback.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.R;
import com.dorvatec.Utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterFilterCouponStores extends RecyclerView.Adapter<AdapterFilterCouponStores.ViewHolder> {

    private LayoutInflater layoutInflater;
    Context context;

    /**
     * Replaced by the constructor argument; it gives each row's label and the strings that are
     * added or removed.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * The checked store names of this adapter instance, kept in the order they were checked.
     */
    ArrayList<String> stringSelectedArrayList = new ArrayList<>();
    // data is passed into the constructor
    public AdapterFilterCouponStores(Context context, ArrayList<String> stringArrayList) {
        this.context = context;
        this.stringArrayList = stringArrayList;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onClick(HashMap<Integer, String> hashMap);
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_filters, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the CheckBox in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.checkBoxFilters.setText(stringArrayList.get(position));
        // The listener is replaced on each bind and reads the label of the bound position. The
        // checkbox's checked state is never set here.
        holder.checkBoxFilters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking the same store twice without an uncheck in between stores it twice
                    // in this list.
                    stringSelectedArrayList.add(stringArrayList.get(position));
                    Constants.FILTER_STORES.add(stringArrayList.get(position));
                }else{
                    // Only the first equal name is removed; removing a name that is not present
                    // leaves the list unchanged.
                    stringSelectedArrayList.remove(stringArrayList.get(position));
                    Constants.FILTER_STORES.remove(stringArrayList.get(position));
                }
                // The full current selection is logged at error level after each change.
                Log.e("filterString", stringSelectedArrayList.toString());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return stringArrayList == null ? 0 : stringArrayList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBoxFilters;

        ViewHolder(View itemView) {
            super(itemView);
            checkBoxFilters = (CheckBox) itemView.findViewById(R.id.checkbox_filters);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Unique view types per position keep each recycled checkbox, and its checked state, with
        // the same store name.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
