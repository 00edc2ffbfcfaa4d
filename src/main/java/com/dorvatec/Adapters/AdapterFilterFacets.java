/*
 * Shows the facet values of one filter attribute as checkboxes and turns each check change into a
 * selection string of the form attribute:value. Selections live in the static
 * hashMapSelectedFacets, shared by every instance and keyed by the POSITION given at construction,
 * so one entry is held per key. Checking a box stores the string, hands the map and a possibly
 * quoted string to OnItemClick, and saves the map as JSON in the SELECTED_HASHMAP preferences.
 * Unchecking removes the string from the map, Constants.filterValues and Constants.filterString,
 * then saves again.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.DataModels.Algolia.FacetHit;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterFilterFacets extends RecyclerView.Adapter<AdapterFilterFacets.ViewHolder> {
    /**
     * Static, so it outlives any one adapter and every instance sees the same map for as long as
     * the process lives.
     */
    public static HashMap<Integer, String> hashMapSelectedFacets = new HashMap<>();
    String filterAttributeName = "";
    String previousAttributeName = "";
    String currentAttributeName = "";
    private LayoutInflater layoutInflater;
    private ItemClickListener mClickListener;
    Context context;
    private HashMap<String, List<FacetHit>> stringListHashMap;
    ArrayList<String> filterAttributeFacets;
    /**
     * Key into hashMapSelectedFacets; two adapters built with the same position write to the same
     * entry.
     */
    int POSITION;
    private OnItemClick mCallback;

    // data is passed into the constructor
    public AdapterFilterFacets(Context context, HashMap<String, List<FacetHit>> stringListHashMap,
                               String filterAttributeName, ArrayList<String> filterAttributeFacets,
                               int position, OnItemClick mCallback) {
        this.context = context;
        this.stringListHashMap = stringListHashMap;
        this.filterAttributeName = filterAttributeName;
        this.filterAttributeFacets = filterAttributeFacets;
        POSITION = position;
        this.mCallback = mCallback;

        this.layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onClick(HashMap<Integer, String> selectedFacets, Integer position, String value);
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

        holder.checkBoxFilters.setText(filterAttributeFacets.get(position));
        holder.checkBoxFilters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With a null mCallback, checking a box changes nothing at all, not even the map
                // or the saved preferences.
                if (isChecked) {
                    if (mCallback != null) {
                        // One value per key: with attribute "color" and POSITION 2, checking "Red"
                        // stores {2: "color:Red"}, and checking "Dark Blue" afterwards overwrites
                        // it with {2: "color:Dark Blue"}.
                        hashMapSelectedFacets.put(POSITION, filterAttributeName + ":" + filterAttributeFacets.get(position));
                        // values containing spaces are passed on quoted
                        if (filterAttributeFacets.get(position).contains(" ")){
                            String alteredValue = quote(filterAttributeFacets.get(position));
                            mCallback.onClick(hashMapSelectedFacets, POSITION, filterAttributeName + ":" + alteredValue);
                        }else {
                            mCallback.onClick(hashMapSelectedFacets, POSITION, filterAttributeName + ":" + filterAttributeFacets.get(position));
                        }
                        // insertToSP puts the same key and value again and then persists the whole
                        // map.
                        insertToSP(POSITION, filterAttributeName + ":" + filterAttributeFacets.get(position));
                    }
                }else{
                    // remove(key, value) only removes when the stored value matches. After "Dark
                    // Blue" has replaced "Red" under key 2, unchecking "Red" leaves {2:
                    // "color:Dark Blue"} in place.
                    hashMapSelectedFacets.remove(POSITION, filterAttributeName + ":" + filterAttributeFacets.get(position));
                    Constants.filterValues.remove(filterAttributeFacets.get(position));
                    // The entry removed has the form "color:Red OR ", with the trailing separator,
                    // so it matches only strings added in that exact form.
                    Constants.filterString.remove(filterAttributeName + ":" + filterAttributeFacets.get(position) + " OR ");
                    // the saved copy of the map follows the removal
                    context.getSharedPreferences("SELECTED_HASHMAP", Context.MODE_PRIVATE).edit().putString("selected_map", new Gson().toJson(hashMapSelectedFacets)).apply();
                }
                // Logs the shared filter strings at error level after every change.
                Log.e("filterString", Constants.filterString.toString());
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
        return filterAttributeFacets == null ? 0 : filterAttributeFacets.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBoxFilters;

        ViewHolder(View itemView) {
            super(itemView);
            checkBoxFilters = (CheckBox)itemView.findViewById(R.id.checkbox_filters);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Writes the value into the static map and saves the entire map, not just this entry, under
     * the key "selected_map".
     */
    private void insertToSP(Integer facetKey, String attributeString) {

        hashMapSelectedFacets.put(facetKey, attributeString);

        Gson gson = new Gson();
        String json = gson.toJson(hashMapSelectedFacets);

        // apply() writes to disk asynchronously, so the in-memory map is up to date before the
        // file is.
        SharedPreferences.Editor editor = context.getSharedPreferences("SELECTED_HASHMAP", Context.MODE_PRIVATE).edit();
        editor.putString("selected_map", json);
        editor.apply();
    }

    /**
     * When nothing is saved yet, the default is the JSON of an empty map, so the result is an
     * empty HashMap rather than null.
     */
    private HashMap<Integer, String> readFromSP() {
        Gson gson = new Gson();
        String defValue = gson.toJson(new HashMap<Integer, String>());
        String json=context.getSharedPreferences("SELECTED_HASHMAP", Context.MODE_PRIVATE).getString("selected_map",defValue);
        // The TypeToken keeps the generic key type, so Gson turns the JSON object's string keys
        // such as "2" back into Integer keys.
        TypeToken<HashMap<Integer, String>> token = new TypeToken<HashMap<Integer, String>>() {};
        HashMap<Integer, String> retrievedMap = gson.fromJson(json, token.getType());
        return retrievedMap;
    }

    /**
     * Wraps the value in quotes, escaping an apostrophe: Dark Blue becomes 'Dark Blue' and
     * Men's Wear 'Men\'s Wear'.
     */
    public static String quote(String value) {
        return "'" + value.replace("'", "\\'") + "'";
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a checkbox and its checked state are recycled only for
        // the same facet row.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
