package cn.galvizo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

import app.bootstrap.context.AppContextHolder;

/**
 * Loads network images into image views through Glide. The third argument of load/display is the
 * placeholder shown while loading and on failure: a drawable resource id, a colour, or -1 for none.
 * pause/resume hold and restart the requests while a list is flung.
 */
public class ImageLoader {

    public static void init(Context context) {
        if (context != null && AppContextHolder.get() == null) {
            AppContextHolder.init(context.getApplicationContext());
        }
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static void load(ImageView view, String url) {
        load(view, url, -1);
    }

    public static void load(ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        Drawable holder = placeholder(view, placeholder);
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(holder);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url);
        if (holder != null) {
            request = request.apply(new RequestOptions().placeholder(holder).error(holder));
        }
        request.into(view);
    }

    public static void display(ImageView view, String url) {
        load(view, url, -1);
    }

    public static void display(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, -1);
    }

    public static void displayImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void displayWithDefault(ImageView view, String url, int placeholder) {
        load(view, url, placeholder);
    }

    public static void pause() {
        Context context = AppContextHolder.get();
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    public static void resume() {
        Context context = AppContextHolder.get();
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    /** A resource id gives that drawable, any other value but -1 is taken as a colour. */
    private static Drawable placeholder(ImageView view, int value) {
        if (value == -1) {
            return null;
        }
        Resources res = view.getResources();
        if ((value >>> 24) >= 0x01 && (value >>> 24) <= 0x7f) {
            try {
                return res.getDrawable(value);
            } catch (Resources.NotFoundException e) {
                // not a resource: a colour
            }
        }
        return new ColorDrawable(value);
    }
}
