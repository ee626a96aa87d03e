/*
 * Empty view model bound into the popup dialog layout; holds no state.
 */
package cn.galvizo.level2.feedback.vm;

import android.content.Context;

public class FeedbackPopupViewModel {

    public FeedbackPopupViewModel(Context context) {
    }
}
