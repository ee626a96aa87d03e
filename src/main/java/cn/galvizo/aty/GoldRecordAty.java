/*
 * Lists a user's gold transaction or shop redemption records, fetched page by page from a server
 * endpoint into a pull-to-refresh list. The recordType extra chooses both the title and the
 * catalog parameter sent with each request. loadRecords shares pageIndex and the records list with
 * the refresh listener and the response callback: a refresh restarts at page 1, a load-more asks
 * for the current page, and each successful response replaces or extends the list that
 * RecordAdapter reads. Rows show masked redemption codes, and a long press copies the full code to
 * the clipboard.
 */
package cn.galvizo.aty;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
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
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

public class GoldRecordAty extends BaseAty {

    /**
     * Maps each record type id to the title shown in the title bar; the id also picks the catalog
     * value in loadRecords.
     */
    public enum RECORD_TYPE {
        GOLD_RECORD(1, "交易记录"),
        SHOP_RECORD(2, "商城兑换记录");

        public int id;
        public String name;

        RECORD_TYPE(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Scans the values in order and returns the first matching name, or an empty string for an
         * unknown id, so getName(3) leaves the title blank.
         */
        public static String getName(int id) {
            String name = "";
            RECORD_TYPE[] records = RECORD_TYPE.values();
            for (RECORD_TYPE record : records) {
                if (record.id == id) {
                    name = record.name;
                    break;
                }
            }
            return name;
        }
    }

    private CTitleBar titleBar;
    private YMRefreshListView recordList;
    private RecordAdapter adapter;
    private ArrayList<ConversionItem> records;
    /**
     * Used when the intent carries no recordType extra.
     */
    private int recordType = RECORD_TYPE.GOLD_RECORD.id;
    private View emptyView;
    private TextView goShopButton;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_gold_record);

        // 标题栏
        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        emptyView = findViewById(R.id.emptyView);
        goShopButton = (TextView) emptyView.findViewById(R.id.btn_go_shop);
        // If the activity on top of AppStack is already a ShoppingAty, finishing this screen
        // returns to it; otherwise a new screen is opened with startActivity and that code.
        goShopButton.setOnClickListener(new ClickTracker.TrackedClickListener("GoldRecordAty-btn_go_shop") {

            @Override
            public void onClick(View arg0) {
                super.onClick(arg0);

                if (AppStack.getInstance().currentActivity() instanceof ShoppingAty) {
                    finish();
                } else {
                    startActivity("160300");
                }
            }
        });

        // 列表
        records = new ArrayList<ConversionItem>();
        recordList = (YMRefreshListView) findViewById(R.id.recordList);
        // A refresh resets pageIndex to 1 so the response clears the old rows, while load-more
        // keeps the page number advanced by the last response.
        recordList.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int state) {
            }

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                loadRecords();
            }
        });
        adapter = new RecordAdapter(records);
        recordList.setAdapter(adapter);
        // The empty view is hidden at start and shown only after a successful response brings an
        // empty list.
        recordList.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        // Only one clipboard field is set: above API 11 the content ClipboardManager is used; at
        // API 11 or below, the first test fails and the text ClipboardManager is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        } else if (Build.VERSION.SDK_INT <= 11) {
            clipboardManager2 = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Runs after initBlock, since it needs titleBar; the extra must be read before the title
        // is set and the first page is requested.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("recordType")) {
                recordType = b.getInt("recordType");
            }
        }
        titleBar.setTitle(RECORD_TYPE.getName(recordType));

        loadRecords();
    }

    @Override
    protected void applyTheme() {
        // Relies on recordList, emptyView and goShopButton having been found in initBlock, or
        // these calls would throw.
        View root = findViewById(R.id.rootView);
        root.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.rootBackground));

        recordList.setBackgroundColor(ThemeUtils
                .getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.listBackground));
        recordList.setDivider(ThemeUtils.getDrawable(getApplicationContext(), ThemeRes.IconAttrs.listDivider));

        ImageView empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        empty.setImageDrawable(ThemeUtils
                .getDrawable(getApplicationContext(), ThemeRes.DrawableAttrs.emptyImage));

        TextView emptyHint = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyHint.setTextColor(ThemeUtils
                .getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.emptyTextColor));

        goShopButton.setTextColor(ThemeUtils.getColor(getApplicationContext(),
                ThemeRes.ThemeBackgroundAttrs.buttonTextColor));
        goShopButton.setBackgroundResource(ThemeUtils
                .getResId(ThemeRes.ThemeBackgroundAttrs.buttonBackground));
    }

    /**
     * The next page to request, starting at 1; only onRefresh resets it and only a response with a
     * next page advances it.
     */
    int pageIndex = 1;

    // 加载交易记录
    final void loadRecords() {
        // Every request asks for 15 rows per page; the two record types differ only in the catalog
        // value, All or shop.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("Pagesize", "15");
        String uri = "https://mt.example/api/mobile/shop/NewOrders";
        if (RECORD_TYPE.GOLD_RECORD.id == recordType) {
            params.addParam("Page", "" + pageIndex);
            params.addParam("catalog", "All");
        } else if (RECORD_TYPE.SHOP_RECORD.id == recordType) {
            params.addParam("Page", "" + pageIndex);
            params.addParam("catalog", "shop");
        } else {
            return;
        }

        HttpClient2.instance.request(uri, params, new RequestCallback2() {

            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle arg0, String arg1) {
                // Responses with a nonzero status change nothing, so the list keeps its current
                // rows.
                CConversionRecord record = new CConversionRecord(arg1);
                if (record.getStatus() == 0) {
                    // A response for page 1 replaces the list instead of appending, which is how a
                    // refresh drops old rows.
                    if (1 == pageIndex) {
                        records.clear();
                    }
                    ConversionRecordData data = record.getData();
                    ArrayList<ConversionItem> list = data.getConversionList();
                    // An empty page shows the empty view whichever page was asked for, and adds no
                    // rows.
                    if (ListUtils.isEmpty(list)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        records.addAll(list);
                        emptyView.setVisibility(View.GONE);
                    }
                    // The page number moves forward only when the server reports more pages; e.g.
                    // after page 2 with hasNext true, the next load-more asks for page 3.
                    boolean hasNext = data.isHasNextPage();
                    recordList.setLoading(hasNext);
                    if (hasNext) {
                        pageIndex++;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorExt(Bundle arg0) {
            }

            // Undoes the loading state set up in onStart by ending the pull-to-refresh and hiding
            // the title bar progress.
            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                recordList.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only one of these is non-null after initBlock, chosen by API level; the long-press handler
     * tries them in that order.
     */
    private android.text.ClipboardManager clipboardManager2;
    private ClipboardManager clipboardManager;

    /**
     * Holds the same list object that the response callback clears and fills, so
     * notifyDataSetChanged is enough to show new rows.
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
            // Row ids are plain positions, so they do not stay with a record when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views and theme colours are set up only when a row is first inflated; recycled rows
            // keep the holder stored in their tag.
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(
                        R.layout.list_item_conversion_record, null, false);
                holder = new ViewHolder();
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.costGolds = (TextView) convertView.findViewById(R.id.tv_cost_golds);
                holder.costType = (TextView) convertView.findViewById(R.id.tv_cost_type);
                holder.goodName = (TextView) convertView.findViewById(R.id.tv_good_name);
                holder.dhm = (TextView) convertView.findViewById(R.id.tv_dhm);

                holder.goldLayout = (LinearLayout) convertView.findViewById(R.id.lin_gold);
                holder.allDhLayout = (LinearLayout) convertView.findViewById(R.id.lin_all_dh);

                // 主题
                convertView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeBackgroundAttrs.itemBackground));
                holder.goodName.setTextColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeBackgroundAttrs.itemTitleColor));
                holder.date.setTextColor(ThemeUtils.getColor(getApplicationContext(),
                        ThemeRes.ThemeBackgroundAttrs.itemDateColor));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the long-press listener below can use this row's record.
            final ConversionItem item = items.get(position);

            holder.date.setText(item.getCreateTime());

            // The literal text "null" counts as no unit, and costType is then cleared.
            if (!"null".equals(item.getUnit()) && !TextUtils.isEmpty(item.getUnit())) {
                holder.costType.setText(item.getUnit());
            } else {
                holder.costType.setText("");
            }
            // Redemption codes longer than 8 characters keep their first and last 4 characters and
            // mask the middle with at most 4 stars; codes of 8 or fewer show in full.
            if (item.getUseNotes() != null && !TextUtils.isEmpty(item.getUseNotes())) {
                holder.dhm.setVisibility(View.VISIBLE);
                String dhm = item.getUseNotes();
                // For example, a 10-character code shows its first 4 characters, two stars and its
                // last 4, and a 20-character code still gets only four stars.
                if (dhm.length() > 8) {
                    String start = dhm.substring(0, 4);
                    String end = dhm.substring(dhm.length() - 4);
                    int mCount = dhm.length() - 8;
                    if (mCount == 1) {
                        dhm = start + "*" + end;
                    } else if (mCount == 2) {
                        dhm = start + "**" + end;
                    } else if (mCount == 3) {
                        dhm = start + "***" + end;
                    } else {
                        dhm = start + "****" + end;
                    }
                }
                holder.dhm.setText(dhm);
            } else {
                holder.dhm.setVisibility(View.GONE);
            }
            // An empty points value hides the gold row; a value without a leading minus gets a
            // plus sign, so 50 shows as +50 and -30 stays -30.
            if (TextUtils.isEmpty(item.getUsePoints())) {
                holder.goldLayout.setVisibility(View.GONE);
            } else {
                holder.goldLayout.setVisibility(View.VISIBLE);
                if (item.getUsePoints().startsWith("-")) {
                    holder.costGolds.setText(item.getUsePoints());
                } else {
                    holder.costGolds.setText("+" + item.getUsePoints());
                }
            }
            // A new listener is set on each bind, because recycled rows must copy the code of the
            // record they now show; the full, unmasked code is copied.
            holder.allDhLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                @TargetApi(11)
                public boolean onLongClick(View view) {
                    String text = item.getUseNotes();
                    if (text != null && !TextUtils.isEmpty(text)) {
                        if (clipboardManager != null) {
                            clipboardManager.setText(text);
                        } else if (clipboardManager2 != null) {
                            clipboardManager2.setText(text);
                        }
                        Toast.makeText(getApplicationContext(), "复制" + text + "成功!",
                                Toast.LENGTH_LONG).show();
                    }
                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view can still receive it.
                    return false;
                }
            });
            holder.goodName.setText(item.getItemName());
            return convertView;
        }

        /**
         * Caches the row's child views after the first findViewById lookups, so recycled rows skip
         * those lookups.
         */
        final class ViewHolder {
            TextView date;
            TextView goodName;
            TextView costType;
            TextView costGolds;
            TextView dhm;

            LinearLayout goldLayout;
            LinearLayout allDhLayout;
        }

    }
}
