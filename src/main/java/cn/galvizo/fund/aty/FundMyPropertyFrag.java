/*
 * Shows the user's fund holdings as three totals, set through RiseNumberTextView.runFloat, and a
 * list of held products. The data is fetched over HTTP when the fragment is built, and again after
 * a successful phone login started from here. FundHomeAty drives the page through onFragVisible
 * and onFragHidden. While the user is not logged in by phone (loginType not 2), a half-transparent
 * overlay covers the page down to the host's nav bar. A successful response refills
 * productDetails, which the adapter reads directly. A non-zero status resets the totals to zero
 * and hides the list.
 */
package cn.galvizo.fund.aty;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.fund.FundUtils;
import cn.galvizo.fund.data.FundMyProperty;
import cn.galvizo.fund.data.FundMyPropertyJsonData;
import cn.galvizo.fund.data.FundProductDetail;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.widget.CMenuBarView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RiseNumberTextView;
import cn.galvizo.yminfo.user.YMUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *
 * 我的资产
 */
public class FundMyPropertyFrag extends BaseFrag implements View.OnClickListener
{
    private CTitleBar titleBar;

    private RiseNumberTextView tvZrsyValue;
    private RiseNumberTextView tvLjsyValue;
    private RiseNumberTextView tvZzcValue;

    private ListView listView = null;
    private MyPropertyListAdapter listAdapter = null;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, so the adapter
     * always reads the same object.
     */
    private ArrayList<FundProductDetail> productDetails = new ArrayList<>();
    private PopupWindow popupWindow = null;
    /**
     * Formats to two decimals with at least one leading digit: 3.14159 gives "3.14" and 0.5 gives
     * "0.50".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");
    /**
     * Holds the fund id of the first held product, which is sent to the profit record screen. It
     * stays 0 until a response with products arrives, and keeps its last value when a later
     * response has none.
     */
    private int fundId;

    @Override
    public void initBlock()
    {
        setContentView(R.layout.frag_fund_my_property);
        // initTitle and initList must run before requestJsonData. The request callbacks toggle the
        // title bar's progress bar, and the response handler uses listAdapter and listView.
        initTitle();
        initList();
        initView();
        requestJsonData();
    }

    private void initTitle()
    {
        titleBar = ((CTitleBar) findViewById(R.id.tb_fund_my_property));
        titleBar.setTitle("我的资产");
        titleBar.setTitleBarBackground(0xffe9e9e9);
        titleBar.setTitleBarTextColor(0xff000000);
        titleBar.findViewById(R.id.widget_title_bar_bottom_line).setVisibility(View.GONE);

        // Slot 3 holds the trade history icon. The listener below maps the same id 3 to
        // FundTradeRecordAty.
        titleBar.setIcon(3,R.drawable.fund_trade_history);

        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
        {
            @Override
            public void onTitleButtonClicked(int id)
            {
                switch (id)
                {
                    case 3: // 历史
                        Intent intent = new Intent(getActivity(), FundTradeRecordAty.class);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    private void initView()
    {
        tvZrsyValue = (RiseNumberTextView) findViewById(R.id.tv_my_property_zrsy_value);
        tvZzcValue = (RiseNumberTextView) findViewById(R.id.tv_my_property_zzc_value);
        tvLjsyValue = (RiseNumberTextView) findViewById(R.id.tv_my_property_ljsy_value);
        ((LinearLayout) findViewById(R.id.ll_my_property_zrsy)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_my_property_ljsy)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_my_property_zzc)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = null;
        switch (v.getId())
        {
            // Yesterday's income and cumulative income both open the profit record screen with the
            // same fundId. Total assets opens the trade record screen with type 5.
            case R.id.ll_my_property_zrsy:
                Analytics.onEvent("Fund-zrsy", "");
                bundle = new Bundle();
                bundle.putInt("fundId", fundId);
                Intent intent = new Intent(getActivity(), FundProfitRecordAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_my_property_ljsy:
                Analytics.onEvent("Fund-ljsy", "");
                bundle = new Bundle();
                bundle.putInt("fundId", fundId);
                Intent profitIntent = new Intent(getActivity(), FundProfitRecordAty.class);
                profitIntent.putExtras(bundle);
                startActivity(profitIntent);
                break;
            case R.id.rl_my_property_zzc:
                Analytics.onEvent("Fund-zzc", "");
                bundle = new Bundle();
                bundle.putInt("type", 5);
                Intent assetIntent = new Intent(getActivity(), FundTradeRecordAty.class);
                assetIntent.putExtras(bundle);
                startActivity(assetIntent);
                break;
        }
    }

    private void showPopupWindow()
    {
        // A new popup is built only when none is showing, so repeated visibility callbacks do not
        // stack overlays.
        if (popupWindow == null || !popupWindow.isShowing())
        {
            View contentView = createNoLoginPopupWindow();
            if (contentView != null)
            {
                // Height runs from the top of the window to the larger of the visible frame bottom
                // and the decor height, minus the nav bar. With decor 1920, frame bottom 1800 and
                // bar 150, the height is 1920 - 150 = 1770, leaving the bar uncovered and
                // tappable.
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int visibleDist = getActivity().getWindow().getDecorView().getHeight();
                if (visibleDist > rect.bottom)
                {
                    rect.bottom = visibleDist;
                }
                // The host activity must be FundHomeAty, since its nav bar gives both the height
                // offset and the anchor.
                CMenuBarView navBar = ((FundHomeAty) getActivity()).getNavBar();
                // 弹窗高度不覆盖底部导航栏
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, rect.bottom - navBar.getHeight());
                popupWindow.showAtLocation(navBar, Gravity.TOP, 0, 0);
            }
        }
    }
    private View createNoLoginPopupWindow()
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View contentView = null;
        contentView = inflater.inflate(R.layout.cstock_fund_my_property_no_login, null, false);

        if (contentView != null)
        {
            if (contentView.getBackground() != null)
            {
                // Alpha 128 out of 255 makes the overlay background about half transparent.
                contentView.getBackground().setAlpha(128);
            }
            ((Button) contentView.findViewById(R.id.my_property_kszq_btn))
                    .setOnClickListener(new ClickTracker.TrackedClickListener("FundMyPropertyFrag-my_property_kszq_btn")
                    {
                        @Override
                        public void onClick(View v)
                        {
                            super.onClick(v);
                            // Only a user not logged in by phone gets the tip asking for a phone
                            // login.
                            if (YMUser.instance.loginType != 2)
                            {
                                showUsePhoneLoginTip("为了您的账户安全，请用手机号登录，开始赚钱之旅");
                            }
                        }
                    });

        }
        return contentView;
    }

    public void showUsePhoneLoginTip(String info){
        // Builds a two-button tip. Cancel only dismisses it. Go ahead opens the login screen
        // limited to phone login, with request code 404, which onActivityResult checks.
        final Dialog dialog = new Dialog(getActivity(), R.style.GuiderTipWindow);
        dialog.setContentView(R.layout.fund_home_rec_pop);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(info);
        ((TextView) dialog.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.txt_gohead)).setOnClickListener(
                new ClickTracker.TrackedClickListener("FundMyPropertyFrag-txt_gohead")
                {
                    @Override
                    public void onClick(View v)
                    {
                        super.onClick(v);
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("otherLogin",false);
                        bundle.putBoolean("onlyPhone",true);
                        Intent intent = new Intent(getActivity(), LoginAty.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,404);
                    }

                });
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only result code 1 from that phone login reloads the data. Any other result leaves the
        // page as it is.
        if(requestCode == 404 && resultCode ==1){
            requestJsonData();
        }
    }

    public void dismissPopupWindow()
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }

    private boolean isNeedShowPopup()
    {
        // The overlay is needed whenever the current login type is not 2 (phone).
        return (YMUser.instance.loginType != 2);
    }

    @Override
    public void onFragVisible()
    {
        super.onFragVisible();
        // Acts only while the user-visible hint is set. Each time the page becomes visible, the
        // overlay is shown or removed to follow the current login type.
        if (getUserVisibleHint())
        {
            if (isNeedShowPopup())
            {
                showPopupWindow();
            } else
            {
                dismissPopupWindow();
            }
        }
    }

    @Override
    public void onFragHidden()
    {
        super.onFragHidden();
        // A PopupWindow is a separate window, not one of the fragment's views, so it is closed
        // explicitly whenever the page is hidden.
        dismissPopupWindow();
    }

    private void requestJsonData()
    {
        // The request carries header params built from the current user.
        RequestParams reqParams = YMPackage.createHeader(YMUser.instance);
        String url = "https://finance.example/api/mobile/fund/MyFund";
        HttpClient2.requester.request(YMUser.appendDoubleInfo(url), reqParams, new RequestCallback2()
        {

            @Override
            public void onStart(Bundle extra)
            {
                super.onStart(extra);
                // The progress bar shows while the request runs and is hidden again in onFinish.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }
            @Override
            public void onFinish(Bundle extra)
            {
                super.onFinish(extra);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
            @Override
            public void onSuccessExt(Bundle extra, String retString)
            {
                FundMyPropertyJsonData propertyJsonData = new FundMyPropertyJsonData(retString);
                updateDataFromJson(propertyJsonData);
            }

            // On error nothing changes, so the last totals and list stay on screen.
            @Override
            public void onErrorExt(Bundle extra)
            {

            }
        });
    }


    private void showAmount(RiseNumberTextView view, String amount)
    {
        // Parses the amount as a float, e.g. "12.50" becomes 12.5f, and passes it to runFloat. The
        // catch keeps one bad field from blocking the other two.
        try {
            view.runFloat(Float.parseFloat(amount));
        } catch (NumberFormatException e) {
            view.setText("");
        }
    }

    private void updateDataFromJson(FundMyPropertyJsonData json)
    {
        // Any non-zero status counts as no data: the totals show "0.00" and the list is hidden.
        if (json.status != 0)
        {
            cleanData();
            return;
        }
        FundMyProperty myProperty = json.getMyProperty();
        // A string that is not numeric is shown empty.
        showAmount(tvZrsyValue, myProperty.getLastDayIncome());
        showAmount(tvZzcValue, myProperty.getTotalAmount());
        showAmount(tvLjsyValue, myProperty.getTotalIncome());

        // The shared list is replaced wholesale and the adapter is told to redraw. The list is
        // made visible even when the response holds no products.
        productDetails.clear();
        productDetails.addAll(myProperty.getProductDetails());
        listAdapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);

        if (myProperty.getProductDetails().size() >0)
        {
            // The first product supplies fundId, but only when there is at least one product.
            fundId = myProperty.getProductDetails().get(0).getFundId();
        }
    }

    private void cleanData(){
        // The zeroes are set as plain text, not through runFloat.
        tvZrsyValue.setText("0.00");
        tvZzcValue.setText("0.00");
        tvLjsyValue.setText("0.00");
        if (productDetails !=null)
        {
            productDetails.clear();
            listAdapter.notifyDataSetChanged();
        }

        listView.setVisibility(View.GONE);

    }

    private void initList()
    {
        listView = (ListView) findViewById(R.id.lv_my_property);
        // A row tap opens the fund detail screen with name, id, type id, code and vendor id, the
        // vendor id converted to a string. The array passed as FUND_ARRAY depends on whether the
        // fund code equals FundUtils.YQZ_FUND_CODE.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                FundProductDetail productDetail = (FundProductDetail) listAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("fundName",productDetail.getProductName());
                bundle.putInt("fundId", productDetail.getFundId());
                bundle.putInt("fundTypeId", productDetail.getFundTypeId());
                bundle.putString("fundCode", productDetail.getFundCode());
                bundle.putString("vendorId", productDetail.getVendorId()+"");

                if(FundUtils.YQZ_FUND_CODE.equals(productDetail.getFundCode()))
                    bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mYqzFundArray);
                else
                    bundle.putStringArray(FundUtils.FUND_ARRAY, FundUtils.mPositionFundArray);

                Intent intent = new Intent(getActivity(), FundDetailAty.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listAdapter = new MyPropertyListAdapter(getActivity());
        listView.setAdapter(listAdapter);
    }

    /**
     * Inner class, so it reads the fragment's productDetails and format directly. Row ids are just
     * positions.
     */
    private class MyPropertyListAdapter extends BaseAdapter
    {

        private Context mContext;

        MyPropertyListAdapter(Context mContext)
        {
            this.mContext = mContext;
        }

        @Override
        public int getCount()
        {
            return productDetails.size();
        }

        @Override
        public Object getItem(int position)
        {
            return productDetails.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Rows are recycled. A view is inflated and its children cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused.
            if (convertView == null)
            {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.cstock_fund_mypro_item, null);

                if (convertView != null)
                {
                    holder.productName =  (TextView) convertView.findViewById(R.id.tv_fund_item_name);// 名字
                    holder.marketValue = (TextView) convertView.findViewById(R.id.tv_fund_item_type_value);  // 市值
                    holder.floatProfitLoss = (TextView) convertView.findViewById(R.id.tv_fund_item_sy);// 盈利
                    holder.typeName = (TextView) convertView.findViewById(R.id.tv_fund_item_type_name);
                    holder.icon = (ImageView) convertView.findViewById(R.id.iv_fund_my_property);
                    convertView.setTag(holder);
                }
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            FundProductDetail item = (FundProductDetail) getItem(position);

            holder.productName.setText(item.getProductName());
            holder.marketValue.setText(format.format(item.getMarketValue()));

            // The fund whose code equals FundHomeAty.YQZ_FUND_CODE shows yesterday's profit to two
            // decimals, e.g. "12.3" as "12.30". Other funds show their float profit/loss as
            // String.valueOf gives it, e.g. 1.5 as "1.5".
            if(FundHomeAty.YQZ_FUND_CODE.equals(item.getFundCode()))
            {
                holder.typeName.setText("昨日收益");
                holder.icon.setImageResource(R.drawable.icon_yqz_fund);
                // Yesterday's profit comes as a string. Any parse failure empties the profit
                // text of this row.
                try {
                    double value = Double.valueOf(item.getYesterdaypl());
                    String str = format.format(value);


                    holder.floatProfitLoss.setText(str);

                }catch (Exception ex){
                    holder.floatProfitLoss.setText("");
                }
            }else
            {
                // Non-matching funds get the generic income label and icon.
                holder.typeName.setText("收益");
                holder.icon.setImageResource(R.drawable.icon_other_fund);
                holder.floatProfitLoss.setText(String.valueOf(item.getFloatProfitLoss()));
            }

            return convertView;
        }

        class ViewHolder
        {
            ImageView icon;
            TextView productName;     // 产品名称
            TextView floatProfitLoss; // 浮动盈亏
            TextView marketValue;     // 产品市值
            TextView typeName;
        }
    }

}
