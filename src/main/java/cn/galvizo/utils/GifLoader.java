package cn.galvizo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Plays an animated GIF from a URL in an ImageView a given number of times, then keeps its last
 * frame. loadGif answers whether the load was started (false for a missing view or URL).
 */
public class GifLoader {

    private static final GifLoader INSTANCE = new GifLoader();

    public static GifLoader getInstance() {
        return INSTANCE;
    }

    public boolean loadGif(Context context, final ImageView view, String url, final int repeatCount) {
        if (context == null || view == null || url == null || url.length() == 0) {
            return false;
        }
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                        if (resource instanceof GifDrawable) {
                            GifDrawable gif = (GifDrawable) resource;
                            gif.setLoopCount(repeatCount > 0 ? repeatCount : GifDrawable.LOOP_FOREVER);
                            gif.start();
                        }
                    }
                });
        return true;
    }
}
