/*
 * Shows a non-scrolling list of CLSInfoData rows in which a tap toggles that row as the adapter's
 * one selected item. bindData copies the rows into datas, which the CLSListAdapter reads, and
 * onHidden calls pauseAll and clears the selection.
 */
package cn.galvizo.homepage.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.galvizo.Analytics;
import cn.galvizo.BaseHomeItem;
import cn.galvizo.CLSListAdapter;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.homepage.pojo.HomeCLSData;
import cn.galvizo.pf.R;
import cn.galvizo.level2.widget.NoScrollListView;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.ListUtils;

import java.util.ArrayList;

public class HomeCLSItem extends BaseHomeItem {
    private ArrayList<CLSInfoData> datas = new ArrayList<>();
    private NoScrollListView listView;

    private CLSListAdapter adapter;

    private Object object;

    public HomeCLSItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_cls_list_layout);
        listView = (NoScrollListView) findViewById(R.id.cls_listview);

        // The context must be a BaseAty for this cast.
        adapter = new CLSListAdapter((BaseAty) getContext(), datas);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (adapter != null) {
                    if (ListUtils.isValidIndex(datas,position)){

                        // Tapping the row that is already selected deselects it; any other row
                        // becomes the selection.
                        if (adapter.selectedPosition == position) {
                            adapter.clearSelection();
                        } else {
                            adapter.setSelected(position);
                        }
                        adapter.notifyDataSetChanged();
                        // When the last row is tapped and this item's view sits directly in a
                        // RecyclerView, the outer list smooth-scrolls to the position equal to its
                        // item count.
                        if(position == datas.size()-1 && getContentView().getParent() instanceof  RecyclerView) {
                            RecyclerView recyclerView = (RecyclerView) getContentView().getParent();
                            recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount());
                        }

                        CLSInfoData homeCLSInfoData=datas.get(position);
                        // Records the tapped row's id with AppStatus after the selection changes.
                        AppStatus.getInstance().recordClsItem(homeCLSInfoData.getId());
                    }

                    // Tracked on every click, including positions that failed the index check.
                    Analytics.trackEvent("homepage_cailianshe_item_click","");
                }
            }

        });
        listView.setAdapter(adapter);
    }

    @Override
    public void bindData(Object data, int position) {
        // Rebuilds only for a new object. The cast is unchecked, so data must be a HomeCLSData or
        // ClassCastException is thrown.
        if (object != data) {
            object = data;
            HomeCLSData homeData = (HomeCLSData) data;
            datas.clear();
            datas.addAll(homeData.data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();

        if (adapter != null) {
            adapter.pauseAll();
            adapter.clearSelection();
        }
    }

}
