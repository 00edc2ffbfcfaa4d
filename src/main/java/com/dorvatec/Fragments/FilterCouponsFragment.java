/*
 * Lets the user review coupon filter options as two vertical lists, one of categories and one of
 * stores. Both lists are read from the fragment's arguments under "CATEGORIES_ARRAYLIST" and
 * "STORES_ARRAYLIST", so the caller has to supply an arguments bundle holding both; each list
 * feeds its own adapter. The apply button replaces the screen in the host's fl_main container with
 * a new CouponsFragment and adds it to the back stack; it passes no filter values along.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterFilterCouponCategories;
import com.dorvatec.Adapters.AdapterFilterCouponStores;
import com.dorvatec.R;

import java.util.ArrayList;

public class FilterCouponsFragment extends Fragment {

    //Views
    RecyclerView rvFilterCouponCategories, rvFilterCouponStores;
    Button btnApply;

    //Adapter
    private AdapterFilterCouponStores adapterFilterCouponStores;
    private AdapterFilterCouponCategories adapterFilterCouponCategories;

    //ArrayLists
    ArrayList<String> storesArrayList = new ArrayList<>();
    ArrayList<String> categoriesArrayList = new ArrayList<>();

    public FilterCouponsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_filter_coupons, null);

        //Initialise ArrayList

        storesArrayList       =   (ArrayList<String>) getArguments().getSerializable("STORES_ARRAYLIST");
        categoriesArrayList   =   (ArrayList<String>) getArguments().getSerializable("CATEGORIES_ARRAYLIST");

        //Find Views
        rvFilterCouponCategories       = view.findViewById(R.id.rv_filter_coupon_categories);
        rvFilterCouponStores     = view.findViewById(R.id.rv_filter_coupon_stores);
        btnApply                    = view.findViewById(R.id.btn_apply);

        //Set NestedScrolling False
        rvFilterCouponCategories.setNestedScrollingEnabled(false);
        rvFilterCouponStores.setNestedScrollingEnabled(false);

        //RecyclerView For Categories Tab
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,   false);
        rvFilterCouponCategories.setLayoutManager(layoutManager);
        adapterFilterCouponCategories = new AdapterFilterCouponCategories(getActivity(), categoriesArrayList);
        rvFilterCouponCategories.setAdapter(adapterFilterCouponCategories);

        //RecyclerView For Stores Tab
        LinearLayoutManager storesLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,   false);
        rvFilterCouponStores.setLayoutManager(storesLayoutManager);
        adapterFilterCouponStores = new AdapterFilterCouponStores(getActivity(), storesArrayList);
        rvFilterCouponStores.setAdapter(adapterFilterCouponStores);

        //OnClick For Apply
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh coupons screen with no arguments; whatever was chosen in the adapters is
                // not handed to it here.
                CouponsFragment couponsFragment = new CouponsFragment();
                openFragment(couponsFragment);

            }
        });

        return view;
    }

    /**
     * Back returns to this filter screen, since the replacement is added to the back stack.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        transaction.commit();
    }

}
