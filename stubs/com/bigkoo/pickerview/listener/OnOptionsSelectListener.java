// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview; not served by any registry): small working subset.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen option indexes when OptionsPickerView.returnData() runs. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
