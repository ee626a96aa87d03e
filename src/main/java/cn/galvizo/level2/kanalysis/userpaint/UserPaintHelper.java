/*
 * Manages user-drawn annotations on a K-line chart layer: it turns touches into new shapes,
 * selection changes and drags, keeps an undo/redo stack of paint-data snapshots, and imports or
 * exports the current snapshot as JSON. A touch goes from onTouchEvent to checkTouchControlType,
 * which either creates a shape through addNewLine and initNewEle or selects one and forwards the
 * gesture to it. A finished drag is committed with addRecord on UP or CANCEL. Undo and redo move
 * stackCursor through changeStackCursor, which rebuilds every element from the stored snapshot and
 * swaps them onto the layer. setKlineLayer must be called before touches, undo/redo or import,
 * because those paths read klineLayer.
 */
package cn.galvizo.level2.kanalysis.userpaint;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.level2.kanalysis.paintdata.ArrowPaintData;
import cn.galvizo.level2.kanalysis.paintdata.BasePaintData;
import cn.galvizo.level2.kanalysis.paintdata.GoldenSectionPaintData;
import cn.galvizo.level2.kanalysis.paintdata.OneSideRayPaintData;
import cn.galvizo.level2.kanalysis.paintdata.ParallelPaintData;
import cn.galvizo.level2.kanalysis.paintdata.RectangePaintData;
import cn.galvizo.level2.kanalysis.paintdata.SegmentLinePaintData;
import cn.galvizo.level2.kanalysis.paintdata.StraightLineHPaintData;
import cn.galvizo.level2.kanalysis.paintdata.StraightLineVPaintData;
import cn.galvizo.level2.kanalysis.paintdata.TxtPaintData;
import cn.galvizo.level2.util.EmptyCheckUtils;

import com.google.gson.Gson;

import chart.element.KlineElement;
import chart.element.LayerItem;
import chart.layer.KLineLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户画笔逻辑核心类
 */
public class UserPaintHelper {


	/**
	 * Used for invalidate, getContext and its parent's requestDisallowInterceptTouchEvent, so it
	 * must be attached to a parent before touches are handled.
	 */
	private View kView;//用于刷新
	/**
	 * Holds the KlineElement that findElementK looks up and every BaseElePaint that is drawn;
	 * changeStackCursor and clearLines strip the BaseElePaint items from it.
	 */
	private KLineLayer klineLayer;
	/**
	 * 用于双击判断的上一次按下/抬起事件
	 */
	private MotionEvent mCurrentDownEvent;
	/**
	 * Both events are private copies made with MotionEvent.obtain, and each is recycled before it
	 * is replaced.
	 */
	private MotionEvent mPreviousUpEvent;
	/**
	 * 操作记录Stack栈
	 */
	private List<List<BasePaintData>> recodStack = new LinkedList<>();
	/**
	 * 当前查看到的第几个栈节点
	 */
	private int stackCursor = 0;
	/**
	 * 当前的所有绘制步骤元素
	 */
	private List<BaseElePaint> lstCurElement = new ArrayList<>();

	/**
	 * 当前预添加的画笔线类型
	 */
	private Integer curPaintLineType = null;
	/**
	 * 当前预添加的画笔线 宽度
	 */
	private int iLineWidth_cur = 0;
	/**
	 * 当前预添加的画笔线 颜色
	 */
	private int iLineColor_cur = 0;

	/**
	 * 当前预添加的画笔文本 字体大小
	 */
	private int iTxtSize_cur = 1;

	// 当前选中的线
	private BaseElePaint selectLine = null;

	/**
	 * Border area passed to every element created here; setKArea also pushes a new value to the
	 * existing elements. It stays null until setKArea is called.
	 */
	private RectF kRectf = null;

	/**
	 * 是否支持编辑元素，默认不支持
	 */
	private boolean enableEditEle = false;

	private int exchange = 0;
	private long category = 2;
	/**
	 * 选中线监听器
	 */
	public ObservableField<BaseElePaint> selectLineWrapper = new ObservableField<>();
	/**
	 * Recomputed by updateUndoRedoState after each record or cursor change; unDo and reDo read
	 * these flags rather than the stack itself.
	 */
	public ObservableBoolean backwardEnable = new ObservableBoolean(false);
	public ObservableBoolean forwardEnable = new ObservableBoolean(false);
	/**
	 * 记录是否要编辑移动选择中的线
	 */
	private boolean inEditSelectLine = false;
	/**
	 * 记录当前是否正在处理手势
	 */
	private boolean inHandleEvent = false;
	/**
	 * 记录选中的线是否有移动过
	 */
	private boolean selectLineMoved = false;
	/**
	 * 文本编辑弹出框委托
	 */
	private EditHandler editHandler = null;


	/**
	 * resetAllData seeds the stack with one empty snapshot, so stackCursor 0 is a valid index for
	 * exportPaintData and createCurPointElement from the start.
	 */
	public UserPaintHelper(View kView) {
		this.kView = kView;
		resetAllData();
	}

	/**
	 * 新开一个显示元素
	 */
	private void addNewLine(int lineType, float x, float y) {
		//高亮选中的就是要添加出来的新元素
		KlineElement kLineElement = findElementK();
		// Type codes: 1 and 2 straight lines, 3 ray, 4 parallel, 5 rectangle, 6 and 7 arrows with
		// direction 0 and 1, 8 text, 9 golden section, 10 segment. Each new element gets id
		// lstCurElement.size(), its future position in the list.
		switch (lineType) {
			case 1: {
				EleStraightLineH ele = new EleStraightLineH(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 2: {
				EleStraightLineV ele = new EleStraightLineV(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 3: {
				EleOneSideRay ele = new EleOneSideRay(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 10: {
				EleSegmentLine ele = new EleSegmentLine(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 4: {
				EleParallel ele = new EleParallel(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 5: {
				EleRectangle ele = new EleRectangle(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 6: {
				EleArrow ele = new EleArrow(getContext(), lstCurElement.size());
				ele.getPaintData().direction = 0;
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 7: {
				EleArrow ele = new EleArrow(getContext(), lstCurElement.size());
				ele.getPaintData().direction = 1;
				initNewEle(x, y, kLineElement, ele);
			}
			break;
			case 8: {
				// Text is not put in the list or on the layer here. It is only given the chart and
				// border and handed to editHandler, and setTxtEleInputResult adds it once
				// non-empty text comes back. With no editHandler the element is simply dropped.
				EleTxt ele = new EleTxt(getContext(), lstCurElement.size());
				ele.setElementKline(kLineElement);
				ele.setKBorderArea(kRectf);
				ele.initPaintDataByTouch(x, y);

				if (editHandler != null) {
					editHandler.openEditBoard(ele, "");
				}
			}
			break;
			case 9: {
				EleGoldenSection ele = new EleGoldenSection(getContext(), lstCurElement.size());
				initNewEle(x, y, kLineElement, ele);
			}
			break;
		}
		// For every other type, initNewEle has already appended the element, so this snapshot
		// includes it.
		if (lineType != 8)
			addRecord();    //文本特殊处理，需要等待填写文字结束后再加入操作记录
	}

	/**
	 * 将当前元素集合 记录为一条新的操作
	 * requires:
	 * lstCurElement
	 * recodStack
	 */
	private void addRecord() {
		//如果当期栈指针不在尾部，则应该剪断recode尾部，再新增
		clearRedoRecordStack();
		// Snapshots store clone() results, not the live paint data that later drags and updateLine
		// change.
		List<BasePaintData> addData = new ArrayList<>(lstCurElement.size());
		for (int i = 0; i < lstCurElement.size(); i++) {
			addData.add(lstCurElement.get(i).getPaintData().clone());
		}
		recodStack.add(addData);

		//栈指针指向最新记录
		stackCursor = recodStack.size() - 1;

		// Example: records [0,1,2] with the cursor at 1 are first cut to [0,1], then the new
		// snapshot becomes index 2 and the cursor moves to 2.
		updateUndoRedoState();
	}

	/**
	 * 改变当前操作记录栈指针，并且刷新画图元素
	 *
	 * @param newCursorValue 栈指针移动到的位置
	 * @param cangobacklast  如果上一个指针位置和当前指针位置一样，是否要更新lstCurElement
	 */
	private void changeStackCursor(int newCursorValue, boolean cangobacklast, boolean needjudgeSelectLineId) {
		// With cangobacklast false and an unchanged cursor only a redraw happens; importPaintData
		// passes true to force a rebuild at the same cursor.
		if (!cangobacklast && stackCursor == newCursorValue) {
			kView.invalidate();
			return;
		}
		stackCursor = newCursorValue;

		// Removes only the drawn annotation items and keeps the KlineElement and other layer
		// items, so the rebuilt set does not duplicate the old one.
		Iterator<LayerItem> iterator = klineLayer.getElements().iterator();
		while (iterator.hasNext()) {
			LayerItem i = iterator.next();
			if (i instanceof BaseElePaint) {
				iterator.remove();
			}
		}

		// These are new objects, so the old selectLine is no longer on the layer; it is matched
		// again below by tag, which the paint data carries across rebuilds.
		List<BaseElePaint> addData = createCurPointElement();
		lstCurElement.clear();
		lstCurElement.addAll(addData);


		for (BaseElePaint i : lstCurElement) {
			klineLayer.addElement(i);
		}

		if (needjudgeSelectLineId) {
			//判断需不需要重新指定selectLine对象
			BaseElePaint targetEle = null;
			if (selectLine != null) {
				for (BaseElePaint i : lstCurElement) {
					if (selectLine.tag.equals(i.tag)) {
						targetEle = i;
						break;
					}
				}
			}
			// If no element has the old tag, the last element is selected; an empty list leaves
			// targetEle null and clears the selection.
			if (targetEle == null && lstCurElement.size() > 0) {
				targetEle = lstCurElement.get(lstCurElement.size() - 1);
			}
			changeSelectLine(targetEle);
		}

		updateUndoRedoState();

		kView.invalidate();
	}

	/**
	 * 检查触屏控制类型
	 *
	 * @param event
	 * @return 0-不接受触屏事件，1-新增 2-选中元素 3-拖动元素端点 4-重置选中线
	 */
	private int checkTouchControlType(MotionEvent event) {
		//优先检查当前是否在 预显示 元素新加出来的模式
		if (curPaintLineType != null) {
			//标记自动消耗
			int lineType = curPaintLineType;
			// Clearing the pending type means it adds only one element; the next touch falls
			// through to hit testing.
			curPaintLineType = null;

			addNewLine(lineType, event.getX(), event.getY());
			return 1;
		}

		int tarIndex = -1;
		Float minDis = null;
		//检查当前是否有选择到 画图元素线
		for (int i = 0; i < lstCurElement.size(); i++) {
			// The nearest element within a distance of 20 wins, and a null distance counts as a
			// miss. Example: distances 25, 15 and 8 pick index 2. With equal distances the strict
			// < keeps the earlier index.
			Float curDis = lstCurElement.get(i).getTouchDistance(event);
			if (curDis != null && curDis <= 20) {
				if (minDis == null || curDis < minDis) {
					minDis = curDis;
					tarIndex = i;
				}
			}
		}

		int rst = 0;
		if (tarIndex != -1) {
			if (selectLine != null) {
				// A touch on the already selected element gives 3, and the DOWN is forwarded so
				// the element can begin a drag; any other hit gives 2 and only changes the
				// selection.
				if (selectLine == lstCurElement.get(tarIndex)) {
					rst = 3;
					selectLine.doOnTouchEvent(event);
				} else {
					rst = 2;
					changeSelectLine(lstCurElement.get(tarIndex));
				}
			} else {
				rst = 2;
				changeSelectLine(lstCurElement.get(tarIndex));
			}
		} else {
			// A miss with a selection gives 4 and deselects; a miss with no selection stays 0.
			if (selectLine != null) {
				rst = 4;
				changeSelectLine(null);
			}
		}
		return rst;
	}

	/**
	 * 清除Redo的操作记录，在存在新的操作记录时使用
	 */
	private void clearRedoRecordStack() {
		// Example: five records with the cursor at 2 keep indices 0 to 2, dropping the redo
		// entries 3 and 4.
		if (stackCursor < recodStack.size() - 1) {
			recodStack = recodStack.subList(0, stackCursor + 1);
		}
	}

	/**
	 * 创建当前Recode位置的 显示元素
	 */
	private List<BaseElePaint> createCurPointElement() {
		// Builds one element per stored item from a clone of its data, so edits to the rebuilt
		// elements leave the snapshot as it was. The element id is the item index i, and shape
		// types outside 1 to 10 produce no element.
		List<BaseElePaint> rst = new ArrayList<>(recodStack.get(stackCursor).size());

		KlineElement kLineElement = findElementK();

		for (int i = 0; i < recodStack.get(stackCursor).size(); i++) {
			BasePaintData curPd = recodStack.get(stackCursor).get(i);
			switch (curPd.shapeType) {
				case 1: {
					StraightLineHPaintData rstPd = (StraightLineHPaintData) curPd.clone();
					EleStraightLineH ele = new EleStraightLineH(getContext(), i, rstPd.getTag());
					ele.setPaintData(rstPd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 2: {
					StraightLineVPaintData rstPd = (StraightLineVPaintData) curPd.clone();
					EleStraightLineV ele = new EleStraightLineV(getContext(), i, rstPd.getTag());
					ele.setPaintData(rstPd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 3: {
					OneSideRayPaintData rstPd = (OneSideRayPaintData) curPd.clone();
					EleOneSideRay ele = new EleOneSideRay(getContext(), i, rstPd.getTag());
					ele.setPaintData(rstPd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 4: {
					ParallelPaintData rstPd = (ParallelPaintData) curPd.clone();
					EleParallel ele = new EleParallel(getContext(), i, rstPd.getTag());
					ele.setPaintData(rstPd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 5: {
					RectangePaintData rstpd = (RectangePaintData) curPd.clone();
					EleRectangle ele = new EleRectangle(getContext(), i, rstpd.getTag());
					ele.setPaintData(rstpd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 6:
				case 7: {
					ArrowPaintData rstpd = (ArrowPaintData) curPd.clone();
					EleArrow ele = new EleArrow(getContext(), i, rstpd.getTag());
					ele.setPaintData(rstpd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 8: {
					TxtPaintData rstpd = (TxtPaintData) curPd.clone();
					EleTxt ele = new EleTxt(getContext(), i, rstpd.getTag());
					ele.setPaintData(rstpd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;

				case 9: {
					GoldenSectionPaintData rstpd = (GoldenSectionPaintData) curPd.clone();
					EleGoldenSection ele = new EleGoldenSection(getContext(), i, rstpd.getTag());
					ele.setPaintData(rstpd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;
				case 10: {
					SegmentLinePaintData rstpd = (SegmentLinePaintData) curPd.clone();
					EleSegmentLine ele = new EleSegmentLine(getContext(), i, rstpd.getTag());
					ele.setPaintData(rstpd);
					ele.setElementKline(kLineElement);
					ele.setKBorderArea(kRectf);
					rst.add(ele);
				}
				break;

			}

		}
		return rst;
	}

	private KlineElement findElementK() {
		// Uses the first KlineElement on the layer. Returns null when there is none, and
		// onTouchEvent then ignores touches.
		for (LayerItem element : klineLayer.getElements()) {
			if (element instanceof KlineElement) {
				KlineElement kLineElement = (KlineElement) element;
				return kLineElement;
			}
		}
		return null;
	}

	/**
	 * 新开一个显示元素
	 */
	private void initNewEle(Float x, Float y, KlineElement kLineElement, BaseElePaint ele) {
		// A null x or y is the text path from setTxtEleInputResult: the data set from the touch in
		// addNewLine is kept and only the presets below are applied.
		ele.setElementKline(kLineElement);
		ele.setKBorderArea(kRectf);
		if (x != null && y != null) {
			ele.initPaintDataByTouch(x, y);
		}

		//设置元素预置属性
		ele.getPaintData().iLineColor = iLineColor_cur;
		ele.getPaintData().iLineWidth = iLineWidth_cur;
		if (ele.getPaintData() instanceof TxtPaintData) {
			((TxtPaintData) ele.getPaintData()).fontSize = iTxtSize_cur;
		}

		// The new element is selected before it is added, so it is drawn in edit status.
		changeSelectLine(ele);
		lstCurElement.add(ele);
		klineLayer.addElement(ele);
	}

	private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
	                                      MotionEvent secondDown) {

		// A double tap needs the second DOWN within 100 ms of the previous UP and less than 100 px
		// away, since 10000 is 100 squared. Example: dx 60, dy 70 gives 3600 + 4900 = 8500 <
		// 10000, a double tap; dx 80, dy 70 gives 11300, not one.
		final long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
		if (deltaTime > 100) {
			return false;
		}
		int deltaX = (int) firstUp.getX() - (int) secondDown.getX();
		int deltaY = (int) firstUp.getY() - (int) secondDown.getY();
		return deltaX * deltaX + deltaY * deltaY < 10000;


	}

	/**
	 * 重置所有数据
	 */
	private void resetAllData() {
		// The stack always keeps one empty base snapshot at index 0; updateUndoRedoState reads a
		// size of at most 1 as no history.
		recodStack.clear();
		recodStack.add(new ArrayList<>());
		stackCursor = 0;
		lstCurElement.clear();
		changeSelectLine(null);
	}

	/**
	 * 按当前堆栈状态 刷新Redo/Undo状态
	 */
	private void updateUndoRedoState() {
		if (recodStack.size() <= 1) {
			//没有任何堆栈记录
			backwardEnable.set(false);
			forwardEnable.set(false);
			return;
		}
		// Example: size 3 with the cursor at 0 enables only redo; the cursor at 2 enables only
		// undo; the cursor at 1 enables both.
		backwardEnable.set(stackCursor != 0);
		forwardEnable.set(stackCursor < recodStack.size() - 1);
	}

	/**
	 * 变更选中线，主要是设定此方法后，会有UI回调监听到
	 */
	public void changeSelectLine(BaseElePaint target) {
		// Moves the isEditStatus flag from the old target to the new one, and notifies observers
		// even when target is null.
		if (selectLine != null) selectLine.isEditStatus = false;
		selectLine = target;
		selectLineWrapper.set(selectLine);
		if (selectLine != null) selectLine.isEditStatus = true;
	}

	/**
	 * 删除所有线条
	 */
	public void clearLines() {

		// Before setKlineLayer there is nothing to strip, and the stack is left untouched.
		if (klineLayer == null) {
			return;
		}
		Iterator<LayerItem> iterator = klineLayer.getElements().iterator();
		while (iterator.hasNext()) {
			if (iterator.next() instanceof BaseElePaint) {
				iterator.remove();
			}
		}

		// resetAllData does not touch the observables, so this call disables both undo and redo.
		resetAllData();
		updateUndoRedoState();
	}

	/**
	 * 导出画线数据
	 */
	public String exportPaintData() {
		// Exports only the snapshot at the cursor, which is what is on screen after undo or redo;
		// an empty snapshot returns null.
		if (CollectionUtils.isNotEmpty(recodStack.get(stackCursor))) {
			Gson gson = new Gson();
			String pd = gson.toJson(recodStack.get(stackCursor));
			return pd;
		}
		return null;
	}

	/**
	 * 通过某个id返回当前结果集中对应的下标，用于判断选中线
	 */
	public int findElementByLineId(int id) {
		int pos = -1;
		for (int i = 0; i < lstCurElement.size(); i++) {
			// Ids equal list positions, because createCurPointElement assigns index ids and
			// removeLine renumbers after a removal.
			if (lstCurElement.get(i).id == id) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	public Context getContext() {
		if (kView != null) return kView.getContext();
		return null;
	}

	/**
	 * Returns the live list, so a caller that changes it changes what the helper hit-tests and
	 * records.
	 */
	public List<BaseElePaint> getCurElementLst() {
		return lstCurElement;
	}

	/**
	 * 获取当前的Touch处理状态
	 */
	public boolean getInHandle() {
		return inHandleEvent;
	}

	/**
	 * 导入画线数据
	 */
	public void importPaintData(String strPaintDatas) {
		// clearLines runs first, so an import replaces the drawing. Any exception ends the import,
		// and the items already loaded stay in place.
		try {
			clearLines();
			if (EmptyCheckUtils.isNotEmpty(strPaintDatas)) {
				JSONArray arr = new JSONArray(strPaintDatas);
				if (arr.length() > 0) {
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObject = (JSONObject) arr.get(i);
						BasePaintData rst = null;
						// shapeType picks the concrete class Gson builds, with 6 and 7 sharing the
						// arrow class as in createCurPointElement.
						switch (jsonObject.optInt("shapeType")) {
							case 1: {
								rst = new Gson().fromJson(jsonObject.toString(), StraightLineHPaintData.class);
							}
							break;
							case 2: {
								rst = new Gson().fromJson(jsonObject.toString(), StraightLineVPaintData.class);
							}
							break;
							case 3: {
								rst = new Gson().fromJson(jsonObject.toString(), OneSideRayPaintData.class);
							}
							break;
							case 4: {
								rst = new Gson().fromJson(jsonObject.toString(), ParallelPaintData.class);
							}
							break;
							case 5: {
								rst = new Gson().fromJson(jsonObject.toString(), RectangePaintData.class);

							}
							break;
							case 6:
							case 7: {
								rst = new Gson().fromJson(jsonObject.toString(), ArrowPaintData.class);
							}
							break;
							case 8: {
								rst = new Gson().fromJson(jsonObject.toString(), TxtPaintData.class);
							}
							break;
							case 9: {
								rst = new Gson().fromJson(jsonObject.toString(), GoldenSectionPaintData.class);
							}
							break;
							case 10: {
								rst = new Gson().fromJson(jsonObject.toString(), SegmentLinePaintData.class);
							}
						}
						// Items go straight into the current snapshot, not a new undo record, so
						// they form the base state. Each one triggers a forced rebuild at the
						// unchanged cursor.
						recodStack.get(stackCursor).add(rst);
						changeStackCursor(stackCursor, true, false);
					}
				}
			}
			if (kView != null)
				kView.invalidate();
		} catch (Exception e) {

		}
	}

	public boolean isEnableEditEle() {
		return enableEditEle;
	}

	/**
	 * 手势处理方法
	 *
	 * @return 是否屏蔽其他手势通道, true-屏蔽
	 */
	public boolean onTouchEvent(MotionEvent event) {
		//如果没有区域信息，则不应处理任何触屏
		KlineElement kLineElement = findElementK();
		// Without a chart or chart area the touch is left to other handlers.
		if (kLineElement == null
				|| kLineElement.area == null) {
			return false;
		}

		//如果没有编辑标记，则不应响应Touch事件
		if (!enableEditEle) {
			return false;
		}

		// Only a DOWN starts handling; later events are processed only while inHandleEvent is set,
		// which happens after a DOWN that hit something or deselected.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| inHandleEvent) {
		} else {
			return false;
		}

		int touchType = -1;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// 监听双击，监察两个event的坐标，按下时间差
				if (null != selectLine && selectLine instanceof EleTxt && null != mPreviousUpEvent && null != mCurrentDownEvent && isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
					Float touchDis = selectLine.getTouchDistance(event);
					if (touchDis != null && touchDis <= 20) {
						if (null != editHandler) {
							editHandler.openEditBoard((EleTxt) selectLine, ((TxtPaintData) ((EleTxt) selectLine).getPaintData()).record);
						}
						return true;
					}
				}

				if (null != mCurrentDownEvent) mCurrentDownEvent.recycle();
				// This copy serves as firstDown in the next double-tap check.
				mCurrentDownEvent = MotionEvent.obtain(event);
				selectLineMoved = false;
				touchType = checkTouchControlType(event);
				// 0 means nothing was hit and nothing was selected; the parent may then intercept,
				// and the rest of the gesture is ignored.
				if (touchType <= 0) {
					//逻辑处理没有Touch到线 则放过其他通道
					kView.getParent().requestDisallowInterceptTouchEvent(false);
					inEditSelectLine = false;
					inHandleEvent = false;
					return false;
				}
				switch (touchType) {
					case 1:
					case 2:
					case 3: {
						// Types 1 to 3 stop the parent from intercepting; type 4 (deselect) is
						// handled without that block.
						kView.getParent().requestDisallowInterceptTouchEvent(true);
					}
					break;
				}
				// A drag is only allowed when the touch lands on the element that was already
				// selected.
				inEditSelectLine = touchType == 3;
				inHandleEvent = true;
			}
			break;
			// MOVE goes to the shared tail below, which forwards it to the dragged element.
			case MotionEvent.ACTION_MOVE:
				break;
			// The UP is stored for double-tap checks and forwarded to a dragged element. Then one
			// undo record is added if the drag changed anything.
			case MotionEvent.ACTION_UP: {
				kView.getParent().requestDisallowInterceptTouchEvent(false);
				if (null != mPreviousUpEvent) mPreviousUpEvent.recycle();
				mPreviousUpEvent = MotionEvent.obtain(event);
				if (selectLine != null && inEditSelectLine) {
					selectLine.doOnTouchEvent(event);
				}
				inEditSelectLine = false;
				inHandleEvent = false;
				if (selectLineMoved) {
					selectLineMoved = false;
					addRecord();
				}
				kView.invalidate();
				return true;
			}
			// CANCEL ends a drag like UP, but it neither stores the event for double taps nor
			// releases the parent's intercept.
			case MotionEvent.ACTION_CANCEL: {
				if (selectLine != null && inEditSelectLine) {
					selectLine.doOnTouchEvent(event);
				}
				inEditSelectLine = false;
				inHandleEvent = false;
				if (selectLineMoved) {
					selectLineMoved = false;
					addRecord();
				}
				kView.invalidate();
				return true;
			}
			// Any other action is consumed with a redraw.
			default: {
				kView.invalidate();
				return true;
			}
		}

		//逻辑处理过Touch关闭其他通道
		if (selectLine != null) {
			// selectLineMoved latches true once doOnTouchEvent reports a change during the drag,
			// so the release commits exactly one record.
			if (inEditSelectLine) {
				if (selectLine.doOnTouchEvent(event)
						|| selectLineMoved) {
					selectLineMoved = true;
				}
			}
		}
		kView.invalidate();
		return true;
	}

	/**
	 * 重做
	 */
	public void reDo() {
		// Redo only moves forward when the cursor is before the last record; a matching selection
		// is kept by tag.
		if (!enableEditEle) {
			return;
		}

		if (forwardEnable.get()) {
			changeStackCursor((stackCursor + 1), false, true);
		}
	}


	/**
	 * 删除当前编辑线条
	 */
	public void removeLine(int id) {
		if (!enableEditEle) {
			return;
		}
		// Only the currently selected line can be removed, and only when its id matches.
		if (selectLine != null && selectLine.id == id) {
			int position = findElementByLineId(id);
			if (position >= 0) {
				BaseElePaint remove = lstCurElement.remove(position);
				if (remove != null) {
					// Renumber so ids stay list positions; a new line takes id = size.
					for (int i = 0; i < lstCurElement.size(); i++) lstCurElement.get(i).id = i;
					klineLayer.getElements().remove(remove);
					// The record is added after the layer removal, so the snapshot no longer
					// contains the line.
					addRecord();
					kView.invalidate();

					//若还有线，则定位到最后一个
					if (lstCurElement.size() > 0) {
						changeSelectLine(lstCurElement.get(lstCurElement.size() - 1));
					}
					//否则重制所有
					else {
						// Removing the last line wipes the whole history back to one empty
						// snapshot, so undo cannot bring it back.
						resetAllData();
						updateUndoRedoState();
					}
				}
			}
		}
	}

	/**
	 * 用于需要保存并清空数据时清空UP状态
	 *
	 * @return 保存的线
	 */
	public String saveAndClear() {
		// The export must come before clearLines, which resets the stack that exportPaintData
		// reads.
		String datas = exportPaintData();
		clearLines();
		return datas;
	}

	public void setCategory(long category) {
		this.category = category;
	}

	public void setEditHandler(EditHandler editHandler) {
		this.editHandler = editHandler;
	}

	/**
	 * 设置是否可编辑元素
	 */
	public void setEnableEditEle(boolean enableEditEle) {
		this.enableEditEle = enableEditEle;
	}

	public void setExchange(int exchange) {
		this.exchange = exchange;
	}

	/**
	 * Existing elements get the new border at once; elements created later pick it up from kRectf.
	 */
	public void setKArea(RectF kRectf) {
		this.kRectf = kRectf;
		for (BaseElePaint i : lstCurElement) {
			i.setKBorderArea(this.kRectf);
		}
	}

	public void setKlineLayer(KLineLayer klineLayer) {
		this.klineLayer = klineLayer;
	}

	/**
	 * 设置画笔线颜色步进值
	 */
	public void setPaintLineColorStep(int iLineColor) {
		iLineColor_cur = iLineColor;
	}

	/**
	 * 设置预添加的线类型，小于等于0则不预添加
	 */
	public void setPaintLineType(int i) {
		// Zero or a negative value cancels a pending shape, so the next touch only selects.
		if (i <= 0) {
			curPaintLineType = null;
		} else {
			curPaintLineType = i;
		}
	}

	/**
	 * 设置新增/修改线时候的宽度步进值
	 */
	public void setPaintLineWidthStep(int iLineWidth) {
		// A negative width is ignored and the previous preset stays.
		if (iLineWidth >= 0)
			iLineWidth_cur = iLineWidth;
	}

	/**
	 * 设置新增/修改文本时候的字体大小步进值
	 */
	public void setPaintTxtSizeStep(int iTxtSize) {
		iTxtSize_cur = iTxtSize;
	}

	/**
	 * 设置文本元素的内容
	 */
	public void setTxtEleInputResult(EleTxt paintele, String record) {
		if (paintele != null) {
			if (!TextUtils.isEmpty(record)) {
				TxtPaintData pd = paintele.getPaintData();
				// An element missing from the list came from addNewLine type 8; it is added now,
				// gets the presets and is selected.
				if (lstCurElement.indexOf(paintele) < 0) {
					//是新增的元素
					initNewEle(null, null, findElementK(), paintele);
				}
				// A record is added only when the text actually changes.
				if (!record.equals(pd.record)) {
					pd.record = record;
					addRecord();
				}
			} else {
				// Empty text deletes an existing element, which only works if it is the selected
				// line because removeLine requires that. For a new element nothing was added, so
				// it is simply dropped.
				if (lstCurElement.indexOf(paintele) >= 0) {
					//是原有元素
					removeLine(paintele.id);
				}
			}
			kView.invalidate();
		}
	}

	/**
	 * 撤销
	 */
	public void unDo() {
		// Undo only moves back when the cursor is past index 0; the rebuild keeps the selection by
		// tag when possible.
		if (!enableEditEle) return;
		if (backwardEnable.get()) {
			changeStackCursor((stackCursor - 1), false, true);
		}
	}

	/**
	 * 更新所有元素的K线引用
	 */
	public void updateKViewData() {
		// Call this after the layer's KlineElement is replaced, so existing elements map
		// coordinates against the new one.
		KlineElement kLineElement = findElementK();
		if (kLineElement != null) {
			for (BaseElePaint i : lstCurElement) {
				i.setElementKline(kLineElement);
			}
		}
	}

	/**
	 * 更新线属性，只更新 当前有变化操作的 选择线
	 */
	public void updateLine(int id, BasePaintData data) {
		if (!enableEditEle) {
			return;
		}
		// Only the selected line with this id is updated; other ids are ignored.
		if (selectLine != null && selectLine.id == id) {
			int i = findElementByLineId(id);
			if (i >= 0) {
				// The caller's data object becomes the live paint data, and the record that
				// follows stores a clone of it.
				lstCurElement.get(i).setPaintData(data);
				kView.invalidate();
				addRecord();
			}
		}
	}
}
