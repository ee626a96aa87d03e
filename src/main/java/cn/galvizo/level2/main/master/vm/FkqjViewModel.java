/*
 * Loads hotspot history into a pull-to-refresh list. Each response entry becomes a
 * HotSpotBlockGroup with its own block grid, and a DateRangeHeader showing the earliest and latest
 * entry dates goes first. HotSpotProvider picks the layouts for these two row kinds and leaves
 * others to the pull-refresh adapter, while emptyState and the adapter's load state report the
 * outcome.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.Fkqj;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;
import cn.galvizo.utils.GoodsQuoteLoader;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import com.google.gson.reflect.TypeToken;

import data.ComResp;
import data.Goods;

import java.util.Date;
import java.util.List;

import json.ComRespMapper;

import rx.android.schedulers.AndroidSchedulers;

public class FkqjViewModel extends BaseViewModel {
    public GoodsQuoteLoader bkRepository = new GoodsQuoteLoader();
    public HotSpotProvider hotSpotAdapter = new HotSpotProvider();
    public ObservableIntX emptyState = new ObservableIntX();

    public FkqjViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * isUp is passed to the request as its direction; each successful response fully replaces the
     * rows.
     */
    public void loadHotSpot(boolean isUp) {
        String url = "https://api.example/SmartInvestment/PlatformFengKou/HotSpotView";

        CachedApiRequest request = new CachedApiRequest(vmTag)
                .setUrl(url)
                .setDirection(isUp);
        compose(request.get().flatMap(new ComRespMapper(new TypeToken<ComResp<List<Fkqj>>>() {
        }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<List<Fkqj>>>() {


                    @Override
                    public void onNext(ComResp<List<Fkqj>> resp) {
                        hotSpotAdapter.datas.clear();
                        // Starts at the extreme long values so the first date sets both ends;
                        // dates 5, 2 and 9 give the range 2 to 9.
                        long[] duration = new long[]{Long.MAX_VALUE, Long.MIN_VALUE};
                        for (Fkqj fkqj : resp.detail) {
                            duration[0] = Math.min(duration[0], fkqj.date);
                            duration[1] = Math.max(duration[1], fkqj.date);
                            hotSpotAdapter.datas.add(new HotSpotBlockGroup(fkqj));
                        }
                        // Inserted at index 0 after the loop, once the range is known. It is added
                        // only when there are entries, so an empty response leaves emptyState at 1.
                        if (!ArrayUtils.isEmptyList(hotSpotAdapter.datas)) {
                            hotSpotAdapter.datas.add(0, new DateRangeHeader(String.format("%s 到 %s", DateUtils.formatDate(new Date(duration[0]), "MM-dd"), DateUtils.formatDate(new Date(duration[1]), "MM-dd"))));
                        }

                        // Success sets load state 65 and failure 64, while emptyState is 1 for no
                        // rows and 2 otherwise.
                        hotSpotAdapter.setLoadState(65);
                        emptyState.set(ArrayUtils.isEmptyList(hotSpotAdapter.datas) ? 1 : 2);
                        hotSpotAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Previous rows are kept and not redrawn; only the states change.
                        super.onError(e);
                        hotSpotAdapter.setLoadState(64);
                        emptyState.set(ArrayUtils.isEmptyList(hotSpotAdapter.datas) ? 1 : 2);
                    }
                }));
    }

    public class HotSpotProvider extends PullRefreshAdapter {
        /**
         * Reads bkRepository.goodsCache when this provider is created, which works because
         * bkRepository is declared above hotSpotAdapter.
         */
        public SparseArray<Goods> goodsById = bkRepository.goodsCache;

        @Override
        public int getLayout(int position, Object o) {
            if (o instanceof DateRangeHeader) {
                return R.layout.fkqj_head_item;
            } else if (o instanceof HotSpotBlockGroup) {
                return R.layout.fkqj_block_item;
            } else {
                return super.getLayout(position, o);
            }
        }
    }

    public class HotSpotBlockGroup {
        public Fkqj source;
        /**
         * Empty strings are padding cells drawn with the blank layout; every other item is a
         * block.
         */
        public DataProvider blockAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object o) {
                if (o instanceof String) return R.layout.item_blank;
                return R.layout.fkqj_bk_item;
            }
        };

        /**
         * For seven blocks whose first colorType 0 is at index 4, blocks 0 to 3 fill four cells, 3
         * - 4 % 3 = 2 blanks bring that to six, and blocks 4 to 6 each add two blanks, giving 15
         * cells. When the first block has colorType 0, or none does, index is 0, and every block
         * is followed by two blanks.
         */
        public HotSpotBlockGroup(Fkqj fkqj) {
            this.source = fkqj;

            //找到第一个 colorType 为 0 的板块作为分界点，找不到时为 0
            int index = 0;
            for (int i = 0; i < fkqj.blockInfoList.size(); i++) {
                if (fkqj.blockInfoList.get(i).colorType == 0) {
                    index = i;
                    break;
                }
            }
            blockAdapter.datas.addAll(fkqj.blockInfoList.subList(0, index));
            //用空白项补齐到 3 的倍数
            int count = blockAdapter.datas.size() % 3 == 0 ? 0 : 3 - blockAdapter.datas.size() % 3;
            for (int i = 0; i < count; i++) {
                blockAdapter.datas.add("");
            }
            //其余板块各占一整行
            for (int i = index; i < fkqj.blockInfoList.size(); i++) {
                blockAdapter.datas.add(fkqj.blockInfoList.get(i));
                blockAdapter.datas.add("");
                blockAdapter.datas.add("");
            }
        }
    }

    /**
     * Holds the formatted range text shown in the header row.
     */
    public class DateRangeHeader {
        public String dateRange;

        public DateRangeHeader(String s) {
            dateRange = s;
        }
    }

}
