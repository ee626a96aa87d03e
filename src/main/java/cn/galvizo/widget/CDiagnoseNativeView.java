/*
 * Shows a stock diagnosis panel. The host sets a stock code, sends the request built by
 * prepareAllJsonParam, and passes the response to onRequestJsonSuccess. The panel stays hidden
 * from request time until a response with success 1 arrives. updateUI then fills the level,
 * description and trend texts and binds a list of per-category star ratings. Tapping a category
 * opens a themed local HTML page in the hosting CStock.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.DiagnoseJsonParser;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.frag.BaseFragment2;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;

import com.galvizo.data.json.CDiagnoseRating;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;

import java.util.ArrayList;
import java.util.List;

public class CDiagnoseNativeView extends LinearLayout {

    cn.galvizo.std.view.NoScrollListView lvRating;
    TextView tvLevel, tvRatingDesc, tvTrend;
    /**
     * Category rows from the last successful response, null until then. Both the adapter and the
     * row click handler read it by position.
     */
    List<CDiagnoseRating.RatingItem> categorys;
    BaseFragment2 blockBase;
    /**
     * Must be set through setStockCode before prepareAllJsonParam and before any row is tapped,
     * because both put it into a request or URL as it stands.
     */
    String stockCode;
    View view;

    public CDiagnoseNativeView(Context context) {
        super(context);
        init();
    }

    public CDiagnoseNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setBlock(BaseFragment2 block) {
        this.blockBase = block;
    }

    public void init() {
        // The layout is inflated without a parent and added as this view's child, so the
        // findViewById calls below search inside it.
        view = LayoutInflater.from(getContext()).inflate(R.layout.sub_view_diagnose_native, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        addView(view);
        view.findViewById(R.id.rl_up_bg).setBackgroundColor(ColorResolver.getColor(getContext(), ThemeAttrs.Background.header));
        lvRating = (cn.galvizo.std.view.NoScrollListView) findViewById(R.id.lv_diagnose_rating);
        lvRating.setOnItemClickListener(new cn.galvizo.std.view.NoScrollListView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                CDiagnoseRating.RatingItem item = categorys.get(position);

                StringBuilder sb = new StringBuilder("file:///android_asset/diagnose/");
                if (ThemeAttrs.themeMode == 0) {
                    sb.append("diagnose.html");
                } else {
                    sb.append("diagnose_black.html");
                }
                // The query carries the stock code, category and score. The cast below requires
                // this view to be hosted in a CStock context, or it throws ClassCastException.
                sb.append("?sc=" + stockCode + "&f=" + item.getCategory() + "&r=" + item.getScore());
                ((CStock) getContext()).showWebPage(sb.toString(), item.getTitle());
            }
        });

        tvLevel = (TextView) findViewById(R.id.tv_diagnose_level);
        tvRatingDesc = (TextView) findViewById(R.id.tv_rating_dec);
        tvTrend = (TextView) findViewById(R.id.tv_diagnose_trend);

        findViewById(R.id.middle_line).setBackgroundColor(ColorResolver.getColor(getContext(), ThemeAttrs.Line.divider));
    }

    public List<YMJsonParam> prepareAllJsonParam() {

        // Hidden while a request is prepared, so a failed or unsuccessful result never shows stale
        // content; only updateUI makes it visible again.
        setVisibility(View.GONE);
        List<YMJsonParam> list = new ArrayList<>();

        YMJsonParam param = new YMJsonParam("http://m.quotes.example/sosoSD2/Handlers/Stockdiag.ashx");
        param.requestParams = new YMHttpRequestParams();
        param.requestParams.addParam("symbol", stockCode);
        param.requestParams.addParam("load", "stock");
        // The parser is passed by its class name in jsonBody.
        param.jsonBody = DiagnoseJsonParser.class.getName();
        list.add(param);
        return list;
    }

    public void onRequestJsonSuccess(YMJsonParam param, Bundle data) {
        // The bundle's class loader must be set before getParcelable so the CDiagnoseRating parcel
        // can be unmarshalled. A null result or any success value other than 1 leaves the panel
        // hidden.
        data.setClassLoader(CDiagnoseRating.class.getClassLoader());
        CDiagnoseRating rating = data.getParcelable("json");
        if (rating != null && rating.getSuccess() == 1) {
            updateUI(rating);
        }
    }

    private void updateUI(CDiagnoseRating rating) {

        setVisibility(View.VISIBLE);

        tvLevel.setText(rating.getPj());

        // Null texts become empty strings so indexOf and the span never see null. An empty rating
        // makes indexOf return 0 and sets a zero-length span, so nothing is colored.
        String rd = rating.getRd() == null ? "" : rating.getRd();
        String rt = rating.getRating() == null ? "" : rating.getRating();

        SpannableStringBuilder sb = new SpannableStringBuilder(rd);
        // Only the first occurrence of the rating inside the description is colored. For example,
        // description "Rated buy" with rating "buy" colors indexes 6 to 9.
        int start = rd.indexOf(rt);
        if (start >= 0) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#f5380a")), start, start + rt.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvRatingDesc.setText(sb);
        tvTrend.setText(rating.getDetail());

        categorys = rating.getItems();

        // A new adapter is set on every update, so the list always reflects the current categorys.
        RatingAdapter adapter = new RatingAdapter();
        lvRating.setAdapter(adapter);
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    private class RatingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categorys.size();
        }

        @Override
        public Object getItem(int position) {
            return categorys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Theme colors are applied only when a row is inflated; rows recycled through getTag
            // keep them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_diagnose_native_rating_list, null);
                convertView.setBackgroundColor(ColorResolver.getColor(getContext(), ThemeAttrs.Background.listItem));

                holder = new Holder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvName.setTextColor(ColorResolver.getColor(getContext(), ThemeAttrs.TextColor.itemTitle));

                holder.rbRating = (RatingBar) convertView.findViewById(R.id.rb_rating);

                convertView.findViewById(R.id.divider_line).setBackgroundColor(
                        getResources().getColor(ColorResolver.getColorResId(ThemeAttrs.Line.divider)));

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            CDiagnoseRating.RatingItem item = categorys.get(position);
            holder.tvName.setText(item.getTitle());
            // Score 7 gives 3.5: three whole stars plus 0.5*31/42+0.13095239 = 0.5, so the rating
            // is 3.5. Score 6 gives 3 plus about 0.131, so even scores show slightly past a whole
            // star.
            float result = (float) (item.getScore() / 2.0);
            int nStepNum = (int) result;
            // score / 2 stars, the fractional part rescaled for the rating bar's drawing
            float offset = (result - (float) nStepNum) * 31 / 42 + 0.13095239F;
            holder.rbRating.setRating(nStepNum + (offset));
            return convertView;
        }

        class Holder {
            TextView tvName;
            RatingBar rbRating;
        }
    }
}
