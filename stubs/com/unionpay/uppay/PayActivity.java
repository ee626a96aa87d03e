// Stand-in for the UnionPay payment plugin screen (com.unionpay.uppay.PayActivity, a vendor jar no registry serves).
// It pays nothing: it returns pay_result=cancel at once and closes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
