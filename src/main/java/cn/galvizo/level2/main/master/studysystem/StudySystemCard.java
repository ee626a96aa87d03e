/*
 * Models one study unit card that holds lesson rows, and keeps selection and play state in step
 * across all cards that share a list. Tapping a card selects it, marks its first lesson as playing
 * and deselects every card with a different title in the shared adapter. Tapping a lesson marks it
 * playing and restyles the lessons in its groups list. Both paths end in playVideo. updateItem
 * records each card's position and count, which are reused later, and derives its title span,
 * color and background.
 */
package cn.galvizo.level2.main.master.studysystem;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.main.master.pojo.StudySystemItemClassSection;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.ArrayList;
import java.util.List;

public class StudySystemCard {
	public String label;
	public String title;
	public SpannableString spannedTitle;
	public String subtitle;
	public List<StudyLesson> lessons = new ArrayList<>();
	public int textColor;
	public boolean selected;
	public boolean continuous;
	/**
	 * updateItem records these values. The card's click and refreshSiblings reuse them when they
	 * restyle the card.
	 */
	private int sectionCount = 0;
	private int index = 0;
	public boolean last;
	public Drawable background;
	/** The unit's icon address: its focus icon while it is being studied. */
	public String iconUrl;

	/**
	 * Lesson clicks notify this provider so that restyled lesson rows redraw.
	 */
	public DataProvider lessonAdapter = new DataProvider() {
		@Override public int getLayout(int viewType, Object obj) {return R.layout.system_item1_inner;}
	};

	/**
	 * Only a continuous card passed -1 goes through the started lessons. It logs each one, and the
	 * break exits only the section loop, so a later started lesson's studying section overrides an
	 * earlier one's. If no video id is found, the player route still opens with an empty id.
	 */
	public void playVideo(int lessonIndex){
		String videoIdentity = "";
		if(continuous && lessonIndex == -1){
			for(StudyLesson lesson:lessons){
				if(lesson == null || !lesson.started) continue;
				UBLogger.logEventWithAttr("system_video_learned", lesson.videoName);
				if(!ArrayUtils.isEmptyList(lesson.sections)){
					for(StudySystemItemClassSection section:lesson.sections){
						if(section.isStudying) {
							videoIdentity = section.videoIdentity;
							break;
						}
					}
				}
			}
		}else{
			// Any other negative index becomes 0, so playVideo(-1) on a card that is not
			// continuous plays its first lesson.
			if(lessonIndex <0) lessonIndex = 0;
			if(!ArrayUtils.isEmptyList(lessons) && lessons.size()> lessonIndex){
				StudyLesson lesson = lessons.get(lessonIndex);
				UBLogger.logEventWithAttr("system_video_learned", lesson.videoName);
				if(!ArrayUtils.isEmptyList(lesson.sections)) videoIdentity = lesson.sections.get(0).videoIdentity;
			}
		}
		//播放
		AppRouter.buildRoute("videoPlay").withParams("keyVideoId", videoIdentity).open();
	}

	/**
	 * A lesson row whose playing flag sets its colors and icon through updateStyle.
	 */
	public class StudyLesson {
		public Drawable icon = Theme.getDrawable(R.mipmap.ic_system_play);
		public int titleColor;
		public int textColor;
		public boolean playing;
		public String videoName;
		public String groupKey;
		public int groupIndex;
		public boolean started;
		public int index;
		public List<StudySystemItemClassSection> sections = new ArrayList<>();
		public StudyLesson(){
			titleColor = Theme.T1;
			textColor = Theme.T3;
		}

		/**
		 * The cards that refreshSiblings restyles. Without setGroups, a click restyles only this
		 * lesson and its own card's rows.
		 */
		private List<StudySystemCard> groups;
		public void setGroups(List<StudySystemCard> groups) {
			this.groups = groups;
		}

		/**
		 * A playing row uses C1 for both title and text, with the playing icon. Any other row goes
		 * back to T1, T3 and the play icon.
		 */
		public void updateStyle(){
			if(playing){
				titleColor = textColor = Theme.C1;
				icon = Theme.getDrawable(R.mipmap.ic_system_playing);
			}else{
				titleColor = Theme.T1;
				textColor = Theme.T3;
				icon = Theme.getDrawable(R.mipmap.ic_system_play);
			}
		}

		/**
		 * The order matters. The flag is set and the row restyled before refreshSiblings runs.
		 * That method leaves this lesson playing because its groupKey matches its own, and only
		 * then does the video start.
		 */
		public View.OnClickListener clickListener= new View.OnClickListener() {
			@Override public void onClick(View v) {
				playing = true;
				updateStyle();
				lessonAdapter.notifyDataChanged();
				refreshSiblings();
				getOuter().playVideo(index);
			}
		};

		/**
		 * Lessons whose groupKey differs from this one stop playing. If this groupKey is empty, no
		 * lesson is stopped, only restyled. A group stays selected only when its index equals this
		 * lesson's groupIndex, and it is then restyled with its stored index and sectionCount.
		 */
		public void refreshSiblings(){
			if(!ArrayUtils.isEmptyList(groups)){
				for(StudySystemCard group:groups) {
					if (!ArrayUtils.isEmptyList(group.lessons)) {
						for (StudyLesson lesson : group.lessons) {
							if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(lesson.groupKey))
								lesson.playing = false;
							lesson.updateStyle();
						}
					}
					group.lessonAdapter.notifyDataChanged();
					if (group.index != groupIndex) group.selected = false;
					else group.selected = true;
					group.updateItem(group.index, (group.index == 0), (group.index == group.sectionCount - 1), group.sectionCount);
					if(group.adapter != null) group.adapter.notifyDataChanged();
				}
			}
		}

		final StudySystemCard getOuter() {
			return StudySystemCard.this;
		}
	}

	/**
	 * Selecting an unselected card marks its first lesson as playing. A card that is already
	 * selected keeps its lesson states.
	 */
	public View.OnClickListener clickListener= new View.OnClickListener() {
		@Override public void onClick(View v) {
			if(!ArrayUtils.isEmptyList(lessons)){
				if(!selected) {
					StudyLesson lesson = lessons.get(0);
					lesson.playing = true;//设置第一个课程播放标记
					lesson.updateStyle();//更新课程样式
				}
			}
			selected = true;
			//展开收起样式变更
			updateItem(index,(index==0),(index==sectionCount-1),sectionCount);

			if(adapter != null) {
				// Counts only card entries in the shared list, so other item types between cards
				// do not shift groupIndex. If this card's title is empty, the scan stops at the
				// first card.
				int groupIndex = -1;
				for(int i=0;i<adapter.datas.size();i++){
					Object obj = adapter.datas.get(i);
					if(obj instanceof StudySystemCard){
						groupIndex++;
						StudySystemCard card = (StudySystemCard) obj;
						if(TextUtils.isEmpty(title))break;;
						// Cards with this card's title, including this card, are left as they are.
						// Every other card is deselected, restyled at its counted position and has
						// all of its lessons stopped.
						if(!title.equals(card.title)){
							card.selected = false;
							card.updateItem(groupIndex,groupIndex==0,groupIndex==card.sectionCount-1,card.sectionCount);
							if(!ArrayUtils.isEmptyList(card.lessons)){
								for (StudyLesson lesson : card.lessons) {
									lesson.playing = false;
									lesson.updateStyle();
								}
								card.lessonAdapter.notifyDataChanged();
							}
						}
					}
				}
				adapter.notifyDataChanged();
			}
			// -1 plays the studying section on a continuous card, and the first lesson otherwise.
			playVideo(-1);
		}
	};

	public void setAdapter(DataProvider adapter){
		this.adapter = adapter;
	}
	private DataProvider adapter;

	/**
	 * title must not be null, because its length sets the underline span. isFirst wins over
	 * isLast: with a count of 1 the only card gets the top background; at index 2 of 3 a card gets
	 * the footer, and at index 1 of 3 a plain B26 color.
	 */
	public void updateItem(int idx,boolean isFirst,boolean isLast,int count){
		index = idx;
		sectionCount = count;//记录父集合的数量
		last = isLast;
		SpannableString str = new SpannableString(title);
		str.setSpan(new UnderlineSpan(),0,title.length(),0);
		if(selected)textColor = Theme.C7;
		else{
			textColor = Theme.T1;
		}
		spannedTitle = str;
		if(isFirst){
			background = Theme.getDrawable(Theme.study_item_top_bg);
		}else if(isLast){
			background = Theme.getDrawable(Theme.study_item_foot_bg);
		}else {
			background = new ColorDrawable(Theme.B26);
		}
	}
}
