/*
 * Screen for picking a brokerage, then one of its regions, then a branch office whose phone number
 * can be dialed. onResume fetches the broker list (request type 2405) once, and handleBrokerList
 * routes each reply by its request data type: 2405 builds pinyin-sorted broker items, 2505 fills
 * the regions and 2605 fills the branches. Tapping a broker stores selectedName and asks for its
 * regions, which appear in a half-width side panel. Tapping a region asks for that region's
 * branches and flips to the second ViewFlipper page. The search box narrows allBrokers into
 * filteredBrokers, which is the list the broker adapter shows, and dialing or tapping a branch
 * records it through BrokerTelDb.
 */
package cn.galvizo.aty;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.galvizo.AppContext;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.PackageCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.data.CBrokerListData;
import cn.galvizo.data.CBrokerMap;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMBrokerListPackage;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.BrokerTelDb;
import cn.galvizo.utils.PinyinConverter;
import cn.galvizo.utils.SortItem;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.CtrlEviewAnim;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * 选择营业部
 */
public class TradeBrokerChooseAty extends BaseAty implements View.OnClickListener, AdapterView.OnItemClickListener
{

    ViewFlipper flipper;
    CTitleBar titleBar;
    EditText searchEdit;

    private ListView brokerList;
    private ListView cityList;
    private ListView departList;
    BrokerAdapter brokerAdapter;
    AreaAdapter cityAdapter;
    DepartAdapter departAdapter;
    RelativeLayout cityPanel;
    PinyinConverter pinyinHelper;
    Comparator<SortItem> pinyinComparator;

    /**
     * Full sorted broker list, filled only by a 2405 reply; onResume skips the network request
     * while it is non-empty, and filterBrokers always rebuilds from it.
     */
    List<SortItem<CBrokerMap>> allBrokers = new ArrayList<SortItem<CBrokerMap>>();
    /**
     * Same list object the BrokerAdapter holds, so clearing and refilling it here changes the rows
     * once notifyDataSetChanged runs; positions from brokerList clicks index into it.
     */
    List<SortItem<CBrokerMap>> filteredBrokers = new ArrayList<SortItem<CBrokerMap>>();
    /**
     * Regions of the broker in selectedName, shown by AreaAdapter; cityList click positions index
     * into it.
     */
    Vector<CBrokerMap> areas = new Vector<CBrokerMap>();
    Vector<CBrokerMap> departments = new Vector<CBrokerMap>();

    /**
     * Broker whose regions are current: loadAreas compares against it to drop late replies, region
     * clicks send it as the main key and show it as the title, and saveBrokerTel stores it with
     * each branch.
     */
    String selectedName;

    /**
     * Spinner laid over the frame layout while the first data loads; it is stopped at the top of
     * handleBrokerList.
     */
    CtrlEviewAnim loadingAnim = null;


    /**
     * Binds and themes every view, builds the pinyin comparator and the three list adapters, and
     * sizes the region panel; no request is made here, the broker list is fetched in onResume.
     */
    @Override
    public void initBlock()
    {
        setContentView(R.layout.aty_trade_broker_choose);
        //初始化键输入模式：默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleBar = (CTitleBar) findViewById(R.id.tb_trade_broker_choose);

        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.iconBack));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
        {

            @Override
            public void onTitleButtonClicked(int index)
            {
                switch (index)
                {
                    case 0:
                        onTitleBack();
                        break;
                    default:
                        break;
                }
            }
        });
        titleBar.setTitle(getString(R.string.bar_trade_tel_broker_choose_text));

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_trade_broker_choose);
        frameLayout.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.bgMain));
        if (frameLayout != null) {
            // Runs until the first reply of any type reaches handleBrokerList.
            loadingAnim = CtrlEviewAnim.startRefresh(frameLayout, SystemInfo.getThemeStyle());
        }

        flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        //初始化证券选择器
        brokerList = (ListView) findViewById(R.id.lv_broker_choose);
        //初始化字符串匹配类
        pinyinHelper = PinyinConverter.getInstance();

        //定义一个比较类
        pinyinComparator = new Comparator() {
            //实现接口中的方法
            public int compare(Object o1, Object o2) {
                // Orders items by sort letter only, so names under the same letter keep the order
                // they had before sorting.
                SortItem ymObj1 = (SortItem) o1;
                SortItem ymObj2 = (SortItem) o2;
                if (ymObj1.getSortLetter().equals(ymObj2.getSortLetter())) {
                    return 0;
                } else if (ymObj1.getSortLetter().equals("@") || ymObj2.getSortLetter().equals("#")) {
                    return -1;
                } else if (ymObj1.getSortLetter().equals("#") || ymObj2.getSortLetter().equals("@")) {
                    return 1;
                } else {
                    // Plain String comparison for ordinary letters, e.g. "B" against "D" gives a
                    // negative value.
                    return ymObj1.getSortLetter().compareTo(ymObj2.getSortLetter());
                }
            }
        };
        // filteredBrokers is still empty here; the sort only matters once a 2405 reply fills the
        // list.
        Collections.sort(filteredBrokers, pinyinComparator);
        // The adapter keeps this exact list instance, which is why the rest of the class edits
        // filteredBrokers in place instead of replacing it.
        brokerAdapter = new BrokerAdapter(this, filteredBrokers);
        brokerList.setAdapter(brokerAdapter);
        brokerList.setOnItemClickListener(this);

        departList = (ListView) findViewById(R.id.lv_broker_depart);
        departAdapter = new DepartAdapter();
        departList.setAdapter(departAdapter);
        departList.setOnItemClickListener(TradeBrokerChooseAty.this);

        searchEdit = (EditText) findViewById(R.id.et_search);//条件查询输入框(券商营业部查找)
        //输入框背景
        searchEdit.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeDimenAttrs.bgSearchEdit) );
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the region panel so the filtered broker list is not partly covered;
                // an empty text leaves the panel as it is.
                if (s.length() > 0 && cityPanel.getVisibility() == View.VISIBLE) {
                    setCityPanelVisible(false);
                }
                // Runs on every edit, including the clear done by the cancel button, so an empty
                // box restores the full list.
                filterBrokers(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        ((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
        //地域选择面版
        cityPanel = (RelativeLayout) findViewById(R.id.rl_city_panel);
        //地域选择背景色
        cityPanel.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.bgSelected));

        // The region panel takes the right half of the screen width, e.g. 540 px on a 1080 px wide
        // display, and starts hidden until a broker is chosen.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cityPanel.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width / 2;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cityPanel.setLayoutParams(layoutParams);
            cityPanel.setVisibility(View.GONE);

            // The region list and its adapter are only set up when the panel has RelativeLayout
            // params.
            cityList = (ListView) cityPanel.findViewById(R.id.lv_broker_city);
            cityAdapter = new AreaAdapter();
            cityList.setAdapter(cityAdapter);
            cityList.setOnItemClickListener(TradeBrokerChooseAty.this);
        }


        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgMain));
        findViewById(R.id.rl_1).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgHeader));
        findViewById(R.id.rl_2).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgMain));
        findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));
        findViewById(R.id.line_top).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));
        findViewById(R.id.line_0).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Setting empty text fires the TextWatcher, which calls filterBrokers("") and
                // brings back every broker.
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Rows of the branch list on the second flipper page; each row shows the branch name, its
     * phone number and a call button.
     */
    class DepartAdapter extends BaseAdapter {
        @Override
        @TargetApi(16)
        public View getView(final int position, View convertView, ViewGroup parent) {
            DepartViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new DepartViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_broker_depart_choose, null);
                if (convertView != null) {
                    convertView.setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.DrawableAttrs.bgDepartItem));
                    viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.titleText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.textTitle));
                    viewHolder.telText = (TextView) convertView.findViewById(R.id.tv_tel);
                    viewHolder.callButton = (TextView) convertView.findViewById(R.id.iv_tel);
                    convertView.findViewById(R.id.divider_line).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));

                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (DepartViewHolder) convertView.getTag();
            }
            // Recycled rows get a new call listener on every bind so the dialog always refers to
            // the branch at this position.
            final CBrokerMap broker = departments.get(position);
            viewHolder.titleText.setText(broker.m_strText);
            viewHolder.telText.setText("电话：" + broker.m_strTel);
            viewHolder.callButton.setOnClickListener(new ClickTracker.TrackedClickListener(
                    "TradeBrokerChooseAty-DepartAdapter_ivTel")   {
                 @Override
                  public void onClick(View view) {
                     super.onClick(view);
                    // The message shows the trimmed number, while the dial URI below uses m_strTel
                    // as received.
                    new YMAlertDialog(TradeBrokerChooseAty.this).setTitleText("温馨提示").setContentString("您可以拨打 " + broker.m_strTel.trim() + " 在该营业部进行电话委托。")
                            .addNegativeButton("取消", null)
                            .addPositiveButton("拨打", new ClickTracker.TrackedClickListener("TradeBrokerChooseAty-YMAlertDialog_call_button") {
                        @Override
                        public void onClick(View view) {
                                    super.onClick(view);
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer; the branch is recorded right after the activity is
                                    // started.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + broker.m_strTel));
                                    startActivity(intent);
                                    saveBrokerTel(broker);
                                }
                            }).show();
                        }
            });
            return convertView;
        }


        @Override
        public int getCount() {

            // The branch list has no rows until a 2605 reply fills departments.
            return departments.size();
        }

        @Override
        public Object getItem(int position) {
            return departments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        final class DepartViewHolder {
            TextView titleText;
            TextView telText;
            TextView callButton;

        }
    }


    /**
     * Stores the branch name and phone together with the broker in selectedName in the
     * "db_trade_tel_brokers" store; called when a call is placed and when a branch row is tapped.
     */
    private void saveBrokerTel(CBrokerMap broker) {

        BrokerTelDb.Entry   mobileItem = new BrokerTelDb.Entry();
        mobileItem.setName(broker.m_strText);
        mobileItem.setTel(broker.m_strTel);
        mobileItem.setBroker(selectedName);
        BrokerTelDb.save(this, mobileItem, "db_trade_tel_brokers");
    }

    class AreaAdapter extends BaseAdapter {
        /**
         * Index of the highlighted region; -1 means no row is highlighted.
         */
        private int selectedPosition = -1;


        public void setSelectedPosition(int position) {

            selectedPosition = position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AreaViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AreaViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_broker_area_choose, null);
                if (convertView != null) {
                    viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.titleText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.textArea));
                    convertView.findViewById(R.id.divider_line).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));

                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (AreaViewHolder) convertView.getTag();
            }
            viewHolder.titleText.setText(areas.get(position).m_strText);
            // Both branches set the color because a recycled row may still carry the highlight of
            // another position.
            if (selectedPosition == position)
            {
                viewHolder. titleText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.AccentAttrs.textSelected));
            }
            else
            {
                viewHolder. titleText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.textArea));
            }
            return convertView;
        }


        @Override
        public int getCount() {

            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        final class AreaViewHolder {
            TextView titleText;

        }
    }


    /**
     * Broker rows with letter headers; a row's section is the character code of its sort letter,
     * and a header is shown above the first row of each letter.
     */
    final class BrokerAdapter extends BaseAdapter implements SectionIndexer {
        private List<SortItem<CBrokerMap>> items = null;
        private int selectedPosition = -1;
        /**
         * Used only to inflate row layouts.
         */
        private Context context;


        public BrokerAdapter(Context context, List<SortItem<CBrokerMap>> items) {

            this.context = context;
            this.items = items;
        }

        /**
         * Callers pass filteredBrokers itself, so this mainly triggers the refresh.
         */
        public void setItems(List<SortItem<CBrokerMap>> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setSelectedPosition(int position) {

            selectedPosition = position;
        }


        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final SortItem<CBrokerMap> item = this.items.get(position);
            final BrokerViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new BrokerViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_broker_choose, null);
                if (convertView != null) {
                    viewHolder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.ll_catalog);
                    viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.titleText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.textTitle));
                    viewHolder.catalogText = (TextView) convertView.findViewById(R.id.tv_catalog);
                    viewHolder.catalogText.setTextColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.textTitle));
                    convertView.findViewById(R.id.divider_line).setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.divider));

                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (BrokerViewHolder) convertView.getTag();
            }

            // Header test: the row shows its letter only if it is the first row with that letter.
            // Example with letters A, A, B: position 1 gives section 65, the first 'A' is at 0, so
            // no header; position 2 gives 'B', found at 2, so the header shows.
            if (position == getPositionForSection(getSectionForPosition(position))) {//如果是索引项，显示索引条目
                viewHolder.catalogLayout.setVisibility(View.VISIBLE);
                viewHolder.catalogText.setVisibility(View.VISIBLE);
                viewHolder.catalogText.setText(item.getSortLetter());
                viewHolder.catalogText.setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgItem));
            } else {
                viewHolder.catalogLayout.setVisibility(View.GONE);
                viewHolder.catalogText.setVisibility(View.GONE);
            }
            // Highlights the row whose index was last passed to setSelectedPosition, meaning the
            // tapped broker or the first one after loading.
            if (selectedPosition == position) {
                viewHolder.titleText.setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgSelected));
            } else {
                viewHolder.titleText.setBackgroundColor(ThemeUtils.getColor(TradeBrokerChooseAty.this, ThemeRes.ThemeDimenAttrs.bgItem));
            }
            viewHolder.titleText.setText(this.items.get(position).getName());
            return convertView;

        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        public int getSectionForPosition(int position)
        {
            // Returns the character code of the sort letter as is, e.g. 'A' is 65 and '#' is 35.
            return this.items.get(position).getSortLetter().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section)
        {
            // Linear scan for the first item whose upper-cased sort letter equals the section
            // code; returns -1 when no item has that letter.
            for (int i = 0; i < getCount(); i++)
            {
                String sortStr = this.items.get(i).getSortLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) { return i; }
            }

            return -1;
        }

        @Override
        public Object[] getSections() {
            // No section array is provided, so only the two position mappings above are used, by
            // getView.
            return null;
        }


        final class BrokerViewHolder {
            LinearLayout catalogLayout;
            TextView catalogText;
            TextView titleText;
        }
    }

    /**
     * Fetches the broker list only while allBrokers is empty, so coming back to a loaded screen
     * sends no new request; the title bar progress bar shows while it runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!allBrokers.isEmpty()) {
            return;
        }
        //获取券商数据
        final YMBrokerListPackage ymblp = new YMBrokerListPackage(YMUser.instance, 2405);
        RequestParams params = new RequestParams();
        params.content = ymblp.getData();

        HttpClient2.INSTANCE.post(AppContext.getContext(), params, new PackageCallback(ymblp) {
            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Bundle extras) {
                super.onSuccess(extras);
                // The 2405 reply is only handled when the package reports itself valid.
                if (ymblp.isValidate()) {
                    handleBrokerList(ymblp);
                }
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeKeyBoard();
    }

    @Override
    public void closeKeyBoard() {
        if (searchEdit != null) {
            hiddenSystemKeyBoard(searchEdit);
        }
    }

    /**
     * One listener serves all three lists; the branch is chosen by comparing parent with each list
     * field.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        closeKeyBoard();
        if (parent == brokerList) {
            // Remembers the tapped broker's name, highlights its row, opens the region panel and
            // requests that broker's regions.
            selectedName = filteredBrokers.get(position).getData().m_strText;
            brokerAdapter.setSelectedPosition(position);
            brokerAdapter.notifyDataSetChanged();
            setCityPanelVisible(true);
            loadAreas(selectedName);
            // Clears the previous broker's regions so the panel does not show them while the new
            // region request is running.
            areas.clear();
            cityAdapter.notifyDataSetChanged();
        } else if (parent == cityList) {

            // A region tap sends the broker as the main key and the region as the minor key in a
            // 2605 request for that region's branches.
            titleBar.setTitle(selectedName);
            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();
            String main = selectedName;
            String minor = areas.get(position).m_strText;
            final YMBrokerListPackage ymblp = new YMBrokerListPackage(YMUser.instance, 2605);
            ymblp.m_strMain = main;
            ymblp.m_strMinor = minor;
            RequestParams params = new RequestParams();
            params.content = ymblp.getData();
            HttpClient2.INSTANCE.post(AppContext.getContext(), params, new PackageCallback(ymblp) {
                @Override
                public void onStart(Bundle extras) {
                    super.onStart(extras);
                    titleBar.getProgressBar().setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Bundle extras) {
                    super.onSuccess(extras);
                    // Unlike the 2405 reply, this reply is passed on without a validity check.
                    handleBrokerList(ymblp);
                }

                @Override
                public void onFinish(Bundle extras) {
                    super.onFinish(extras);
                    titleBar.getProgressBar().setVisibility(View.GONE);
                }
            });

            // Moves to the branch page at once and empties the old branches, so the page stays
            // blank until the 2605 reply arrives.
            flipper.showNext();
            departments.clear();
            departAdapter.notifyDataSetChanged();

        } else if (parent == departList) {
            // Tapping a branch row records it without placing a call.
            saveBrokerTel(departments.get(position));
        }
    }

    /**
     * Sends each reply to the list it fills, based on the request data type carried in the reply
     * data rather than the code the request was built with.
     */
    private void handleBrokerList(YMBrokerListPackage ymblp) {
        if (loadingAnim != null) {
            loadingAnim.stopRefresh();
        }
        CBrokerListData brokerListData = ymblp.data;
        Vector<CBrokerMap> dataList = brokerListData.m_Brokers;
        int msgId = brokerListData.m_nRequestDataType;
        switch (msgId) {

            // 券商列表
            case 2405:
                filteredBrokers.clear();
                for (CBrokerMap bmlp : dataList) {
                    SortItem<CBrokerMap> brokerItem = new SortItem<CBrokerMap>();
                    brokerItem.setName(bmlp.m_strText);
                    brokerItem.setData(bmlp);
                    // The sort letter is the upper-cased first pinyin character of the name, e.g.
                    // a name whose pinyin starts with "z" gets "Z", while one starting with a
                    // digit fails the [A-Z] test and gets "#".
                    String strSort = pinyinHelper.toPinyin(bmlp.m_strText).substring(0, 1).toUpperCase();
                    if (strSort.matches("[A-Z]")) {
                        brokerItem.setSortLetter(strSort.toUpperCase());
                    } else {
                        brokerItem.setSortLetter("#");
                    }
                    filteredBrokers.add(brokerItem);
                }
                // Sorted once, then copied into allBrokers so later filtering starts from the
                // sorted full list.
                Collections.sort(filteredBrokers, pinyinComparator);
                allBrokers.clear();
                allBrokers.addAll(filteredBrokers);
                brokerAdapter.notifyDataSetChanged();
                if (filteredBrokers != null && filteredBrokers.size() > 0) {
                    // After loading, the first broker is selected automatically, its regions are
                    // requested and the keyboard is hidden, as if the user had tapped it.
                    selectedName = filteredBrokers.get(0).getData().m_strText;
                    brokerAdapter.setSelectedPosition(0);
                    brokerAdapter.notifyDataSetChanged();
                    setCityPanelVisible(true);
                    hiddenSystemKeyBoard(searchEdit);
                    loadAreas(selectedName);
                    areas.clear();
                    cityAdapter.notifyDataSetChanged();
                }
                break;
            // 券商所在地区
            case 2505:
                // Replaces the regions with the reply; replies for a broker other than the one in
                // selectedName never reach this point because loadAreas drops them.
                areas.clear();
                areas.addAll(dataList);
                cityAdapter.notifyDataSetChanged();
                break;
            // 地区内的营业部
            case 2605:
                // Fills the branch page that the region tap already switched to.
                departments.clear();
                departments.addAll(dataList);
                departAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * On the branch page, the back button restores the default title and returns to the broker
     * page; on the broker page it hides the region panel and closes the screen. It always returns
     * true.
     */
    private boolean onTitleBack() {
        if (flipper.getDisplayedChild() == 1) {
            titleBar.setTitle(getString(R.string.bar_trade_tel_broker_choose_text));
        }
        if (flipper.getDisplayedChild() == 0) {
            setCityPanelVisible(false);
            finish();
        } else {
            flipper.showPrevious();
        }
        return true;
    }

    /**
     * An empty filter restores every broker. Otherwise a broker matches when its name contains the
     * text (case-sensitive) or its stored pinyin starts with the upper-cased text, e.g. "ab" tests
     * for the prefix "AB".
     */
    private void filterBrokers(String filter) {
        if (TextUtils.isEmpty(filter)) {
            filteredBrokers.clear();
            filteredBrokers.addAll(allBrokers);
        } else {
            filteredBrokers.clear();
            for (SortItem<CBrokerMap> pyObj : allBrokers) {
                // 名称匹配
                if (pyObj.getName().contains(filter) || pyObj.getData().m_strPinyin.startsWith(filter.toUpperCase())) {
                    filteredBrokers.add(pyObj);
                }
            }
        }
        // The matches are sorted again so letter headers still group correctly, then the adapter
        // refreshes.
        Collections.sort(filteredBrokers, pinyinComparator);
        brokerAdapter.setItems(filteredBrokers);
    }

    private void setCityPanelVisible(boolean visible) {

        // The visibility is only changed when it differs from the current state.
        if (cityPanel != null) {
            if (visible) {
                if (cityPanel.getVisibility() != View.VISIBLE) {
                    cityPanel.setVisibility(View.VISIBLE);
                }
            }
            if (!visible) {
                if (cityPanel.getVisibility() != View.GONE) {
                    cityPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests the regions (type 2505) of the given broker, which is sent as the main key.
     */
    private void loadAreas(final String broker) {
        final YMBrokerListPackage ymblp = new YMBrokerListPackage(YMUser.instance, 2505);
        ymblp.m_strMain = broker;
        RequestParams params = new RequestParams();
        params.content = ymblp.getData();

        HttpClient2.INSTANCE.post(AppContext.getContext(), params, new PackageCallback(ymblp) {
            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Bundle extras) {
                super.onSuccess(extras);
                // Drops replies for a broker that is no longer selected; e.g. tapping A then B
                // quickly means A's regions arrive while selectedName is B and are ignored.
                if (broker.equals(selectedName)) {
                    handleBrokerList(ymblp);
                }
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });

    }

}
