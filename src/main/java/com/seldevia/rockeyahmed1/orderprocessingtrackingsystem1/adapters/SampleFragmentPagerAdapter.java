/*
 * Supplies a three-tab pager. Position 0 gives a BasicInfoFragment, 1 gives a DepositInfoFragment,
 * and any other position gives a ProductInfoFragment. getPageTitle reads the matching label from
 * tabTitles, so PAGE_COUNT and that array must stay the same length.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.BasicInfoFragment;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.DepositInfoFragment;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.ProductInfoFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[]{"Basic Info", "Deposit", "Product"};
    private Context context;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Each fragment gets its one-based page number, so the tab at position 1 receives 2.
            return BasicInfoFragment.newInstance(position + 1);
        } else if (position == 1) {
            return DepositInfoFragment.newInstance(position + 1);
        } else {
            return ProductInfoFragment.newInstance(position + 1);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
