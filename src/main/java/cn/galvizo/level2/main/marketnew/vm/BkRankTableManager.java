/*
 * Builds the cell layout of a horizontally scrolling rank table and keeps the adapter's goods list
 * in step with pages loaded for it. The table has one fixed name column of width plus offset, and
 * one content column and one header cell per entry of columns. The constructor takes the landscape
 * view model from the fragment, or the portrait view model from the hosting activity. loadRankAt
 * stores position and selectedGoods before asking that view model for a page. The goods-list
 * listener then writes the page into adapter.items from position onward, the pop-window listener
 * pins a chosen goods at index 0, and a row click opens route 140000 on a window of the list.
 */
package cn.galvizo.level2.main.marketnew.vm;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import app.ui.recycler.RecyclerItemAdapter;

import cn.galvizo.hvscroll.CellHeader;
import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.cell.CellNameNegativeId;
import cn.galvizo.hvscroll.cell.CellText;
import cn.galvizo.hvscroll.cell.CellText2Row;
import cn.galvizo.level2.main.marketnew.BkRankActivity;
import cn.galvizo.level2.main.marketnew.activityvm.BkRankViewModel;
import cn.galvizo.level2.main.marketnew.adapter.NegativeCellAdapter;
import cn.galvizo.level2.main.marketnew.callback.BkRankGoodsListListener;
import cn.galvizo.level2.main.marketnew.callback.BkRankPopWinListener;
import cn.galvizo.level2.main.marketnew.callback.HeadActionListener;
import cn.galvizo.level2.main.marketnew.callback.NegativeCellClickListener;
import cn.galvizo.level2.main.marketnew.columns.ListWindowHelper;
import cn.galvizo.level2.main.marketnew.fragland.BkRankFragLand;
import cn.galvizo.level2.main.marketnew.vmland.BkRankLandVm;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

public class BkRankTableManager {
    private Context context;
    /**
     * The order here sets the order of content cells and column headers, and fills the first
     * columns.length entries of getColumnParams.
     */
    public Field[] columns = {Field.ZF, Field.PRICE, Field.ZD, Field.HS, Field.SYL, Field.ZS, Field.ZJE, Field.LB, Field.ZHENFU, Field.ZHANGSU, Field.ZF5, Field.HS5, Field.SY, Field.LTSZ};
    public Field defaultSortField = Field.ZF;
    public int sortIndex = -1;
    /**
     * Index in adapter.items where the next loaded page is written, before the pinned-item offset
     * is added; set only by loadRankAt.
     */
    public int position;
    /**
     * Goods given to loadRankAt; the goods-list listeners compare its id with the first adapter
     * item to tell whether index 0 holds the pinned selection.
     */
    public Goods selectedGoods;

    private boolean isLandscape;

    public BkRankViewModel viewModel;
    public BkRankLandVm landViewModel;
    private BkRankFragLand fragLand;

    /**
     * The four observable lists start empty and are filled together by buildColumns, so views
     * bound to them see all four once construction ends.
     */
    public ObservableField<ArrayList<CellSpec>> headerData;
    public ObservableField<ArrayList<CellSpec>> columnHeaderData;
    public ObservableField<ArrayList<CellSpec>> fixedColumnData;
    public ObservableField<ArrayList<CellSpec>> contentData;
    public NegativeCellAdapter adapter;


    /**
     * fragLand and isLandscape are stored before setup because setup reads both to pick a view
     * model.
     */
    public BkRankTableManager(Context context, String firstItem, boolean isLandscape, BkRankFragLand fragLand) {
        this.fragLand = fragLand;
        this.isLandscape = isLandscape;
        setup(context, firstItem);
    }


    private void setup(Context context, String firstItem) {

        this.context = context;
        if (isLandscape) {
            this.landViewModel = fragLand.getLandVm();
        } else {
            // In portrait the context must be a BkRankActivity, or this cast throws.
            this.viewModel = ((BkRankActivity) context).viewModel;
        }
        headerData = new ObservableField<>();
        columnHeaderData = new ObservableField<>();
        fixedColumnData = new ObservableField<>();
        contentData = new ObservableField<>();


        // The adapter is created before any listener below, since every listener reads and changes
        // adapter.items.
        adapter = new NegativeCellAdapter(context);
        adapter.setNegativeClickListener(new NegativeCellClickListener() {
            @Override
            public void onCellClick(View view, int position) {
                // itemClickListener is set through setItemClickListener after construction, so
                // clicks that arrive before then are dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        // Runs after the observable fields exist, since buildColumns calls set on each of them.
        buildColumns(firstItem, isLandscape);
        if (isLandscape) {
            landViewModel.setGoodsListListener(new BkRankGoodsListListener() {
                @Override
                public void onGoodsLoaded(List<Goods> goodsList, String firstItem) {
                    // Worked cases: with an empty list the page is appended and offset is 0. With
                    // only the selected goods present, a 20-item page is appended, size becomes 21
                    // and offset stays 1. With a longer list, offset ends as 1 when the first item
                    // has the selected id, otherwise 0; at position 20 a 20-item page then
                    // overwrites indices 21 to 40.
                    int size = adapter.items.size();
                    int offset = 1;
                    if (size == 0) {
                        adapter.items.addAll(goodsList);
                        size = goodsList.size();
                        offset = 0;
                    } else {
                        int goodsId = ((Goods) adapter.items.get(0)).getGoodsId();

                        if (adapter.items.size() == 1 && selectedGoods.getGoodsId() == goodsId) {
                            adapter.items.addAll(goodsList);
                            size = adapter.items.size();
                        } else {
                            offset = 0;
                            for (int i = 0; i < size; i++) {
                                if (selectedGoods.getGoodsId() == goodsId) {
                                    offset = 1;
                                }
                            }
                        }
                    }

                    // Writes that would land at size or beyond are skipped, so after the branches
                    // above this loop never grows the list.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (position + i + offset < size)
                            adapter.items.set(position + i + offset, goodsList.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            landViewModel.setPopWinListener(new BkRankPopWinListener() {
                @Override
                public void onGoodsSelected(List<Goods> goodsList) {
                    // Only the first goods is used, so goodsList must hold at least one item.
                    Goods item = goodsList.get(0);

                    boolean found = false;
                    int size = adapter.items.size();
                    for (int i = 0; i < size; i++) {
                        if (item.getGoodsId() == ((Goods) adapter.items.get(i)).getGoodsId()) {
                            found = true;
                            break;
                        }
                    }
                    // A new goods is inserted at index 0, shifting the rest down one, which is the
                    // shift the page listener's offset of 1 accounts for. When the id is already
                    // in the list, index 0 is overwritten with the item, wherever the match was
                    // found.
                    if (!found) {
                        adapter.items.add(0, item);
                    } else {
                        adapter.items.set(0, item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // The portrait listeners repeat the landscape ones line for line; a change to one pair
            // needs the same change in the other.
            viewModel.setGoodsListener(new BkRankGoodsListListener() {
                @Override
                public void onGoodsLoaded(List<Goods> goodsList, String firstItem) {
                    int size = adapter.items.size();

                    int offset = 1;
                    if (size == 0) {
                        adapter.items.addAll(goodsList);
                        size = goodsList.size();
                        offset = 0;
                    } else {
                        int goodsId = ((Goods) adapter.items.get(0)).getGoodsId();

                        if (adapter.items.size() == 1 && selectedGoods.getGoodsId() == goodsId) {
                            adapter.items.addAll(goodsList);
                            size = adapter.items.size();
                        } else {
                            offset = 0;
                            for (int i = 0; i < size; i++) {
                                if (selectedGoods.getGoodsId() == goodsId) {
                                    offset = 1;
                                }
                            }
                        }
                    }

                    for (int i = 0; i < goodsList.size(); i++) {
                        if (position + i + offset < size)
                            adapter.items.set(position + i + offset, goodsList.get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            viewModel.setGoodsCallback(new BkRankPopWinListener() {
                @Override
                public void onGoodsSelected(List<Goods> goodsList) {
                    Goods item = goodsList.get(0);

                    boolean found = false;
                    int size = adapter.items.size();
                    for (int i = 0; i < size; i++) {
                        if (item.getGoodsId() == ((Goods) adapter.items.get(i)).getGoodsId()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        adapter.items.add(0, item);
                    } else {
                        adapter.items.set(0, item);
                    }
                    adapter.notifyDataSetChanged();
                }
            });

        }

        adapter.setOnItemClickListener(new RecyclerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // raw is the adapter's live list, not a copy, so the window is built from the list
                // as currently shown.
                List<Object> raw = adapter.items;

                List<Object> window = new ListWindowHelper().getWindow(raw, i);

                // When the window is the whole list, the clicked index is kept. Otherwise the
                // middle of the window is used, e.g. 5 for an 11-item window, and that goods is
                // logged and sent as currentIndex.
                int index = window.size() == raw.size() ? i : window.size() / 2;

                UBLogger.logEventWithAttr("bkrankactivity_popwin_quote", ((Goods) window.get(index)).getGoodsName());

                AppRouter.pageRoute(140000)
                        .withParams("goodIds", GoodsIdUtil.toGoodsIds(window))
                        .withParams("currentIndex", index)
                        .open();
            }
        });
    }

    private void buildColumns(String firstItem, boolean isLandscape) {
        ArrayList<CellSpec> headerList = new ArrayList<>();
        ArrayList<CellSpec> columnHeaderList = new ArrayList<>();
        ArrayList<CellSpec> fixedColumnList = new ArrayList<>();
        ArrayList<CellSpec> contentList = new ArrayList<>();

        // Landscape splits the screen width left after a px200 margin and the px30 offset into
        // seven columns; the name column gets one width plus the offset. With scaled dimensions of
        // 200 and 30 on a 1920 screen, width is (1920 - 200 - 30) / 7 ≈ 241.4 and the name column
        // is ≈ 271.4. Portrait uses a third of the width with no offset, e.g. 360 on a 1080
        // screen.
        float offset = isLandscape ? Theme.getDimm(R.dimen.px30) * Theme.UI_SCALE.get() : 0;
        float width = isLandscape ? ((DisplayUtil.getInstance().screenWidth() - Theme.getDimm(R.dimen.px200) * Theme.UI_SCALE.get()) - offset) / 7.0f : DisplayUtil.getInstance().screenWidth() / 3.0f;
        // The fixed column spec carries no field, unlike the content specs below.
        fixedColumnList.add(new CellSpec(null, CellNameNegativeId.class, width + offset));
        headerList.add(new CellSpec(Field.NAME, CellHeader.class, width + offset, new Object[]{new CellHeader.HeaderParam(firstItem, false)}));

        for (int i=0;i<columns.length;i++){

            Class<?> cls2 = CellText.class;

            // Columns for Field.BK_LZGG use a two-row text cell; every other field uses a
            // single-line cell.
            if(columns[i].equals(Field.BK_LZGG)){
                cls2     = CellText2Row.class;
            }


            contentList.add(new CellSpec(columns[i], cls2, width));
            columnHeaderList.add(new CellSpec(columns[i], CellHeader.class, width));

        }

        headerData.set(headerList);
        columnHeaderData.set(columnHeaderList);
        fixedColumnData.set(fixedColumnList);

        contentData.set(contentList);

    }

    /**
     * Returns the param of each column in order, followed by NAME, CODE and RZRQ. With the 14
     * default columns the array has 17 entries, and NAME.param sits at index 14.
     */
    public int[] getColumnParams() {

        int[] cols = new int[columns.length + 3];
        for (int i = 0; i < cols.length - 3; i++) {
            cols[i] = columns[i].param;
        }
        cols[cols.length - 3] = Field.NAME.param;
        cols[cols.length - 2] = Field.CODE.param;
        cols[cols.length - 1] = Field.RZRQ.param;
        return cols;
    }


    public void loadRankAt(int position, Goods ref) {
        // Both fields are set before the request, because the goods-list listeners read them when
        // the page arrives.
        selectedGoods = ref;
        this.position = position;
        if (isLandscape) {
            landViewModel.requestGoodsPage(position, ref, this);
        } else {
            viewModel.loadGoodsRank(position, ref, this);
        }
    }

    /**
     * Replaces the args of the first header spec, the name header, with a new title. The list
     * object itself is unchanged, so notifyChange is needed: set with the same reference would not
     * notify observers.
     */
    public void updateHeader(String shouji) {
        ArrayList<CellSpec> specs = headerData.get();
        specs.get(0).args = new Object[]{new CellHeader.HeaderParam(shouji, false)};
        headerData.notifyChange();
    }


    private HeadActionListener itemClickListener;


    public void setItemClickListener(HeadActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
