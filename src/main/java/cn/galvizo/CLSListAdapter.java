package cn.galvizo;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.AppStatus;
import cn.galvizo.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the home page's CLS telegraph block: date, title and summary in one text (read rows in
 * the read colour), a live room's avatar when the item is a live room. Rows show three lines; the
 * selected row (selectedPosition, -1 for none) shows its whole text. pauseAll stops the animated
 * avatars of the rows made so far.
 */
public class CLSListAdapter extends BaseAdapter {

	private static final int COLLAPSED_LINES = 3;

	public int selectedPosition = -1;

	private final Activity activity;
	private final ArrayList<CLSInfoData> datas;
	private final List<ImageView> avatars = new ArrayList<ImageView>();

	public CLSListAdapter(Activity activity, ArrayList<CLSInfoData> datas) {
		this.activity = activity;
		this.datas = datas;
	}

	public void setSelected(int position) {
		selectedPosition = position;
	}

	public void clearSelection() {
		selectedPosition = -1;
	}

	public void pauseAll() {
		for (ImageView avatar : avatars) {
			Drawable drawable = avatar.getDrawable();
			if (drawable instanceof Animatable) {
				((Animatable) drawable).stop();
			}
		}
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.homepage_cls_list_item, parent, false);
			avatars.add((ImageView) convertView.findViewById(R.id.cls_item_avatar));
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.cls_item_avatar);
		TextView content = (TextView) convertView.findViewById(R.id.cls_item_content);
		CLSInfoData data = datas.get(position);
		boolean read = AppStatus.getInstance().isRead(AppStatus.MODE_CLS, data.getId());
		content.setText(data.getShowContentStr(read, activity));
		content.setMaxLines(position == selectedPosition ? Integer.MAX_VALUE : COLLAPSED_LINES);
		if (data.liveStatus && data.liveAvatar != null && data.liveAvatar.length() > 0) {
			avatar.setVisibility(View.VISIBLE);
			ImageLoader.load(avatar, data.liveAvatar);
		} else {
			avatar.setVisibility(View.GONE);
		}
		return convertView;
	}
}
