// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview; not served by any registry): small working subset.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the chosen time when TimePickerView.returnData() runs. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
