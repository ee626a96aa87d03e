package cn.galvizo.frag;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashSet;
import java.util.Set;

/**
 * The discovery news page hosting CInfoGroupView. It keeps the pictures of the page in a memory
 * cache: loadImage fetches one and, once loaded, shows it in the image view whose id is the
 * absolute hash of its URL (the id CInfoGroupView gives views still waiting for their picture).
 */
public class NewsFragment extends BaseFragment2 {
	private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(32);
	private final Set<String> loading = new HashSet<String>();

	public Bitmap getCachedBitmap(String url) {
		return url == null ? null : bitmapCache.get(url);
	}

	public void loadImage(final String url) {
		if (url == null || getContext() == null || !loading.add(url)) {
			return;
		}
		Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				loading.remove(url);
				bitmapCache.put(url, resource);
				View root = getView();
				View image = root == null ? null : root.findViewById(Math.abs(url.hashCode()));
				if (image instanceof ImageView) {
					((ImageView) image).setImageBitmap(resource);
				}
			}

			@Override
			public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
				loading.remove(url);
			}
		});
	}
}
