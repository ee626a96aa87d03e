/*
 * Shows videos as a two-column grid inside a recycler row. initView creates the adapter and a
 * click handler once; bindData copies the bound VideoList's videos into the adapter's item list
 * and attaches it to the grid. Tapping a cell logs an analytics event and opens the video at that
 * position by its identity.
 */
package cn.galvizo.video.items;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.RecyclerBaseItem;
import cn.galvizo.TextFormat;
import cn.galvizo.VideoLauncher;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.std.view.NoScrollGridView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import android.widget.GridLayout;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class JxspItem extends RecyclerBaseItem
{
	private VideoAdapter adapter;
	private VideoList videoList;
	private NoScrollGridView gv;

	/**
	 * Wrapper handed to bindData; its videos are copied into the adapter's own list.
	 */
	public static final class VideoList
	{
		private List<SzpxResult.Video> videos;

		public VideoList(List<SzpxResult.Video> videos)
		{
			this.videos = videos;
		}
	}

	public JxspItem(View view, LayoutInflater inflater, Object[] args)
	{

		super(view, inflater, args);
	}

	@Override
	public void initView()
	{

		adapter = new VideoAdapter();

		gv = (NoScrollGridView) this.findViewById(R.id.gv);

		setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.BackgroundTheme.itemBackground));

		gv.setOnItemClickListener(new NoScrollGridView.OnItemClickListener()
		{
			@Override
			public final void onItemClick(int position)
			{
				Analytics.onEvent("szpx_jxsp_click", "");
				// The position indexes the adapter's list, which bindData fills only with videos,
				// so this cast matches.
				SzpxResult.Video video = (SzpxResult.Video) adapter.items.get(position);
				VideoLauncher.open(getContext(), video.videoIdentity, "0");
			}
		});

		gv.setColumnCount(2);
	}

	@Override
	public void bindData(Object data, int position)
	{

		// Reference check: binding the same VideoList object again does nothing. A null or empty
		// list is remembered but leaves the adapter's earlier items in place.
		if(videoList != data)
		{
			videoList = (VideoList) data;
			if(videoList != null && !ListUtils.isEmpty(videoList.videos))
			{
				adapter.items.clear();
				adapter.items.addAll(videoList.videos);
				gv.setAdapter(adapter);
			}
		}
	}

	final class VideoAdapter extends BaseAdapter
	{

		/**
		 * Filled only by bindData; holds Video objects typed as Object.
		 */
		List<Object> items = new ArrayList<>();

		@Override
		public final int getCount()
		{
			return this.items.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return this.items.get(position);
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if(convertView == null)
			{
				holder = new ViewHolder();
				convertView = JxspItem.this.inflater.inflate(R.layout.fx_item_jxsp_item, null);
				holder.image = (ImageView) convertView.findViewById(R.id.iv);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.name.setTextColor(ThemeUtils.getColor(JxspItem.this.getContext(), ThemeRes.BackgroundTheme.titleTextColor));
				holder.tag = (TextView) convertView.findViewById(R.id.tv_jxsp_item_tag);
				holder.time = (TextView) convertView.findViewById(R.id.tv_jxsp_item_time);
				holder.views = (TextView) convertView.findViewById(R.id.tv_views);
				convertView.setTag(holder);

				// 设置宽度及左右边距，按奇偶列区分
				GridLayout.LayoutParams params = new GridLayout.LayoutParams();

				float padding = JxspItem.this.getResources().getDimension(R.dimen.d19);

				// Each cell is half the screen minus padding, and its two margins add back exactly
				// padding, so cell plus margins is half the screen. Example: screen 1080, padding
				// 38, margin 14 gives width 502; an even position gets left 24 and right 14, an
				// odd one the mirror.
				params.width = (int) (DeviceUtil.getInstance().getScreenWidth() / 2 - padding);

				float margin = JxspItem.this.getResources().getDimension(R.dimen.d7);

				// Even positions form the left column: the wider outer margin sits on the left and
				// the narrow one toward the center; odd positions swap them.
				params.setMargins((int) (position % 2 == 0 ? padding - margin : margin), 0,
						(int) (position % 2 != 0 ? padding - margin : margin), 0);
				convertView.setLayoutParams(params);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			SzpxResult.Video item = (SzpxResult.Video) getItem(position);

			ImageLoader.display(holder.image, item.videoImg, ThemeUtils.getResId(ThemeRes.BackgroundTheme.defaultImage));
			holder.name.setText(item.displayName);
			if(!TextUtils.isEmpty(item.videoTag))
			{
				holder.tag.setText(item.videoTag);
			}
			else
			{
				// The tag view is hidden when the video has no tag.
				holder.tag.setVisibility(View.GONE);
			}

			holder.time.setText(TextFormat.format(item.videoStartTime));
			holder.views.setText(TextFormat.format(item.pageview));

			return convertView;
		}

		final class ViewHolder
		{

			ImageView image;
			TextView name;
			TextView tag;
			TextView time;
			TextView views;
		}

	}

}
