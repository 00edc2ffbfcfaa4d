/*
 * Shows a filter dialog built for a caller-supplied map from facet names to facet lists. It has an
 * apply button and a back icon, and both close it.
 */
package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterFilterFacets;
import com.dorvatec.DataModels.Algolia.FacetHit;
import com.dorvatec.R;

import java.util.HashMap;
import java.util.List;

public class FiltersDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Button btnApply;
    public Dialog dialog;
    HashMap<String, List<FacetHit>> filters = new HashMap<>();
    ImageView ivBack;
    AdapterFilterFacets adapterFilterFacets;
    RecyclerView rvFilters;

    /**
     * Keeps the caller's map by reference, replacing the empty map the field starts with.
     */
    public FiltersDialog(Activity activity, HashMap<String, List<FacetHit>> filters) {
        super(activity);
        this.activity = activity;
        this.filters = filters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window to 1024 by 1024 pixels before the layout is set.
        getWindow().setLayout(1024, 1024);
        setContentView(R.layout.dialog_filters);
        btnApply = (Button) findViewById(R.id.btn_apply);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rvFilters = (RecyclerView) findViewById(R.id.rv_filters);
        btnApply.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Apply, back and any other view routed here all end in dismiss(), so every tap closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                dismiss();
                break;
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }
}
