/*
 * Builds the item list for an image-paging screen by looking up numbered mipmap resources and
 * adding each one, paired with a shared background drawable, to a DataProvider whose rows all use
 * the whats_new_item layout.
 */
package cn.galvizo.level2.comm.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.pf.R;

public class WhatsNewViewModel extends BaseViewModel {
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object data) {
            return R.layout.whats_new_item;
        }
    };

    public WhatsNewViewModel(@NonNull Application application) {
        super(application);

        try {
            int index = 1;
            // Names 1 to 9 are probed in order, and the loop stops at the first missing one. If
            // img_whatsnew1 to 3 exist but img_whatsnew4 does not, three entries are added.
            while (index < 10) {
                String idName = (SystemInfo.instance.isGuideShow ? "img_whatsnew" : "ic_guide") + index;
                int id = application.getResources().getIdentifier(idName, "mipmap", application.getPackageName());
                if (id != 0) {
                    adapter.datas.add(new int[]{id, R.drawable.img_whatsnew_bg});
                    index++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {

        }
    }
}
