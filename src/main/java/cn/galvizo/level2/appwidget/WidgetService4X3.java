/*
 * Feeds the base WidgetService the 4X3 widget's layouts, text cell grid, page row IDs, request
 * code, provider class, action and tag through final getters. It also draws the news page three
 * items at a time. renderView takes the layout ID chosen elsewhere and reads the inherited
 * infoItems, infoCurrPage and infoTotalPage. It then fills three title and time rows and passes
 * the finished RemoteViews to postUpdate.
 */
package cn.galvizo.level2.appwidget;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import cn.galvizo.pf.R;

import java.util.Vector;

/**
 * @description : 4X3 widget 服务，资讯列表每页显示三条
 */
public class WidgetService4X3 extends WidgetService {

	// 每页显示的条数
	protected static int pageSize = 3;

	/**
	 * Five rows of four text cell IDs, handed to the base class by getCellIds. The row count
	 * matches the five entries of listItemIds.
	 */
	protected static final int[][] textIdGrid = {
			{ R.id.appwidget_text_a1, R.id.appwidget_text_a2,
					R.id.appwidget_text_a3, R.id.appwidget_text_a4 },
			{ R.id.appwidget_text_b1, R.id.appwidget_text_b2,
					R.id.appwidget_text_b3, R.id.appwidget_text_b4 },
			{ R.id.appwidget_text_c1, R.id.appwidget_text_c2,
					R.id.appwidget_text_c3, R.id.appwidget_text_c4 },
			{ R.id.appwidget_text_d1, R.id.appwidget_text_d2,
					R.id.appwidget_text_d3, R.id.appwidget_text_d4 },
			{ R.id.appwidget_text_e1, R.id.appwidget_text_e2,
					R.id.appwidget_text_e3, R.id.appwidget_text_e4 } };

	/**
	 * Returned by getPageIds, with one ID per row of textIdGrid.
	 */
	protected static final int[] listItemIds = { R.id.widget_list_item1,
			R.id.widget_list_item2, R.id.widget_list_item3,
			R.id.widget_list_item4, R.id.widget_list_item5 };

	private int loginLayoutId = R.layout.app_widget_provider2_login;
	private int oneLayoutId = R.layout.app_widget_provider2_one;
	private int zxgLayoutId = R.layout.app_widget_provider2_zxg;
	private int infoLayoutId = R.layout.app_widget_provider2_info;
	private int mncgLayoutId = R.layout.app_widget_provider2_mncg;

	@Override
	protected final int[][] getCellIds() {
		return textIdGrid;
	}

	@Override
	protected final int getPageSize() {
		return pageSize;
	}

	@Override
	protected final int getRequestCode() {
		// WidgetService4X4 returns 1 here, so the two sizes supply different codes.
		return 0;
	}

	@Override
	protected final int getLoginLayoutId() {
		return loginLayoutId;
	}

	@Override
	protected final int getStyleLayoutId() {
		return oneLayoutId;
	}

	@Override
	protected final int getZxgLayoutId() {
		return zxgLayoutId;
	}

	@Override
	protected final int getInfoLayoutId() {
		return infoLayoutId;
	}

	@Override
	protected final int getMncgLayoutId() {
		return mncgLayoutId;
	}

	@Override
	protected final void renderView(int layoutId) {
		RemoteViews views = new RemoteViews(this.getPackageName(), layoutId);
		PendingIntent infoMorePendingIntent, infoGoToNext;
		Vector<NewsItem> tmp = new Vector<NewsItem>();
		int start, finial;
		// Page n covers indexes n*3 through n*3+2, and the i <= size-1 test stops at the list end.
		// For example, 7 items on page 2 give start 6 and finial 9, but only item 6 is copied. A
		// page past the end leaves tmp empty.
		start = infoCurrPage * pageSize;
		finial = start + pageSize;
		for (int i = start; i < finial && i <= infoItems.size() - 1; i++) {
			tmp.add(infoItems.get(i));
		}
		// 空行点击时打开当前页最后一条
		if (tmp.size() > 0) {
			// Positions passed to buildInfoIntent are 0-based within the page. With two items on
			// the page, this builds the intent for position 1.
			infoMorePendingIntent = buildInfoIntent(tmp.size() - 1);
			
		} else {
			infoMorePendingIntent = null;
		}
		// Each row either shows item k with its own click target or is blanked. A blanked row gets
		// a click target only when the page has at least one item, so an empty page sets no click
		// targets at all.
		if (tmp.size() > 0) {
			views.setTextViewText(R.id.appwidget_title_1, stripSuffix(tmp.get(0).title));
			infoGoToNext = buildInfoIntent(0);
			views.setOnClickPendingIntent(R.id.widget_list_infoitem1,
					infoGoToNext);
			views.setTextViewText(R.id.appwidget_time_1, stripSuffix(tmp.get(0).time));
		} else {
			views.setTextViewText(R.id.appwidget_title_1, "");
			views.setTextViewText(R.id.appwidget_time_1, "");
			if (infoMorePendingIntent != null)
			{
				 views.setOnClickPendingIntent(R.id.widget_list_infoitem1,
				 infoMorePendingIntent);
			}
		}
		if (tmp.size() > 1) {
			views.setTextViewText(R.id.appwidget_title_2, stripSuffix(tmp.get(1).title));
			infoGoToNext = buildInfoIntent(1);
			views.setOnClickPendingIntent(R.id.widget_list_infoitem2,
					infoGoToNext);
			views.setTextViewText(R.id.appwidget_time_2, stripSuffix(tmp.get(1).time));
		} else {
			views.setTextViewText(R.id.appwidget_title_2, "");
			views.setTextViewText(R.id.appwidget_time_2, "");
			if (infoMorePendingIntent != null)
			{
				views.setOnClickPendingIntent(R.id.widget_list_infoitem2,
						infoMorePendingIntent);
			}
		}
		if (tmp.size() > 2) {
			views.setTextViewText(R.id.appwidget_title_3, stripSuffix(tmp.get(2).title));
			infoGoToNext = buildInfoIntent(2);
			views.setOnClickPendingIntent(R.id.widget_list_infoitem3,
					infoGoToNext);
			views.setTextViewText(R.id.appwidget_time_3, stripSuffix(tmp.get(2).time));
		} else {
			views.setTextViewText(R.id.appwidget_title_3, "");
			views.setTextViewText(R.id.appwidget_time_3, "");
			if (infoMorePendingIntent != null)
			{
				views.setOnClickPendingIntent(R.id.widget_list_infoitem3,
						infoMorePendingIntent);
			}
		}

		// The raw page numbers go to the inherited indicator code, while the arrows receive only
		// whether at least one page exists.
		setPageIndicator(views, infoCurrPage, infoTotalPage);
		
		setArrowImages(views, (infoTotalPage > 0));
		
		// Nothing reaches the widget until postUpdate, so every row must be set before this call.
		this.postUpdate(views);
	}

	@Override
	protected final Class<?> getProviderClass() {
		return EStockWidget4X3.class;
	}

	@Override
	protected final String getRefreshAction() {
		// This is the same string EStockWidget4X3 uses as the action when starting this service.
		return "pf.cn.emoney.level2.appwidget.WidgetService4X3";
	}

	@Override
	protected final String getWidgetTag() {
		// It matches the preferences file name and TAG extra used by EStockWidget4X3.
		return "EStockPFWidget4X3";
	}

	@Override
	protected final int[] getPageIds() {
		return listItemIds;
	}

}
