/*
 * Typing in the stock box queries the local database on each change and fills suggestions, which
 * the drop-down's adapter reads. Picking a row sets chosen and writes its name and code back into
 * the box. The inputActive flag tells that write-back apart from typing, so choosing does not
 * clear the choice. Submit checks the stock, the question and any request in flight, then posts;
 * on success it stores the new question in YMAskStockMemory and closes.
 */
package cn.galvizo.askstock.aty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.ResponseCallback;
import cn.galvizo.askstock.data.AskStockData;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMAskStockEditView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 写提问Aty: its layout (aty_xgtw) hosts the ask-stock edit box (cn.galvizo.std.view.YMAskStockEditView),
 * whose drop-down offers the stocks of the local code table that match what is typed, and the
 * question. "提交" sends the question on the chosen stock to the ask-stock server
 * (Question/Ask); a stock not chosen or an empty question is refused here.
 * Callers start it without extras.
 */
public class XGTWAty extends BaseAty {

    private CTitleBar titleBar;
    private YMAskStockEditView stockEdit;
    private EditText questionEdit;
    /** The stocks the drop-down offers, and the one chosen (null until one is). */
    private final ArrayList<Goods> suggestions = new ArrayList<>();
    private Goods chosen;
    /**
     * True from the post until onFinish, so repeated taps send one request.
     */
    private boolean submitting;

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_xgtw);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("我要提问");
        // Slot 0 of the title bar is the back icon; its click finishes the screen below.
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int which) {
                if (which == 0) {
                    finish();
                }
            }
        });
        TextView submit = new TextView(this);
        submit.setText("提交");
        submit.setTextColor(0xFF4690EF);
        // 12 dp of horizontal padding in pixels: density 2 gives 24.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        submit.setPadding(pad, 0, pad, 0);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        titleBar.customizeRightArea(submit);

        questionEdit = (EditText) findViewById(R.id.xgtw_question);
        stockEdit = (YMAskStockEditView) findViewById(R.id.askStockEditView);
        stockEdit.setItemClickListener(new YMAskStockEditView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes suggestions, the same list the adapter counts, so it stays
                // valid until the next text change.
                chosen = suggestions.get(position);
                // Turned off before setText, so the watcher sees this write-back, re-arms input
                // and returns without clearing chosen.
                stockEdit.setInputActive(false);
                stockEdit.setText(chosen.name + " " + GoodsUtils.getStr(chosen, Goods.ID.CODE));
                stockEdit.dismissPopup();
            }
        });
        stockEdit.setAdapter(new YMAskStockEditView.ListItemAdapter() {
            @Override
            public int getCount() {
                return suggestions.size();
            }

            @Override
            public Object getItem(int position) {
                return suggestions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View createItemView(int position, View convertView) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.ask_stock_search_item_layout, null);
                Goods goods = suggestions.get(position);
                ((TextView) view.findViewById(R.id.search_item_stockname)).setText(goods.name);
                ((TextView) view.findViewById(R.id.search_item_stockcode)).setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
                return view;
            }
        });
        stockEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed (not the chosen stock set back into the box) asks for a stock again.
                if (!stockEdit.isInputActive()) {
                    stockEdit.setInputActive(true);
                    return;
                }
                // Any typed change drops the choice, so a stock that no longer matches the text
                // can't be submitted.
                chosen = null;
                suggestions.clear();
                // A database is opened and closed per change, and an empty trimmed text is still
                // queried.
                DSQLiteDatabase db = new DSQLiteDatabase(XGTWAty.this);
                suggestions.addAll(db.queryStockByAskStock(s.toString().trim()));
                db.close();
                stockEdit.refresh();
            }
        });
        // Arms the watcher, so the first change the user types runs a query instead of only arming
        // the flag.
        stockEdit.setInputActive(true);
    }

    /** Sends the question on the chosen stock; refuses a missing stock or question. */
    final void submit() {
        String question = questionEdit.getText().toString().trim();
        // Checks run in this order: a missing stock is reported before an empty question, and
        // neither check waits on a pending request.
        if (chosen == null) {
            Toast.makeText(this, "请选择要提问的股票", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(question)) {
            Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        // The server gets the stock's id field, not the code text shown in the box.
        params.addParam("stockCode", String.valueOf(chosen.id));
        params.addParam("title", question);
        String url = YMUser.appendDoubleInfo("http://qa.example/mobile/Question/Ask");
        HttpClient2.instance.post(url, params, new ResponseCallback<AskStockData>(this) {
            @Override
            public void onStart(Bundle extras) {
                super.onStart(extras);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(Bundle extras, AskStockData data, boolean isCache) {
                // Success needs status 0 and a returned question. The question goes into
                // YMAskStockMemory, where the question lists look items up by id, before the
                // screen closes.
                if (data.status == 0 && data.data != null) {
                    YMAskStockMemory.getInstance().putItem(data.data);
                    Toast.makeText(XGTWAty.this, "提问成功，请等待分析师解答", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Shows the server's message, or a generic failure text when it has none; the
                    // screen stays open for another try.
                    Toast.makeText(XGTWAty.this, TextUtils.isEmpty(data.message) ? "提问失败" : data.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish(Bundle extras) {
                super.onFinish(extras);
                // Clears the flag and hides the progress, so the user can submit again.
                submitting = false;
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });
    }
}
