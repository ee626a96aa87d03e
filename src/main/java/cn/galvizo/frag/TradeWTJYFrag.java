/*
 * Shows the trade entry screen: a list of advertising, account-opening and trading rows, plus an
 * optional simulated-trading button in the title bar. At setup it renders any JSON saved under
 * KEY_LOCAL_PF_TRADE, and every time the fragment becomes visible it requests fresh configuration
 * and renders that too. Both paths go through showTradeData, which links account-opening pages to
 * trade entries, refills the shared ItemAdapter list and adds the title button. Each row type has
 * its own holder that reads adapter.items by position to bind text, images and click targets. An
 * integer from the arguments can redirect the back key to a quote screen.
 */
package cn.galvizo.frag;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.EventTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.mncg.aty.MncgHomeAty;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.pojo.NewTradeJsResult;
import cn.galvizo.pojo.NewTradeJsResult.DataConversion;
import cn.galvizo.pojo.NewTradeJsResult.KH;
import cn.galvizo.pojo.NewTradeJsResult.NewTrade;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.TradeNavigator;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class TradeWTJYFrag extends BaseFrag {

    private RecyclerView recyclerView;
    /**
     * Set by readArguments and cleared in onFragHidden, so the back-key redirect only applies
     * until the fragment is first hidden.
     */
    private boolean hasGoodCode;
    /**
     * Quote id used by onBackPressed; it only counts while hasGoodCode is set and the value is
     * positive.
     */
    private int goodCode;
    private CTitleBar titleBar;
    private ItemAdapter adapter;


    @Override
    public void initBlock() {
        setContentView(R.layout.aty_wtjy);
        titleBar = (CTitleBar) findViewById(R.id.jy_titlebar);
        titleBar.setIcon(1, null);
        titleBar.setIcon(0, null);
        titleBar.setIcon(2, null);
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int btn) {

            }
        });
        // The adapter must exist before the cached data is shown below, because showTradeData
        // writes into adapter.items and notifies it.
        adapter = new ItemAdapter();
        String s = PrefUtil.getString(getActivity(), "ym_sp_data", "KEY_LOCAL_PF_TRADE");
        if (!TextUtils.isEmpty(s)) {
            // A parse failure is printed and ignored, so the list stays empty until the network
            // result in onFragVisible arrives.
            try {
                NewTradeJsResult result = new Gson().fromJson(s, NewTradeJsResult.class);
                showTradeData(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.reclist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.lintrade).setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeDimenAttrs.BACKGROUND));

    }

    @Override
    public void onFragHidden() {
        super.onFragHidden();
        hasGoodCode = false;
    }

    @Override
    public void onFragVisible() {
        super.onFragVisible();
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // Puts the current time in milliseconds under "key", so each request carries a distinct
        // value.
        params.addParam("key", "" + System.currentTimeMillis());
        HttpClient2.instance.send(YMUser.appendDoubleInfo("https://mt.tradeapp.example/act/api/mp/OpenAccountTransactionsConfig"), params, new ResponseCallback<NewTradeJsResult>(getActivity()) {
            @Override
            public void onStart(Bundle h) {
                super.onStart(h);
            }

            @Override
            public void onResult(Bundle h, NewTradeJsResult data, boolean changedNotByCache) {
                NewTradeJsResult mPkgSettings = data;
                // Only status 200 updates the cache and the list; any other status leaves the rows
                // already shown in place.
                if (mPkgSettings.status_code == 200) {
                    //缓存数据
                    RequestParams param = h.getParcelable("param");
                    if (param != null) {
                        // The text saved is decoded from the bodyBytes of the "param" parcelable
                        // in the result bundle; an empty string is not stored.
                        String s = new String(param.bodyBytes);
                        if (!TextUtils.isEmpty(s)) {
                            PrefUtil.putString(getActivity(), "KEY_LOCAL_PF_TRADE", s);
                        }
                    }
                    showTradeData(mPkgSettings);
                }
            }

            @Override
            public void onFinish(Bundle h) {
                super.onFinish(h);
            }

        });

    }

    /**
     * Only a bundle that contains KEY_GOODCODE changes state; a null bundle or one without the key
     * leaves the previous values unchanged.
     */
    public final void readArguments(Bundle bundle) {
        if (bundle != null && bundle.containsKey("KEY_GOODCODE")) {
            hasGoodCode = true;
            goodCode = bundle.getInt("KEY_GOODCODE");
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        // For example, goodCode 600 opens the quote screen for the single id 600 and consumes the
        // key, while 0 or a negative value falls back to the default handling.
        if (hasGoodCode && goodCode > 0) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(goodCode);
            ((HomeAty) getActivity()).startQuote(null, ids, 0);
            consumed = true;
        } else consumed = super.onBackPressed();
        return consumed;
    }

    /**
     * An empty or null url does nothing, so rows without a link simply ignore clicks.
     */
    private void openWebPage(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            Bundle b = new Bundle();
            b.putString("key_url", url);
            b.putString("key_title", title);
            ((BaseAty) getActivity()).startWebPage(b);
        }
    }

    private void showTradeData(NewTradeJsResult result) {
        result.dataWrap();
        // The first trade entry after an account-opening item gets that item's page as an in-app link
        if (!ListUtils.isEmpty(result.datasConver)) {
            // Keeps the most recent non-empty link; a later KH with an empty khUrl, or one whose
            // encoding fails, leaves the earlier link in force.
            String withdrawlEntry = "";
            for (int i = 0; i < result.datasConver.size(); i++) {
                DataConversion data = result.datasConver.get(i);
                if (data != null && data instanceof KH) {
                    String kaihuurl = ((KH) data).khUrl;
                    if (!TextUtils.isEmpty(kaihuurl)) {
                        try {
                            withdrawlEntry = "emstock://page?pageId=1000000&url=" + URLEncoder.encode(kaihuurl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (data != null && data instanceof NewTrade) {
                    // For the list [KH with url, NewTrade A, NewTrade B], A gets the encoded link
                    // and B keeps its own value; a NewTrade that comes before any KH with a url is
                    // skipped.
                    if (!TextUtils.isEmpty(withdrawlEntry)) {
                        ((NewTrade) data).urlKaihuTransation = withdrawlEntry;
                        break;
                    }
                }
            }
        }
        // Old rows are dropped only when the new list has entries; an empty result adds nothing
        // and keeps the rows already shown.
        if (result.datasConver.size() > 0) {
            adapter.items.clear();
        }
        adapter.items.addAll(result.datasConver);
        // Called only after the rows have been copied into adapter.items, so the adapter keeps its
        // own references to them.
        result.clearD();
        adapter.notifyDataSetChanged();
        if (result.data.stockMarket) {
            View.OnClickListener homelistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anonymous users are sent to the login screen; other users are tracked and
                    // taken to the simulated-trading home.
                    if (YMUser.instance.isLoginByAnonymous()) {
                        startActivity(new Intent(getActivity(), LoginAty.class));
                    } else {
                        Analytics.track("MncgHomeAty_home", "");
                        startActivity(new Intent(getActivity(), MncgHomeAty.class));
                    }
                }
            };
            TextView tv_send = new TextView(getActivity());
            tv_send.setText("模拟");
            tv_send.setTextSize(15);
            tv_send.setTextColor(0xff4690ef);
            int gap = getResources().getDimensionPixelSize(R.dimen.d5);
            int gap2 = getResources().getDimensionPixelSize(R.dimen.d4);
            // Left padding is d5, top and bottom are d4, and right is twice d5, which gives the
            // label extra space at the title bar edge.
            tv_send.setPadding(gap, gap2, gap * 2, gap2);
            tv_send.setGravity(Gravity.CENTER);
            tv_send.setOnClickListener(homelistener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            tv_send.setLayoutParams(params);
            titleBar.customizeRightArea(tv_send);
        }
    }

    /**
     * Both methods are empty, so each subclass overrides only the steps it needs; onBindViewHolder
     * always calls bindMedia before bind.
     */
    @SuppressWarnings("deprecation")
    public class BaseHolder extends RecyclerView.ViewHolder {

        public void bind(int position) {
        }

        public void bindMedia(int position) {
        }

        public BaseHolder(View v) {

            super(v);
        }

    }

    public final class PicHolder extends BaseHolder {

        public PicHolder(View v) {
            super(v);
        }

        @Override
        public void bindMedia(int position) {
            View parent = itemView.findViewById(R.id.lin);
            ImageView img = (ImageView) itemView.findViewById(R.id.img);
            // Limits the image to the current size of its container before ImageLoader fills it
            // with the row's adUrl.
            img.setMaxHeight(parent.getHeight());
            img.setMaxWidth(parent.getWidth());
            ImageLoader.load(img, adapter.items.get(position).adUrl);
        }

        @Override
        public void bind(final int position) {
            itemView.findViewById(R.id.lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent("jy_ad");
                    DataConversion data = adapter.items.get(position);
                    // The ad opens in the in-app web page with an empty title, using the redirect
                    // url of the row at the bound position.
                    openWebPage(data.adAfterClickRedirect, "");
                }
            });
        }

    }

    public final class SimpleOneHolder extends BaseHolder {

        public SimpleOneHolder(View v) {
            super(v);
        }

        @Override
        public void bind(final int position) {
            View link = itemView.findViewById(R.id.linkh);
            TextView txt = (TextView) link.findViewById(R.id.txt);
            // The text view's background must be a GradientDrawable, because the cast here and the
            // fill and stroke changes below depend on it.
            GradientDrawable b = ((GradientDrawable) txt.getBackground());
            DataConversion data = adapter.items.get(position);
            if (data != null) {
                int color = 0xff4690ef;
                if (!TextUtils.isEmpty(data.khbg)) {
                    // khbg must be a string Color.parseColor accepts, such as "#RRGGBB"; an empty
                    // value keeps the default blue 0xff4690ef.
                    color = Color.parseColor(data.khbg);
                }
                b.setColor(color);
                float density = getResources().getDisplayMetrics().density;
                // The stroke is one density-independent pixel, truncated to whole pixels: density
                // 2.0 gives 2 px and 1.5 gives 1 px.
                b.setStroke((int) (1 * density), color);
                txt.setText(TextUtils.isEmpty(data.khlabel) ? "马上低佣金开户" : data.khlabel);
            }
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the row again at click time, using the position captured
                    // when the row was bound.
                    DataConversion data = adapter.items.get(position);
                    EventTracker.onEvent("jy_qskh");
                    openWebPage(data.khUrl, "");
                }
            });
        }

    }

    public final class SimpleTwoHolder extends BaseHolder {

        public SimpleTwoHolder(View v) {
            super(v);
        }

        @Override
        public void bind(final int position) {
            View link = itemView.findViewById(R.id.lintrade);
            TextView txt = (TextView) link.findViewById(R.id.txt);
            DataConversion data = adapter.items.get(position);
            if (data != null) {
                // The label falls back to a fixed default text when the row has no title.
                txt.setText(TextUtils.isEmpty(data.title) ? "已开户，马上交易" : data.title);
            }
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent("FragWTJY_trade");
                    DataConversion data = adapter.items.get(position);
                    if (data != null) {
                        // Unlike SimpleThreeHolder, this call also passes the row's shrinkName
                        // along with the row data.
                        TradeNavigator.navigate((BaseAty) getActivity(), (byte) 0, null, data.shrinkName, data);
                    }
                }
            });
        }
    }

    public final class SimpleThreeHolder extends BaseHolder {

        public SimpleThreeHolder(View v) {
            super(v);
        }

        @Override
        public void bind(final int position) {
            // This row keeps its layout text; only the click target is wired, and it hands the row
            // data to TradeNavigator.
            View link = itemView.findViewById(R.id.lintrade);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent("FragTradeWTJY_xct_trade");
                    DataConversion data = adapter.items.get(position);
                    if (data != null) {
                        TradeNavigator.navigate((BaseAty) getActivity(), (byte) 0, null, data);
                    }
                }
            });
        }

    }

    public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Shared by every holder, which reads rows by adapter position; showTradeData is the only
         * code here that changes it.
         */
        public ArrayList<DataConversion> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Types 1 to 4 map in order to the picture, account-opening, trade and second trade
            // holders, each with its own layout.
            switch (viewType) {
                case 1:
                    holder = new PicHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tradefrist_pic, parent, false));
                    break;
                case 2:
                    holder = new SimpleOneHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tradefrist_simpleone, parent, false));
                    break;
                case 3:
                    holder = new SimpleTwoHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tradefrist_simpletwo, parent, false));
                    break;
                case 4:
                    holder = new SimpleThreeHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tradefrist_simplethree, parent, false));
                    break;
            }

            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the row's type field, so it must match the cases
            // in onCreateViewHolder.
            return items.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder built by onCreateViewHolder extends BaseHolder, which is what lets this
            // cast succeed.
            BaseHolder baseHolder = (BaseHolder) holder;
            baseHolder.bindMedia(position);
            baseHolder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }


}
