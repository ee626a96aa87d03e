/*
 * Builds and fills the header view for the exclusive news list, showing the first image news item
 * of a DujiaInfoListHeader with its subtitle, time, title, tag and picture. onCreate must run
 * before bindView, because it inflates the layout, applies theme colors and caches the image view
 * that later steps write to. Pictures are fetched by URL through HttpManager and cached in a map;
 * the callback decodes the bytes and puts them on the header image. Tapping the view opens the
 * bound item through the main block.
 */
package com.galvizo.info.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs.ColorAttrs;
import cn.galvizo.ThemeAttrs.DrawableAttrs;
import cn.galvizo.level2.service.HttpCallback;
import cn.galvizo.level2.service.HttpManager;
import cn.galvizo.pf.R;

import com.galvizo.info.InfoHeaderBlock;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoListHeader;
import com.galvizo.pack.param.json.YMHttpParam;

import java.util.HashMap;

public class DujiaInfoListHeaderBlock extends InfoHeaderBlock {

    private View contentView;

    private InfoItem mHeaderItem;
    /**
     * Maps each requested image URL to its bitmap; a null value marks a URL already requested
     * whose picture is still pending or could not be decoded.
     */
    HashMap<String, Bitmap> imageData = new HashMap<>();
    private ImageView ivHeader;

    @Override
    public void onCreate() {
        super.onCreate();
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.cstock_zx_dujia_header, null);
        TextView tv_desc = (TextView) contentView.findViewById(R.id.tv_desc);
        TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_tag = (TextView) contentView.findViewById(R.id.tv_bankua);
        tv_desc.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.textDescColor));
        tv_time.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.textTimeColor));
        tv_title.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.textTitleColor));
        tv_tag.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.textTagColor));
        tv_tag.setBackgroundResource(ColorResolver.resolveResource(ColorAttrs.tagBackground));
        contentView.setBackgroundResource(ColorResolver.resolveResource(ColorAttrs.itemBackground));
        contentView.findViewById(R.id.v_sep).setBackgroundResource(ColorResolver.resolveResource(DrawableAttrs.separatorDrawable));
        // Does nothing until bindView has set an item, so taps on an unbound header are ignored.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeaderItem != null) {
                    getMainBlock().openItems(new InfoItem[]{mHeaderItem}, 0);
                }
            }
        });
        ivHeader = (ImageView) contentView.findViewById(R.id.iv);
    }


    @Override
    public void bindView(InfoListHeader header) {
        if (header == null) {
            return;
        }
        // The cast assumes the header passed in is a DujiaInfoListHeader; any other subtype throws
        // ClassCastException.
        InfoItem[] items = ((DujiaInfoListHeader) header).getInfoList();
        if (items == null || items.length == 0) {
            return;
        }
        // Only the first item is shown, even when several were bound.
        mHeaderItem = items[0];
        ((TextView) contentView.findViewById(R.id.tv_desc)).setText(mHeaderItem.subtitle);
        ((TextView) contentView.findViewById(R.id.tv_time)).setText(InfoFormatter.formatTime(items[0].time));

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText(mHeaderItem.title);

        TextView tv_tag = (TextView) contentView.findViewById(R.id.tv_bankua);

        if (!TextUtils.isEmpty(mHeaderItem.tag)) {
            tv_tag.setText(mHeaderItem.tag);
        } else {
            // An empty tag hides the label but keeps its space in the layout.
            tv_tag.setVisibility(View.INVISIBLE);
        }

        // The URL is a fixed prefix plus the item's image name, so an empty name still yields a
        // request for the bare prefix.
        loadImage("http://static.example/www/yicainews/" + items[0].imageName, ivHeader);

        // Read state is looked up with the same type 105 the parsers assign; items already read
        // get the highlight color.
        if (getInfoDataDelegate().isItemRead(105, mHeaderItem.id)) {
            tv_title.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.titleHighlightColor));
        } else {
            tv_title.setTextColor(ColorResolver.resolveColor(getContext(), ColorAttrs.textTitleColor));
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // A URL already in the map is never requested again; it shows a picture only once the
        // callback has stored a non-null bitmap.
        if (imageData.containsKey(url)) {
            Bitmap bitmap = imageData.get(url);
            if (bitmap != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // The null placeholder goes in before the request, so a second bind during loading
            // does not start another request.
            imageData.put(url, null);
            HttpManager httpManager = HttpManager.getInstance();
            YMHttpParam ymHttpParam = new YMHttpParam(url);
            ymHttpParam.markCompleted();
            if (httpManager != null) {
                httpManager.request(ymHttpParam, new YMImageHandler(ymHttpParam));
            }
        }

    }

    class YMImageHandler extends HttpCallback {

        YMHttpParam ymHttpParam;

        YMImageHandler(YMHttpParam ymHttpParam) {
            this.ymHttpParam = ymHttpParam;
        }

        @Override
        public void onSuccess(Bundle data) {

            super.onSuccess(data);
            // Expects the bytes under the "image" key; BitmapFactory returns null for bytes it
            // cannot decode, and that null is stored.
            byte[] buffer = data.getByteArray("image");

            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                imageData.put(ymHttpParam.getUrl(), bitmap);
                ivHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivHeader.setImageBitmap(bitmap);
            }
        }

    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public InfoListHeader getInfoListHeader() {
        // Returns null; header data reaches this block only through bindView.
        return null;
    }

    @Deprecated
    public void onLoadedImage(String key, String url, Bitmap bitmap) {
        if (key.equals("dujia_header") && bitmap != null) {
            ivHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivHeader.setImageBitmap(bitmap);
        }
    }

}
