package cn.galvizo.utils;

import android.widget.ImageView;

import cn.galvizo.LevelIcons;

/**
 * Shows the default avatar of a user level (see {@link LevelIcons}) in an image view, for users
 * without an avatar picture of their own.
 */
public final class LevelBadge {
	private LevelBadge() {
	}

	public static void setLevelIcon(ImageView view, int level) {
		if (view != null) {
			view.setImageResource(LevelIcons.getLevelIcon(view.getContext(), level));
		}
	}

	public static void show(ImageView view, int level) {
		setLevelIcon(view, level);
	}

	public static void apply(ImageView view, int level) {
		setLevelIcon(view, level);
	}
}
