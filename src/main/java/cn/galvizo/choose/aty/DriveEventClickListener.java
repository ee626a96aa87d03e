/*
 * Toggles the drive-event text between three lines and no line limit on each tap, keeping the
 * state in the activity's detailExpanded flag. The flag starts false, so the first tap expands the
 * text.
 */
package cn.galvizo.choose.aty;

import android.view.View;

import cn.galvizo.ClickTracker;

final class DriveEventClickListener extends ClickTracker.TrackedClickListener {
    final ChooseZTTZDetailAty activity;

    DriveEventClickListener(ChooseZTTZDetailAty activity, String... ids) {
        super(ids);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (activity.detailExpanded) {
            activity.driveEventDetail.setMaxLines(3);
            activity.detailExpanded = false;
        } else {
            activity.driveEventDetail.setMaxLines(Integer.MAX_VALUE);
            activity.detailExpanded = true;
        }
    }
}
