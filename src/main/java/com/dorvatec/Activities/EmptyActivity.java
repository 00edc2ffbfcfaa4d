/*
 * Hosts a ticker RecyclerView from the home layout, backed by a list that starts empty.
 * autoScrollAnother starts a main-thread loop that moves the ticker one position every two seconds
 * and lengthens the list as it nears the end. onDestroy stops the loop.
 */
package com.dorvatec.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.StockListModel;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.R;

import java.util.ArrayList;
import java.util.List;

public class EmptyActivity extends AppCompatActivity {

    List<Ticker> listTickers = new ArrayList<>();

    RecyclerView rvMarqueeTicker;
    StockListModel model = new StockListModel();
    int scrollCount = 0;
    private AdapterTicker adapterTicker;
    private final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_new);

        rvMarqueeTicker = findViewById(R.id.rv_marquee_ticker);
        adapterTicker = new AdapterTicker(listTickers, PreferenceManager.getDefaultSharedPreferences(this).getString("COUNTRY", "ae"));
        rvMarqueeTicker.setAdapter(adapterTicker);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void autoScrollAnother() {
        scrollCount = 0;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Post-increment scrolls to the current count and then advances it, so the first
                // tick targets position 0.
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);

                // Near the end of the list, append the items again so the ticker keeps scrolling
                if (scrollCount == adapterTicker.getData().size() - 4) {
                    listTickers.addAll(listTickers);
                    adapterTicker.notifyDataSetChanged();
                }

                // The runnable reschedules itself, so the loop keeps running until onDestroy
                // removes every pending callback from the handler.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
