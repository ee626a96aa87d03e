/*
 * Drives a study page that shows three blocks in one adapter list, each filled by its own request:
 * the calendar block in calendarItems, the system block in systemItems and the senior block in
 * seniorItems. Each loader removes its old rows from adapter.datas, rebuilds its own list and
 * reinserts it at a position chosen from which other blocks are present, so the answers may arrive
 * in any order. loadAll starts all three loads. selectedDate starts from DateUtils.currentDate and
 * is replaced by the calendar picker before each reload.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.pojo.DailyCourseData;
import cn.galvizo.level2.main.master.pojo.StudySystemDetail;
import cn.galvizo.level2.main.master.pojo.StudySystemItem;
import cn.galvizo.level2.main.master.pojo.XxDetailData;
import cn.galvizo.level2.main.master.study.StudyCategory;
import cn.galvizo.level2.main.master.study.StudyDatePicker;
import cn.galvizo.level2.main.master.study.StudyItem;
import cn.galvizo.level2.main.master.study.StudyReserved;
import cn.galvizo.level2.main.master.study.StudySeniorGroup;
import cn.galvizo.level2.main.master.study.StudySeniorMore;
import cn.galvizo.level2.main.master.study.StudyStub;
import cn.galvizo.level2.main.master.study.StudySystemHeader;
import cn.galvizo.level2.main.master.study.StudySystemList;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class XXViewModel extends BaseViewModel {
	public ObservableIntX refreshState = new ObservableIntX();
	public ObservableIntX emptyState = new ObservableIntX();
	public long selectedDate;
	/**
	 * Turns selectedDate into the year-month-day text sent with the daily course request.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * This is package-private so that DailyCourseSubscriber can remove, rebuild and reinsert the
	 * calendar rows directly.
	 */
	List<Object> calendarItems = new ArrayList<>();
	private List<Object> systemItems = new ArrayList<>();
	private List<Object> seniorItems = new ArrayList<>();
	public
	DataProvider adapter = new DataProvider() {
		@Override
		public int getLayout(int viewType, Object object) {
			if (object instanceof StudyDatePicker) {
				return R.layout.study_today_live_title;
			} else if (object instanceof StudyItem) {
				return R.layout.study_today_live;
			} else if (object instanceof StudyStub) {
				return R.layout.study_system_gap;
			} else if (object instanceof StudySystemHeader) {
				return R.layout.study_system_title;
			} else if (object instanceof StudyCategory) {
				return R.layout.study_system_item1;
			} else if (object instanceof StudySystemList) {
				return R.layout.study_system_item2;
			} else if (object instanceof StudyReserved) {
				return R.layout.study_item_senior_gap;
			} else if (object instanceof StudySeniorMore) {
				return R.layout.study_item_senior_title;
			} else if (object instanceof StudySeniorGroup) {
				return R.layout.study_item_senior;
			}
			// Any other object gets layout 0.
			return 0;
		}
	};

	public XXViewModel(@NonNull Application application) {
		super(application);
		init();
	}

	/**
	 * Empties all three blocks and the adapter and then notifies, so the page starts blank until
	 * the loads answer.
	 */
	private void init() {
		selectedDate = DateUtils.currentDate();
		calendarItems.clear();
		systemItems.clear();
		seniorItems.clear();
		adapter.datas.clear();
		adapter.notifyDataChanged();
	}

	/**
	 * The three requests run independently, and each answer places its own block relative to the
	 * blocks already in the list.
	 */
	public void loadAll(Context context) {
		loadDailyCourses(context);
		loadSystem();
		loadSeniorCourses();
	}

	public void loadSystem() {
		compose(new CachedApiRequest(vmTag).setUrl(
				"https://app.example/SmartInvestment/PlatformLearning/system").post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<StudySystemDetail>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<ComResp<StudySystemDetail>>() {
			@Override
			public void onNext(ComResp<StudySystemDetail> stringComResp) {
				StudySystemDetail detail = stringComResp.detail;
				// These stay empty when detail is null. They are only read when units exist.
				String progress = "";
				String studyMinutes = "";
				// The previous system rows are removed first, so a reload does not show the
				// block twice; an answer without units puts the same rows back.
				adapter.datas.removeAll(systemItems);
				if (detail != null) {
					progress = String.valueOf(detail.progress);
					studyMinutes = String.valueOf(detail.totalStudyTime/1000/60);
					if (!ArrayUtils.isEmptyList(detail.units)) {
						systemItems.clear();
						systemItems.add(new StudyStub());
						systemItems.add(new StudySystemHeader());
						List<StudySystemItem> units = detail.units;
						StudyCategory studyCategory = new StudyCategory(detail.name, detail.introduction);
						// This is the index of the last unit with progress above zero, or -1 when
						// none has any.
						int lastSelected = -1;
						for (int i = 0; i < units.size(); i++) {
							StudySystemItem item = units.get(i);
							StudyCategory.StudyCategoryItem scgItem = studyCategory.new StudyCategoryItem();
							scgItem.name = item.name;
							if (item.progress > 0) {
								scgItem.selected = true;
								lastSelected = i;
							}
							studyCategory.items.add(scgItem);
						}
						// Every item up to lastSelected is selected, and only lastSelected is
						// expanded. For example, progress 0,2,0 gives lastSelected 1, so items 0
						// and 1 are selected and item 1 is expanded.
						if (lastSelected > -1) {
							int size = studyCategory.items.size();
							for (int i = 0; i < size; i++) {
								StudyCategory.StudyCategoryItem item = studyCategory.items.get(i);
								if (i <= lastSelected) {
									item.selected = true;
								}
								if (lastSelected == i) {
									item.expanded = true;
								}
							}
						}
						systemItems.add(studyCategory);
						StudySystemList list = new StudySystemList();
						list.items.clear();
						list.items.addAll(units);
						// Builds three entries with identical texts. applyMode receives 0, 1 and 2
						// so that each entry gets its own mode.
						for (int i = 0; i < 3; i++) {
							StudySystemList.StudySystemEntry entry = list.new StudySystemEntry();
							entry.title = "我的进度";
							entry.subtitle = progress;
							entry.iconUrl = "累计学习";
							entry.tag = studyMinutes;
							entry.label = "继续学习";
							entry.applyMode(i);
							list.itemLayoutProvider.datas.add(entry);
						}
						systemItems.add(list);
					}
				}
				// the system block goes after the calendar block and before the senior block
				if (adapter.datas.size() > 0) {
					// With the calendar rows present, the system block goes in front of the senior
					// rows. containsAll on an empty list is true, so an empty seniorItems gives an
					// insert position equal to the list size, which is the end.
					if (adapter.datas.containsAll(calendarItems)) {
						if (adapter.datas.containsAll(seniorItems)) {
							int size = seniorItems.size();
							int position = adapter.datas.size();
							// For example, 5 rows with 3 senior rows at the end give insert
							// position 2.
							int position2 = position - size;
							adapter.datas.addAll(position2, systemItems);
						} else {
							adapter.datas.addAll(systemItems);
						}
					} else {
						// Without the calendar rows, the system block goes first. A later calendar
						// answer inserts its rows at index 0, ahead of it.
						adapter.datas.addAll(0, systemItems);
					}
				} else {
					adapter.datas.addAll(0, systemItems);
				}
				adapter.notifyDataChanged();
				refreshState.set(64);
				emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				refreshState.set(64);
				emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
			}
		}));
	}

	public void loadSeniorCourses() {
		compose(new CachedApiRequest(vmTag).setUrl(
				"https://app.example/SmartInvestment/PlatformProLearning/Index").post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<XxDetailData>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<ComResp<XxDetailData>>() {
			@Override
			public void onNext(ComResp<XxDetailData> stringComResp) {
				XxDetailData detail = stringComResp.detail;
				// A null detail leaves the senior block and the whole list as they were.
				if (detail == null) {
					return;
				}
				String progress = String.valueOf(detail.progress);
				String studyMinutes = String.valueOf(detail.totalStudyTime/1000/60);
				// The senior block is rebuilt as a gap row, a link row and the group. The link and
				// the group both carry seniorCourseUrl as targetId.
				adapter.datas.removeAll(seniorItems);
				seniorItems.clear();
				seniorItems.add(new StudyReserved());
				StudySeniorMore masterLink = new StudySeniorMore();
				masterLink.targetId = detail.seniorCourseUrl;
				seniorItems.add(masterLink);
				StudySeniorGroup studySeniorGroup = new StudySeniorGroup(detail.name, detail.introduction);
				studySeniorGroup.targetId = detail.seniorCourseUrl;
				// As in the system block, this makes three items with the same texts, and
				// applyMode 0, 1 and 2.
				for (int i = 0; i < 3; i++) {
					StudySeniorGroup.StudySeniorItem seniorItem = studySeniorGroup.new StudySeniorItem();
					seniorItem.title = "我的进度";
					seniorItem.subtitle = progress;
					seniorItem.iconUrl = "累计学习";
					seniorItem.tag = studyMinutes;
					seniorItem.label = "继续学习";
					seniorItem.applyMode(i);
					studySeniorGroup.itemLayoutProvider.datas.add(seniorItem);
				}
				seniorItems.add(studySeniorGroup);

				// Every branch appends, so the senior block ends the list at the moment it
				// arrives.
				if (adapter.datas.size() > 0) {
					if (adapter.datas.containsAll(calendarItems)) {
						if (adapter.datas.containsAll(systemItems)) {
							adapter.datas.addAll(seniorItems);
						} else {
							adapter.datas.addAll(seniorItems);
						}
					} else {
						adapter.datas.addAll(seniorItems);
					}
				} else {
					adapter.datas.addAll(seniorItems);
				}
				adapter.notifyDataChanged();
				refreshState.set(64);
				emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				refreshState.set(64);
				emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
			}
		}));
	}

	public void loadDailyCourses(Context context) {

		compose(new CachedApiRequest(vmTag).setUrl(
				"https://app.example/SmartInvestment/PlatformLearning/CourseSchedule")
				.addParam("date", selectedDate > 0 ? DateUtils.format(selectedDate, dateFormat) : "0")
				.addParam("tagId", "szzb")
				.addParam("subTagId", "0")
				.post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<DailyCourseData>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread()).subscribe(new DailyCourseSubscriber(this, context)));

	}
}
