package cn.galvizo;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation that crops an image to a circle (avatars in the live room lists). The
 * context is taken for the callers' sake; Glide's CircleCrop does the work.
 */
public class CircleTransform extends CircleCrop {

	public CircleTransform(Context context) {
		super();
	}
}
