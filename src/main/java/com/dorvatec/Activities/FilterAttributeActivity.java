package com.dorvatec.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterFilterAttributes;
import com.dorvatec.Adapters.AdapterFilterFacets;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Filter screen: the facet names of the search that opened it, and the values of the facet tapped.
 * Apply runs the search again with the picked values joined by OR.
 */
public class FilterAttributeActivity extends AppCompatActivity implements AdapterFilterAttributes.OnItemClick, AdapterFilterFacets.OnItemClick {

    RecyclerView rvFilterAttributes, rvFilterFacets;
    ImageView ivBack;
    Button btnApply;
    TextView tvFilterHeading;
    SharedPreferences mPrefs;
    // facet name -> JSON object of its values' counts
    HashMap<String, String> hashMap;
    ArrayList<String> filterAttributes = new ArrayList<>();
    // facet position -> the values picked for it, shown under its name
    HashMap<Integer, String> filterValues = new HashMap<>();
    AdapterFilterAttributes adapterFilterAttributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_attribute);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(FilterAttributeActivity.this);

        rvFilterAttributes = findViewById(R.id.rv_filter_attributes);
        rvFilterFacets = findViewById(R.id.rv_filter_facets);
        ivBack = findViewById(R.id.iv_back);
        btnApply = findViewById(R.id.btn_apply);
        tvFilterHeading = findViewById(R.id.tv_filter_heading);

        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface tfBold = ResourcesCompat.getFont(FilterAttributeActivity.this, R.font.lato_bold);
            tvFilterHeading.setTypeface(tfBold);
            btnApply.setTypeface(tfBold);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface tfArabicBold = ResourcesCompat.getFont(FilterAttributeActivity.this, R.font.cairo_bold);
            tvFilterHeading.setTypeface(tfArabicBold);
            btnApply.setTypeface(tfArabicBold);
        }

        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        filterAttributes.addAll(hashMap.keySet());
        Collections.sort(filterAttributes);
        // Picks start afresh. Constants.filterString holds "name:value OR " terms, the form in
        // which AdapterFilterFacets removes an unchecked value.
        Constants.filterValues.clear();
        Constants.filterString.clear();

        rvFilterAttributes.setLayoutManager(new LinearLayoutManager(FilterAttributeActivity.this));
        rvFilterFacets.setLayoutManager(new LinearLayoutManager(FilterAttributeActivity.this));
        adapterFilterAttributes = new AdapterFilterAttributes(FilterAttributeActivity.this, filterAttributes, hashMap, filterValues, this, 0);
        rvFilterAttributes.setAdapter(adapterFilterAttributes);
        if (!filterAttributes.isEmpty()) {
            onClick(0, filterAttributes.get(0), hashMap.get(filterAttributes.get(0)));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value with a space is quoted, as AdapterFilterFacets quotes it.
                StringBuilder filter = new StringBuilder();
                for (String term : Constants.filterString) {
                    String name = term.substring(0, term.indexOf(':') + 1);
                    String value = term.substring(name.length(), term.length() - " OR ".length());
                    filter.append(filter.length() == 0 ? "" : " OR ").append(name)
                            .append(value.contains(" ") ? AdapterFilterFacets.quote(value) : value);
                }
                // SearchActivity reads FILTER_STRING (and Constants.SEARCH_STRING) in onCreate, so
                // a new one is started; CLEAR_TOP closes the search that opened this screen.
                Intent intent = new Intent(FilterAttributeActivity.this, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FILTER_STRING", filter.toString());
                startActivity(intent);
                finish();
            }
        });
    }

    // A facet name was tapped: list its values.
    @Override
    public void onClick(int position, String header, String value) {
        ArrayList<String> facets = new ArrayList<>();
        try {
            Iterator<String> keys = new JSONObject(value).keys();
            while (keys.hasNext()) {
                facets.add(keys.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rvFilterFacets.setAdapter(new AdapterFilterFacets(FilterAttributeActivity.this, null, header, facets, position, this));
        showPicked();
    }

    // A value was checked. selectedFacets holds it as the unquoted "name:value".
    @Override
    public void onClick(HashMap<Integer, String> selectedFacets, Integer position, String value) {
        String term = selectedFacets.get(position);
        if (!Constants.filterString.contains(term + " OR ")) {
            Constants.filterValues.add(term.substring(term.indexOf(':') + 1));
            Constants.filterString.add(term + " OR ");
        }
        showPicked();
    }

    // Unchecking is not reported back, so the names' labels are rebuilt from Constants.filterString.
    private void showPicked() {
        for (int i = 0; i < filterAttributes.size(); i++) {
            String prefix = filterAttributes.get(i) + ":";
            StringBuilder picked = new StringBuilder();
            for (String term : Constants.filterString) {
                if (term.startsWith(prefix)) {
                    picked.append(picked.length() == 0 ? "" : ", ").append(term, prefix.length(), term.length() - " OR ".length());
                }
            }
            filterValues.put(i, picked.toString());
        }
        adapterFilterAttributes.notifyDataSetChanged();
    }
}
