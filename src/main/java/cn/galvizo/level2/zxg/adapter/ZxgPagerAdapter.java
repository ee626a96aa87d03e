/*
 * Supplies a FragmentPagerAdapter's pages from the public fragments list: page position i returns
 * fragments.get(i), and the page count is the list's current size.
 */
package cn.galvizo.level2.zxg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZxgPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public ZxgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
