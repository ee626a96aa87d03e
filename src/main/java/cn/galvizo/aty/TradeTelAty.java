/*
 * Lists the brokers saved in the "db_trade_tel_brokers" store and lets the user call one, delete
 * one through the slide action, or add more. The list is loaded from BrokerDbUtils in initData and
 * again in every onResume, so brokers added in TradeBrokerChooseAty appear when the user returns.
 * The adapter holds the same list object as the activity, so a delete through the adapter also
 * shrinks brokers, and onItemClick's position check depends on that. A footer row opens the broker
 * chooser, and an empty store opens it at once.
 */
package cn.galvizo.aty;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.BrokerDbUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.delslide.DelSlideListView;
import cn.galvizo.widget.delslide.OnDeleteListioner;

import java.util.ArrayList;
import java.util.List;

public class TradeTelAty extends BaseAty implements AdapterView.OnItemClickListener, OnDeleteListioner {

    private DelSlideListView listView;
    private BrokerAdapter brokerAdapter;
    /**
     * This same object is handed to the adapter by setItems, so both sides always see one list.
     */
    private List<BrokerDbUtils.Broker> brokers = new ArrayList<BrokerDbUtils.Broker>();

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_trade_tel);
        mPageID = 60300;
        CTitleBar cTitleBar = (CTitleBar) findViewById(R.id.tb_trade_tel);
        cTitleBar.setTitle("添加券商");
        cTitleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.TITLE_LEFT_DRAWABLE_ICO));
        cTitleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.DrawableAttrs.TITLE_RIGHT_DRAWABLE_SUP_SEACH));
        cTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int btn) {
                // Index 0 is the left icon and index 3 the right search icon, matching the setIcon
                // calls above.
                switch (btn) {
                    case 0:
                        finish();
                        break;
                    case 3: {
                        startGoodSeach();
                        break;
                    }
                }
            }
        });

        listView = (DelSlideListView) findViewById(R.id.lv_broker);
        brokerAdapter = new BrokerAdapter();
        RelativeLayout footView = (RelativeLayout) getLayoutInflater().inflate(R.layout.cstock_trade_add_footer_view, null);
        if(footView != null) {
            RelativeLayout rl_add = (RelativeLayout) footView.findViewById(R.id.rl_add);
            rl_add.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.LOGIN_LISTITEM_BG));
            rl_add.setOnClickListener(new ClickTracker.TrackedClickListener("TradeTelAty-rl_add") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // 添加券商
                    Intent intent =new Intent(TradeTelAty.this, TradeBrokerChooseAty.class);
                    startActivity(intent);
                }
            });

            ImageView img = (ImageView) footView.findViewById(R.id.tv_add_icon);
            img.setImageResource(ThemeUtils.getResId(ThemeRes.ThemeDimenAttrs.TEXT_ADD));

            TextView tv_add = (TextView) footView.findViewById(R.id.btn_add_busi);
            tv_add.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_3));
        }

        // The footer is added before setAdapter and sits at position brokers.size(), after all
        // broker rows.
        listView.addFooterView(footView);
        listView.setAdapter(brokerAdapter);
        listView.setOnItemClickListener(this);
        listView.setDeleteListioner(this);

        findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_1));
        findViewById(R.id.rl_search).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.SEARCH_EDITTEXT_BG));
        TextView et_search = (TextView) findViewById(R.id.et_search);
        et_search.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_5));

        findViewById(R.id.line_0).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.DIVIDER));
        findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.DIVIDER));
    }

    @Override
    public void initData() {
        super.initData();
        brokers.clear();
        List<BrokerDbUtils.Broker> temp = BrokerDbUtils.loadBrokers(this, "db_trade_tel_brokers");
        brokers.addAll(temp);
        brokerAdapter.setItems(brokers);
        // With no saved brokers the chooser opens straight away; otherwise the list is redrawn
        // with the loaded rows.
        if (brokers.size() == 0) {
            //增加券商
            Intent intent =new Intent(this, TradeBrokerChooseAty.class);
            startActivity(intent);
        } else {
            brokerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and refilling the same list keeps the adapter's reference valid, so
        // notifyDataSetChanged shows the reloaded rows.
        brokers.clear();
        List<BrokerDbUtils.Broker> temp = BrokerDbUtils.loadBrokers(this, "db_trade_tel_brokers");
        brokers.addAll(temp);
        brokerAdapter.setItems(brokers);
        brokerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isCandelete(int position) {
        return true;
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onBack() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The footer's position equals the broker count; for example, with 3 brokers the rows are
        // 0 to 2 and the footer is 3. The footer has its own click listener, so a click on it is
        // ignored here.
        if (adapterView == listView) {
            if (i == brokers.size()) {
                //点击了最后一个添加券商
                return;
            }
            final BrokerDbUtils.Broker broker = brokers.get(i);
            // The confirm dialog shows the trimmed number; choosing call starts ACTION_CALL, which
            // dials directly and needs the CALL_PHONE permission.
            new YMAlertDialog(this)
                    .setTitleText("温馨提示")
                    .setContentString("您可以拨打 " + broker.getTel().trim() + " 在该营业部进行电话委托。")
                    .addNegativeButton("取消", null)
                    .addPositiveButton("拨打", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + broker.getTel().trim()));
                            startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * Each row shows a broker's name, phone and department, and its delete action removes that
     * broker from the store and from the list.
     */
    final class BrokerAdapter extends BaseAdapter {

        private List<BrokerDbUtils.Broker> items = new ArrayList<BrokerDbUtils.Broker>();

        /**
         * Keeps the caller's list by reference, not a copy, so later changes to either side are
         * shared.
         */
        public void setItems(List<BrokerDbUtils.Broker> brokers) {
            items = brokers;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int i, View convertview, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // New rows are inflated and themed once, and their holder is stored as the tag;
            // recycled rows reuse the holder and are only rebound.
            if (convertview == null) {
                holder = new ViewHolder();
                convertview = getLayoutInflater().inflate(R.layout.item_tel_broker, null);
                if (convertview != null) {
                    convertview.findViewById(R.id.ll_root).setBackgroundColor(
                            ThemeUtils.getColor(TradeTelAty.this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_2));

                    holder.nameView = (TextView) convertview.findViewById(R.id.tv_name);
                    holder.nameView.setTextColor(
                            ThemeUtils.getColor(TradeTelAty.this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR));

                    holder.telView = (TextView) convertview.findViewById(R.id.tv_tel);
                    holder.telView.setTextColor(
                            ThemeUtils.getColor(TradeTelAty.this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_5));

                    holder.departView = (TextView) convertview.findViewById(R.id.tv_depart);
                    holder.departView.setTextColor(ThemeUtils.getColor(TradeTelAty.this, ThemeRes.ThemeDimenAttrs.TEXT_COLOR_5));
                    holder.callView = (TextView) convertview.findViewById(R.id.iv_tel);
                    holder.deleteView = (TextView) convertview.findViewById(R.id.delete_action);

                    (convertview.findViewById(R.id.divider_line)).setBackgroundColor(
                            ThemeUtils.getColor(TradeTelAty.this, ThemeRes.ThemeDimenAttrs.DIVIDER));

                    convertview.setTag(holder);
                }
            } else {
                holder = (ViewHolder) convertview.getTag();
            }
            BrokerDbUtils.Broker department = items.get(i);
            holder.nameView.setText(department.getName());
            holder.telView.setText("电话：" + department.getTel());
            holder.departView.setText(department.getDepartment());

            // The position tag is set on every bind because a recycled row can show a different
            // position each time.
            holder.deleteView.setOnClickListener(deleteListener);
            holder.deleteView.setTag(i);

            return convertview;
        }

        final class ViewHolder {
            TextView nameView;
            TextView telView;
            TextView departView;
            TextView callView;
            TextView deleteView;
        }

        /**
         * Reads the row position from the tag, deletes that broker from the store, removes it from
         * items (which is also the activity's brokers), asks the slide list to finish its delete,
         * then refreshes. Deleting row 1 of 3 leaves two rows, and the old row 2 becomes row 1.
         */
        private View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The instanceof test also rules out null, so the null check adds nothing beyond
                // it.
                if (null != tag && tag instanceof Integer) {

                    int position = (Integer) tag;
                    BrokerDbUtils.Broker broker = items.get(position);
                    BrokerDbUtils.deleteBroker(TradeTelAty.this, broker, "db_trade_tel_brokers");
                    items.remove(position);

                    listView.deleteItem();
                    notifyDataSetChanged();
                }
            }
        };

    }

}
