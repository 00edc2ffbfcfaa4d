/*
 * Supplies the three onboarding pages to a ViewPager, one inflated layout per page, in the order
 * of the layouts array.
 */
package com.dorvatec.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dorvatec.R;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * getCount is this array's length, so adding a layout adds a page.
     */
    private int[] layouts = {R.layout.onboarding_screen1, R.layout.onboarding_screen2, R.layout.onboarding_screen3};


    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the next line adds the view itself; the view is also
        // returned as the page's key.
        View view = layoutInflater.inflate(layouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because instantiateItem returns the view itself as its key, an identity comparison is
        // enough.
        return view == object;
    }

}
