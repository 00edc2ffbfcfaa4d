/*
 * Shows a fullscreen, swipeable onboarding sequence of four layouts with a row of dot indicators,
 * and opens MainActivity when the user skips or presses past the last page. onCreate records a
 * screen view with the analytics tracker, sets up the window and views, draws the dots for page 0,
 * and then attaches the adapter and the page-change listener. The layouts array is shared state:
 * the adapter's page count, the number of dots and the last-page check all read its length, so
 * adding or reordering a layout changes all three together.
 */
package com.dorvatec.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorvatec.Analytics.AnalyticsApplication;
import com.dorvatec.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class OnBoardingActivity extends AppCompatActivity {

    Tracker mTracker;

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * Array order is the order pages are shown, so page 0 inflates onboarding_screen3 and the last
     * page inflates onboarding_screen4.
     */
    private int[] layouts = {R.layout.onboarding_screen3,
            R.layout.onboarding_screen2,
            R.layout.onboarding_screen1,
            R.layout.onboarding_screen4
    };
    private Button btnSkip, btnNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        Log.i("TAG", "Screen name: OnboardingActivity");

        mTracker.setScreenName("OnBoarding");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // requestWindowFeature has to run before setContentView, because the framework throws if a
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_on_boarding);
        initView();
        addBottomDots(0);
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

    }

    public void btnSkipClick(View view) {
        startMainActivity();
    }

    /**
     * With four layouts, pressing next on page 2 gives 3, which is below layouts.length, so the
     * pager moves forward; on page 3 it gives 4, which is not below the length, so the main
     * activity starts.
     */
    public void btnNextClick(View view) {
        // checking for last page
        // if last page home screen will be launched
        int current = getItem(+1);
        if (current < layouts.length) {
            // move to next screen
            viewPager.setCurrentItem(current);
        } else {
            startMainActivity();
        }

    }

    private void initView(){
        viewPager = findViewById(R.id.vp_onboarding);
        dotsLayout = findViewById(R.id.ll_dots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);
    }

    /**
     * Clears the old dots and rebuilds one grey bullet per layout on every call, so the count
     * always matches layouts.length; then only the bullet at currentPage is turned orange, so
     * currentPage must be a valid index (0 to 3 with four layouts).
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.app_darkgrey));
            dotsLayout.addView(dots[i]);
        }

        // Guards the highlight against an empty layouts array, where indexing dots[currentPage]
        // would go out of range.
        if (dots.length > 0)
            dots[currentPage].setTextColor(getResources().getColor(R.color.app_orange));
    }

    /**
     * Only onPageSelected does work; the two scroll callbacks are required by the interface and
     * are left empty.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            // only the last page shows the start button instead of skip
            if (position == layouts.length - 1) {
                btnNext.setText(getString(R.string.start));
                btnNext.setVisibility(View.VISIBLE);
                btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                btnNext.setVisibility(View.GONE);
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Adds the offset to the current page index with no bounds check, so callers must compare the
     * result against layouts.length themselves.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }


    /**
     * finish() takes onboarding off the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private void startMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * instantiateItem inflates layouts[position] without attaching it, adds it to the container
     * itself and returns the view as the page key; isViewFromObject relies on that identity, and
     * destroyItem removes that same view.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
