/*
 * Shows a paged ranking list of master traders in a pull-to-refresh list, with an empty-state
 * panel when no rows are loaded. loadFirstPage resets to page 1 and replaces the shared items
 * list, while the list's load-more callback requests the next page and appends to it. Each page of
 * JSON is parsed through MncgMasterList, and each row is turned into a MasterItem whose display
 * strings are pre-formatted. GsbAdapter then binds those items. Tapping a row opens the trader's
 * detail screen, or prompts login or account opening when the user has no mncg account.
 */
package cn.galvizo.aty.mncg;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.HttpRequester;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.ProgressHost;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgMasterList;
import cn.galvizo.data.json.MncgMasterListItem;
import cn.galvizo.frag.BaseFragment;
import cn.galvizo.monichaogu.StockCodes;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * Fragment whose view is built in initView and recoloured in applyTheme, both hooks of
 * BaseFragment.
 */
public class MncgGsbTotalFrag extends BaseFragment {
    /**
     * Supplies the progress view that every request shows in onStart and hides in onFinish.
     */
    ProgressHost host;

    /**
     * The host is kept as given; a null host would fail in the first request's onStart.
     */
    public MncgGsbTotalFrag(ProgressHost host) {
        this.host = host;
    }

    /**
     * Set in initView and used by both request callbacks to stop the loading indicator and report
     * whether more pages exist.
     */
    YMRefreshListView refreshList = null;
    GsbAdapter adapter = null;
    /**
     * Backing list shared by both load paths, the adapter and the click handler; indices here
     * match adapter positions.
     */
    ArrayList<MasterItem> items = new ArrayList<>();
    /**
     * One-based number of the last page requested; load-more raises it before the request and
     * lowers it again on failure.
     */
    int page = 1;

    /**
     * Panel made visible after a successful load leaves items empty, and hidden otherwise.
     */
    View emptyView = null;

    /**
     * The order matters: the listeners and adapter are installed before loadFirstPage, because its
     * success callback calls adapter.notifyDataSetChanged.
     */
    @Override
    public final void initView() {
        setContentLayout(R.layout.frag_mncg_gsb_total);

        // The empty panel's image and text colour come from the current theme, not from the
        // layout.
        emptyView = findView(R.id.ll_mncg_empty_page);
        ((ImageView)emptyView.findViewById(R.id.iv_mncg_empty))
                .setImageResource(ThemeUtil.getThemeRes(ResIds.ImageKeys.emptyImage));
        ((TextView)emptyView.findViewById(R.id.tv_mncg_empty))
                .setTextColor(ThemeUtil.getThemeColor(getActivity(), ResIds.ThemeColorKeys.emptyText));

        refreshList = (YMRefreshListView) findView(R.id.lv_gsb_total);
        // Pull-to-refresh reloads from page 1, load-more appends the next page, and state changes
        // are ignored.
        refreshList.setOnRefreshListener(new YMRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
            @Override
            public void onStateChanged(int state) {

            }
            @Override
            public void onLoadMore() {
                // Requests the next page and appends it to the current list
                page++;
                // page has already been incremented, so the Page parameter carries the new number;
                // every other parameter matches loadFirstPage, with 20 rows per page.
                RequestParams params = YMPackage.createHeader(YMUser.instance);
                params.put("masterType", String.valueOf(7));
                params.put("zoneid", "112");
                params.put("Page", String.valueOf(page));
                params.put("Pagesize", String.valueOf(20));

                HttpRequester.instance.request("https://mncg.example/api/mobile/trade/MasterV2",
                        params, new RequestCallback() {
                            @Override
                            public void onFailure() {
                                // Undoes the increment so a retry asks for the same page, e.g. a
                                // failed request for page 3 leaves page at 2 and the next
                                // load-more asks for 3 again.
                                page--;
                                refreshList.finishLoading();
                            }

                            @Override
                            public void onStart(Bundle p1) {
                                super.onStart(p1);
                                // Shown for the duration of the request and hidden again in
                                // onFinish.
                                host.getProgressView().show();
                            }

                            @Override
                            public void onSuccess(String data) {
                                MncgMasterList list = new MncgMasterList(
                                        data);
                                // Read before the rows are copied and passed to setHasMore, which
                                // controls whether load-more can fire again.
                                boolean more = list.hasNextPage();

                                int count = list.getCount();
                                // A page with zero rows adds nothing but still runs the refresh
                                // and empty-view check below.
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {
                                        MncgMasterListItem source = list
                                                .getItemAt(i);
                                        MasterItem item = new MasterItem();
                                        item.userId = source.getUserId();
                                        item.username = source
                                                .getUsername();
                                        item.headImageUrl = source
                                                .getHeadImageUrl();
                                        item.userLevel = source
                                                .getUserLevel();
                                        // Each rate goes through formatYield, so 3.5 becomes
                                        // "3.50%" and -1.234 becomes "-1.23%"; glYield is also
                                        // kept raw so the adapter can pick a colour by its sign.
                                        item.monthYieldText = formatYield(source
                                                .getMonthYield());
                                        item.monthYieldLabel = "总收益率:";
                                        item.glYield = source.getGlYield();
                                        item.glYieldText = formatYield(item.glYield);
                                        item.succRateText = formatYield(source
                                                .getSuccRate());
                                        item.sucRateText = formatYield(source
                                                .getSucRate());
                                        item.counts = ""
                                                + source.getCounts();
                                        item.rankId = ""
                                                + source.getRankId();
                                        item.requestToken = source
                                                .getRequestToken();
                                        // Same two-decimal percent form as formatYield, written
                                        // inline.
                                        item.levelText = String.format(
                                                "%.2f",
                                                source.getLevel())
                                                + "%";
                                        // Rows are appended without clearing, so pages build up in
                                        // request order after the rows already shown.
                                        items.add(item);
                                    }
                                }
                                // The list view redraws from items only after this call.
                                adapter.notifyDataSetChanged();
                                if (items == null || items.size() == 0)
                                    emptyView.setVisibility(View.VISIBLE);
                                else
                                    emptyView.setVisibility(View.GONE);
                                // Updates the has-more flag before finishLoading, so the footer
                                // state matches this page's response.
                                refreshList.setHasMore(more);
                                refreshList.finishLoading();
                            }

                            @Override
                            public void onFinish(Bundle p1) {
                                super.onFinish(p1);
                                host.getProgressView().hide();
                            }
                        });

            }
        });

        // The cache colour hint, dividers and selector are all turned off or made transparent, so
        // only the themed item backgrounds show.
        refreshList.setCacheColorHint(0);
        refreshList.setDividerHeight(0);
        refreshList.setSelector(new ColorDrawable(0x00000000));

        refreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
                // This branch runs without a main mncg account, or when the tapped position is
                // past the last item, such as a footer row. With one header and two items,
                // position 3 gives index 2, which is not below 2, so the prompt is shown.
                // Anonymous users are sent to login; others are asked to open an account.
                if (YMUser.instance.mainMncgAccount == null
                        || pos - refreshList.getHeaderViewsCount() >= items.size()) {
                    if (YMUser.instance.isLoginByAnonymous()) {
                        Intent login = new Intent(getActivity(), LoginAty.class);
                        startActivity(login);
                    } else {
                        StockCodes.promptOpenAccount(getActivity());
                    }
                    return;
                }

                // Header rows shift adapter positions, so the header count is subtracted; with one
                // header, position 1 is items[0].
                MasterItem master = items.get(pos - refreshList.getHeaderViewsCount());
                // Rows without a request token do nothing; the token is the only extra passed to
                // the detail screen.
                if (master != null && !TextUtils.isEmpty(master.requestToken)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("request_token", master.requestToken);
                    Intent intent = new Intent(getActivity(), MncgOtherDetailAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Built on the application context, which the adapter uses for inflating rows and
        // resolving theme colours.
        adapter = new GsbAdapter(getActivity().getApplicationContext());
        refreshList.bindAdapter(adapter);

        // Fills the list right away, so the fragment shows data without a manual pull.
        loadFirstPage();
    }

    /**
     * Resets paging to 1 and replaces the list contents. Its success path builds rows exactly like
     * load-more's; the only differences are the clear and the fixed page number.
     */
    final void loadFirstPage() {
        // Reset before the request, so a later load-more asks for page 2 even if the list had
        // paged further.
        page = 1;

        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.put("masterType", String.valueOf(7));
        params.put("zoneid", "112");
        params.put("Page", String.valueOf(page));
        params.put("Pagesize", String.valueOf(20));

        HttpRequester.instance.request("https://mncg.example/api/mobile/trade/MasterV2",
                params, new RequestCallback() {
                    @Override
                    public void onFailure() {
                        // On failure the current rows stay as they were, since items is cleared
                        // only on success; page remains 1.
                        refreshList.finishLoading();
                    }

                    @Override
                    public void onStart(Bundle p1) {
                        super.onStart(p1);
                        host.getProgressView().show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        MncgMasterList list = new MncgMasterList(
                                data);
                        // Clearing here, rather than before the request, keeps the old rows
                        // visible until the new page has arrived.
                        items.clear();
                        boolean more = list.hasNextPage();

                        int count = list.getCount();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                MncgMasterListItem source = list
                                        .getItemAt(i);
                                MasterItem item = new MasterItem();
                                item.userId = source.getUserId();
                                item.username = source
                                        .getUsername();
                                item.headImageUrl = source
                                        .getHeadImageUrl();
                                item.userLevel = source
                                        .getUserLevel();
                                item.monthYieldText = formatYield(source
                                        .getMonthYield());
                                item.monthYieldLabel = "总收益率:";
                                item.glYield = source.getGlYield();
                                item.glYieldText = formatYield(item.glYield);
                                item.succRateText = formatYield(source
                                        .getSuccRate());
                                item.sucRateText = formatYield(source
                                        .getSucRate());
                                item.counts = ""
                                        + source.getCounts();
                                item.rankId = ""
                                        + source.getRankId();
                                item.requestToken = source
                                        .getRequestToken();
                                item.levelText = String.format(
                                        "%.2f",
                                        source.getLevel())
                                        + "%";
                                items.add(item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (items == null || items.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                        else
                            emptyView.setVisibility(View.GONE);
                        refreshList.setHasMore(more);
                        refreshList.finishLoading();
                    }

                    @Override
                    public void onFinish(Bundle p1) {
                        super.onFinish(p1);
                        host.getProgressView().hide();
                    }
                });
    }

    /**
     * Only the page background is themed here; row colours are applied when each row view is first
     * created.
     */
    @Override
    public final void applyTheme() {
        findView(R.id.ll_gsb_total).setBackgroundColor(ThemeUtil.getThemeColor(getActivity(),
                ResIds.ThemeColorKeys.pageBackground));
    }

    /**
     * Formats with two decimals and appends a percent sign, e.g. 12.5f gives "12.50%" and 0f gives
     * "0.00%"; String.format uses the default locale for the decimal separator.
     */
    static String formatYield(float yield) {
        return String.format("%.2f", yield) + "%";
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip repeated findViewById
     * lookups.
     */
    private static final class ViewHolder {
        RoundImageView avatar;
        TextView usernameText;
        TextView sylLabel;
        TextView sylValue;
        TextView levelTag;
        TextView cwValue;
        TextView needBuyTips;
        TextView zyllValue;
    }

    /**
     * Display-ready row copied from MncgMasterListItem; every field except userLevel and glYield
     * is already a string, so binding needs no formatting.
     */
    static final class MasterItem {
        String userId;
        String username;
        String headImageUrl;
        int userLevel;
        String monthYieldText;
        String monthYieldLabel;
        float glYield;
        String glYieldText;
        String succRateText;
        String sucRateText;
        String counts;
        String rankId;
        String requestToken;
        String levelText;

    }

    /**
     * Adapter over the fragment's items list; it reads the list directly, so the fragment must
     * call notifyDataSetChanged after changing it.
     */
    private final class GsbAdapter extends BaseAdapter {
        private Context context;

        GsbAdapter(Context con) {
            context = con;
        }

        @Override
        public int getCount() {
            // Zero rows when the list is null, so the list view shows nothing instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getMasterAt(position);
        }

        private MasterItem getMasterAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids are stable only until the list is cleared
            // or reloaded.
            return position;
        }

        /**
         * Inflates and themes a row only when no recycled view is passed in. Every call rebinds
         * all varying fields, so values from the recycled row never carry over.
         */
        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            ViewHolder holder;
            View view = converView;
            // Themed colours, backgrounds, padding and the fixed second label are set once here,
            // because they are the same for every row.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.mncg_gsb_item, null);
                if (view != null) {
                    View item = view
                            .findViewById(R.id.rl_gsb_item);
                    item.setBackgroundResource(ThemeUtil
                            .getThemeRes(ResIds.ThemeColorKeys.itemBackground));
                    // Converts 8 dp to pixels, e.g. a density of 2.0 gives 16 px of padding on
                    // each side.
                    int pdd = (int) (8 * context
                            .getResources().getDisplayMetrics().density);
                    item.setPadding(pdd, pdd, pdd, pdd);
                    holder.avatar = (RoundImageView) view
                            .findViewById(R.id.iv_gsb_item_head);

                    holder.levelTag = (TextView) view
                            .findViewById(R.id.tv_level_tag);

                    holder.usernameText = (TextView) view
                            .findViewById(R.id.iv_gsb_item_username);
                    holder.usernameText.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.usernameText));
                    holder.needBuyTips = (TextView) view
                            .findViewById(R.id.tv_gsb_item_need_buy_tips);
                    holder.sylLabel = (TextView) item
                            .findViewById(R.id.tv_gsb_item_syl_label);
                    holder.sylLabel.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.labelText));
                    holder.sylValue = (TextView) view
                            .findViewById(R.id.tv_gsb_item_syl_value);
                    View stockInfoPanel = item
                            .findViewById(R.id.rl_gsb_item_stock_info);
                    stockInfoPanel
                            .setBackgroundResource(ThemeUtil
                                    .getThemeRes(ResIds.ThemeColorKeys.panelBackground));
                    TextView cwLabel = (TextView) stockInfoPanel
                            .findViewById(R.id.tv_gsb_item_cw_label);
                    cwLabel.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.labelText));
                    holder.cwValue = (TextView) view
                            .findViewById(R.id.tv_gsb_item_cw_value);
                    holder.cwValue.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.valueText));
                    TextView wstsLabel = (TextView) view
                            .findViewById(R.id.tv_gsb_item_zyll_label);
                    wstsLabel.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.labelText));
                    // This label text is fixed for every row and pairs with zyllValue, which shows
                    // monthYieldText.
                    wstsLabel.setText("月收益率:");
                    holder.zyllValue = (TextView) view
                            .findViewById(R.id.tv_gsb_item_zyll_value);
                    holder.zyllValue.setTextColor(ThemeUtil
                            .getThemeColor(context, ResIds.ThemeColorKeys.valueText));
                    // Stores the holder so a recycled row can reuse it in the else branch.
                    view.setTag(holder);
                }
            } else {
                // Recycled rows always carry a holder, because the tag is set whenever a view is
                // inflated.
                holder = (ViewHolder) view.getTag();
            }

            final MasterItem master = getMasterAt(position);
            // The username is set when it is non-empty; otherwise the text is cleared.
            if (master.username != null && master.username.length() > 0)
                holder.usernameText.setText(master.username);
            else
                holder.usernameText.setText("");
            // The upper pair shows the fixed label stored in monthYieldLabel next to the glYield
            // text, not the monthly figure.
            holder.sylLabel.setText(master.monthYieldLabel);
            holder.sylValue.setText(master.glYieldText);
            // Only a strictly negative value gets the down background; zero and positive values
            // get the up one.
            if (master.glYield < 0f) {
                holder.sylValue
                        .setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_down_background);
            } else {
                holder.sylValue
                        .setBackgroundResource(R.drawable.mncg_gsb_list_item_zyll_value_up_background);
            }
            holder.cwValue.setText(master.levelText);
            holder.zyllValue.setText(master.monthYieldText);
            // Prefixes the numeric level, e.g. level 3 shows "V3".
            holder.levelTag.setText("V" + master.userLevel);

            // Without a head image URL, fall back to the avatar for the user's level
            if (!TextUtils.isEmpty(master.headImageUrl)) {
                ImageLoader.load(holder.avatar, master.headImageUrl, -1);
            } else {
                holder.avatar.setImageResource(StockCodes.getLevelAvatar(context, master.userLevel));
            }
            // The returned view is the same instance whose tag holds the holder used above.
            return view;
        }
    }
}
