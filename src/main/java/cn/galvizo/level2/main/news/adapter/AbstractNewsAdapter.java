/*
 * Base for pull-to-refresh news list adapters: it holds a selected row index (-1 for none), a
 * header row item and an observable page state. Each refresh state passed to updateState is pushed
 * into pageState, so observers see the change.
 */
package cn.galvizo.level2.main.news.adapter;

import app.list.model.TableItem;
import cn.galvizo.widget.pullrefresh.provider.ObservableIntX;
import cn.galvizo.widget.pullrefresh.provider.PullRefreshAdapter;

public abstract class AbstractNewsAdapter extends PullRefreshAdapter
{
	public int selectedIndex = -1;
	public NewsItem headerItem = new NewsItem();

	public ObservableIntX pageState = new ObservableIntX();

	@Override
	public int getLayout(int position,Object item) {
		return super.getLayout(position, item);
	}
	
	@Override
	public void updateState(int state)
	{
		pageState.set(state);
	}
	
	/**
	 * The instance initializer gives every NewsItem item type 2 before any field is set.
	 */
	public class NewsItem extends TableItem
	{
		{
			this.setItemType(2);
		}
		public String title;
		public boolean checked;
	}
	
}
