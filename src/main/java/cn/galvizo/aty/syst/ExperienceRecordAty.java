/*
 * Lists the user's experience-point history in pages of ten. On start it shows a copy of the first
 * page cached in preferences under the user's id, and initData then fetches page 1 from the
 * server. Pull-to-refresh resets to page 1, while load-more fetches the current page. Every
 * successful response appends its items to the list the adapter reads; when the response was for
 * the first page, its raw JSON is cached again. The page counter advances only when the server
 * reports a next page.
 */
package cn.galvizo.aty.syst;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.CExperienceRecord;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 经验值明细
 */
public class ExperienceRecordAty extends BaseAty
{
	private CTitleBar titleBar;
	private YMRefreshListView listView;
	private YMRootEmptyView emptyView;
	private RecordAdapter adapter;

	/**
	 * Backing list for RecordAdapter; a page-1 result clears it before appending, and later pages
	 * only append.
	 */
	private ArrayList<CExperienceRecord.ExperienceItem> experienceItems;

	/**
	 * Next page to request, starting at 1. onRefresh resets it, and a successful response with a
	 * next page increments it.
	 */
	int page = 1;

	@Override
	public void initBlock()
	{
		setContentView(R.layout.cstock_experience_record);
		// 标题栏
		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setIcon(0, ThemeUtils.getIcon(ThemeRes.DrawableAttrs.titleLeftIcon));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener()
		{
			@Override
			public void onTitleButtonClicked(int btnIndex)
			{
				switch (btnIndex)
				{
					case 0:
						finish();
						break;
					default:
						break;
				}

			}
		});

		emptyView = (YMRootEmptyView) findViewById(R.id.emptyView);
		experienceItems = new ArrayList<>();
		listView = (YMRefreshListView) findViewById(R.id.experienceList);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener()
		{

			@Override
			public void onScrolled(int firstVisibleItem)
			{

			}

			@Override
			public void onRefresh()
			{
				// Resetting to 1 makes the response clear the list and refresh the cache.
				page = 1;
				loadRecords();
			}

			@Override
			public void onLoadMore()
			{
				// Uses the page already advanced by the last successful response.
				loadRecords();
			}
		});
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		// Hidden until a response returns an empty page, so it does not show before the first
		// load.
		emptyView.setVisibility(View.GONE);

		// 加载本地记录
		String spRecords = PrefUtil.readString(getApplicationContext(), "ym_sp_data", YMUser.instance.userId + "_EXRecord");
		if (!TextUtils.isEmpty(spRecords))
		{
			// Replaces the list object itself; the adapter reads this field on every call, so it
			// shows the new list.
			experienceItems = new CExperienceRecord(spRecords).getData().experienceItems;
			adapter.notifyDataSetChanged();
		}


	}

	@Override
	public void initData()
	{
		super.initData();
		loadRecords();
	}

	@Override
	protected void applyTheme()
	{
		findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBackgroundAttrs.pageBackground));
		emptyView.setEmptyText("此地空空如也...");
		emptyView.setEmptyTextSize(16.0f);
		emptyView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBackgroundAttrs.pageBackground));
		emptyView.setEmptyTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.DrawableAttrs.emptyTextColor));
		emptyView.setLoadingIcon(ThemeUtils.getDrawable(getApplicationContext(), ThemeRes.DrawableAttrs.loadingIcon));
	}

	/**
	 * 获取经验值记录
	 */
	final void loadRecords()
	{
		// Header parameters come from the current user; Page and Pagesize are sent as strings.
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("Page", "" + page);
		params.addParam("Pagesize", "10");

		HttpClient2.instance.request("https://mt.stockapp.example/api/mobile/customer/GetExpLogs", params, new RequestCallback2()
		{
			@Override
			public void onStart(Bundle extras)
			{
				super.onStart(extras);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle extras)
			{
				super.onFinish(extras);
				// Ends the refresh state and hides the title progress indicator shown in onStart.
				listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onErrorExt(Bundle extras)
			{
			}

			@Override
			public void onSuccessExt(Bundle extras, String content)
			{
				CExperienceRecord cExperienceRecord = new CExperienceRecord(content);

				if (cExperienceRecord.isSuccess())
				{
					// Page 1 replaces the list, so a refresh shows server data in place of the
					// cached copy instead of adding to it.
					if (page == 1)
					{
						experienceItems.clear();
					}

					ArrayList<CExperienceRecord.ExperienceItem> records = cExperienceRecord.getData().experienceItems;
					// An empty items array makes the empty view visible; a non-empty one hides it.
					if (ListUtils.isEmpty(records))
					{
						emptyView.setVisibility(View.VISIBLE);
					}
					else
					{
						experienceItems.addAll(records);
						emptyView.setVisibility(View.GONE);
					}
					boolean hasNextPage = cExperienceRecord.getData().hasNextPage;
					// Captured before page is incremented below, so the cache check still knows
					// this response was for page 1.
					boolean firstPage = page == 1;
					listView.setLoading(hasNextPage);
					if (hasNextPage)
					{
						page++;
					}
					adapter.notifyDataSetChanged();

					JSONObject obj = cExperienceRecord.getJsonObject();
					// 本地保存
					if (obj != null && firstPage)
					{
						// Only the first page is cached, as the full JSON object, keyed by user
						// id.
						PrefUtil.saveString(ExperienceRecordAty.this.getApplicationContext(), YMUser.instance.userId + "_EXRecord", obj.toString());
					}
				}
				else
				{
					// A response the server marks unsuccessful shows its message and leaves both
					// the list and page unchanged.
					showTip(cExperienceRecord.getMessage());
				}
			}
		});
	}
	
	/**
	 * 列表适配器
	 */
	private final class RecordAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return experienceItems.size();
		}

		@Override
		public Object getItem(int position)
		{
			return experienceItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Positions double as ids; the items carry no stable id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// New rows are themed once when inflated; recycled rows keep those colors and only
			// have their text rebound.
			if (convertView == null)
			{
				View contentView = getLayoutInflater().inflate(R.layout.item_experience_record, null, false);
				holder = new ViewHolder(contentView);

				holder.itemView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.itemBackground));
				holder.nameView.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.itemNameColor));
				holder.dateView.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeBackgroundAttrs.itemDateColor));

				// View.findViewById returns the view itself when its id matches, so this is the
				// divider the holder already found.
				View dividerView = holder.dividerView.findViewById(R.id.divider_line);
				dividerView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ThemeDimenAttrs.dividerColor));

				contentView.setTag(holder);
				convertView = contentView;
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			CExperienceRecord.ExperienceItem item = (CExperienceRecord.ExperienceItem) getItem(position);
			holder.nameView.setText(item.comments);

			// Example: an addExp of 5 is shown as "+5 经验".
			holder.expView.setText("+" + item.addExp + " 经验");
			holder.dateView.setText(item.optime);

			return convertView;
		}

		/**
		 * Holder
		 *
		 */
		final class ViewHolder
		{
			View itemView, dividerView;
			TextView nameView, expView, dateView;

			ViewHolder(View contentView)
			{
				this.itemView = contentView;

				nameView = (TextView) contentView.findViewById(R.id.tv_name);
				expView = (TextView) contentView.findViewById(R.id.tv_exp);
				dateView = (TextView) contentView.findViewById(R.id.tv_date);
				dividerView = contentView.findViewById(R.id.divider_line);
			}
		}
	}
}
