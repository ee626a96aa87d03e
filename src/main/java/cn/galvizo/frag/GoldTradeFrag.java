/*
 * Shows the user's order records in a pull-to-refresh list, loaded fifteen per page from the
 * orders endpoint. Refresh resets pageIndex to 1, while load-more sends the current value. Each
 * successful response replaces the rows on page 1 and appends them otherwise, then advances
 * pageIndex only while the server reports a next page. RecordAdapter renders each ConversionItem,
 * masks long codes, and on long press copies the full code to the clipboard. initBlock picks the
 * clipboard manager by SDK level, and the ProgressListener given to setListener is called when
 * each request starts and finishes.
 */
package cn.galvizo.frag;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.TradeListRecordAty;
import cn.galvizo.data.json.CConversionRecord;
import cn.galvizo.data.json.CConversionRecord.ConversionItem;
import cn.galvizo.data.json.CConversionRecord.ConversionRecordData;
import cn.galvizo.level2.AppStack;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.shop.ShoppingAty;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币交易
 *
 */
public class GoldTradeFrag extends BaseFrag {

    /**
     * Called without a null check in the request callbacks, so it must be set before initData
     * triggers the first loadOrders.
     */
    private TradeListRecordAty.ProgressListener listener;

    private RecordAdapter adapter;
    private ArrayList<ConversionItem> records;
    private YMRefreshListView listView;
    /**
     * Chooses the catalog parameter; only 1 (All) and 2 (shop) send a request, and any other value
     * makes loadOrders return without one.
     */
    private int orderType = 1; // 1 所有订单 2 商城订单
    private View emptyView;
    private TextView shopButton;
    /**
     * Only one of these two is assigned in initBlock, chosen by SDK level; the long-press handler
     * tries clipboardManager first.
     */
    private android.text.ClipboardManager legacyClipboard;
    private ClipboardManager clipboardManager;

    @Override
    public void initBlock() {
        setContentView(R.layout.frag_goldtrade);

        emptyView = (View) findViewById(R.id.emptyView);
        shopButton = (TextView) emptyView.findViewById(R.id.btn_go_shop);
        shopButton.setOnClickListener(new ClickTracker.TrackedClickListener("GoldTradeFrag-btn_go_shop") {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // When the top activity is already the shop screen, the host is finished rather
                // than opening another; otherwise the top activity starts the screen named by the
                // string code.
                BaseAty cur = AppStack.getInstance().currentActivity();
                if (cur instanceof ShoppingAty) {
                    getActivity().finish();
                } else {
                    cur.startActivity("160300");
                }
            }
        });

        records = new ArrayList<ConversionItem>();
        listView = (YMRefreshListView) findViewById(R.id.recordList);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            public void onScrolled(int firstVisibleItem) {
            }

            public void onRefresh() {
                // Refresh restarts at page 1, which makes the success handler drop the old rows
                // before adding new ones.
                pageIndex = 1;
                loadOrders();
            }

            public void onLoadMore() {
                // Load-more sends the current pageIndex, which the last successful load already
                // moved past the page it showed.
                loadOrders();

            }
        });
        adapter = new RecordAdapter(records);
        listView.setAdapter(adapter);
        // The empty view is registered with the list but hidden at once, and shows only when a
        // response has no rows.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);

        int sdk = Build.VERSION.SDK_INT;
        BaseAty container = AppStack.getInstance().currentActivity();
        // Above API 11 the content clipboard service is used; at 11 or below the older text
        // clipboard is used.
        if (sdk > 11) {
            clipboardManager = (ClipboardManager) container.getSystemService(Context.CLIPBOARD_SERVICE);
        } else if (sdk <= 11) {
            legacyClipboard = (android.text.ClipboardManager) container.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        applyTheme();
    }

    @Override
    protected void applyTheme() {
        ((View) findViewById(R.id.gold_root)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.pageBackground));
        ((View) findViewById(R.id.vlin)).setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.divider));
        listView.setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.listBackground));
        listView.setDivider(ThemeUtils.getThemeDrawable(getApplicationContext(), ThemeRes.IconAttrs.listDivider));
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(ThemeUtils.getThemeDrawable(getApplicationContext(), ThemeRes.DrawableAttrs.emptyImage));
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.emptyText));
        shopButton.setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.buttonText));
        shopButton.setBackgroundResource(ThemeUtils.getThemeResId(ThemeRes.ThemeBackgroundAttrs.buttonBackground));
    }

    @Override
    public void initData() {
        super.initData();
        // The first page load happens here, after initBlock has built the list and adapter the
        // load writes to.
        loadOrders();
    }

    /**
     * Next page to request, starting at 1; refresh resets it and a success raises it only when
     * more pages exist.
     */
    int pageIndex = 1;


    final void loadOrders() {
        final RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("Pagesize", "15");
        // Both catalogs send the same Page value and differ only in the catalog string.
        if (1 == orderType) {
            params.addParam("Page", pageIndex + "");
            params.addParam("catalog", "All");
        } else if (2 == orderType) {
            params.addParam("Page", pageIndex + "");
            params.addParam("catalog", "shop");
        } else {
            return;
        }

        HttpClient2.requester.send("https://api.service.example/api/mobile/shop/NewOrders", params, new RequestCallback2() {

            @Override
            public void onSuccessExt(Bundle header, String data) {
                // Parses the raw response string; a non-zero status leaves records, the empty view
                // and the adapter untouched.
                CConversionRecord res = new CConversionRecord(data);
                if (res.getStatus() == 0) {
                    if (1 == pageIndex) {
                        records.clear();
                    }

                    ConversionRecordData emData = res.getData();
                    ArrayList<ConversionItem> consRecords = emData.getConversionList();
                    // Example: a refresh that returns no rows clears the list and shows emptyView,
                    // while a page with rows appends them and hides it.
                    if (ListUtils.isEmpty(consRecords)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        records.addAll(consRecords);
                        emptyView.setVisibility(View.GONE);
                    }

                    // Example: loading page 1 with hasNext true sets pageIndex to 2 for the next
                    // load-more; with hasNext false pageIndex stays at 1.
                    boolean hasNext = emData.isHasNextPage();
                    listView.setLoading(hasNext);
                    if (hasNext) {
                        pageIndex++;
                    }

                    // The adapter holds the same records list, so it must be told to redraw after
                    // the list changes.
                    adapter.notifyDataSetChanged();
                }
            }

            ;

            @Override
            public void onErrorExt(Bundle header) {
            }

            ;

            @Override
            public void onStart(Bundle header) {
                super.onStart(header);
                listener.showProgress();
            }

            @Override
            public void onFinish(Bundle header) {
                super.onFinish(header);
                // Cleanup lives here, not in onSuccessExt, so the refresh state and progress end
                // even when the status is non-zero.
                listView.resetRefresh();
                listener.hideProgress();
            }

        });
    }

    public final void setListener(TradeListRecordAty.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps the fragment's records list by reference, so rows changed in loadOrders show after
     * notifyDataSetChanged.
     */
    private final class RecordAdapter extends BaseAdapter {

        private List<ConversionItem> items;

        public RecordAdapter(List<ConversionItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Stars that replace the hidden middle of a code longer than 8 characters, at most four
        private String getItemNumXing(String code) {
            // Example: a 9-character code gives hidden 1 and "*", 10 gives "**", and any length of
            // 12 or more gives "****".
            int hidden = code.length() - 8;
            if (hidden == 1) {
                return "*";
            } else if (hidden == 2) {
                return "**";
            } else if (hidden == 3) {
                return "***";
            }
            return "****";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecordHolder holder;

            // Only new rows are inflated and themed; a recycled row reuses the holder stored in
            // its tag and keeps its theme colors.
            if (convertView == null) {
                convertView = (View) getLayoutInflater().inflate(R.layout.list_item_conversion_record, null, false);
                holder = new RecordHolder();
                holder.dateText = ((TextView) convertView.findViewById(R.id.tv_date));
                holder.costGolds = ((TextView) convertView.findViewById(R.id.tv_cost_golds));
                holder.costType = ((TextView) convertView.findViewById(R.id.tv_cost_type));
                holder.itemName = ((TextView) convertView.findViewById(R.id.tv_good_name));
                holder.dhmText = ((TextView) convertView.findViewById(R.id.tv_dhm));
                holder.goldLayout = (LinearLayout) convertView.findViewById(R.id.lin_gold);
                holder.allDhLayout = (LinearLayout) convertView.findViewById(R.id.lin_all_dh);

                convertView.setBackgroundColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.titleBackground));
                holder.itemName.setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.primaryText));
                holder.dateText.setTextColor(ThemeUtils.getThemeColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.dateText));

                convertView.setTag(holder);
            } else {
                holder = (RecordHolder) convertView.getTag();
            }

            final ConversionItem item = items.get(position);

            holder.dateText.setText(item.getCreateTime());
            // The literal text "null" is treated like an empty unit and leaves the label blank.
            if (!"null".equals(item.getUnit()) && !TextUtils.isEmpty(item.getUnit())) {
                holder.costType.setText(item.getUnit());
            } else {
                holder.costType.setText("");
            }
            if (item.getUseNotes() != null && !TextUtils.isEmpty(item.getUseNotes())) {
                holder.dhmText.setVisibility(View.VISIBLE);
                String showCode = item.getUseNotes();
                // Codes over 8 characters keep their first and last four characters around the
                // stars. Example: a 12-character code shows 4 characters, "****", then 4
                // characters. Codes of 8 or fewer show in full.
                if (showCode.length() > 8) {
                    showCode = showCode.substring(0, 4) + getItemNumXing(showCode) + showCode.substring(showCode.length() - 4, showCode.length());
                }
                holder.dhmText.setText(showCode);
            } else {
                holder.dhmText.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.getUsePoints())) {
                holder.goldLayout.setVisibility(View.GONE);
            } else {
                holder.goldLayout.setVisibility(View.VISIBLE);
                // A value already starting with a minus shows as is; any other value gets a
                // leading plus, so "50" becomes "+50".
                if (item.getUsePoints().startsWith("-")) {
                    holder.costGolds.setText(item.getUsePoints());
                } else {
                    holder.costGolds.setText("+" + item.getUsePoints());
                }
            }

            // 兑换码的复制事件
            holder.allDhLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                @TargetApi(11)
                public boolean onLongClick(View v) {
                    // A new listener is set on each bind, so a recycled row copies its current
                    // item's code, and it copies the full unmasked text, not the masked one shown.
                    String copyText = item.getUseNotes();
                    if (null != copyText && !TextUtils.isEmpty(copyText)) {
                        if (clipboardManager != null) {
                            clipboardManager.setText(copyText);
                        } else if (legacyClipboard != null) {
                            legacyClipboard.setText(copyText);
                        }

                        Toast.makeText(getApplicationContext(), "复制" + copyText + "成功!", Toast.LENGTH_LONG).show();
                    }
                    // Returning false reports the long press as not consumed, so other long-click
                    // handling may still run.
                    return false;
                }
            });

            holder.itemName.setText(item.getItemName());

            return convertView;
        }

        /**
         * Caches a row's views, found once when the row is inflated, so binding skips repeated
         * lookups.
         */
        final class RecordHolder {
            TextView dateText;
            TextView costGolds;
            TextView costType;
            TextView itemName;
            TextView dhmText;
            LinearLayout goldLayout;
            LinearLayout allDhLayout;

        }

    }

}
