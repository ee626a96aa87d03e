/*
 * Shows a user's simulated-trading profile: account header, a yield chart, current holdings,
 * recent trades and a coin-priced unlock for viewing holdings. initBlock finds and themes the
 * views, attaches click handlers and hides the data sections. initData then posts a Score request
 * using the token passed in the intent. Its success fills the header and unlock price and fires
 * the yield request (zone "112" only), the holdings request and the trade-record request. Each
 * response is converted into one of the private item arrays, and the matching adapter reads that
 * array by index after notifyDataChanged; the exchange popup's SecushareOpen result, handled in
 * ChiCangOpenResult, reveals the holdings list and overwrites the user's coin balance.
 */
package cn.galvizo.mncg.aty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.LevelIcons;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.json.MncgBusinessList;
import cn.galvizo.data.json.MncgBusinessListItem;
import cn.galvizo.data.json.MncgChiCangOpenData;
import cn.galvizo.data.json.MncgScoreData;
import cn.galvizo.data.json.MncgSecushareList;
import cn.galvizo.data.json.MncgSecushareListItem;
import cn.galvizo.data.json.MncgUserYieldData;
import cn.galvizo.data.json.MncgUserYieldDataItem;
import cn.galvizo.mncg.views.VerticalLinearListView;
import cn.galvizo.mncg.views.YieldChart;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.ui.ExchangePopup;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ColorFlagView;
import cn.galvizo.widget.MncgAccountInfoHead;
import cn.galvizo.yminfo.user.YMUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MncgOtherDetailAty extends BaseAty {
    
    CTitleBar titleBar;
    
    /**
     * Tapping this row goes through doEvent; its direct TextView children get the primary text
     * colour in initBlock.
     */
    private LinearLayout stockFriendLayout;
    TextView stockFriendLabel;
    /**
     * Filled from the Score response and redrawn with the OTHER_DETAIL type.
     */
    MncgAccountInfoHead accountInfoHead;
    
    /**
     * Hidden in initBlock, made visible by the GetGroupBusiness response, and hidden again when
     * that response has no records.
     */
    LinearLayout tradeRecordLayout;
    TradeRecordAdapter tradeRecordAdapter;
    
    LinearLayout secushareLayout;
    /**
     * Only visible after showPermissionExpDate receives a non-empty expiry date.
     */
    private TextView secushareExpDateView;
    /**
     * The unlock panel: shown when Score reports permission "0", hidden by showPermissionExpDate
     * once viewing is allowed.
     */
    RelativeLayout chiCangBuyLayout;
    VerticalLinearListView secushareListView;
    SecushareAdapter secushareAdapter;
    
    /**
     * Hidden together with the yield panel for any zone other than "112".
     */
    private LinearLayout infoLayout;
    
    private YieldChart yieldChart;
    YieldChartAdapter yieldChartAdapter;
    /**
     * Stays null until a GetUserYield response has at least one entry; YieldChartAdapter reports
     * zero items while it is null.
     */
    YieldItem []yieldItems;
    TextView kaiHuDateView;
    
    /**
     * Replaced as a whole by each GetGroupBusiness response with a positive count; an empty
     * response leaves the previous array, or null, in place.
     */
    TradeRecordItem []tradeRecordItems;
    /**
     * Replaced as a whole by each GetSecushare response with a positive count, read by
     * SecushareAdapter by position.
     */
    SecushareItem []secushareItems;
    
    /**
     * -1 means the Score response has not arrived yet; the unlock panel ignores taps until it
     * changes.
     */
    int openPoint = -1;
    /**
     * Duration number shown after the coin price, followed by secushareOpenUnit, both in the price
     * text and in the popup.
     */
    int openPointDuration = -1;
    /**
     * Last quantity chosen in the exchange popup; sent as the "quantity" parameter of
     * SecushareOpen.
     */
    int secushareQuantity = 0;
    String secushareOpenUnit = "";
    
    /**
     * Sent as the Impersonate-AccessToken header on every request and forwarded to the detail and
     * friend pages; if it stays empty, initData returns before any request.
     */
    String requestToken = "";
    /**
     * Sent as the user id parameter; initData sets it from the current account, whatever extra was
     * passed.
     */
    String userId = "";
    
    /**
     * One trade row built from a business-list entry; the text fields are formatted when the
     * response is parsed, so binding only copies strings.
     */
    private static final class TradeRecordItem {
    	
        String stockName;
        String priceText;
        String numberText;
        String timeText;
        String feeText;
        String plText;
        
        /**
         * Its sign picks the rise, fall or flat colour of the P/L text.
         */
        float pl;
        /**
         * Value 1 renders the buy labels with P/L hidden; any other value renders the sell labels
         * with P/L shown.
         */
        int flag;
        int direction;
        /**
         * Stays 0 when the server code is not an integer, since the NumberFormatException is
         * swallowed.
         */
        int stockCode;
    }
    
    /**
     * One holding row; the sign of unrealizePl colours both the P/L and the market value text.
     */
    private static final class SecushareItem {
    	
        String stockName;
        String unrealizePlText;
        String costPriceText;
        String marketValueText;
        
        float unrealizePl;
        float costPrice;
        float marketValue;
        int stockCode;
    }
    
    /**
     * One chart point. day, month and year are read back from dateText, with month zero-based as
     * Calendar.MONTH returns it; all three stay 0 if parsing fails.
     */
    private static final class YieldItem {
        float yieldValue;
        String dateText;
        int day;
        int month;
        int year;
    }
    
    /**
     * Feeds yieldItems to YieldChart. It reads the outer field on every call, so assigning a new
     * array and calling notifyDataChanged is enough to redraw.
     */
    private final class YieldChartAdapter extends YieldChart.ChartAdapter {

        YieldChartAdapter(Context ctx) {

            context = ctx;
        }

        @Override
        public int getMarkColor() {

            return ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.chartMarkText);
        }

        @Override
        public int getLabelColor(float t) {
            
            // Positive values use the rise colour, negative values the fall colour, and exactly
            // zero the flat colour.
            if(t > 0) {
                return ThemeUtils.getColor(context, ThemeRes.ListColorKeys.rise);
            }
            else if(t < 0) {
                return ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fall);
            }
            else {
                return ThemeUtils.getColor(context, ThemeRes.ListColorKeys.flat);
            }
        }

        @Override
        public String formatLabel(float t) {

            // Two decimals plus a percent sign, using the default locale: 3.456f gives "3.46%" and
            // -0.5f gives "-0.50%".
            return String.format("%.2f", t) + "%";
        }

        @Override
        public int getCount() {

            // Zero while no yield data has been loaded, so the chart gets no points.
            return yieldItems != null ? yieldItems.length : 0;
        }

        @Override
        public float getValue(int idx) {
            // idx must be below getCount(); there is no bounds or null check here.
            return yieldItems[idx].yieldValue;
        }

        @Override
        public String getMarkText(int idx) {

            return yieldItems[idx].dateText;
        }

        // True when the item lies "sub" days before the current date (shifted off weekends); never within the same month
        private boolean isMatchingDate(int curYear, int curMonth, int curDay, int itemYear, int itemMonth, int itemDay, int sub) {
            
            if(curYear == itemYear && curMonth == itemMonth) {
                return false;
            }
            
            // Calendar.add rolls across month and year boundaries, so stepping 30 days back from a
            // day early in a month lands in the previous month.
            Calendar cal = Calendar.getInstance();
            cal.set(curYear, curMonth, curDay);
            cal.add(Calendar.DATE, -sub);
            
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            int week = cal.get(Calendar.DAY_OF_WEEK);
            
            // When the stepped-back day is a Saturday it compares against the day before, and when
            // it is a Sunday against the day after; only the day number is shifted, while month
            // and year stay as computed.
            if(week==Calendar.SATURDAY) {
                day--;  
            }
            else if(week==Calendar.SUNDAY) {
                day++;  
            }
            
            // All three fields must match. Both sides hold zero-based months, because YieldItem
            // months come from Calendar.MONTH and cal.set takes a zero-based month.
            if(itemYear==year && itemMonth==month && itemDay==day) {
                return true;
            }
            
            return false;
        }
        
        /**
         * Set by the constructor; used only for theme colour lookups.
         */
        private Context context = null;
        
        @Override
        public boolean hasMark(int idx) {
            
            // The last point always gets a mark.
            if(idx==getCount()-1) {
                return true;
            }
            
            // The last entry's date is the reference. Any other point is marked when its date
            // equals the reference minus 30 or minus 60 days, after the weekend shift in
            // isMatchingDate.
            YieldItem curItem = yieldItems[getCount()-1];
            YieldItem item = yieldItems[idx];
            
            return (isMatchingDate(curItem.year, curItem.month, curItem.day,
                    item.year, item.month, item.day, 30) || isMatchingDate(curItem.year,
                            curItem.month, curItem.day, item.year, item.month,
                            item.day, 60));
        }
    }
    
    /**
     * Caches a row's child views in the row's tag, so a reused row skips the findViewById lookups.
     */
    private static final class TradeRecordItemHolder {
        
        ImageView flagImage;
        TextView nameLabel;
        TextView nameValue;
        TextView priceLabel;
        TextView priceValue;
        TextView numberLabel;
        TextView numberValue;
        TextView feeValue;
        TextView plValue;
        TextView plLabel;
        TextView timeValue;
        TextView timeLabel;
        
        View topDivider;
        View horiDivider;
        View sepDivider;
        View divider2;
        
        View successBackground;
        View successDetailLayout;
        View followBuyLayout;
    }
    
    /**
     * Binds tradeRecordItems to rows of mncg_trade_recode_item through the ListAdapter2 callbacks
     * getCount4 and getView3.
     */
    private final class TradeRecordAdapter extends VerticalLinearListView.ListAdapter2 {

        TradeRecordAdapter(Context ctx) {

            context = ctx;
        }

        @Override
        public int getCount4() {
            // Zero before the first GetGroupBusiness response with records.
            return tradeRecordItems != null ? tradeRecordItems.length : 0;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public View getView3(View view, int position) {
            
            TradeRecordItemHolder holder;
            // Inflating and applying the fixed theme colours happen only for a new row; colours
            // that depend on the item are set again on every bind below.
            if(view == null) {
                holder = new TradeRecordItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mncg_trade_recode_item, null);
                if(view != null) {
                    
                    holder.successBackground = view.findViewById(R.id.rl_out_succ_det);
                    holder.successBackground.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.itemBackground));
                    
                    holder.flagImage = (ImageView)view.findViewById(R.id.iv_trade_recode_item_flag);
                    
                    holder.nameLabel = (TextView)view.findViewById(R.id.tv_trade_recode_item_name_label);
                    holder.nameLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.nameValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_name_value);
                    holder.nameValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    
                    holder.priceLabel = (TextView)view.findViewById(R.id.tv_trade_recode_item_price_label);
                    holder.priceLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.priceValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_price_value);
                    holder.priceValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeValueText));
                    
                    holder.numberLabel = (TextView)view.findViewById(R.id.tv_trade_recode_item_number_label);
                    holder.numberLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.numberValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_number_value);
                    holder.numberValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeValueText));
                    
                    holder.timeLabel = (TextView)view.findViewById(R.id.tv_trade_recode_item_time_label);
                    holder.timeLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.timeValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_time_value);
                    holder.timeValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeValueText));
                    
                    TextView tv = (TextView)view.findViewById(R.id.tv_trade_recode_item_sxf_label);
                    tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.feeValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_sxf_value);
                    holder.feeValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeValueText));
                    
                    holder.plLabel = (TextView)view.findViewById(R.id.tv_trade_recode_item_yl_label);
                    holder.plLabel.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.plValue = (TextView)view.findViewById(R.id.tv_trade_recode_item_yl_value);
                    holder.plValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeValueText));
                    
                    holder.topDivider = view.findViewById(R.id.v_top);
                    holder.topDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.horiDivider = view.findViewById(R.id.v_hori);
                    holder.horiDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.sepDivider = view.findViewById(R.id.v_sep);
                    holder.sepDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.divider2 = view.findViewById(R.id.divider2);
                    holder.divider2.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.successDetailLayout = view.findViewById(R.id.ll_success_detail);
                    
                    holder.followBuyLayout = view.findViewById(R.id.ll_follow_buy);
                    
                    // Store the holder so the else branch can fetch it when the view is reused.
                    view.setTag(holder);
                }
            }
            else {
                holder = (TradeRecordItemHolder)view.getTag();
            }
            
            // position indexes tradeRecordItems directly, so it must be below getCount4().
            final TradeRecordItem item = tradeRecordItems[position];
            
            // A row can be reused for either direction, so both branches set every label and the
            // P/L visibility; leaving one unset would keep the previous item's state.
            if(item.flag == 1) {
                holder.flagImage.setImageResource(R.drawable.mncg_flag_buy);
                holder.nameLabel.setText("买入股名:");
                holder.priceLabel.setText("买入价格:");
                holder.numberLabel.setText("买入数量:");
                holder.timeLabel.setText("买入时间:");
                holder.plLabel.setVisibility(View.GONE);
                holder.plValue.setVisibility(View.GONE);
            }
            else {
                holder.flagImage.setImageResource(R.drawable.mncg_flag_sell);
                holder.nameLabel.setText("卖出股名:");
                holder.priceLabel.setText("卖出价格:");
                holder.numberLabel.setText("卖出数量:");
                holder.timeLabel.setText("卖出时间:");
                holder.plLabel.setVisibility(View.VISIBLE);
                holder.plValue.setVisibility(View.VISIBLE);
            }
            
            holder.nameValue.setText(item.stockName);
            
            // A new listener is attached on every bind so it captures this row's position. A tap
            // hands startQuote the codes of all trade rows plus the tapped index.
            holder.nameValue.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-tv_trade_recode_item_name_value") {
                
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    // Does nothing while the array is null or empty.
                    if(!ListUtils.isEmpty(tradeRecordItems)) {
                        ArrayList<Integer> codes = new ArrayList<Integer>();
                        for (int i=0; i<tradeRecordItems.length; i++) {
                            codes.add(tradeRecordItems[i].stockCode);
                        }
                        startQuote(null, codes, position);
                    }
                }
            });
            
            holder.priceValue.setText(item.priceText);
            holder.numberValue.setText(item.numberText);
            holder.timeValue.setText(item.timeText);
            holder.feeValue.setText(item.feeText);
            holder.plValue.setText(item.plText);
            
            // Same sign rule as the chart labels: positive rise, negative fall, zero flat.
            if(item.pl>0) {
                holder.plValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.rise));
            }
            else if(item.pl<0) {
                holder.plValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fall));
            }
            else {
                holder.plValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.flat));
            }
            
            // Follow-buy button for this row's stock, with three outcomes chosen by the current
            // user's state.
            holder.followBuyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_follow_buy") {
                
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // With a current simulated account, opens MncgMyDetailAty with
                    // my_details_page=1 and this stock's code and name. Anonymous login sends the
                    // user to LoginAty; otherwise LevelIcons.promptOpenAccount is shown.
                    if(YMUser.instance.currentMncgAccount != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("my_details_page", 1);
                        if(item != null) {
                            bundle.putInt("stock_code", item.stockCode);
                            bundle.putString("stock_name", item.stockName);
                        }
                        Intent intent = new Intent(MncgOtherDetailAty.this, MncgMyDetailAty.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    else if (YMUser.instance.isLoginByAnonymous()){
                        Intent intent = new Intent(MncgOtherDetailAty.this,LoginAty.class);
                        startActivity(intent);
                    }else {
                        LevelIcons.promptOpenAccount(MncgOtherDetailAty.this);
                    }
                }
            });
            
            // Opens MncgTradeDetailAty with the token, the user id, a trimmed six-digit code and
            // the full integer code.
            holder.successDetailLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_success_detail") {
                
                @Override
                public void onClick(View v) {
                    
                    super.onClick(v);
                    
                    Bundle bundle = new Bundle();
                    bundle.putString("request_token", requestToken);
                    bundle.putString("user_id", userId);
                    String code = item.stockCode + "";
                    // Codes longer than six digits drop their first digit and keep the next six:
                    // 1234567 becomes "234567". Codes of six digits or fewer are passed unchanged.
                    if(code.length()>6) {
                        code = code.substring(1, 7);
                    }
                    bundle.putString("stock_code", code);
                    bundle.putInt("stock_code_extends", item.stockCode);
                    Intent intent = new Intent(MncgOtherDetailAty.this, MncgTradeDetailAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            
            return view;
        }

        private Context context = null;
    }
    
    /**
     * Same tag-caching pattern as TradeRecordItemHolder, for holding rows.
     */
    private static final class SecushareItemHolder {
        
        TextView nameValue;
        TextView cccbValue;
        TextView ccykValue;
        TextView ccszValue;
        
        View topDivider;
        View horiDivider;
        View sepDivider;
        View divider2;
        
        View successBackground;
        View successDetailLayout;
        View followBuyLayout;
    }
    
    /**
     * Binds secushareItems to rows of mncg_secushare_item, in the same way TradeRecordAdapter
     * binds trades.
     */
    private final class SecushareAdapter extends VerticalLinearListView.ListAdapter2 {

        SecushareAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount4() {
            // Zero before the first GetSecushare response with holdings.
            return secushareItems != null ? secushareItems.length : 0;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public View getView3(View view, int position) {
            
            SecushareItemHolder holder;
            // New rows are inflated and given their fixed colours here; the cost-price text keeps
            // the fixed labelText colour, while P/L and market value are recoloured on every bind.
            if(view == null) {
                holder = new SecushareItemHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mncg_secushare_item, null);
                
                if(view != null) {
                    
                    holder.successBackground = view.findViewById(R.id.rl_out_succ_det);
                    holder.successBackground.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.itemBackground));
                    
                    TextView tv = (TextView)view.findViewById(R.id.tv_secushare_item_name_label);
                    tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
                    
                    holder.nameValue = (TextView)view.findViewById(R.id.tv_secushare_item_name_value);
                    holder.nameValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.primaryText));
                    
                    tv = (TextView)view.findViewById(R.id.tv_secushare_item_cccb_label);
                    tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
                    
                    holder.cccbValue = (TextView)view.findViewById(R.id.tv_secushare_item_cccb_value);
                    holder.cccbValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
                    
                    tv = (TextView)view.findViewById(R.id.tv_secushare_item_ccyk_label);
                    tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
                    
                    holder.ccykValue = (TextView)view.findViewById(R.id.tv_secushare_item_ccyk_value);
                    holder.ccykValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    tv = (TextView)view.findViewById(R.id.tv_secushare_item_ccsz_label);
                    tv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.labelText));
                    
                    holder.ccszValue = (TextView)view.findViewById(R.id.tv_secushare_item_ccsz_value);
                    holder.ccszValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.tradeLabelText));
                    
                    holder.topDivider = view.findViewById(R.id.v_top);
                    holder.topDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.horiDivider = view.findViewById(R.id.v_hori);
                    holder.horiDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.sepDivider = view.findViewById(R.id.v_sep);
                    holder.sepDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.divider2 = view.findViewById(R.id.divider2);
                    holder.divider2.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorAttrs2.dividerColor));
                    
                    holder.successDetailLayout = view.findViewById(R.id.ll_success_detail);
                    
                    holder.followBuyLayout = view.findViewById(R.id.ll_follow_buy);
                    
                    // Store the holder for reuse in the else branch.
                    view.setTag(holder);
                }
                
            }
            else {
                holder = (SecushareItemHolder)view.getTag();
            }
            
            // position must be below getCount4(), since secushareItems is indexed directly.
            final SecushareItem item = secushareItems[position];
            
            holder.nameValue.setText(item.stockName);
            
            // Passes the codes of all holdings plus the tapped index to startQuote.
            holder.nameValue.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-tv_secushare_item_name_value") {
             
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    if(!ListUtils.isEmpty(secushareItems)) {
                        ArrayList<Integer> codes = new ArrayList<Integer>();
                        for (int i=0; i<secushareItems.length; i++) {
                            codes.add(secushareItems[i].stockCode);
                        }
                        startQuote(null, codes, position);
                    }
                }
            });
            
            holder.ccykValue.setText(item.unrealizePlText);
            // Negative P/L uses the fall colour; zero and positive both use the rise colour.
            if(item.unrealizePl<0) {
                holder.ccykValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fall));
            }
            else {
                holder.ccykValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.rise));
            }
            
            holder.cccbValue.setText(item.costPriceText);
            
            holder.ccszValue.setText(item.marketValueText);
            // The market value is coloured by the sign of unrealizePl, not by its own value.
            if(item.unrealizePl<0) {
                holder.ccszValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.fall));
            }
            else {
                holder.ccszValue.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.rise));
            }
            
            // Same three-way follow-buy logic as a trade row: own detail page, login, or the
            // open-account prompt.
            holder.followBuyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_secushare_follow_buy") {
                
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if(YMUser.instance.currentMncgAccount != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("my_details_page", 1);
                        if(item != null) {
                            bundle.putInt("stock_code", item.stockCode);
                            bundle.putString("stock_name", item.stockName);
                        }
                        Intent intent = new Intent(MncgOtherDetailAty.this, MncgMyDetailAty.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    else if (YMUser.instance.isLoginByAnonymous()){
                        Intent intent = new Intent(MncgOtherDetailAty.this,LoginAty.class);
                        startActivity(intent);
                    }else {
                        LevelIcons.promptOpenAccount(MncgOtherDetailAty.this);
                    }
                }
            });
            
            // Same MncgTradeDetailAty launch and six-digit trimming as a trade row.
            holder.successDetailLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_secushare_success_detail") {
                
                @Override
                public void onClick(View v) {
                    
                    super.onClick(v);
                    
                    Bundle bundle = new Bundle();
                    bundle.putString("request_token", requestToken);
                    bundle.putString("user_id", userId);
                    String code = item.stockCode + "";
                    if(code.length()>6) {
                        code = code.substring(1, 7);
                    }
                    bundle.putString("stock_code", code);
                    bundle.putInt("stock_code_extends", item.stockCode);
                    Intent intent = new Intent(MncgOtherDetailAty.this, MncgTradeDetailAty.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            
            return view;
        }

        private Context context = null;
    }

    /**
     * Sets the layout, finds and themes the views, and attaches listeners; data sections start
     * hidden and are revealed by initData's responses.
     */
    @Override
    public void initBlock() {

        setContentView(R.layout.aty_mncg_other_detail);
        
        titleBar = (CTitleBar) findViewById(R.id.tb_mncg_other_detail);
        // Slots 0 (back) and 3 (search) are the only ids the listener below handles; any other id
        // is ignored.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ShareIds.backIcon));
        titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ColorAttrs2.searchIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            
            @Override
            public void onTitleButtonClicked(int id) {
                
                switch (id) {
                case 0 :
                    finish();
                    break;
                case 3 :
                    startGoodSeach();
                    break;
                }
            }
        });
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.ll_mncg_yield_panel);
        infoLayout = (LinearLayout)findViewById(R.id.ll_other_info);
        // currentMncgAccount is dereferenced here, so it must be set before this page opens.
        // Outside zone "112", the yield panel and the info panel are hidden, and initData skips
        // the yield request.
        if(!"112".equals(YMUser.instance.currentMncgAccount.zoneId)) {
            layout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }
        
        stockFriendLayout = (LinearLayout)findViewById(R.id.ll_other_stock_friend);
        // Delegates to doEvent, which switches on the tapped view's id.
        stockFriendLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetailAty-ll_other_stock_friend") {
            
            @Override
            public void onClick(View view) {
                super.onClick(view);
            	doEvent(view);
            }
        });
        
        stockFriendLabel = (TextView)findViewById(R.id.tv_other_stock_friend_label);
        
        accountInfoHead = (MncgAccountInfoHead)findViewById(R.id.account_info_header);
        
        tradeRecordLayout = (LinearLayout)findViewById(R.id.ll_other_trade_recode);
        // Hidden until GetGroupBusiness returns at least one record.
        tradeRecordLayout.setVisibility(View.GONE);
        
        VerticalLinearListView listView = (VerticalLinearListView)findViewById(R.id.lv_other_trade_recode);
        tradeRecordAdapter = new TradeRecordAdapter(this);
        listView.setAdapter(tradeRecordAdapter);
        
        secushareLayout = (LinearLayout)findViewById(R.id.ll_other_secushare);
        // Hidden until a GetSecushare response arrives.
        secushareLayout.setVisibility(View.GONE);
        secushareExpDateView = (TextView)findViewById(R.id.tv_other_secushare_show_exp_date);
        
        chiCangBuyLayout = (RelativeLayout)findViewById(R.id.rl_other_chi_cang_buy);
        // The popup opens only after the Score response has replaced the -1 sentinel in openPoint.
        chiCangBuyLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgOtherDetail-buy-chicang") {
			
			@Override
			public void onClick(View view) {
				if(openPoint != -1) {
				    ExchangePopup dialog = new ExchangePopup(MncgOtherDetailAty.this);
				    dialog.setTitle("持仓记录");
                    dialog.setContent("持仓记录");
                    // The price, duration and unit come from the Score response.
                    dialog.setPrice(openPoint, openPointDuration, secushareOpenUnit);
                    dialog.setOnExchangeListener(new ExchangePopup.OnExchangeListener() {
                        
                        @Override
                        public void onExchange(int quantity) {
                            
                            Analytics.onEvent("兑换他人持仓记录", "");
                            
                            // Kept on the activity so the request below sends the chosen amount.
                            secushareQuantity = quantity;
                            
                            // Same header setup as the other requests: the user's base headers
                            // plus the impersonation token, user id and zone.
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            params.addHeader("Impersonate-AccessToken", requestToken);
                            params.addParam("userid", userId != null ? userId : "");
                            params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                            params.addParam("quantity", String.valueOf(secushareQuantity));
                            
                            HttpClient2.requester.request(
                                    "https://t.papertrade.example/api/mobile/trade/SecushareOpen",
                                    params,
                                    new RequestCallback2() {
                                        
                                        @Override
                                        public void onErrorExt(Bundle result) {
                                            // Only the error path shows a tip here; a successful
                                            // response is parsed and judged in ChiCangOpenResult.
                                            showTip("网络错误");
                                        }
                                        
                                        @Override
                                        public void onSuccessExt(Bundle bundle, String content) {
                                            ChiCangOpenResult(MncgOtherDetailAty.this, content);
                                        }
                                        
                                        @Override
                                        public void onStart(Bundle result) {
                                            super.onStart(result);
                                            // The title bar's progress indicator is visible
                                            // between onStart and onFinish.
                                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                        }
                                        
                                        @Override
                                        public void onFinish(Bundle bundle) {
                                            super.onFinish(bundle);
                                            titleBar.getProgressBar().setVisibility(View.GONE);
                                        }
                                    });
                        }
                    });
                    // The popup is anchored to the unlock panel.
                    dialog.showAt(chiCangBuyLayout);
				}
			}
		});
        
        secushareListView = (VerticalLinearListView)findViewById(R.id.lv_other_secushare);
        // The adapter reads secushareItems from the activity, so no list is handed over here.
        secushareAdapter = new SecushareAdapter(this);
        secushareListView.setAdapter(secushareAdapter);
        
        yieldChart = (YieldChart)findViewById(R.id.mncg_yield_chart);
        yieldChartAdapter = new YieldChartAdapter(this);
        // The chart pulls all of its values through this adapter.
        yieldChart.setAdapter(yieldChartAdapter);
        
        kaiHuDateView = (TextView)findViewById(R.id.tv_other_kaihu_datetime);
        // Hidden until the Score response supplies the opening date.
        kaiHuDateView.setVisibility(View.GONE);
        
        // theme
        findViewById(R.id.ll_mncg_other_detail).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.pageBackground));
        // Only direct TextView children are recoloured; text views nested inside child groups keep
        // their own colour.
        ViewGroup group = stockFriendLayout;
        int labelColor = ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.primaryText);
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(labelColor);
            }
        }
        
        secushareExpDateView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.hintText));
        
        // Chart colours come from the current theme; the gradient takes a start and an end colour.
        yieldChart.setChartBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartBackground));
        yieldChart.setChartBorderColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartBorder));
        yieldChart.setChartLineColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartLine));
        yieldChart.setGradientColors(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartFillStart), ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartFillEnd));
        yieldChart.setChartLineColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartLine));
        // Text size for the date marks along the x axis.
        yieldChart.setMarkXTextSize(11.0f);
        
        kaiHuDateView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.labelText));
        
        TextView tv = (TextView)findViewById(R.id.tv_other_trade_recode_title);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.labelText));
        
        tv = (TextView)findViewById(R.id.tv_other_trade_record_tips);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.hintText));
        
        tv = (TextView)findViewById(R.id.tv_other_secushare_title);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.labelText));
        
        tv = (TextView)findViewById(R.id.tv_yield_chart_title);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.hintText));
        
        tv = (TextView)findViewById(R.id.tv_yield_chart_flag);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.hintText));
        
        ((ColorFlagView)findViewById(R.id.mncg_yield_color_flag)).setColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.chartLine));
        // The info panel uses a themed background resource rather than a colour.
        infoLayout.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs2.infoPanelBackground));
        
        tv = (TextView)findViewById(R.id.tv_other_chi_cang_buy_1);
        tv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.exchangeLabelText));
    }

    /**
     * Reads the token, then chains the network requests. Its callbacks use views assigned in
     * initBlock, so initBlock must have run first.
     */
    @Override
    public void initData() {

        // Both extras are optional; a missing key keeps the empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("request_token")) {
                requestToken = extras.getString("request_token");
            }
            if (extras.containsKey("user_id")) {
                userId = extras.getString("user_id");
            }
        }
        // From here on the requests use the current account's counterUserId, whatever user_id
        // extra was read above.
        userId = YMUser.instance.currentMncgAccount.counterUserId;
        
        // Without a token no request is sent, and the data sections stay hidden.
        if(TextUtils.isEmpty(requestToken)) {
            return;
        }
        
        // The Score request comes first; the yield, holdings and trade requests are sent only from
        // its success callback.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addHeader("Impersonate-AccessToken", requestToken);
        params.addParam("Userid", userId != null ? userId : "");
        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
        
        HttpClient2.requester.request(
                "https://t.papertrade.example/api/mobile/trade/Score",
                params,
                new RequestCallback2() {
                    
                    @Override
                    public void onStart(Bundle result) {
                        super.onStart(result);
                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                    }
                    
                    @Override
                    public void onFinish(Bundle bundle) {
                        super.onFinish(bundle);
                        titleBar.getProgressBar().setVisibility(View.GONE);
                    }
                    
                    @Override
                    public void onErrorExt(Bundle result) {
                    }
                    
                    @Override
                    public void onSuccessExt(Bundle bundle, String content) {
                        MncgScoreData data = new MncgScoreData(content);
                        
                        // "0" hides the list and shows the unlock panel. Any other value,
                        // including null, since "0".equals(null) is false, shows the list with its
                        // expiry date.
                        if("0".equals(data.getHasDisplaySecusharePermission())) {
                            secushareListView.setVisibility(View.GONE);
                            chiCangBuyLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            showPermissionExpDate(data.getSecusharePermissionExpdate());
                        }
                        // The header is given the parsed data, then told to redraw in OTHER_DETAIL
                        // mode.
                        accountInfoHead.setData(data);
                        accountInfoHead.notifyDataSetChanged(MncgAccountInfoHead.TYPE.OTHER_DETAIL);
                        // The friend-section label depends on whether the profile belongs to the
                        // viewer.
                        if(data.isSelf()) {
                            stockFriendLabel.setText("股友汇");
                        }
                        else {
                            stockFriendLabel.setText("TA的股友汇");
                        }
                        kaiHuDateView.setVisibility(View.VISIBLE);
                        kaiHuDateView.setText(data.getKaiHuDatetime()+" 开通模拟炒股");
                        titleBar.setTitle(data.getName());
                        
                        // Stored for the exchange popup; this also enables the unlock panel's tap
                        // handler.
                        openPoint = data.getSecushareOpenPoint();
                        openPointDuration = data.getSecushareOpenPointDuration();
                        secushareOpenUnit = data.getSecushareOpenUnit();
                        
                        int color = ThemeUtils.getColor(MncgOtherDetailAty.this, ThemeRes.ColorAttrs2.exchangePriceText);
                        TextView tv = (TextView)chiCangBuyLayout.findViewById(R.id.tv_other_chi_cang_buy_2);
                        tv.setTextColor(color);
                        // With openPoint 50 and duration 30 the text is "50金币/30" followed by the
                        // unit. The span covers the 2 characters of "50", drawing them 1.3 times
                        // larger.
                        SpannableString ss = new SpannableString(openPoint+"金币/"+openPointDuration+secushareOpenUnit);
                        ss.setSpan(new RelativeSizeSpan(1.3f), 0, (openPoint+"").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(ss);
                        
                        // The yield chart is loaded only for zone "112", matching the panel
                        // visibility set in initBlock.
                        if(YMUser.instance.currentMncgAccount.zoneId.equals("112")) {
                            RequestParams params = YMPackage.createHeader(YMUser.instance);
                            params.addHeader("Impersonate-AccessToken", requestToken);
                            params.addParam("userid", userId != null ? userId : "");
                            params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                            
                            HttpClient2.requester.request(
                                    "https://t.papertrade.example/api/mobile/trade/GetUserYield",
                                    params,
                                    new RequestCallback2() {
                                        
                                        @Override
                                        public void onStart(Bundle result) {
                                            super.onStart(result);
                                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                        }
                                        
                                        @Override
                                        public void onFinish(Bundle bundle) {
                                            super.onFinish(bundle);
                                            titleBar.getProgressBar().setVisibility(View.GONE);
                                        }
                                        
                                        @Override
                                        public void onErrorExt(Bundle result) {
                                        }
                                        
                                        @Override
                                        public void onSuccessExt(Bundle bundle, String content) {
                                            MncgUserYieldData mncgData = new MncgUserYieldData(content);
                                            // A count of zero keeps the previous yieldItems and
                                            // skips the redraw.
                                            int count = mncgData.getCount();
                                            if(count>0) {
                                                yieldItems = new YieldItem[count];
                                                Calendar cal = Calendar.getInstance();
                                                // formatDate's output is parsed back with the same
                                                // pattern to recover numeric year, month and day for
                                                // hasMark.
                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                                                for(int i=0; i<count; i++) {
                                                    MncgUserYieldDataItem item = mncgData.getItemAt(i);
                                                    YieldItem yi = new YieldItem();
                                                    yi.yieldValue = item.getYield();
                                                    yi.dateText = LevelIcons.formatDate(item.getDate(), "yyyy/MM/dd");
                                                    try {
                                                        // On a ParseException the point keeps day, month and
                                                        // year at 0 but is still added with its value and
                                                        // text.
                                                        cal.setTime(sdf.parse(yi.dateText));
                                                        yi.day = cal.get(Calendar.DATE);
                                                        yi.month = cal.get(Calendar.MONTH);
                                                        yi.year = cal.get(Calendar.YEAR);
                                                    }catch (ParseException e) {}
                                                    yieldItems[i] = yi;
                                                }
                                                // Tells the chart to read the new array through
                                                // YieldChartAdapter.
                                                yieldChartAdapter.notifyDataChanged();
                                                
                                            }
                                        }
                                    });
                        }
                        
                        // The holdings request is sent in every zone, independently of the yield
                        // request.
                        RequestParams params = YMPackage.createHeader(YMUser.instance);
                        params.addHeader("Impersonate-AccessToken", requestToken);
                        params.addParam("userid", userId != null ? userId : "");
                        params.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                        
                        HttpClient2.requester.request(
                                "https://t.papertrade.example/api/mobile/trade/GetSecushare",
                                params,
                                new RequestCallback2() {
                                    
                                    @Override
                                    public void onStart(Bundle result) {
                                        super.onStart(result);
                                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                    }
                                    
                                    @Override
                                    public void onFinish(Bundle bundle) {
                                        super.onFinish(bundle);
                                        titleBar.getProgressBar().setVisibility(View.GONE);
                                    }
                                    
                                    @Override
                                    public void onErrorExt(Bundle result) {
                                    }
                                    
                                    @Override
                                    public void onSuccessExt(Bundle bundle, String content) {
                                        MncgSecushareList mncgData = new MncgSecushareList(content);
                                        // The section becomes visible even when the list is empty.
                                        secushareLayout.setVisibility(View.VISIBLE);
                                        int count = mncgData.getCount();
                                        if(count>0) {
                                            secushareItems = new SecushareItem[count];
                                            for(int i=0; i<count; i++) {
                                                MncgSecushareListItem item = mncgData.getItemAt(i);
                                                SecushareItem si = new SecushareItem();
                                                
                                                try {
                                                    // normalizeCode runs only if the code parses;
                                                    // otherwise stockCode stays 0.
                                                    si.stockCode = Integer.parseInt(item.getCode());
                                                    si.stockCode = LevelIcons.normalizeCode(si.stockCode);
                                                }catch(NumberFormatException e) {}
                                                
                                                si.stockName = item.getName();
                                                // Each amount is kept both as a two-decimal string
                                                // for display and as a float for colouring.
                                                si.unrealizePlText = String.format("%.2f", item.getUnrealizePl());
                                                si.unrealizePl = item.getUnrealizePl();
                                                si.costPriceText = String.format("%.2f", item.getCostPrice());
                                                si.costPrice = item.getCostPrice();
                                                si.marketValueText = String.format("%.2f", item.getMarketValue());
                                                si.marketValue = item.getMarketValue();
                                                secushareItems[i] = si;
                                            }
                                            secushareAdapter.notifyDataChanged();
                                        }
                                    }
                                });
                        
                        RequestParams params1 = YMPackage.createHeader(YMUser.instance);
                        params1.addHeader("Impersonate-AccessToken", requestToken);
                        params1.addParam("userid", userId != null ? userId : "");
                        params1.addParam("zoneid", YMUser.instance.currentMncgAccount.zoneId);
                        // Asks for the first page with up to 100 records; no further pages are
                        // requested.
                        params1.addParam("Page", "1");
                        params1.addParam("Pagesize", "100");
                        
                        HttpClient2.requester.request(
                                "https://t.papertrade.example/api/mobile/trade/GetGroupBusiness",
                                params1,
                                new RequestCallback2() {
                                    
                                    @Override
                                    public void onStart(Bundle result) {
                                        super.onStart(result);
                                        titleBar.getProgressBar().setVisibility(View.VISIBLE);
                                    }
                                    
                                    @Override
                                    public void onFinish(Bundle bundle) {
                                        super.onFinish(bundle);
                                        titleBar.getProgressBar().setVisibility(View.GONE);
                                    }
                                    
                                    @Override
                                    public void onErrorExt(Bundle result) {
                                    }
                                    
                                    @Override
                                    public void onSuccessExt(Bundle bundle, String content) {
                                        MncgBusinessList mncgData = new MncgBusinessList(content);
                                        // Shown first, then hidden again below when the response
                                        // has no records.
                                        tradeRecordLayout.setVisibility(View.VISIBLE);
                                        int count = mncgData.getCount();
                                        if(count>0) {
                                            tradeRecordItems = new TradeRecordItem[count];
                                            for(int i=0; i<count; i++) {
                                                MncgBusinessListItem item = mncgData.getItemAt(i);
                                                TradeRecordItem tri = new TradeRecordItem();
                                                // The flag is passed through normalizeCode; a result
                                                // of 1 selects the buy layout in getView3.
                                                tri.flag = LevelIcons.normalizeCode(item.getFlag());
                                                tri.stockName = item.getName();
                                                try {
                                                    tri.stockCode = Integer.parseInt(item.getCode());
                                                    tri.stockCode = LevelIcons.normalizeCode(tri.stockCode);
                                                }catch(NumberFormatException e) {}
                                                tri.priceText = String.format("%.2f", item.getPrice());
                                                tri.numberText = item.getNumber() + "";
                                                tri.feeText = String.format("%.2f", item.getFee());
                                                // The formatted date and time are joined by a single
                                                // space.
                                                tri.timeText = LevelIcons.formatDate(item.getDate(), "yyyy/MM/dd")+" "+LevelIcons.formatTime(item.getTime());
                                                tri.direction = LevelIcons.getDirection(item.getFlag());
                                                tri.pl = item.getPl();
                                                tri.plText = String.format("%.2f", tri.pl);
                                                tradeRecordItems[i] = tri;
                                            }
                                            // Redraws the trade list from the new array.
                                            tradeRecordAdapter.notifyDataChanged();
                                        }
                                        else {
                                            tradeRecordLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Only the stock-friend row is handled; it opens MncgStockFriendAty with requestToken under
     * the key "postToken", and other ids do nothing.
     */
    public void doEvent(View view) {
        
        Bundle bundle = new Bundle();
        
        switch (view.getId()) {
        case R.id.ll_other_stock_friend :
            bundle.putString("postToken", requestToken);
            Intent intent = new Intent(this, MncgStockFriendAty.class);
            intent.putExtras(bundle);
            startActivity(intent);
            break;
        }
    }
    
    /**
     * Switches the holdings section to its unlocked state: list visible, unlock panel hidden.
     */
    final void showPermissionExpDate(String date) {
        
        secushareListView.setVisibility(View.VISIBLE);
        chiCangBuyLayout.setVisibility(View.GONE);
        
        // A null or empty date hides the hint; otherwise the date is wrapped in the full-width
        // bracket text.
        if(!TextUtils.isEmpty(date)) {
            secushareExpDateView.setText("（查看期限："+"至"+date+"）");
            secushareExpDateView.setVisibility(View.VISIBLE);
        }
        else {
            secushareExpDateView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Static, so it acts only on the activity passed in. On success it shows the message in a
     * dialog, unlocks the list with the returned end date and sets the coin balance; on failure it
     * shows a tip.
     */
    static void ChiCangOpenResult(MncgOtherDetailAty aty, final String content) {
        MncgChiCangOpenData result = new MncgChiCangOpenData(content);
        if(result.getSuccess()) {
            String message = result.getMessage();
            new YMAlertDialog(aty)
            .setTitleText("提示")
            .setContentString(message)
            .addPositiveButton("确定", null)
            .show();
            
            aty.showPermissionExpDate(result.getData().getEndDate());
            // The balance is replaced with the server's total, not incremented.
            YMUser.instance.coin = result.getData().getTotalPoints();
        }
        else {
            String message = result.getMessage();
            // An empty server message falls back to a generic failure text.
            if(TextUtils.isEmpty(message)) {
                message = "兑换失败";
            }
            aty.showTip(message);
        }
    }
}
