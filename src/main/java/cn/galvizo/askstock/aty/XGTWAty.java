package cn.galvizo.askstock.aty;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

/**
 * 写提问Aty: its layout (aty_xgtw) hosts the ask-stock edit box (cn.galvizo.std.view.YMAskStockEditView).
 * Callers start it without extras.
 */
public class XGTWAty extends BaseAty {

    private CTitleBar titleBar;

    @Override
    public void initBlock() {
        setContentView(R.layout.aty_xgtw);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("我要提问");
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.backIcon));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int which) {
                if (which == 0) {
                    finish();
                }
            }
        });
    }
}
