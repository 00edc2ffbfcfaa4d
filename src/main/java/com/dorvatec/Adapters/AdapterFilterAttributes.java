/*
 * Shows one row per filter attribute name, with the values already chosen for it, and reports taps
 * through OnItemClick. Three inputs work together: filterAttributes gives the row order,
 * filterValues maps a row position to the text of its chosen values, and hashMap maps an attribute
 * name to the value handed back when that row is tapped. notifyCategory swaps the attribute list
 * and redraws every row.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.HomeTopCatalogs;
import com.dorvatec.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterFilterAttributes extends RecyclerView.Adapter<AdapterFilterAttributes.ViewHolderVertical> {


    private LayoutInflater layoutInflater;
    private AllCategoriesClickListener mClickListener;
    Context context;
    /**
     * Row order and row count; each entry is also the lookup key into hashMap.
     */
    ArrayList<String> filterAttributes;
    /**
     * Attribute name to the value passed to OnItemClick on a tap; a name with no entry passes
     * null.
     */
    HashMap<String, String> hashMap;
    private OnItemClick mCallback;
    /**
     * Keyed by row position, not attribute name, so it has to be rebuilt whenever the order of
     * filterAttributes changes.
     */
    HashMap<Integer, String> filterValues = new HashMap<>();
    int POSITION;

    // data is passed into the constructor
    public AdapterFilterAttributes(Context context, ArrayList<String> filterAttributes,
                                   HashMap<String, String> hashMap, HashMap<Integer, String> filterValues, OnItemClick mCallback, int position) {
        this.context = context;
        this.filterAttributes = filterAttributes;
        this.hashMap = hashMap;
        this.filterValues = filterValues;
        POSITION = position;
        this.mCallback = mCallback;
        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onClick(int position, String header, String value);
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolderVertical onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_attributes, parent, false);
        return new ViewHolderVertical(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolderVertical holder, final int position) {
        holder.tvFilterName.setText(filterAttributes.get(position));

        // show the selected values for this attribute, if any
        holder.tvFilterValues.setText("");
        // A linear scan that stops at the first key equal to this row. With filterValues {1: "Red,
        // Blue"}, row 1 shows "Red, Blue" and rows 0 and 2 show "".
        for (Map.Entry<Integer, String> entry : filterValues.entrySet()) {
            // The Integer key is unboxed and compared to the int position by value, not by
            // reference.
            if (entry.getKey() == position) {
                holder.tvFilterValues.setText(entry.getValue());
                break;
            } else {
                holder.tvFilterValues.setText("");
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The position captured at bind time is used; this holds because list changes
                    // go through notifyDataSetChanged, which binds every row again.
                    mCallback.onClick(position, filterAttributes.get(position), hashMap.get(filterAttributes.get(position)));
                }

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list shows no rows and never reaches onBindViewHolder.
        return filterAttributes == null ? 0 : filterAttributes.size();
    }


    // stores and recycles views as they are scrolled off screen
    public static class ViewHolderVertical extends RecyclerView.ViewHolder {

        TextView tvFilterName;
        TextView tvFilterValues;
        RelativeLayout rlAllCategories;

        ViewHolderVertical(View itemView) {
            super(itemView);
            tvFilterName = (TextView)itemView.findViewById(R.id.tv_filter_name);
            tvFilterValues = (TextView)itemView.findViewById(R.id.tv_filter_values);
            rlAllCategories = (RelativeLayout)itemView.findViewById(R.id.rl_filter_attributes);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(AllCategoriesClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Only the attribute names change; filterValues and hashMap are left as they are, so their
     * position and name keys must still match the new list.
     */
    public void notifyCategory(final ArrayList<String> newCategories) {
        this.filterAttributes = newCategories;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id does not follow an item when it moves to another
        // index.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every row its own view type keeps recycled holders at the same position.
        return position;
    }

    public interface AllCategoriesClickListener {
        void onAllCategoriesItemClick(View view, int position, Integer categoryID);
    }


    public void notify(List<HomeTopCatalogs> homeTopCatalogsList, boolean clicked){

    }


}
