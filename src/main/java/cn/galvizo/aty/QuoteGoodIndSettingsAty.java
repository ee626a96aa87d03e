/*
 * Activity that, in initBlock, reads an optional serializable list of indicators passed under
 * INTENT_DATA_INDS. It removes itself from ActivityRegistry after onDestroy's super call.
 */
package cn.galvizo.aty;

import android.content.Intent;

import cn.galvizo.ActivityRegistry;
import cn.galvizo.data.Goods;

import java.util.ArrayList;

public class QuoteGoodIndSettingsAty extends BaseAty {

	public static String INTENT_DATA_INDS = "intent_data_inds";

    private ArrayList<Goods.IND> inds;

    /**
      * load Intent Data
      */
	@Override
    public final void initBlock() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.hasExtra(INTENT_DATA_INDS)) {
            // Unchecked cast. The extra must be an ArrayList of Goods.IND, or a ClassCastException
            // follows.
            inds = (ArrayList<Goods.IND>) intent.getSerializableExtra(INTENT_DATA_INDS);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册Activity
        ActivityRegistry.unregister(this);
    }

}
