/*
 * Loads the learning system and flattens it into one DataProvider list: a StudySystemGroup header,
 * a gap placeholder, and then one StudySystemCard per unit with its lessons in a nested adapter.
 * Progress and total study time go separately into studyProgress. sectionItems keeps the cards so
 * that continueListener and every lesson can reach the whole set. The list is replaced only when
 * the answer has units, and refreshState and emptyState are set after every answer or error.
 */
package cn.galvizo.level2.main.master.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.master.gpcdata.ProgressData;
import cn.galvizo.level2.main.master.pojo.StudySystemDetail;
import cn.galvizo.level2.main.master.pojo.StudySystemItem;
import cn.galvizo.level2.main.master.pojo.StudySystemItemClass;
import cn.galvizo.level2.main.master.studysystem.EmptyStudyPlaceholder;
import cn.galvizo.level2.main.master.studysystem.StudySystemCard;
import cn.galvizo.level2.main.master.studysystem.StudySystemGroup;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.ArrayList;
import java.util.List;

import json.ComRespMapper;
import rx.android.schedulers.AndroidSchedulers;

public class StudySystemVm extends BaseViewModel {
	public String title = "体系";
	public ObservableIntX refreshState = new ObservableIntX();
	public ObservableIntX emptyState = new ObservableIntX();
	public ObservableField<ProgressData> studyProgress = new ObservableField<>();
	/**
	 * Holds the cards in unit order. It is handed to each lesson through setGroups and scanned by
	 * continueListener.
	 */
	private List<StudySystemCard> sectionItems = new ArrayList<>();
	public DataProvider adapter = new DataProvider() {
		@Override
		public int getLayout(int viewType, Object object) {
			if (object instanceof StudySystemGroup) {
				return R.layout.system_item0;
			} else if (object instanceof EmptyStudyPlaceholder) {
				return R.layout.system_item1_gap;
			} else if (object instanceof StudySystemCard) {
				return R.layout.system_item1;
			}
			return 0;
		}
	};
	// opens the first card that is currently being studied
	public View.OnClickListener continueListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (!ArrayUtils.isEmptyList(sectionItems)) {
				for (StudySystemCard card : sectionItems) {
					if (card.continuous) {
						// -1 is passed instead of a lesson index. If no card has continuous set,
						// the click does nothing.
						card.playVideo(-1);
						return;
					}
				}
			}
		}
	};

	public StudySystemVm(@NonNull Application application) {
		super(application);
		init();
	}

	/**
	 * Wraps both strings in a new ProgressData and sets it, so observers of studyProgress receive
	 * a fresh object.
	 */
	private void reportProgress(String progress, String minutes) {
		ProgressData progressData = new ProgressData();
		progressData.progressPercent = progress;
		progressData.studyMinutes = minutes;
		studyProgress.set(progressData);
	}

	/**
	 * The list is rebuilt only when units is non-empty. Otherwise the old rows stay and are only
	 * re-notified at the end.
	 */
	private void bindDetail(StudySystemDetail detail) {
		if (!ArrayUtils.isEmptyList(detail.units)) {
			sectionItems.clear();
			adapter.datas.clear();
			List<StudySystemItem> units = detail.units;
			int size = units.size();
			boolean first = true;
			boolean last;
			StudySystemGroup systemGroup = new StudySystemGroup();
			systemGroup.title = detail.name;
			systemGroup.subtitle = detail.introduction;
			int endStudiedIndex = -1;
			// Only the first four units, or all of them if there are fewer, become sections of the
			// header.
			for (int j = 0; j < 4; j++) {
				if (size > j) {
					StudySystemItem item = units.get(j);
					StudySystemGroup.StudySystemSection section = systemGroup.new StudySystemSection();
					// After the loop, endStudiedIndex is the last of those units with progress
					// above zero, or -1 if there is none.
					if (item.progress > 0) {
						endStudiedIndex = j;
					}
					section.name = item.name;
					systemGroup.sections.add(section);
				}
			}
			// Marks every section up to and including that index as studied, even sections with
			// zero progress. For example, progress 0,5,0,3 gives index 3, and all four sections
			// are studied.
			if (endStudiedIndex > -1) {
				for (int j = endStudiedIndex; j > -1; j--) {
					if (systemGroup.sections.size() > j) {
						systemGroup.sections.get(j).studied = true;
					}
				}
			}
			adapter.datas.add(systemGroup);
			adapter.datas.add(new EmptyStudyPlaceholder());
			for (int i = 0; i < size; i++) {
				last = i == size - 1;
				StudySystemItem item = units.get(i);
				StudySystemCard studySystemCard = new StudySystemCard();
				// The card is added before its lessons are built, so the list later handed to
				// setGroups already contains it.
				sectionItems.add(studySystemCard);
				// The title is the unit id, a dot and the name. For example, id 3 with name A
				// gives "3.A".
				studySystemCard.title = item.id + "." + item.name;
				studySystemCard.label = item.introduction;
				// Assigns isStudying to continuous and branches on it. A studying unit is selected
				// and shows focusIcon, and the others show icon.
				if (studySystemCard.continuous = item.isStudying) {
					studySystemCard.selected = true;
					studySystemCard.iconUrl = item.focusIcon;
				} else {
					studySystemCard.iconUrl = item.icon;
				}
				// first is true only for i = 0 and last only for i = size - 1, so a single unit
				// gets both.
				studySystemCard.updateItem(i, first, last, size);
				studySystemCard.setAdapter(adapter);
				//lesson
				if (!ArrayUtils.isEmptyList(item.classes)) {
					for (int k = 0; k < item.classes.size(); k++) {
						StudySystemItemClass ssic = item.classes.get(k);
						StudySystemCard.StudyLesson lesson = studySystemCard.new StudyLesson();
						// groupIndex and index place the lesson as class k of unit i.
						lesson.groupIndex = i;
						lesson.index = k;
						studySystemCard.lessons.add(lesson);
						lesson.groupKey = ssic.name;
						lesson.started = ssic.isStudying;
						lesson.videoName = ssic.id;
						lesson.sections.addAll(ssic.sections);
						if (ssic.isStudying) {
							lesson.playing = true;
						}
						lesson.updateStyle();
						lesson.setGroups(sectionItems);
						studySystemCard.lessonAdapter.datas.add(lesson);
					}
				}
				adapter.datas.add(studySystemCard);
				first = false;
			}
		}
		adapter.notifyDataChanged();
	}

	private void init() {
		ProgressData progressData = new ProgressData();
		studyProgress.set(progressData);
	}

	public void loadSystem() {
		compose(new CachedApiRequest(vmTag).setUrl(
				"https://app.example/SmartInvestment/PlatformLearning/system").post()
				.flatMap(new ComRespMapper(new TypeToken<ComResp<StudySystemDetail>>() {
				}.getType())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<ComResp<StudySystemDetail>>() {
			@Override
			public void onNext(ComResp<StudySystemDetail> stringComResp) {
				StudySystemDetail detail = stringComResp.detail;
				if (detail != null) {
					// Integer division by 1000 and then by 60 drops remainders. For example,
					// 150000 becomes "2".
					reportProgress(String.valueOf(detail.progress), String.valueOf(detail.totalStudyTime/1000/60));
					bindDetail(detail);
				}
				refreshState.set(64);
				// This also runs when detail is null, giving 1 for an empty list and 2 otherwise.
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
}
