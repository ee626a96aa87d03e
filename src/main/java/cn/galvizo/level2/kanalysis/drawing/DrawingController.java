/*
 * Keeps the analysis shapes a user draws over a candle chart, such as lines, bands, arrows and
 * text labels, and records each committed change as a snapshot for undo and redo. A touch goes
 * from onTouch to handleDown, which places a pending shape (addShape, then attach), selects a
 * shape or hands the touch to the selected one through onTouch2. saveHistory clones every live
 * model into a new snapshot, and restoreHistory rebuilds the views from a snapshot through
 * buildViews and swaps them into the layer's series. exportJson and importJson move the current
 * snapshot to and from Gson JSON, keyed by each model's type field. setLayer must come before
 * onTouch, undo, redo or removal, because those reach the layer without a null check.
 */
package cn.galvizo.level2.kanalysis.drawing;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import chart.layer.ChartLayer;
import chart.render.CandleSeries;
import chart.render.ChartRenderer;

import cn.galvizo.level2.kanalysis.model.AnalysisParam;
import cn.galvizo.level2.kanalysis.model.ArrowParam;
import cn.galvizo.level2.kanalysis.model.BandParam;
import cn.galvizo.level2.kanalysis.model.CycleParam;
import cn.galvizo.level2.kanalysis.model.FibonacciParam;
import cn.galvizo.level2.kanalysis.model.HorizontalLineParam;
import cn.galvizo.level2.kanalysis.model.PanelParam;
import cn.galvizo.level2.kanalysis.model.TextParam;
import cn.galvizo.level2.kanalysis.model.TripleLineParam;
import cn.galvizo.level2.kanalysis.model.VerticalLineParam;
import cn.galvizo.level2.util.ListUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DrawingController {
	private ChartLayer layer;                         //当前图像

	/**
	 * Each entry is a full snapshot of every shape model. After reset there is always at least one
	 * entry, the empty starting snapshot, and historyIndex marks the snapshot being shown.
	 */
	private List<List<AnalysisParam>> history = new LinkedList<>(); //历史记录，用来undo/redo
	private int historyIndex = 0;                     //当前所在历史记录的位置
	/**
	 * Live views, in snapshot order and also registered as series on the layer; the last one is
	 * selected after a removal or a restore without a name match.
	 */
	private List<IndicatorView> views = new ArrayList<>();

	/**
	 * Null means no shape is waiting; the next ACTION_DOWN consumes it and places the shape at the
	 * touch point.
	 */
	private Integer pendingType = null;               //已选中绘图类型，等待下次点击开始绘制
	private int widthIndex = 0;                       //当前风格，新增的绘图会使用当前风格
	private int colorIndex = 0;
	private int style = 1;

	private IndicatorView selectedView = null;        //当前选中的指示图像

	private MotionEvent downEvent;                    //按下的事件
	private MotionEvent upEvent;                      //松开的事件

	private RectF bounds = null;                      //当前图象的绘图区域

	private View view;
	private boolean enabled = false;                  //是否打开画线功能

	private int mode = 0;                             //模式标示，目前没用上
	private long clickDuration = 2L;

	/**
	 * Mirrors selectedView for data binding; select updates both together.
	 */
	public ObservableField<IndicatorView> selectedField =
			new ObservableField<>();

	public ObservableBoolean canUndo = new ObservableBoolean(false);
	public ObservableBoolean canRedo = new ObservableBoolean(false);

	/**
	 * ----------------------------------------------------------
	 * 监听手指拖拽回调
	 */
	private boolean draggingSelected = false;         //正在拖拽选中的
	/**
	 * True from an ACTION_DOWN that hit something until UP or CANCEL; while false, onTouch drops
	 * every event but ACTION_DOWN.
	 */
	private boolean touchActive = false;
	/**
	 * Set when a drag step reports a changed model, so UP or CANCEL saves one snapshot for the
	 * whole drag rather than one per move.
	 */
	private boolean pendingCommit = false;

	public void setClickDuration(long clickDuration) {
		this.clickDuration = clickDuration;
	}

	public void setStyleListener(StyleChangeListener listener) {
		styleListener = listener;
	}

	private StyleChangeListener styleListener = null;


	public DrawingController(View view) {
		this.view = view;
		reset();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * A lone snapshot is the empty start, so neither action is offered. Example: with 3 snapshots,
	 * index 1 allows both, and index 2 allows only undo.
	 */
	private void updateButtons() {
		if (history.size() <= 1) {
			canUndo.set(false);
			canRedo.set(false);
		} else {
			canUndo.set(historyIndex != 0);
			canRedo.set(historyIndex < history.size() - 1);
		}
	}

	/**
	 * 将添加到图上的图像保存到history,如果是新增的图像保存之后回，当前修改的是最后一个history记录
	 * 需要把historyIndex指针指向列表的最后一条记录
	 */
	private void saveHistory() {
		// Drops the undone snapshots first. Example: history [A,B,C] at index 0, saving D gives
		// [A,D] at index 1, so redo can no longer reach B or C.
		truncateRedo();

		List<AnalysisParam> currentList = new ArrayList<>(views.size());
		for (int i = 0; i < views.size(); i++) {
			// Clones so that later edits to the live models do not change this stored snapshot.
			currentList.add(views.get(i).getModel().clone());
		}

		history.add(currentList);
		historyIndex = history.size() - 1;

		updateButtons();
	}

	/**
	 * force rebuilds even when pos is already current, which importJson needs to show a param it
	 * just appended. Every IndicatorView series is taken off the layer and replaced with fresh
	 * views, so old view objects are no longer drawn.
	 */
	private void restoreHistory(int pos, boolean force, boolean reselect) {
		if (force || historyIndex != pos) {
			historyIndex = pos;

			Iterator<ChartRenderer> iterator = layer.getSeries().iterator();
			while (iterator.hasNext()) {
				ChartRenderer series = iterator.next();
				if (series instanceof IndicatorView) {
					iterator.remove();
				}
			}

			List<IndicatorView> list = buildViews();
			views.clear();
			views.addAll(list);
			for (IndicatorView v : views) {
				layer.addSeries(v);
			}

			// The rebuilt views are new objects, so the earlier selection is matched by name.
			// Otherwise the last view is chosen, and with no views select(null) clears the
			// selection.
			if (reselect) {
				IndicatorView selected = null;
				if (selectedView != null) {
					for (IndicatorView v : views) {
						if (selectedView.name.equals(v.name)) {
							selected = v;
							break;
						}
					}
				}
				if (selected == null && views.size() > 0) {
					selected = views.get(views.size() - 1);
				}

				select(selected);
			}

			updateButtons();
		}
		view.invalidate();
	}

	/**
	 * Returns 0 when nothing was hit and nothing was selected, 1 when a pending shape was placed,
	 * 2 when a different shape was newly selected, 3 when the touch went to the already selected
	 * shape, and 4 when the selection was cleared. onTouch claims the gesture only for 1 to 3.
	 */
	private int handleDown(MotionEvent event) {
		if (pendingType != null) {
			int type = pendingType;
			pendingType = null;
			addShape(type, event.getX(), event.getY());
			return 1;
		}

		//所有指示图像判断是否手指落在其上。通过判断value,最终是离手指最近的，且值不大于20
		//所以需要先取出所有有效view，排套出最小的
		int current = -1;
		// The nearest shape within 20 wins. Example: values 5, 12 and 25 skip the 25 and pick the
		// shape at 5; a tie keeps the earlier index.
		Float minValue = null;
		for (int i = 0; i < views.size(); ++i) {
			IndicatorView v = views.get(i);
			Float value = v.getPriceAt(event);
			//	用戶滑動畫線，會給所有畫線畫線互動，必須要距離畫線一定范圍內才能進行後續操作
			if (value == null || value > 20) {
				continue;
			}
			if (minValue == null || value < minValue) {
				minValue = value;
				current = i;
			}
		}

		//有最小值：再判断是否选中的指示图像，没有就新选中，选中了就把事件委托
		if (current != -1) {
			if (selectedView != null) {
				if (selectedView != views.get(current)) {
					select(views.get(current));
					return 2;
				} else {
					selectedView.onTouch2(event);
					return 3;
				}
			} else {
				select(views.get(current));
				return 2;
			}
		}

		//所有指示图像之外，如果有选中指示图像就反选，否则退出
		if (selectedView != null) {
			select(null);
			return 4;
		}
		return 0;
	}

	/**
	 * 如果前一个操作是undo,那么需要把之前保存的修改操作全部截断，从串起第一个undo操作，保存当前的修改
	 * 上一个不是undo,直接取得背后那么多的有效指示图像
	 */
	private void truncateRedo() {
		// Keeps snapshots 0 to historyIndex. Example: at index 1 of 4 snapshots, only 0 and 1
		// remain.
		if (historyIndex < history.size() - 1) {
			history = history.subList(0, historyIndex + 1);
		}
	}

	/**
	 * Maps each stored type code to its view class; codes 6 and 7 share ArrowView, since the
	 * direction lives in the model. An unknown code is skipped. Each param is cloned again so that
	 * edits to the rebuilt view leave the snapshot intact. The snapshot position i is passed where
	 * addShape passes nextId().
	 */
	private List<IndicatorView> buildViews() {
		List<IndicatorView> rx = new ArrayList<>(history.get(historyIndex).size());
		CandleSeries chart = findCandleSeries();

		for (int i = 0; i < history.get(historyIndex).size(); i++) {
			AnalysisParam param = history.get(historyIndex).get(i);
			IndicatorView view;
			switch (param.type) {
				case 1:
					param = (HorizontalLineParam) param.clone();
					view = new HorizontalLineTool(getContext(), i, param.getName());
					break;
				case 2:
					param = (VerticalLineParam) param.clone();
					view = new CursorLine(getContext(), i, param.getName());
					break;
				case 3:
					param = (BandParam) param.clone();
					view = new TrendLineTool(getContext(), i, param.getName());
					break;
				case 4:
					param = (TripleLineParam) param.clone();
					view = new ChannelTool(getContext(), i, param.getName());
					break;
				case 5:
					param = (PanelParam) param.clone();
					view = new RectangleTool(getContext(), i, param.getName());
					break;
				case 6:
				case 7:
					param = (ArrowParam) param.clone();
					view = new ArrowView(getContext(), i, param.getName());
					break;
				case 9:
					param = (FibonacciParam) param.clone();
					view = new FibonacciView(getContext(), i, param.getName());
					break;
				case 10:
					param = (CycleParam) param.clone();
					view = new ParallelChannelTool(getContext(), i, param.getName());
					break;
				case 8:
					param = (TextParam) param.clone();
					view = new TextLabel(getContext(), i, param.getName());
					break;
				default:
					continue;
			}

			view.setModel(param);
			view.setChart(chart);
			view.setBounds(bounds);
			rx.add(view);
		}

		return rx;
	}

	/**
	 * Returns the first CandleSeries on the layer, or null; views then receive a null chart.
	 */
	private CandleSeries findCandleSeries() {
		for (ChartRenderer series : layer.getSeries()) {
			if (series instanceof CandleSeries) {
				return (CandleSeries) series;
			}
		}
		return null;
	}

	/**
	 * x and y are null when updateText attaches a label that was positioned earlier, so no initial
	 * drag runs. The current colour, width and, for text, style are copied into the model. No
	 * snapshot is saved here; callers do that.
	 */
	private void attach(Float x, Float y, CandleSeries chart, IndicatorView v) {
		v.setChart(chart);
		v.setBounds(bounds);

		if (x != null && y != null) {
			v.onDrag(x, y);
		}

		v.getModel().colorIndex = colorIndex;
		v.getModel().widthIndex = widthIndex;

		if (v.getModel() instanceof TextParam) ((TextParam) v.getModel()).style = style;

		select(v);
		views.add(v);
		layer.addSeries(v);
	}

	/**
	 * A text label (8) is only positioned and passed to styleListener with empty text. It joins
	 * views later, when updateText receives non-empty text, and that call saves the snapshot, so
	 * none is saved here for type 8.
	 */
	private void addShape(int type, float x, float y) {
		CandleSeries chart = findCandleSeries();

		switch (type) {
			case 1:
				HorizontalLineTool hTool = new HorizontalLineTool(getContext(), nextId());
				attach(x, y, chart, hTool);
				break;
			case 2:
				CursorLine cursor = new CursorLine(getContext(), nextId());
				attach(x, y, chart, cursor);
				break;
			case 3:
				TrendLineTool tool3 = new TrendLineTool(getContext(), nextId());
				attach(x, y, chart, tool3);
				break;
			case 10:
				ParallelChannelTool parallelChannelTool = new ParallelChannelTool(getContext(), nextId());
				attach(x, y, chart, parallelChannelTool);
				break;
			case 4:
				ChannelTool tool = new ChannelTool(getContext(), nextId());
				attach(x, y, chart, tool);
				break;
			case 5:
				RectangleTool tool2 = new RectangleTool(getContext(), nextId());
				attach(x, y, chart, tool2);
				break;
			case 6:
				ArrowView arrowTool1 = new ArrowView(getContext(), nextId());
				arrowTool1.getModel().direction = 0;
				attach(x, y, chart, arrowTool1);
				break;
			case 7:
				ArrowView arrowTool2 = new ArrowView(getContext(), nextId());
				arrowTool2.getModel().direction = 1;
				attach(x, y, chart, arrowTool2);
				break;
			case 8:
				TextLabel label = new TextLabel(getContext(), nextId());
				label.setChart(chart);
				label.setBounds(bounds);
				label.onDrag(x, y);
				if (styleListener != null) {
					styleListener.onStyleChanged(label, "");
				}
				break;
			case 9:
				FibonacciView fView = new FibonacciView(getContext(), nextId());
				attach(x, y, chart, fView);
				break;
		}

		if (type != 8) saveHistory();
	}

	/**
	 * One more than the largest spacing among the views, or 0 with none. Example: spacings 0 and 3
	 * give 4.
	 */
	private int nextId() {
		int id = 0;
		for (IndicatorView v : views) {
			if (v.spacing >= id) {
				id = v.spacing + 1;
			}
		}
		return id;
	}

	private boolean isNear(IndicatorView v, MotionEvent event) {
		Float value = v.getPriceAt(event);
		return value != null && value <= 20;
	}

	/**
	 * Treats the new down as a second tap when it comes within 100 ms of the previous up and less
	 * than 100 px away, since the squared distance must be below 10000. Example: up at (50,50) and
	 * down at (110,120) gives 3600+4900=8500, which counts as a tap.
	 */
	private boolean isTap(MotionEvent down, MotionEvent up, MotionEvent current) {
		long interval = current.getEventTime() - up.getEventTime();
		if (interval > 100) return false;

		int deltaX = (int) up.getX() - (int) current.getX();
		int deltaY = (int) up.getY() - (int) current.getY();

		if (deltaX * deltaX + deltaY * deltaY < 10000)
			return true;

		return false;
	}

	/**
	 * Returns to one empty snapshot and no selection. It does not touch the layer's series or the
	 * undo and redo flags; clear and removeById handle those.
	 */
	private void reset() {
		history.clear();
		history.add(new ArrayList<AnalysisParam>());
		historyIndex = 0;

		views.clear();

		select(null);
	}

	/**
	 * Pushes new bounds to the existing views; views made later take them in attach or buildViews.
	 */
	public void setBounds(RectF bounds) {
		this.bounds = bounds;

		for (IndicatorView view : views) {
			view.setBounds(this.bounds);
		}
	}

	public void setLayer(ChartLayer layer) {
		this.layer = layer;
	}

	private int exchange = 0;                         //当前股票的市场和类别
	private long category = 2;

	public void setExchange(int exchange) {
		this.exchange = exchange;
	}

	public void setCategory(long category) {
		this.category = category;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public void setPendingType(int pendingType) {
		// Zero or a negative type cancels any pending shape.
		if (pendingType <= 0) {
			this.pendingType = null;
			return;
		}

		this.pendingType = pendingType;
	}

	public void setWidthIndex(int widthIndex) {
		if (widthIndex < 0)
			return;

		this.widthIndex = widthIndex;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * Non-empty text attaches a new label and saves only when the text changed. Empty text removes
	 * the label, but removeById acts only if drawing is enabled and this label is the selected
	 * one.
	 */
	public void updateText(TextLabel label, String text) {
		if (label == null) return;

		if (!TextUtils.isEmpty(text)) {
			TextParam param = label.getModel();
			if (views.indexOf(label) < 0) {
				attach(null, null, findCandleSeries(), label);
			}
			if (!text.equals(param.text)) {
				param.text = text;
				saveHistory();
			}
		} else {
			if (views.indexOf(label) >= 0) {
				removeById(label.spacing);
			}
		}

		view.invalidate();
	}

	/**
	 * Reselects after restoring, so a shape stays selected whenever the snapshot has any.
	 */
	public void undo() {
		if (!enabled) return;
		if (canUndo.get()) {
			restoreHistory(historyIndex - 1, false, true);
		}
	}

	public void refreshSeries() {
		CandleSeries chart = findCandleSeries();
		if (chart != null) {
			for (IndicatorView view : views) {
				view.setChart(chart);
			}
		}
	}

	/**
	 * Only the selected view with this id takes the model, and then a snapshot is saved.
	 */
	public void updateModel(int id, AnalysisParam param) {
		if (!enabled)
			return;

		if (selectedView == null || selectedView.spacing != id)
			return;

		int index = indexOfId(id);
		if (index < 0)
			return;

		views.get(index).setModel(param);
		view.invalidate();

		saveHistory();
	}

	/**
	 * Only one view carries the selected flag at a time; null clears it.
	 */
	public void select(final IndicatorView view) {
		if (selectedView != null) {
			selectedView.selected = false;
		}

		selectedView = view;
		selectedField.set(view);

		if (selectedView != null) {
			selectedView.selected = true;
		}
	}

	/**
	 * Does nothing without a layer. Otherwise it removes the drawing series and then resets the
	 * history.
	 */
	public void clear() {
		if (layer == null) return;

		Iterator<ChartRenderer> iterator = layer.getSeries().iterator();
		while (iterator.hasNext()) {
			ChartRenderer series = iterator.next();
			if (series instanceof IndicatorView) {
				iterator.remove();
			}
		}

		reset();

		updateButtons();
	}

	/**
	 * Serializes only the snapshot being shown and returns null when it is empty; each model's
	 * type field is what importJson reads back.
	 */
	public String exportJson() {
		if (CollectionUtils.isNotEmpty(history.get(historyIndex))) {
			Gson gson = new Gson();
			String json = gson.toJson(history.get(historyIndex));
			return json;
		}
		return null;
	}

	public void redo() {
		if (!enabled) return;
		if (canRedo.get()) {
			restoreHistory(historyIndex + 1, false, true);
		}
	}

	public int indexOfId(int id) {
		for (int i = 0; i < views.size(); ++i) {
			IndicatorView v = views.get(i);
			if (v.spacing == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Acts only on the selected view. When the last shape goes, reset drops the whole history, so
	 * undo cannot bring the deleted shape back.
	 */
	public void removeById(int id) {
		if (!enabled)
			return;

		if (selectedView == null || selectedView.spacing != id)
			return;

		int index = indexOfId(id);
		if (index < 0)
			return;

		IndicatorView removed = views.remove(index);
		if (removed != null) {
			layer.getSeries().remove(removed);

			saveHistory();
			view.invalidate();

			if (views.size() > 0) {
				select(views.get(views.size() - 1));
			} else {
				reset();
				updateButtons();
			}
		}
	}

	/**
	 * Exports before clearing. Without a layer, clear would return early, so reset and
	 * updateButtons run directly.
	 */
	public String exportAndReset() {
		String jsonString = exportJson();
		if (layer != null) {
			clear();
		} else {
			reset();
			updateButtons();
		}
		return jsonString;
	}

	public Context getContext() {
		if (view != null) {
			return view.getContext();
		}
		return null;
	}

	public List<IndicatorView> getViews() {
		return views;
	}

	public boolean isTouchActive() {
		return touchActive;
	}

	/**
	 * clear runs first, so earlier history is lost. Each param is appended to the single current
	 * snapshot, and views are rebuilt through a forced restore, so undo stays unavailable after
	 * import. Any exception, such as bad JSON or a non-object element, is swallowed and keeps
	 * whatever loaded before it.
	 */
	public void importJson(String json) {

		try {
			clear();

			if (ListUtil.isNotEmpty(json)) {
				JSONArray array = new JSONArray(json);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = (JSONObject) array.get(i);
						AnalysisParam param = null;
						// The type field (as exportJson writes it) picks the model class. An
						// unknown type leaves param null.
						int shapetype = obj.optInt("type");
						switch (shapetype) {
							case 1:
								param = new Gson().fromJson(obj.toString(), HorizontalLineParam.class);
								break;
							case 2:
								param = new Gson().fromJson(obj.toString(), VerticalLineParam.class);
								break;
							case 3:
								param = new Gson().fromJson(obj.toString(), BandParam.class);

								break;
							case 4:
								param = new Gson().fromJson(obj.toString(), TripleLineParam.class);
								break;
							case 5:
								param = new Gson().fromJson(obj.toString(), PanelParam.class);
								break;
							case 6:
							case 7:
								param = new Gson().fromJson(obj.toString(), ArrowParam.class);
								break;
							case 9:
								param = new Gson().fromJson(obj.toString(), FibonacciParam.class);
								break;
							case 10:
								param = new Gson().fromJson(obj.toString(), CycleParam.class);
								break;
							case 8:
								param = new Gson().fromJson(obj.toString(), TextParam.class);
								break;
						}
						if (param == null) continue;
						history.get(historyIndex).add(param);
						restoreHistory(historyIndex, true, false);
					}
				}
			}

			if (view != null) {
				view.invalidate();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when there is no chart or chart bounds, when drawing is off, or when the event
	 * is outside an active gesture, so the parent can handle it.
	 */
	public boolean onTouch(MotionEvent event) {

		ChartRenderer chart = findCandleSeries();

		//如果是空则返回
		if (chart == null || chart.bounds == null)
			return false;

		//如果没有打开画线功能就
		if (!enabled)
			return false;

		//是否在手勢內
		if (event.getAction() != MotionEvent.ACTION_DOWN && !touchActive)
			return false;

		switch (event.getAction()) {
			// A quick second tap near a selected text label reopens its text through
			// styleListener; downEvent is kept and no new gesture starts.
			case MotionEvent.ACTION_DOWN:
				//先判断是否点击画线
				if (selectedView instanceof TextLabel
						&& upEvent != null
						&& downEvent != null
						&& isTap(downEvent, upEvent, event)
						&& isNear(selectedView, event)) {
					if (styleListener != null) {
						styleListener.onStyleChanged((TextLabel) selectedView, ((TextParam) ((TextLabel) selectedView).getModel()).text);
					}
					return true;
				}

				// MotionEvent.obtain makes a copy, so the previous copy is recycled before it is
				// replaced; upEvent is kept for the next tap check.
				if (downEvent != null) downEvent.recycle();
				downEvent = MotionEvent.obtain(event);
				pendingCommit = false;

				int target = handleDown(event);
				//没有点击目标直接返回不继续处理事件
				if (target <= 0) {
					// Lets the parent intercept again, for example to scroll the chart; a hit (1
					// to 3) instead keeps the parent from stealing the gesture.
					view.getParent().requestDisallowInterceptTouchEvent(false);
					draggingSelected = false;
					touchActive = false;
					return false;
				}

				if (target == 1 || target == 2 || target == 3) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
				}

				// Only touching the already selected shape starts a drag. A newly selected or
				// newly placed shape does not move during this gesture.
				draggingSelected = target == 3;
				touchActive = true;
				break;
			case MotionEvent.ACTION_MOVE:
				//需要触摸拖动事件
				break;
			case MotionEvent.ACTION_UP:
				view.getParent().requestDisallowInterceptTouchEvent(false);

				if (upEvent != null) upEvent.recycle();
				upEvent = MotionEvent.obtain(event);

				if (selectedView != null && draggingSelected) {
					selectedView.onTouch2(event);
				}
				//松开后结束拖拽
				draggingSelected = false;
				touchActive = false;

				// Saves the single snapshot for a drag that changed the model.
				if (pendingCommit) {
					pendingCommit = false;
					saveHistory();
				}
				view.invalidate();
				return true;
			case MotionEvent.ACTION_CANCEL:

				if (selectedView != null && draggingSelected) {
					selectedView.onTouch2(event);
				}

				draggingSelected = false;
				touchActive = false;

				if (pendingCommit) {
					pendingCommit = false;
					saveHistory();
				}

				view.invalidate();

				return true;
			default:
				view.invalidate();
				return true;
		}

		// Reached after ACTION_DOWN and ACTION_MOVE. A changed model is remembered and committed
		// on UP or CANCEL.
		if (selectedView != null && draggingSelected) {
			boolean dirty = selectedView.onTouch2(event);
			pendingCommit = pendingCommit || dirty;
		}

		view.invalidate();

		return true;
	}

}
