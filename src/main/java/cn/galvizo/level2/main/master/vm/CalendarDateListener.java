/*
 * Handles a date picked in the calendar header by logging it and reloading the daily course list
 * for that date.
 */
package cn.galvizo.level2.main.master.vm;

import cn.galvizo.level2.main.master.callback.IdNameCallback;
import cn.galvizo.analytics.UBLogger;

class CalendarDateListener implements IdNameCallback {
	final DailyCourseSubscriber subscriber;

	CalendarDateListener(DailyCourseSubscriber subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public void onResult(long id, String name) {
		UBLogger.logEventWithAttr("xxfrag_calendar", name);
		// This is set before the reload because loadDailyCourses reads selectedDate to build its
		// date parameter.
		subscriber.viewModel.selectedDate = id;
		subscriber.viewModel.loadDailyCourses(subscriber.context);
	}
}
