/*
 * Shows the video home screen as a RecyclerView of mixed rows built from a list of column groups
 * that is fetched again each time the fragment resumes. loadHome flattens the groups into the
 * adapter's items: a divider before every group except the first, a title row followed by the
 * group's entries for "Group" columns, and the group object itself for any other column type.
 * SzpxAdapter uses layout ids as view types, picks one from each item's class and columnType, and
 * maps it to an item class in registerTypes. The view model's selectedIndex is bound to the layout
 * and moves from 0 at creation to 1 (no rows) or 2 (rows present) after each load.
 */
package cn.galvizo.video;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.databinding.SzpxBinding;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.video.items.AdItem;
import cn.galvizo.video.items.DivItem;
import cn.galvizo.video.items.ForecastItem;
import cn.galvizo.video.items.SingleItem;
import cn.galvizo.video.items.TitleItem;
import cn.galvizo.video.items.VideoItem;
import cn.galvizo.video.pojo.Group;
import cn.galvizo.video.pojo.Video;
import cn.galvizo.video.vm.SZPXVM;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class SZPXFrag extends BaseFrag {
    private SZPXVM viewModel;
    private SzpxBinding binding;
    private SzpxAdapter adapter;

    private SubscriptionManager subscriptions = new SubscriptionManager();

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (SzpxBinding) inflateBinding(R.layout.cstock_szpx_new);
        viewModel = ViewModelProviders.of(this).get(SZPXVM.class);
        // The view model is given to the binding under variable id 52 before selectedIndex is
        // first set, so the layout sees the initial value.
        binding.setVariable(52, viewModel);
        RecyclerView listView = rootView.findViewById(R.id.lv_szpx);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter = new SzpxAdapter(getActivity()));
        initList();
        // State 0 is the value before any load finishes; loadHome later replaces it with 1 or 2.
        viewModel.selectedIndex.set(0);
    }

    public class SzpxAdapter extends RecyclerItemAdapter {
        public SzpxAdapter(Context context) {
            super(context);
        }

        @Override
        protected void registerTypes(SparseArray<Class> typeToClass, SparseArray<Object[]> closeableTypes) {
            typeToClass.put(R.layout.fx_item_title, TitleItem.class);
            typeToClass.put(R.layout.szpx_item_ad, AdItem.class);
            typeToClass.put(R.layout.video_item, VideoItem.class);
            typeToClass.put(R.layout.fx_item_divider, DivItem.class);
            typeToClass.put(R.layout.szpx_single_item, SingleItem.class);
            typeToClass.put(R.layout.forecast_item, ForecastItem.class);
        }

        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            if (item instanceof DivItem.DivItemData) {
                return R.layout.fx_item_divider;
            } else if (item instanceof TitleItem.TitleItemData) {
                return R.layout.fx_item_title;
            } else if (item instanceof Group) {
                Group group = (Group) item;
                if (group.columnType.equals("Single")) {
                    return R.layout.szpx_single_item;
                } else if(group.columnType.equals("Banner")) {
                    return R.layout.szpx_item_ad;
                } else if(group.columnType.equals("Forecast")) {
                    return R.layout.forecast_item;
                }
            } else if(item instanceof Video) {
                return R.layout.video_item;
            }
            return super.getItemViewType(position);
        }
    }

    private void initList() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending home request subscriptions when the fragment is destroyed.
        subscriptions.clear();
    }


    @Override
    public void onFragResume() {
        // The home list is requested again on every resume, so returning to the fragment refreshes
        // it.
        super.onFragResume();
        loadHome();
    }

    public void loadHome() {
        // The response is parsed as ComResp<List<Group>> and handled on the main thread, where it
        // rebuilds the adapter's items.
        subscriptions.add(
                new CachedApiRequest(CachedApiRequest.timestamp())
                        .setUrl("http://video-api.example/Video/Video/VideosHome")
                        .get()
                        .flatMap(new ComRespMapper<ComResp<List<Group>>>(new TypeToken<ComResp<List<Group>>>() {
                        }.getType()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<ComResp<List<Group>>>() {
                            @Override
                            public void onNext(ComResp<List<Group>> resp) {
                                // A null or empty group list leaves the current rows untouched
                                // instead of clearing them.
                                if (!ArrayUtils.isEmptyList(resp.detail)) {
                                    adapter.items.clear();
                                    int index = 0;
                                    for (Group group : resp.detail) {
                                        // The post-increment skips only the first group. For
                                        // example, groups A, B and C give the sequence A, divider,
                                        // B, divider, C.
                                        if(index++ != 0) {
                                            //Group之间添加分隔线
                                            adapter.items.add(new DivItem.DivItemData());
                                        }
                                        // A "Group" column is expanded inline: a group with 4
                                        // entries in columnData becomes a title row (with the
                                        // column name and link) followed by those 4 entries as
                                        // separate rows.
                                        if(group.columnType.equals("Group")) {
                                            //添加title和group下面的视频列表
                                            adapter.items.add(new TitleItem.TitleItemData(0, group.columnName, group.linkUrl));
                                            adapter.items.addAll(group.columnData);
                                        }else {
                                            //添加group本身, group为单个item
                                            adapter.items.add(group);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                // 1 means there are no rows after the load and 2 means rows are
                                // shown. An empty response after an earlier successful load
                                // therefore still sets 2, because the old rows remain.
                                viewModel.selectedIndex.set(ArrayUtils.isEmptyList(adapter.items) ? 1 : 2);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed request leaves existing rows in place, so the state
                                // reflects whatever was loaded before.
                                viewModel.selectedIndex.set(ArrayUtils.isEmptyList(adapter.items) ? 1 : 2);
                            }
                        })
        );
    }


}
