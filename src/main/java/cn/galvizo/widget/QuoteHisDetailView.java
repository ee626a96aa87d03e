/*
 * A fixed 35dp row that shows one minute of a quote's history: time, price, change percent,
 * average, volume and the value tied to DataMinute.ID.AMTDIFF. Construction inflates the layout,
 * caches the value TextViews, gathers them and their labels into one list and paints the theme
 * colors. After that, each notifyDataSetChanged call writes a DataMinute into the row. Price,
 * change and average take an up, down or flat color from the sign of the change. The other values
 * keep the default list text color.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.data.DataMinute;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;

public class QuoteHisDetailView extends RelativeLayout {

    private TextView tvTime;
    private TextView tvPrice;
    private TextView tvVol;
    private TextView tvZdf;
    private TextView tvAverage;
    private TextView tvJl;

    private Context context;
    private View rootView;

    /**
     * Holds the six value views and their six labels, so applyTheme can recolor all of them in one
     * loop.
     */
    private ArrayList<TextView> allTextViewList = new ArrayList<>();

    /**
     * Default list text color, read once in init. notifyDataSetChanged uses it again to reset the
     * views that do not follow the trend color.
     */
    private int defTextColor;

    public QuoteHisDetailView(Context context) {
        super(context);
        init(context);
    }

    public QuoteHisDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        this.context = ctx;

        // Passing this as the parent attaches the inflated layout to this view, so rootView is
        // this view itself and its layout params are set directly below.
        rootView = LayoutInflater.from(context).inflate(R.layout.pic_his_check_content, this);
        DeviceUtil.getInstance();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(ctx, 35.0F));
        rootView.setLayoutParams(params);
        tvTime = (TextView) rootView.findViewById(R.id.time);
        tvPrice = (TextView) rootView.findViewById(R.id.price);
        tvVol = (TextView) rootView.findViewById(R.id.vol);
        tvZdf = (TextView) rootView.findViewById(R.id.zdf);
        tvAverage = (TextView) rootView.findViewById(R.id.average);
        tvJl = (TextView) rootView.findViewById(R.id.jl);
        // Must be read before applyTheme runs, because that loop paints every text view with this
        // color.
        defTextColor = ThemeUtils.getColor(ctx, ThemeRes.ListColorKeys.TEXT);



        // Fills the list first; applyTheme would find an empty list if the order were swapped.
        putAllTextViews();
        applyTheme();
    }


    private void putAllTextViews(){
        allTextViewList.add(tvTime);
        allTextViewList.add(tvPrice);
        allTextViewList.add(tvZdf);
        allTextViewList.add(tvAverage);
        allTextViewList.add(tvVol);
        allTextViewList.add(tvJl);

        allTextViewList.add((TextView) rootView.findViewById(R.id.timeLabel));
        allTextViewList.add((TextView) rootView.findViewById(R.id.priceLabel));
        allTextViewList.add((TextView) rootView.findViewById(R.id.volLabel));
        allTextViewList.add((TextView) rootView.findViewById(R.id.zdfLabel));
        allTextViewList.add((TextView) rootView.findViewById(R.id.averageLabel));
        allTextViewList.add((TextView) rootView.findViewById(R.id.jlLabel));
    }

    private void applyTheme(){
        rootView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.BACKGROUND));

        rootView.findViewById(R.id.topDivider).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.DIVIDER));
        rootView.findViewById(R.id.bottomDivider).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.DIVIDER));
        for (TextView textView : allTextViewList){
            textView.setTextColor(defTextColor);
        }
    }


    /**
     * A null dataMinute leaves every view as it was. goodsId is passed to GoodsUtils so it can
     * format price, average, volume and AMTDIFF for that goods.
     */
    public void notifyDataSetChanged(int goodsId, DataMinute dataMinute) {
        if (null != dataMinute) {
            tvTime.setTextColor(defTextColor);
            String timeStr = Time2String(dataMinute.get(DataMinute.ID.TIME), ":");
            tvTime.setText(timeStr);
            // The change is stored as an integer in hundredths of a percent. Its sign alone picks
            // the color for price, change and average.
            int zdf = (int) dataMinute.get(DataMinute.ID.ZDF);

            int textColor;

            if (zdf < 0){
                textColor = ThemeUtils.getColor(ThemeRes.TrendColorKeys.DOWN);
            } else if (zdf > 0) {
                textColor = ThemeUtils.getColor(ThemeRes.TrendColorKeys.UP);
            } else {
                textColor = ThemeUtils.getColor(ThemeRes.TrendColorKeys.FLAT);
            }

            String zdfStr = "";
            if (zdf >= 1000) {
                zdfStr = String.valueOf(zdf / 100) + "." + GoodsUtils.Int2String(zdf % 100, 2) + "%";
            } else if (zdf < 0) {
                // For negatives, the sign is written first and the digits come from the absolute
                // value. For example, -256 gives "-" + 2 + "." + the hundredths part 56, which is
                // "-2.56%".
                zdfStr = "-" + String.valueOf((-zdf) / 100) + "." + GoodsUtils.Int2String((-zdf) % 100, 2) + "%";
            } else {
                zdfStr = String.valueOf(zdf / 100) + "." + GoodsUtils.Int2String(zdf % 100, 2) + "%";
            }

            tvPrice.setText(GoodsUtils.getStr(goodsId, dataMinute, DataMinute.ID.PRICE));
            tvPrice.setTextColor(textColor);

            tvZdf.setText(zdfStr);
            tvZdf.setTextColor(textColor);

            tvAverage.setText(GoodsUtils.getStr(goodsId, dataMinute, DataMinute.ID.AVG));
            tvAverage.setTextColor(textColor);

            tvVol.setText(GoodsUtils.getStr(goodsId, dataMinute, DataMinute.ID.VOLUME));
            tvVol.setTextColor(defTextColor);



            // The raw AMTDIFF value only picks the unit suffix. The displayed number still comes
            // from GoodsUtils.getStr.
            long jlValue = dataMinute.get(DataMinute.ID.AMTDIFF);
            String jlBasePointStr;
            // Goods for which IsSHB holds always get the larger unit.
            if (GoodsUtils.IsSHB(goodsId)) {
                jlBasePointStr = "亿";
            } else {
                // Other goods switch units on magnitude, so 9999 or -9999 gets "万" and 12000 gets
                // "亿".
                if (Math.abs(jlValue) < 10000L) {
                    jlBasePointStr = "万";
                } else {
                    jlBasePointStr = "亿";
                }
            }

            tvJl.setText(GoodsUtils.getStr(goodsId, dataMinute, DataMinute.ID.AMTDIFF) + jlBasePointStr);
            tvJl.setTextColor(defTextColor);
        }
    }


    /**
     * Formats a time number as HH + div + MM, using the last four digits. For example, 931 gives
     * "09:31" and 201415 is cut to 1415, which gives "14:15".
     */
    private String Time2String(long time, String div) {
        long hour;
        long min;
        // keep only the last four digits (HHMM)
        if (time > 10000) {
            time = time % 10000;
        }

        hour = time / 100;
        min = time % 100;

        return Int2String(hour, 2) + div + Int2String(min, 2);
    }

    /**
     * Left-pads the decimal text with zeros up to len characters, so (7, 2) gives "07". Text
     * already len characters or longer is returned unchanged, and the minus sign of a negative
     * counts toward the length.
     */
    public static String Int2String(long i, int len) {
        String out = String.valueOf(i);
        for (int a = out.length(); a < len; a++) {
            out = "0" + out;
        }
        return out;
    }
}
