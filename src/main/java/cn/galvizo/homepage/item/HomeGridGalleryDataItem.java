/*
 * Shows a grid gallery of shortcuts and routes a tapped entry by its pid: a pid starting with
 * "http" is opened as a URL, and any other pid is parsed as a numeric screen id and started
 * through HomeAty. bindData forwards only a non-empty updateText to the gallery.
 */
package cn.galvizo.homepage.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.GridGalleryView;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.SideMenuView;

public class HomeGridGalleryDataItem extends BaseHomeItem {
    private GridGalleryView gridGalleryView;
    private Object object;

    public HomeGridGalleryDataItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_gridgallery_layout);
        gridGalleryView = (GridGalleryView) findViewById(R.id.home_vp);

        // Requires the host context to be a HomeAty; its side menu is handed to the gallery.
        SideMenuView v = ((HomeAty) getContext()).getSideMenuView();
        gridGalleryView.setGalleryParent(v);
        gridGalleryView.setOnGridGalleryItemClickListener(new GridGalleryView.ItemClickListener() {
            @Override
            public void onItemSelected(GridGalleryView.GalleryItem item) {
                //如果是http开头的，为h5页面 跳转到网页
                if (!item.getPid().startsWith("http")) {
                    ((BaseAty) getContext()).finishTask(150010);

                    // The pid must be a decimal integer here, otherwise parseInt throws
                    // NumberFormatException.
                    int aty_id = Integer.parseInt(item.getPid());
                    // Only id 50000 is started with a bundle, whose viewPagerIndex is 0.
                    if (50000 == aty_id) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("viewPagerIndex", 0);
                        ((HomeAty) getContext()).startActivity(String.valueOf(aty_id), bundle);
                    } else {
                        ((HomeAty) getContext()).startActivity(String.valueOf(aty_id));
                    }
                } else {
                    // An icon ending in "cgjq" triggers finishTask(1) before the URL opens.
                    if (!TextUtils.isEmpty(item.getIcon()) && item.getIcon().endsWith("cgjq")) {
                        ((BaseAty) getContext()).finishTask(1);
                    }
                    UrlOpener.open(getContext(), item.getPid());
                }
            }
        });

    }

    @Override
    public void bindData(Object data, int position) {
        if (object != data) {
            object = data;
            // Unchecked cast: data must be a HomeGridGalleryData. An empty updateText leaves the
            // gallery untouched.
            HomeGridGalleryData d = (HomeGridGalleryData) data;
            if (!TextUtils.isEmpty(d.updateText)) gridGalleryView.setNewData(d.updateText);
        }
    }
}
