/*
 * Receives the daily course schedule and rebuilds the calendar block at the top of the XXViewModel
 * list: a date picker row, then one row per course. The old calendar rows are taken out of the
 * shared adapter list, rebuilt in calendarItems and reinserted at index 0, so the system and
 * senior blocks after them keep their place. The picker it creates holds a CalendarDateListener
 * that points back here, and that listener starts the next load when another date is picked.
 */
package cn.galvizo.level2.main.master.vm;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.level2.main.master.pojo.DailyCourseData;
import cn.galvizo.level2.main.master.pojo.DailyCourseInfoData;
import cn.galvizo.level2.main.master.study.StudyDatePicker;
import cn.galvizo.level2.main.master.study.StudyItem;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;

import data.ComResp;

class DailyCourseSubscriber extends ResponseSubscriber<ComResp<DailyCourseData>> {
	final XXViewModel viewModel;
	final Context context;

	DailyCourseSubscriber(XXViewModel viewModel, Context context) {
		this.viewModel = viewModel;
		this.context = context;
	}

	@Override
	public void onNext(ComResp<DailyCourseData> stringComResp) {
		viewModel.refreshState.set(64);
		DailyCourseData detail = stringComResp.detail;
		// When detail is null, calendarItems is left untouched, so the addAll at index 0 below
		// puts the same rows back.
		viewModel.adapter.datas.removeAll(viewModel.calendarItems);
		if (detail != null) {
			Object firstItem = null;
			if (viewModel.calendarItems.size() > 0) {
				firstItem = viewModel.calendarItems.get(0);
			}
			// This keeps the current picker's selectedDate string so that rebuilding the picker
			// does not reset it. It is empty when no picker existed yet.
			String selected = (null != firstItem && firstItem instanceof StudyDatePicker) ? ((StudyDatePicker) firstItem).selectedDate : "";
			viewModel.calendarItems.clear();
			viewModel.calendarItems.add(
					new StudyDatePicker(context, new CalendarDateListener(this), selected));
			for (int i = 0; i < detail.list.size(); i++) {
				DailyCourseInfoData courseInfo = detail.list.get(i);
				StudyItem item = new StudyItem();
				item.startTime = courseInfo.startTime;
				item.title = courseInfo.getTime();
				item.summary = courseInfo.getTitleAndTeacherStr();
				item.subtitle = courseInfo.subTitle;
				item.videoId = courseInfo.videoSourceId;
				item.dayText = courseInfo.getTagName();
				if (!TextUtils.isEmpty(item.dayText)) {
					item.showDivider = true;
				}
				item.timeText = courseInfo.coverImg;
				// Only the first course gets the live flag, while updateBackground receives first
				// and last flags computed from the list size.
				if (i == 0) {
					item.isLive = true;
				}
				item.updateBackground(i, i == 0, i == detail.list.size() - 1, courseInfo.videoType, courseInfo.startTime, courseInfo.endTime, courseInfo.bookStatus);
				viewModel.calendarItems.add(item);
			}
		}
		viewModel.adapter.datas.addAll(0, viewModel.calendarItems);
		viewModel.adapter.notifyDataChanged();
		// This is 1 when the whole adapter list is empty and 2 otherwise, using the same rule as
		// onError.
		viewModel.emptyState.set(ArrayUtils.isEmptyList(viewModel.adapter.datas) ? 1 : 2);
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		viewModel.refreshState.set(64);
		viewModel.emptyState.set(ArrayUtils.isEmptyList(viewModel.adapter.datas) ? 1 : 2);
	}
}
