/*
 * Shows the preferences screen with a horizontal ticker RecyclerView: onCreateView inflates the
 * layout and looks up the list. autoScrollAnother can then step the list one position every 2 s on
 * a new handler and append the stock list to itself as the end nears. adapterTicker must be set
 * before autoScrollAnother runs, since each tick reads the adapter's data size.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.StockListModel;
import com.dorvatec.R;

import java.util.ArrayList;
import java.util.List;

public class PreferencesFragment extends Fragment {

    RecyclerView rvMarqueeTicker;
    private AdapterTicker adapterTicker;
    TextView tvStoresList,tvFAQs;
    int scrollCount = 0;
    List<StockListModel> stockListModels = new ArrayList<>();
    StockListModel model = new StockListModel();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferences, null);
        rvMarqueeTicker = (RecyclerView) view.findViewById(R.id.rv_marquee_ticker);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void autoScrollAnother() {
        scrollCount = 0;
        // A Handler built without a looper binds to the calling thread's looper, so this method
        // must run on a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                // Append the items again before the end is reached so the marquee keeps running
                if (scrollCount == adapterTicker.getData().size()-4) {
                    stockListModels.addAll(stockListModels);
                    adapterTicker.notifyDataSetChanged();
                }
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(Update, 2000);
    }
}
