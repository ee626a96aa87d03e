/*
 * Shows adapter rows as plain child views of this LinearLayout, building every row at once with no
 * recycling. Rows arrive either all together through setItemCount or page by page through
 * appendPage, which can also add a tappable "more" footer with a thin divider under it. Row taps
 * reach OnItemClickListener with the row position, and footer taps reach OnMoreClickListener with
 * that page's lastid. Both loading calls return early until an adapter is set, and fullChild makes
 * onMeasure share the height equally among all children.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.info.pojo.EstockKDorGG;
import cn.galvizo.info.pojo.EstockKdGgDatainer;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class StockLinearListView extends LinearLayout {
	public final String moreText = "查看更多";
	private OnItemClickListener itemClickListener = null;
	private Drawable divider = null;
	private BaseAdapter adapter;
	private View emptyView;
	/**
	 * Number of rows the adapter is taken to cover: setAdapter seeds it from getCount, and
	 * setItemCount and appendPage overwrite it.
	 */
	private int itemCount;
	private boolean fullChild = false;
	/**
	 * Current footer and its divider, kept so the next load can take them off before adding rows
	 * below them.
	 */
	private TextView moreView;
	private View moreDividerView;
	OnMoreClickListener moreListener;

	public StockLinearListView(Context context) {
		super(context);
	}

	public StockLinearListView(Context context, AttributeSet set) {
		super(context, set);
	}

	public void setFullChild(boolean fullChild) {
		this.fullChild = fullChild;
		requestLayout();
	}

	public void setDivider(Drawable divider) {
		this.divider = divider;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public BaseAdapter getAdpater() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		// Only records the adapter and its count, and no row views exist until setItemCount or
		// appendPage runs. The adapter must not be null, because getCount is called on it.
		this.adapter = adapter;
		this.itemCount = adapter.getCount();
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public OnItemClickListener getOnclickListner() {
		return itemClickListener;
	}

	public void setOnItemClickListener(
			OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnMoreClickListener(OnMoreClickListener moreListener) {
		this.moreListener = moreListener;
	}

	public void setItemCount(int itemCount) {
		if (adapter == null || itemCount == 0) {
			// 数据未初始化，或不存在，则不更新布局

			return;
		}
		this.itemCount = itemCount;
		if (this.itemCount == 0) {
			if (emptyView != null) {
				addView(emptyView);
			}
		} else {
				if (emptyView != null) {
					removeView(emptyView);
				}
				// 避免加载更多重复的问题
				if (this.moreView != null) {
					removeView(this.moreView);
				}
				if (this.moreDividerView != null){
					removeView(this.moreDividerView);
				}

				// Builds rows 0 to itemCount-1 and appends them. Rows already shown are not
				// removed, so a second call without clearViews shows them twice.
				for (int i = 0; i < this.itemCount; i++) {
					View v = createItemView(i);
					addView(v);
				}
			
		}
	}

	/**
	 * 更新数据并加入到布局中
	 */
	public final void appendPage(int position, EstockKDorGG data) {
		ArrayList<EstockKdGgDatainer> infos = data.data;
		if (adapter == null || infos == null || infos.size() == 0) {
			return;
		}

		// The new total is the page start plus the page size. For example, position 20 with 10
		// entries gives 30 and builds rows 20 to 29, so the adapter must already hold data for
		// those positions.
		this.itemCount = position + infos.size();
		if (this.itemCount > 0) {
			if (emptyView != null) {
				removeView(emptyView);
			}
			// 避免加载更多重复的问题
			if (this.moreView != null) {
				removeView(this.moreView);
			}
			if (this.moreDividerView != null){
				removeView(this.moreDividerView);
			}

			for (int i = position; i < this.itemCount; i++) {
				View v = createItemView(i);
				addView(v);
			}
			if (data.hasNextPage) {
				// Captured per page, so each footer reports the lastid of the page that built it.
				final String lastId = data.lastid;
				TextView loadMoreText = new TextView(getContext());
				LayoutParams params = new LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						dpToPx(58));
				loadMoreText.setLayoutParams(params);
				loadMoreText.setTextSize(16);
				loadMoreText
						.setTextColor(0xff8e8e8e);
				loadMoreText.setGravity(Gravity.CENTER);
				loadMoreText.setText(moreText);
				loadMoreText.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.moreBackground));// 查看更多的背景颜色
				// The listener is read when the footer is built, so one set later does not reach
				// an existing footer.
				if (this.moreListener != null){
					String ids[] = {"LinearLayoutForListView-more"};
					OnClickListener listener = new ClickTracker.TrackedClickListener(ids) {
						@Override
						public void onClick(View v) {
							super.onClick(v);
							moreListener.onMoreClick(lastId);
						}
					};
					loadMoreText.setOnClickListener(listener);
				}
				this.moreView = loadMoreText;
				addView(this.moreView);
				//增添一条查看更多下面的divider
				View moreDivider = new View(getContext());
				// A 1px line with a 10dp bottom margin below the footer.
				LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
				ps.setMargins(0,0,0,dpToPx(10));
				moreDivider.setLayoutParams(ps);
				moreDivider.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.moreDivider));
				this.moreDividerView = moreDivider;
				addView(this.moreDividerView);
			}
		}
	}

	public final void refreshEmptyView() {
		// Removing and then re-adding places the empty view after every other child.
		if (emptyView != null) {
			removeView(emptyView);
			addView(emptyView);
		}
	}

	public final void clearViews() {
		// Takes off every child, whether row, empty view or footer. The moreView and
		// moreDividerView fields still point at the old footer.
		this.removeAllViews();
		this.removeAllViewsInLayout();
	}

	public final void removeMoreViews(){
		if (this.moreView != null){
			removeView(this.moreView);
		}
		if (this.moreDividerView != null){
			removeView(this.moreDividerView);
		}
	}

	private View createItemView(final int position) {
		// Passing null as convertView makes the adapter build a fresh view each time, and both the
		// row's id and its click callback carry the position.
		View v = adapter.getView(position, null, null);
		v.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});
		v.setId(position);
		return v;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is re-measured to an exact share of this view's height, and integer division
		// drops the remainder. For example, 300px over 7 children gives 42px each with 6px unused.
		// This view's own measured size stays as the superclass set it.
		if (fullChild) {
			int measureHeight = getMeasuredHeight();
			int total = getChildCount();

			for (int i = 0; i < total; i++) {
				int msmH = measureHeight / total;
				View v = getChildAt(i);
				v.measure(
						widthMeasureSpec,
						MeasureSpec.makeMeasureSpec(msmH,
								MeasureSpec.EXACTLY));
			}
		}

	}

	public interface OnItemClickListener {
		public abstract void onItemClick(int position);
	}

	public interface OnMoreClickListener {
		public void onMoreClick(String lastId);
	}

	public int dpToPx(float dp) { // 根据dpi将dp转换成pix
		// Multiplies by display density and truncates, so 58dp at density 2.75 gives 159.5 and
		// returns 159.
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale);

	}


}
