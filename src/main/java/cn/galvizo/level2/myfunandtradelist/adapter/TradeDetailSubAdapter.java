/*
 * Supplies a fixed list of fragments to a FragmentPagerAdapter. The page count and page order come
 * from that list, and each tab title comes from the Titles enum at the same position.
 */
package cn.galvizo.level2.myfunandtradelist.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailSubAdapter extends FragmentPagerAdapter {

    /**
     * Callers fill this public list before the pager asks for pages. Its size is the page count
     * and its order is the page order.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public enum Titles {
        ALL_TITLE(0, "全部"), WAITPAY_TITLE(1, "待付款"), COMPLETE_TITLE(2, "已完成");

        public int index;
        public String title;

        Titles(int index, String title) {
            this.index = index;
            this.title = title;
        }
    }

    public TradeDetailSubAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by enum ordinal, not by the index field. Positions must stay below
        // three, the number of Titles constants, or values()[position] throws.
        return Titles.values()[position].title;
    }


}
