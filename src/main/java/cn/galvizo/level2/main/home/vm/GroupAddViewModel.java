/*
 * Picks the row layout for a group list: GroupAdd items get the add-item layout, and every other
 * item gets the group pop item layout.
 */
package cn.galvizo.level2.main.home.vm;

import app.binding.DataProvider;

import cn.galvizo.level2.zxg.pojo.GroupAdd;
import cn.galvizo.pf.R;

public class GroupAddViewModel {
    public DataProvider groupAddAdapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            if(item instanceof GroupAdd){
                return R.layout.zxg_group_add_item;
            }
            return R.layout.zxg_group_pop_item;
        }
    };
}
