/*
 * Drives a stock-alert setup screen: a few alert-type checkboxes, a daily percent field, a local
 * stock search box and a button that opens the watchlist for bulk setup. On resume it asks for the
 * saved alerts through refreshAlertList and fetches the watchlist over HTTP. The watchlist result
 * sets the submit button's tag, and onAlertsLoaded fills the form from the alert whose symbol id
 * equals alertId. The freshLoad flag is shared between these calls, and buildRequestParam reads it
 * to choose between the read request and an update request built from the form. The update request
 * carries idx, stock, p5, nt and appStocks, and onRequestResult recognises its reply by the
 * handler class name stored in jsonBody.
 */
package cn.galvizo.frag;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AlertSubmitHandler;
import cn.galvizo.ColorResolver;
import cn.galvizo.GoodsSearchDb;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.CStock;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CBengbeng;
import cn.galvizo.widget.KeyboardUtilNew;

import com.galvizo.data.AlertManager;
import com.galvizo.data.DataManager;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.json.CAlertElement;
import com.galvizo.data.json.CAlertUpdateGoods;
import com.galvizo.data.quote.CGoods;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;
import com.galvizo.pack.param.json.YMHttpRequestParams;
import com.galvizo.pack.param.json.YMJsonParam;
import com.galvizo.pack.param.quote.YMGoodsDataParam;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FragAlertSetup extends BaseFragment3
{
    /**
     * One value with three uses: it is the page id string, the stock field of every update
     * request, and the symbol id that onAlertsLoaded looks for in the loaded alert list.
     */
    public static final Integer alertId = -11;

    /**
     * Shown when the watchlist is empty, both by the submit button and by the watchlist button.
     */
    private final String emptyWatchlistTip = "还没有自选股（沪深A股），请先添加。";
    private final String noStockFoundTip = "没有找到相关股票";
    /**
     * Modes passed to openTargetPage: watchlist opens a list of selfSelectGoods, single opens the
     * setup page for the one match, and search opens a list of all matches.
     */
    private final int modeWatchlist = 0;
    private final int modeSingle = 1;
    private final int modeSearch = 2;

    EditText searchEdit = null;
    private ImageView searchClear = null;
    /**
     * While true, buildRequestParam builds the read request. After the alert list has loaded, it
     * builds the update request instead. submitAlert clears it before sending the update.
     */
    private boolean freshLoad = true;
    /**
     * Scrolled down by holderHeight whenever the keyboard holder opens, so the search field stays
     * in view above it.
     */
    ScrollView alertScroll = null;
    private LinearLayout holderLayout = null;
    /**
     * Set in initViews to five key heights plus 25 pixels. A key_height of 80 px, for example,
     * gives 425 px.
     */
    int holderHeight = 0;

    // 预警选项
    private CheckBox zbbdCheckBox;
    private CheckBox yjbgCheckBox;
    private CheckBox gjydCheckBox;

    // 涨跌幅
    CheckBox dayZdfCheckBox;
    EditText dayZdfEdit;
    /**
     * Last text seen in the percent field. The text watcher updates it, and formatDayZdfValue
     * reads it again from the field before use.
     */
    String dayZdfText;
    /**
     * Set by the text watcher when the box is checked and the text is not a number strictly
     * between 0 and 10.01. The submit click refuses to submit while it is true.
     */
    boolean dayZdfInvalid;

    /**
     * Its tag is 0 once loadSelfSelectGoods finds a non-empty watchlist and 1 otherwise. Before
     * that load finishes the tag is null, so a click only shows the empty-watchlist tip.
     */
    Button submitButton;
    /**
     * Set by buildRequestParam when an update is wanted but the auth token is not valid.
     * onPendingSubmit consumes it once and retries submitAlert.
     */
    private boolean pendingSubmit;

    /**
     * Matches from the latest non-empty search text. It is null when the search ran without an
     * activity.
     */
    ArrayList<CGoods> searchResults;
    /**
     * Filled from the "zxglist" entry of the HTTP watchlist reply.
     */
    private ArrayList<CGoods> selfSelectGoods;

    /**
     * Used to post the scroll after the holder is resized, so the scroll runs on a later message
     * than the resize.
     */
    Handler uiHandler = new Handler();

    @Override
    public void onResume()
    {
        super.onResume();

        if (host!=null && host.currentFragment == this && host.backRequested) {
        }

        // Resets to the read request on every resume, even if a submit left the flag false, so the
        // form is rebuilt from the server's current alerts.
        freshLoad = true;

        refreshAlertList();
        loadSelfSelectGoods();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void refreshAlertList()
    {
        // Runs the request only while this fragment is the host's current page, so a background
        // instance sends nothing.
        if (host != null && host.currentFragment.equals(this)) {
            requestData(0);
        }
    }

    /**
     * Picks the next page by mode and hands it its data in a Bundle. The single-stock case needs
     * searchResults to hold at least one item, because it always takes index 0.
     */
    private void openTargetPage(int mode)
    {
        if (getActivity() == null)
            return;
        // 打开匹配股票设置提交页面
        Bundle args = new Bundle();
        if (mode == modeSingle) {
            if (host != null) {
                // The matched goods is passed as a Parcelable under "goods", and the Bundle is
                // attached to the page that showAlertSetupPage returns.
                args.putParcelable("goods", searchResults.get(0));
                ((CStock) getActivity()).showAlertSetupPage(host).setArguments(args);
            }
        } else if (mode == modeWatchlist) {
            // The watchlist and the search list are passed under the same "listData" key. Only the
            // target argument differs: null here, and the nextFragment field for search.
            args.putSerializable("listData", selfSelectGoods);
            ((CStock) getActivity()).openAlertList(null, args);
        } else if (mode == modeSearch) {
            new AlertResultFragment();
            args.putSerializable("listData", searchResults);
            ((CStock) getActivity()).openAlertList(nextFragment, args);
        }
    }

    /**
     * Collapses the custom-keyboard holder to its minimal height and hides the custom input, and
     * is used whenever the screen leaves the search flow.
     */
    public final void hideSetupPanel()
    {
        setHolderVisible(false);
        KeyboardUtilNew.HideYmEditInput();
    }

    @Override
    protected final void onViewCreated(View view)
    {
        super.onViewCreated(view);
        // The holder starts collapsed. It opens only when the search field is touched.
        setHolderVisible(false);
    }

    /**
     * Runs after every non-empty edit of the search text. With exactly one match it navigates at
     * once, without waiting for OK or the search button, then clears the panel and the edit state.
     */
    public final void onSearchResults(ArrayList<CGoods> results)
    {
        searchResults = results;
        if (searchResults!=null && searchResults.size() ==1) {
            if (host != null) {
                host.logEvent(50201);
            }
            openTargetPage(modeSingle);
            hideSetupPanel();
            resetEditState(searchEdit);
        }
    }

    @Override
    public final void initViews()
    {
        // Without an attached activity nothing is inflated, so every view field stays null and the
        // later null checks skip their work.
        if (getActivity() == null)
            return;

        super.initViews();
        setLayout(R.layout.cstock_alert_setup);
        alertScroll = (ScrollView) findView(R.id.alert_setup_scrollview);
        alertScroll.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.setupBackgroundColor));
        holderLayout = (LinearLayout) findView(R.id.alert_setup_holder);
        // The holder must be tall enough for the five-row custom keyboard. The extra 25 pixels are
        // added to the row total.
        holderHeight = getResources().getDimensionPixelSize(R.dimen.key_height) *5 +25;

        // 智能预警
        if (getActivity() != null) {
            yjbgCheckBox = (CheckBox) findView(R.id.alert_add_yjbg_cb);
            zbbdCheckBox = (CheckBox) findView(R.id.alert_add_zbbd_cb);
            gjydCheckBox = (CheckBox) findView(R.id.alert_add_gjyd_cb);
            dayZdfCheckBox = (CheckBox) findView(R.id.alert_add_dayzdf_cb);
            if (dayZdfCheckBox != null) {
                // Unchecking by hand also clears the invalid flag, so a bad value that has been
                // switched off no longer blocks submit.
                dayZdfCheckBox.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v) {
                        if (!dayZdfCheckBox.isChecked()) {
                            dayZdfInvalid = false;
                        }
                    }
                });
            }
            dayZdfEdit = (EditText) findView(R.id.alert_add_dayzdf_edt);
            if (dayZdfEdit != null) {
                dayZdfEdit.setOnFocusChangeListener(focusListener);
                // Touching the percent field closes the search keyboard holder. Returning false
                // lets the field still take focus and its normal touch handling.
                dayZdfEdit.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        hideSetupPanel();
                        return false;
                    }
                });
                dayZdfEdit.addTextChangedListener(new TextWatcher()
                {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    public void afterTextChanged(Editable s) {
                        // Any non-empty text ticks the box and empty text unticks it. Unticking
                        // fires the checked-change listener below, which sets the text to empty
                        // again.
                        dayZdfText = s.toString();

                        if (dayZdfCheckBox != null && dayZdfText.length() > 0) {
                            dayZdfCheckBox.setChecked(true);
                        } else {
                            dayZdfCheckBox.setChecked(false);
                        }

                        // Accepted values are above 0 and below 10.01. "10" and "0.5" pass, while
                        // "0", "10.01" and "-1" set the invalid flag while the box is checked.
                        try {
                            double dzdfOverflow = Double.parseDouble(dayZdfText);
                            if (dzdfOverflow > 0 && dzdfOverflow < 10.01) {
                                if (dayZdfCheckBox != null && dayZdfText.length() > 0) {
                                    dayZdfCheckBox.setChecked(true);
                                } else {
                                    dayZdfCheckBox.setChecked(false);
                                }
                                dayZdfInvalid = false;
                            } else if (dayZdfCheckBox.isChecked()) {
                                dayZdfInvalid = true;
                                showTip("日涨跌无效，请检查。");
                                return;
                            }
                        } catch (Exception ex) {
                            if (dayZdfCheckBox.isChecked()) {
                                dayZdfInvalid = true;
                                showTip("日涨跌无效，请检查。");
                            }
                        }
                    }
                });
                // Unticking the box wipes the value, so a value is never kept while its box is
                // off.
                dayZdfCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!isChecked) {
                            dayZdfEdit.setText("");
                        }
                    }
                });
            }

            submitButton = (Button) findView(R.id.alert_aa_submit);
            submitButton.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.buttonBackground));
            submitButton.setTextColor(ColorResolver.resolveColor(getActivity(), ThemeAttrs.ColorIds.buttonTextColor));

            if (submitButton != null) {
                submitButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        // Submits only when the watchlist load tagged the button 0 and the percent
                        // value is not flagged invalid.
                        if (Integer.valueOf(0).equals(submitButton.getTag())) {
                            if (!dayZdfInvalid) {
                                submitAlert();
                            } else {
                                showTip("日涨跌无效，请检查。");
                            }
                        } else {
                            showTip(emptyWatchlistTip);
                            // The tip is hidden one second later through the inherited handler.
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run() {
                                    hideTip();
                                }
                            }, 1000);
                        }
                    }
                });
            }
        }

        // 按个股预警
        if (getActivity() != null) {
            ImageView multImg = (ImageView) this.findView(R.id.alert_setup_img);
            multImg.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.setupImage));

            searchEdit = (EditText) findView(R.id.yicai_info_search_edt);
            searchEdit.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.searchTextColor));
            if (searchEdit != null) {
                // The touch opens the custom keyboard and expands the holder. Returning true
                // consumes the touch, so the field's default touch handling does not run.
                searchEdit.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        resetEditState(searchEdit);
                        KeyboardUtilNew.OnYmEditInputMethod(FragAlertSetup.this, searchEdit, 0, 6,
                            new KeyboardUtilNew.OnActionEvent() {
                                // OK uses the same dispatch as the search button: one match opens
                                // the single page and several open the list. With no match and
                                // non-empty text it shows the not-found tip, and with empty text
                                // it does nothing.
                                public void onOK() {
                                    if (searchResults != null && searchResults.size() > 0) {
                                        if (searchResults.size() == 1) {
                                            openTargetPage(modeSingle);
                                        } else {
                                            openTargetPage(modeSearch);
                                        }
                                        hideSetupPanel();
                                        resetEditState(searchEdit);
                                    } else if (searchEdit != null && searchEdit.getText().toString().length() > 0) {
                                        showTip(noStockFoundTip);
                                        return;
                                    }
                                }
                            });
                        setHolderVisible(true);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                alertScroll.scrollTo(0, holderHeight);
                            }
                        });
                        return true;
                    }
                });
                searchEdit.addTextChangedListener(new TextWatcher()
                {
                    public GoodsSearchDb searchDb;

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable s) {
                        // Empty text is ignored, so clearing the field leaves searchResults
                        // holding the previous matches.
                        if (s.length() > 0) {
                            final String constraint = s.toString();
                            int length = constraint.length();
                            ArrayList<CGoods> results = search(constraint);
                            onSearchResults(results);
                            
                            if (results== null || results.size()<=0){
                                // Because && binds tighter than ||, the tip appears for non-digit
                                // text longer than 3 characters or any text longer than 5. "abcd"
                                // and "1234567" with no match show it, while "abc" and "600" do
                                // not.
                                if (!TextUtils.isDigitsOnly(constraint) && length>3 || length>5 ){
                                    showTip(noStockFoundTip);
                                }
                            }
                        }
                    }

                    // Digits-only text is looked up by code and anything else by name. The
                    // database helper is created once per watcher and closed after every query.
                    private ArrayList<CGoods> search(String s)
                    {
                        ArrayList<CGoods> foundGoods;

                        if (getActivity() == null) {
                            foundGoods = null;
                        }
                        else {
                            if (searchDb == null) {
                                searchDb = new GoodsSearchDb(getActivity());
                            }

                            String query = new String(s);

                            if (TextUtils.isDigitsOnly(query)) {
                                foundGoods = searchDb.searchByCode(query);
                            } else {
                                foundGoods = searchDb.searchByName(query);
                            }

                            searchDb.close();
                        }

                        return foundGoods;
                    }
                });
            }

            searchClear = (ImageView) findView(R.id.yicai_info_search_clear);
            if (searchClear != null) {
                searchClear.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        searchEdit.setText("");
                    }
                });
            }

            // 匹配股票结果按钮
            Button searchButton = (Button) findView(R.id.alert_add_search);
            if (searchButton != null) {
                searchButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        if (searchResults != null && searchResults.size() > 0) {
                            if (searchResults.size() == 1) {
                                openTargetPage(modeSingle);
                            } else {
                                openTargetPage(modeSearch);
                            }
                            hideSetupPanel();
                            resetEditState(searchEdit);
                        } else {
                            showTip(noStockFoundTip);
                        }
                    }
                });
            }
        }

        if (getActivity() != null) {
            // This local variable hides the submitButton field. It holds the watchlist button, not
            // the submit button.
            Button submitButton = (Button) findView(R.id.alert_add_2zxglist);
            submitButton.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.buttonBackground));
            submitButton.setTextColor(ColorResolver.resolveColor(getActivity(), ThemeAttrs.ColorIds.buttonTextColor));
            if (submitButton != null) {
                submitButton.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v) {
                        // Opens the watchlist page only when the loaded watchlist has entries.
                        // Otherwise it shows the empty tip for one second.
                        if (getSelfSelectGoods().size() > 0) {
                            if (host != null) {
                                host.logEvent(50202);
                            }
                            openTargetPage(modeWatchlist);
                        } else {
                            showTip(emptyWatchlistTip);
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run() {
                                    hideTip();
                                }
                            }, 1000);
                        }
                    }
                });
            }
        }

        // Applies theme colours and images to the panel backgrounds and dividers. Each view is
        // looked up again by id.
        if (getActivity() != null) {
            RelativeLayout relativeLayoutOne = (RelativeLayout) findView(R.id.alert_ff_one);
            relativeLayoutOne.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.panelOneBackgroundColor));
            RelativeLayout relativeLayoutTwo = (RelativeLayout) findView(R.id.alert_ff_two);
            relativeLayoutTwo.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.panelTwoBackgroundColor));
            RelativeLayout relativeLayoutTree = (RelativeLayout) findView(R.id.alert_setup_addall);
            relativeLayoutTree.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.panelTwoBackgroundColor));
            ImageView imageViewOne = (ImageView) findView(R.id.alert_tj);
            imageViewOne.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.titleBackground));
            ImageView imageViewTwo = (ImageView) findView(R.id.yj_xg_two);
            imageViewTwo.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.dividerImage));
            ImageView imageViewTree = (ImageView) findView(R.id.yj_xg_three);
            imageViewTree.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.dividerImage));

        }
        // Applies theme colours to headers, descriptions, hint texts, checkboxes and the percent
        // field. The checkbox drawable is set as the left compound drawable.
        if (getActivity() != null) {
            // fangfa_bg
            LinearLayout linearLayout = (LinearLayout) findView(R.id.lin_fangfa_one_bg);
            linearLayout.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.fieldBackground));
            // 标题内容
            ImageView imageViewOne = (ImageView) findView(R.id.xg_img_one);
            imageViewOne.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.headerImageOne));
            ImageView imageViewTwo = (ImageView) findView(R.id.xg_img_two);
            imageViewTwo.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.headerImageTwo));
            TextView textViewOne = (TextView) findView(R.id.txt_xg_one);
            textViewOne.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.headerTextOneColor));
            TextView textViewTwo = (TextView) findView(R.id.txt_xg_two);
            textViewTwo.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.headerTextTwoColor));
            // 名称描述
            ImageView imageOne = (ImageView) findView(R.id.img_mot_one);
            imageOne.setImageResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.descriptionImage));
            TextView alertTitleOne = (TextView) findView(R.id.mout_one);
            alertTitleOne.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.descriptionTextColor));
            TextView alertTitleTwo = (TextView) findView(R.id.mout_two);
            alertTitleTwo.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.descriptionTextColor));
            TextView alertTitleTree = (TextView) findView(R.id.mout_three);
            alertTitleTree.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.descriptionTextColor));
            // 消息提示
            TextView alertSetTitle = (TextView) findView(R.id.alert_setup_aa_stitle);
            alertSetTitle.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.hintTextColor));
            TextView alertSetTitleOne = (TextView) findView(R.id.alert_setup_aa_stitle1);
            alertSetTitleOne.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.hintTextColor));
            TextView alertSetTitleTwo = (TextView) findView(R.id.alert_setup_aa_stitle2);
            alertSetTitleTwo.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.hintTextColor));
            TextView alertSetTitleTree = (TextView) findView(R.id.alert_setup_aa_stitle3);
            alertSetTitleTree.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.hintTextColor));
            // 预警类型
            CheckBox alertCheckOne = (CheckBox) findView(R.id.alert_add_yjbg_cb);
            alertCheckOne.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.checkBoxTextColor));
            alertCheckOne.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.resolveResource(ThemeAttrs.ColorIds.checkBoxDrawable), 0, 0, 0);
            CheckBox alertCheckTwo = (CheckBox) findView(R.id.alert_add_zbbd_cb);
            alertCheckTwo.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.checkBoxTextColor));
            alertCheckTwo.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.resolveResource(ThemeAttrs.ColorIds.checkBoxDrawable), 0, 0, 0);
            CheckBox alertCheckTree = (CheckBox) findView(R.id.alert_add_gjyd_cb);
            alertCheckTree.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.checkBoxTextColor));
            alertCheckTree.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.resolveResource(ThemeAttrs.ColorIds.checkBoxDrawable), 0, 0, 0);
            CheckBox alertCheckFour = (CheckBox) findView(R.id.alert_add_dayzdf_cb);
            alertCheckFour.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.checkBoxTextColor));
            alertCheckFour.setCompoundDrawablesWithIntrinsicBounds(ColorResolver.resolveResource(ThemeAttrs.ColorIds.checkBoxDrawable), 0, 0, 0);
            // 日涨跌预警
            EditText edit = (EditText) findView(R.id.alert_add_dayzdf_edt);
            edit.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.fieldBackground));
            edit.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.inputTextColor));
            TextView percentOne = (TextView) findView(R.id.alert_add_dayzdf_percent);
            percentOne.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.percentTextColor));
            TextView percentTwo = (TextView) findView(R.id.txt_zgzdf_percent);
            percentTwo.setTextColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.hintTextColor));
            // line_draw
            ImageView lineDraw = (ImageView) findView(R.id.img_alertsetup_line_draw);
            lineDraw.setBackgroundResource(ColorResolver.resolveResource(ThemeAttrs.ColorIds.lineDrawable));
            LinearLayout alertSetup = (LinearLayout) findView(R.id.alert_setup_holder);
            alertSetup.setBackgroundColor(ColorResolver.resolveColor(this.getActivity(), ThemeAttrs.ColorIds.holderBackgroundColor));

        }
    }

    @Override
    protected final void loadSelfSelectGoods()
    {
        // The reply arrives through the callback. It is applied only if the fragment is still
        // attached, because it writes to submitButton and reads resources.
        HttpManager manager = HttpManager.getInstance();

        if (manager != null) {
            manager.requestSelfSelectGoods(new HttpCallback()
            {
                @Override
                public final void onSuccess(Bundle bundle) {
                    if (getActivity() != null) {
                        selfSelectGoods = bundle.getParcelableArrayList("zxglist");
                        int size = getSelfSelectGoods().size();
                        if (size > 0) {
                            CharSequence sizeText = "" + size;
                            new SpannableString("自选股" + size + "个")
                                    .setSpan(new RelativeSizeSpan(1.3F), 3, sizeText.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // A non-empty watchlist enables submit through tag 0. An empty one
                            // relabels the button and tags it 1, which makes the click show the
                            // empty tip.
                            submitButton.setText(getResources().getString(R.string.txt_alert_setall));
                            submitButton.setTag(0);
                        } else {
                            submitButton.setText("去添加");
                            submitButton.setTag(1);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected final String getPageId()
    {
        return "" + alertId;
    }

    @Override
    public final void onDataParamReady(YMDataParam dataParam, Bundle cache)
    {
        // The cached Bundle holds CGoods parcelables, so it needs CGoods' class loader before
        // anything is read from it.
        cache.setClassLoader(CGoods.class.getClassLoader());
    }

    @Override
    public final YMDataParam createDataParam()
    {
        return new YMGoodsDataParam(21117, alertId);
    }

    /**
     * Counts the distinct stocks the user would have alerts on: the watchlist goods plus every
     * alert with a positive symbol id. The alertId entry, being negative, is never counted.
     */
    private int countAlertStocks()
    {
        HashSet stocks;
        AlertManager alertMgr;

        stocks = new HashSet();
        stocks.addAll(getSelfSelectGoods());
        alertMgr = AlertManager.getInstance();

        if (alertMgr != null) {
            List<CAlertElement> alerts;
            int i;
            CAlertElement alert;
            int stock;

            alerts = alertMgr.getAlerts();

            // With three different goods and alerts whose ids are 5, 5 and -11, the set ends with
            // four entries: the three goods plus one Integer 5.
            for (i=0; i<alerts.size(); ++i) {
                alert = alerts.get(i);
                stock = alert.getSymbolId();
                if (stock > 0) {
                    stocks.add(stock);
                }
            }
        }

        return stocks.size();
    }

    @Override
    protected final void restoreState(Bundle state)
    {
        // no need for restore
    }

    /**
     * Null-safe, because the response callbacks can arrive before initViews has found the button.
     */
    private void setSubmitClickable(boolean clickable)
    {
        if (submitButton!=null) {
            submitButton.setClickable(clickable);
        }
    }

    // 默认预警设置
    private void applyDefaultAlert()
    {
        if (dayZdfEdit!=null) dayZdfEdit.setText("5");
        if (zbbdCheckBox!=null) zbbdCheckBox.setChecked(true);
        if (yjbgCheckBox!=null) yjbgCheckBox.setChecked(true);
        if (gjydCheckBox!=null) gjydCheckBox.setChecked(false);
    }

    /**
     * Every reply re-enables submit. A null list leaves freshLoad and the form untouched, while
     * any non-null list switches later requests to the update form.
     */
    @Override
    protected final void onAlertsLoaded(List<CAlertElement> list)
    {
        CAlertElement alert;
        Iterator<CAlertElement> it;
        int notifyType;

        setSubmitClickable(true);

        if (list != null) {
            freshLoad = false;

            if (list.size() > 0) {
                alert = null;

                // Each non-matching element is reset to null at the end of its pass, so after the
                // loop alert holds either the entry whose symbol id equals alertId or null.
                for (it = list.iterator(); it.hasNext();) {
                    alert = it.next();

                    if (alert!=null && alert.getSymbolId()==alertId.intValue()) {
                        break;
                    }
                    alert = null;
                }

                if (alert != null) {
                    // 预警状态的涨跌幅
                    if (dayZdfEdit != null && alert.getPrice5()!=0) {
                        // The stored value is a fraction, so a stored 0.05 is passed to
                        // formatPercent as 5.0. The cursor is then moved to the end of the new
                        // text.
                        dayZdfEdit.setText(formatPercent(alert.getPrice5() * 100));
                        dayZdfEdit.setSelection(dayZdfEdit.getText().length());
                    }
                    // 预警状态的勾选
                    notifyType = alert.getNotifyType();
                    // The same bits that getAlertFlags writes: 1 for zbbd, 4 for yjbg and 8 for
                    // gjyd. A set bit ticks its box, but a clear bit leaves the box as it was.
                    if ((notifyType & 1) != 0 && zbbdCheckBox != null) {
                        zbbdCheckBox.setChecked(true);
                    }
                    if ((notifyType & 4) != 0 && yjbgCheckBox != null) {
                        yjbgCheckBox.setChecked(true);
                    }
                    if ((notifyType & 8) != 0 && gjydCheckBox != null) {
                        gjydCheckBox.setChecked(true);
                    }
                } else {
                    applyDefaultAlert();
                }
            } else {
                applyDefaultAlert();
            }
        }
    }

    @Override
    public final YMJsonParam buildRequestParam()
    {
        CUserInfo userInfo = DataManager.getInstance().getUserInfo();

        // A logged-out user gets the base class request.
        if (!userInfo.isLoggedIn()) {
            return super.buildRequestParam();
        }

        // With an invalid token, the unbound request is sent. If the caller wanted an update,
        // pendingSubmit is set so onPendingSubmit can resend it later.
        if (!CUserInfo.isValidToken(userInfo.authToken)) {
            if (!freshLoad) {
                pendingSubmit = true;
            }
            return buildUnboundParam();
        } else if (freshLoad) {
            return buildFreshParam();
        } else {
            int flags;
            String stocks;
            String dayZdf;
            String url;
            String authId;
            YMJsonParam param;
            YMHttpRequestParams params;

            userInfo = DataManager.getInstance().getUserInfo();
            if (userInfo.isLoggedIn() && !CUserInfo.isValidToken(userInfo.authToken)) {
                pendingSubmit = true;
            }

            url = HistoryUrls.alertUpdateUrl();
            authId = DataManager.getInstance().getUserInfo().authToken;
            flags = getAlertFlags();
            // The form is read at request time, so whatever is on screen when the request is built
            // is what gets sent.
            stocks = buildAppStocks(0);
            dayZdf = formatDayZdfValue();

            param = new YMJsonParam(url);
            params = new YMHttpRequestParams();
            params.put("idx", authId);

            params.put("stock", alertId);
            // p5 is sent only when the percent text parses, and nt only when at least one box is
            // ticked. A submit with only the percent box ticked therefore omits nt.
            if (!TextUtils.isEmpty(dayZdf)) {
                params.put("p5", dayZdf);
            }

            if (flags > 0) {
                params.put("nt", flags);
            }

            if (!TextUtils.isEmpty(stocks)) {
                params.put("appStocks", stocks);
            }

            // The handler class name doubles as a marker. onRequestResult compares jsonBody with
            // it to pick out update replies from other requests.
            param.jsonBody = AlertSubmitHandler.class.getName();
            param.requestParams = params;

            return param;
        }
    }

    @Override
    public final void onRequestResult(YMJsonParam param, Bundle data)
    {
        CAlertUpdateGoods updateGoods;
        String newAuthId;

        // Other replies go to the base class. Update replies are read as CAlertUpdateGoods, whose
        // class loader must be set before unparcelling.
        if (param.jsonBody.equals(AlertSubmitHandler.class.getName())) {
            data.setClassLoader(CAlertUpdateGoods.class.getClassLoader());
            updateGoods = data.getParcelable("json");
            newAuthId = updateGoods.getToken();

            if (getActivity() != null) {
                // The reply's token shows whether the update worked. On failure the server message
                // is shown in a dialog and submit is enabled again.
                if (!CUserInfo.isValidToken(newAuthId)) // 未成功，弹框
                {
                    CBengbeng bengbeng = new CBengbeng(getActivity());
                    bengbeng.setType(0);
                    bengbeng.setMessage(updateGoods.getMessage());
                    bengbeng.show();
                    setSubmitClickable(true);
                } else {
                    // On success the new token replaces the stored one, so later requests use it.
                    DataManager.getInstance().getUserInfo().authToken = newAuthId;

                    trackEvent(50001);
                    Toast.makeText(getActivity(), "提交预警成功", Toast.LENGTH_LONG).show();

                    if (param.requestParams != null) {
                        Map map = param.requestParams.getParams();

                        if (map != null) {
                            // The codes string joins stock and appStocks with a comma. Stock -11
                            // with appStocks "A" gives "-11,A", and without appStocks it is just
                            // "-11".
                            String codes = "";

                            if (map.containsKey("stock")) {
                                codes = "" + map.get("stock");
                            }

                            if (map.containsKey("appStocks")) {
                                codes += "," + map.get("appStocks");
                            }

                            if (codes != null) {
                                AlertManager.getInstance().addAlertedStocks(codes);
                            }
                        }
                    }

                    onSubmitSuccess();
                }
            }
        } else {
            super.onRequestResult(param, data);
        }
    }

    @Override
    protected final void onPendingSubmit()
    {
        // The flag is cleared before the retry, so one deferred submit triggers at most one retry.
        if (pendingSubmit) {
            pendingSubmit = false;
            submitAlert();
        }
    }

    /**
     * Builds the nt bit mask from the ticked boxes. Ticking zbbd and gjyd, for example, gives 1 +
     * 8 = 9, and no ticks give 0.
     */
    private int getAlertFlags()
    {
        // 设置预警标记
        int flags = 0;

        if (zbbdCheckBox != null && zbbdCheckBox.isChecked()) {
            flags += 1;
        }

        if (yjbgCheckBox != null && yjbgCheckBox.isChecked()) {
            flags += 4;
        }

        if (gjydCheckBox != null && gjydCheckBox.isChecked()) {
            flags += 8;
        }

        return flags;
    }
    // 日涨跌值
    private String formatDayZdfValue()
    {
        float dayZdfOverflow;
        NumberFormat fmt;
        String value;

        value = null;

        if (dayZdfEdit != null) {
            dayZdfText = dayZdfEdit.getText().toString();
        }

        if (!TextUtils.isEmpty(dayZdfText)) {
            try {
                // The percent becomes a fraction. For example, "5" becomes 0.05 and "3.5" becomes
                // "0.035". The text keeps at most 5 decimals and always uses a decimal point.
                dayZdfOverflow = Float.parseFloat(dayZdfText) / 100;
                fmt = NumberFormat.getNumberInstance(Locale.US);
                fmt.setMaximumFractionDigits(5);
                value = fmt.format(dayZdfOverflow);
            } catch (NumberFormatException e) {
            }
        }

        return value;
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Leaving the screen collapses the keyboard holder and resets the search field, so a
        // returning user starts with a closed panel.
        hideSetupPanel();

        resetEditState(searchEdit);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Hiding sets the height to 1 pixel and showing restores holderHeight. The cast needs the
     * holder to sit inside a RelativeLayout.
     */
    public final void setHolderVisible(boolean vis)
    {
        RelativeLayout.LayoutParams params;

        if (holderLayout != null) {
            params = (RelativeLayout.LayoutParams)holderLayout.getLayoutParams();

            if (!vis) {
                params.height = 1;
            } else {
                params.height = holderHeight;
            }

            holderLayout.setLayoutParams(params);
        }
    }

    /**
     * The checks run in order: a ticked percent box with an unusable value, then an empty
     * selection, then the stock limit. The first failure chooses the toast text, and nothing is
     * sent.
     */
    final void submitAlert()
    {
        String stockId = "" + alertId;
        int flags;
        String price5;
        String flagStr;
        int count;
        boolean isCommit = false;

        price5 = formatDayZdfValue();
        flags = getAlertFlags();

        flagStr = "";

        isCommit = true;
        // A ticked box whose text does not parse stops the submit here, before the selection check
        // can accept it.
        if (dayZdfCheckBox.isChecked() && price5 == null) {
            isCommit = false;
            flagStr = "日涨跌幅无效，请检查后再试";
        }

        if (isCommit) {
            // Either a usable percent value with its box ticked or any ticked option is enough.
            // With the percent box alone holding "5", price5 is "0.05" and the submit goes ahead.
            if ((dayZdfCheckBox.isChecked() && price5 != null) || flags != 0) {
                isCommit = true;
            } else if (!(flags != 0 && dayZdfCheckBox.isChecked())){ //非无效情况，只是预警选项中没有选中
                isCommit = false;
                flagStr = "请选择预警内容后再试";
            }
        }

        if (isCommit){  //合法时才检验是否达到所有报的上限
            count = countAlertStocks();
            // The limit is strict, so a count of exactly 100 still submits and 101 is refused.
            if (count > 100) {
                isCommit = false;
                flagStr = "您已经预警100支股票，不能再进行添加。";
            }
        }

        if (!isCommit && getActivity()!=null) {
            Toast.makeText(getActivity(), flagStr, Toast.LENGTH_LONG).show();
        }

        if (isCommit) // 发送到服务器
        {
            if (host != null) {
                host.logEvent(50203);
            }
            // The button stays disabled until a response re-enables it. freshLoad is cleared
            // here, so refreshAlertList sends the update request rather than a read.
            setSubmitClickable(false);
            freshLoad = false;
            refreshAlertList();
        }
    }
}
