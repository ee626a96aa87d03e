/*
 * Loads a page of the yield leaderboard for the chosen masterType, turns each entry into a
 * MasterRow of display texts, and feeds the rows to the pull-to-refresh provider. rows holds the
 * built rows, and provider.datas is refilled from it after each change, so list positions match
 * indexes in rows; a tap uses that match to open the user's profile with the row's token. mode 1
 * replaces the list, and mode 2 appends entries whose user id is not already shown. Callers set
 * masterType through changeType, and set mode and page, before calling loadList. emptyState
 * follows whether the provider has any data.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.pojo.MncgMasterListItem;
import cn.galvizo.level2.mncg.pojo.MncgMasterListResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MncgGsbListViewModel extends BaseViewModel {
    /**
     * Set from the leaderboard type by setTitle; a type other than 2, 3 or 7 leaves it unchanged.
     */
    public String title;

    public int mode = 1;// 加载模式 1 替换模式 2 添加模式
    /**
     * Starts at -1, while init already shows the week title, so rows built before changeType runs
     * get no yield label.
     */
    public int masterType = -1; // 收益榜的收益类型 2 周 3 月 7 总
    public int page = 1; //页码

    /**
     * Built rows in display order; openProfile indexes into this list by list position.
     */
    private ArrayList<MasterRow> rows = new ArrayList<>();
    public String totalLabel = "总盈利率:";

    public ObservableBoolean emptyState = new ObservableBoolean(); //空显示


    public MasterListProvider provider = new MasterListProvider(); // 每一行的模型

    /**
     * 每一行的模型
     */
    public class MasterRow {
        public String userId; //玩家id
        public int background; // 条目背景
        public String name; // 用户名
        public int level; // 用户等级

        /**
         * Level formatted with two decimals followed by a percent sign.
         */
        public String levelText;
        public String monthYieldText; // 月收益率文本
        public String succRateText; // 成功率文本
        public String sucRateText; // 胜率文本
        public String countText; // 交易次数文本
        public String rankText; //  排名文本
        public String requestToken; // 进入他人详情页要用的 token
        public float yieldValue; // 收益率
        public String yieldLabel;//收益率标签
        public String yieldText; //收益率文本
        public String glyieldText; // 总盈利率文本
        public String yieldTitle; // 总盈利率月收益率标签
    }

    /**
     * 收益榜数据模型的Provider
     */
    public class MasterListProvider extends PullRefreshAdapter {
        /**
         * Every MasterRow uses the leaderboard item layout; any other object falls back to the
         * base provider's choice.
         */
        @Override
        public int getLayout(int position, Object obj) {
            if (obj instanceof MasterRow) {
                return R.layout.mncggsblistitem;
            }
            return super.getLayout(position, obj);
        }
    }

    public MncgGsbListViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Empty state starts true so the empty view shows before the first response; the item listener
     * is registered here so taps reach openProfile.
     */
    private void init() {
        emptyState.set(true); // 默认显示空状态
        setTitle(2);
        provider.registerEventListener(itemListener);
    }

    /**
     * Passes taps to openProfile, which reads the row by position and ignores the data argument.
     */
    public OnItemEventListener itemListener = (itemView, data, position) -> {
        openProfile(itemView, data, position);
    };

    private void openProfile(View itemView, Object data, int position) {
        // Relies on rows and provider.datas holding the same rows in the same order, which
        // applyResult keeps by refilling datas from rows.
        MasterRow masterRow = rows.get(position);
        AppRouter.buildRoute("mock/userProfile")
                .withParams("token", masterRow.requestToken)
                .open();
    }

    private void setTitle(int alphaType) {
        switch (alphaType) {
            case 2:
                title = "周收益排行榜";
                break;
            case 3:
                title = "月收益排行榜";
                break;
            case 7:
                title = "总收益排行榜";
                break;
        }
    }

    /**
     * Sets the title before masterType; loadList still has to be called to fetch the new board.
     */
    public void changeType(int alphaType) {
        setTitle(alphaType);
        this.masterType = alphaType;
    }

    /**
     * 加载数据
     */
    public void loadList() {
        // 加载收益榜数据 如果是添加模式，加载数目为 min(20, 上限-已加载值)
        int pageSize = 20;
        // In append mode the page is capped so the total does not pass 100 rows for type 7, or 50
        // for other types: with type 3 and 45 rows loaded, pageSize is min(20, 5) = 5.
        if (mode == 2) {
            int limit = masterType == 7 ? 100 : 50;
            pageSize = Math.min(20, limit - (ArrayUtils.isEmptyList(rows) ? 0 : rows.size()));
        }
        CachedApiRequest apiRequest = new CachedApiRequest(vmTag).setUrl("http://trade-api.example/api/mobile/trade/Master")
                .addParam("masterType", masterType)
                .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode)
                .addParam("Page", page)
                .addParam("Pagesize", pageSize)
                .addParam("mode", mode); // mode表示模式 1 替换模式 2 添加模式
        compose(apiRequest.get().flatMap(new json.ClassResponseMapper(MncgMasterListResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgMasterListResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgMasterListResult> mncgGsbInfoResult) {
                        // The load state is set to 64 first; applyResult replaces it with 65 or 66
                        // when the result has data.
                        provider.setLoadState(64);
                        MncgMasterListResult result = mncgGsbInfoResult.getResult();
                        applyResult(result, mode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is left as it is, and only the empty state is worked
                        // out again from the provider's data.
                        super.onError(e);
                        provider.setLoadState(64);
                        // 数据为空要显示点什么
                        if (ArrayUtils.isEmptyList(provider.datas)) {
                            emptyState.set(true);
                        } else {
                            emptyState.set(false);
                        }
                    }
                }));
    }

    /**
     * 应用请求的结果
     *
     * @param result
     */
    private void applyResult(MncgMasterListResult result, int flag) {
        // 判断分页
        if (result.data == null) {
            // With no data the rows are kept, and only emptyState is updated.
            emptyState.set(ArrayUtils.isEmptyList(provider.datas));
            return;
        }
        boolean hasNextPage = !TextUtils.isEmpty(result.data.nextPage); // 页面为空，说明下面没啦
        // A missing result.data leaves the rows untouched; its results list is read without a null check.
        provider.setLoadState(hasNextPage ? 66 : 65);
        int num = result.data.results.size();
        // 第一页添加数据清空
        if (num > 0) {
            // Replace mode, or any mode when nothing has been loaded yet, rebuilds rows and the
            // provider data from this page alone.
            if (flag == 1 || ArrayUtils.isEmptyList(rows)) {
                provider.datas.clear();
                rows.clear();
                for (int j = 0; j < num; j++) {
                    MncgMasterListItem item = result.data.results.get(j);
                    MasterRow masterRow = new MasterRow();
                    // User ids are stored trimmed, which is the form the append-mode duplicate
                    // check compares against.
                    masterRow.userId = item.userid.trim();
                    masterRow.name = item.name;
                    masterRow.level = item.userLevel;
                    masterRow.glyieldText = formatRate((float) item.glyield);
                    masterRow.yieldLabel = yieldLabel(item);
                    // yieldValue follows masterType through pickYield, and a negative value picks
                    // the down background.
                    masterRow.yieldValue = pickYield(item);
                    masterRow.background = masterRow.yieldValue < 0 ? R.drawable.mncg_gsb_list_item_zyll_value_down_background : R.drawable.mncg_gsb_item_up_bg;
                    masterRow.yieldText = formatRate(masterRow.yieldValue);
                    masterRow.succRateText = formatRate((float) item.succrate);
                    masterRow.sucRateText = formatRate((float) item.sucrate);
                    masterRow.countText = item.counts + "";
                    masterRow.rankText = item.rankid + "";
                    masterRow.requestToken = item.requestToken;
                    masterRow.levelText = String.format("%.2f", item.level) + "%";
                    masterRow.monthYieldText = formatRate((float) item.monthyield);
                    // For type 7 the main yield is already glyield, so the secondary title names
                    // the monthly rate; other types name the total rate.
                    masterRow.yieldTitle = masterType == 7 ? "月收益率:" : "总盈利率:";
                    rows.add(masterRow);
                }
                provider.datas.addAll(rows);
            } else if (flag == 2) {
                // Append mode keeps only entries whose trimmed user id is not among the rows
                // present before this page; ids repeated within the page itself are not compared
                // with each other.
                List<MncgMasterListItem> temp = new LinkedList<>();
                // rowsSize is taken before any rows are added, so new rows are not checked against
                // one another.
                int rowsSize = rows.size();
                // 去重
                for (int k = 0; k < num; k++) {
                    MncgMasterListItem currentItem = result.data.results.get(k);
                    boolean exist = false;
                    for (int l = 0; l < rowsSize; l++) {
                        if (currentItem.userid.trim().equals(rows.get(l).userId)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        temp.add(currentItem);
                    }
                }
                // When every entry was a duplicate, nothing changes. Otherwise the new rows go
                // after the existing ones, and provider.datas is rebuilt from the full rows list.
                if (!temp.isEmpty()) {
                    provider.datas.clear();
                    for (int k = 0, len = temp.size(); k < len; k++) {
                        MncgMasterListItem item = temp.get(k);
                        MasterRow masterRow = new MasterRow();
                        masterRow.userId = item.userid.trim();
                        masterRow.name = item.name;
                        masterRow.level = item.userLevel;
                        masterRow.glyieldText = formatRate((float) item.glyield);
                        masterRow.yieldLabel = yieldLabel(item);
                        masterRow.yieldValue = pickYield(item);
                        masterRow.background = masterRow.yieldValue < 0 ? R.drawable.mncg_gsb_list_item_zyll_value_down_background
                                : R.drawable.mncg_gsb_item_up_bg;
                        masterRow.yieldText = formatRate(masterRow.yieldValue);
                        masterRow.succRateText = formatRate((float) item.succrate);
                        masterRow.sucRateText = formatRate((float) item.sucrate);
                        masterRow.countText = item.counts + "";
                        masterRow.rankText = item.rankid + "";
                        masterRow.requestToken = item.requestToken;
                        masterRow.levelText = String.format("%.2f", item.level) + "%";
                        masterRow.monthYieldText = formatRate((float) item.monthyield);
                        masterRow.yieldTitle = masterType == 7 ? "月收益率:" : "总盈利率:";
                        rows.add(masterRow);
                    }
                    provider.datas.addAll(rows);
                }
            }
        } else {
            // An empty page clears everything in replace mode; in append mode the loaded rows
            // stay.
            if (flag == 1) {
                provider.datas.clear();
                rows.clear();
            }
        }

        // 判断空状态
        if (ArrayUtils.isEmptyList(provider.datas)) {
            emptyState.set(true);
        } else {
            emptyState.set(false);
        }

        // A single refresh runs once the list and the empty state are settled.
        provider.notifyDataChanged();
    }

    /**
     * 浮点型百分比转字符串，保留两位小数
     */
    private String formatRate(float rate) {
        // Uses the default locale and rounds to two decimals before the percent sign: -1.234
        // becomes "-1.23%".
        return String.format("%.2f", rate) + "%";
    }

    /**
     * Picks the yield field for the current masterType: weekly for 2, monthly for 3 and glyield
     * for 7; any other type, including the initial -1, gives 0.
     */
    private float pickYield(MncgMasterListItem item) {
        double r;
        switch (masterType) {
            case 2:
                r = item.weekyield;
                break;
            case 3:
                r = item.monthyield;
                break;
            case 7:
                r = item.glyield;
                break;
            default:
                r = 0f;
        }
        return (float) r;
    }

    /**
     * Returns null for any type other than 2, 3 or 7, so the row then gets a null label.
     */
    private String yieldLabel(MncgMasterListItem item) {
        String lable;
        switch (masterType) {
            case 2:
                lable = "周收益率:";
                break;
            case 3:
                lable = "月收益率:";
                break;
            case 7:
                lable = "总收益率:";
                break;
            default:
                lable = null;
        }
        return lable;
    }
}
