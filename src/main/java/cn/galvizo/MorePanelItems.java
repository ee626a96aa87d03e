package cn.galvizo;

import cn.galvizo.pf.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cells of the chat's "more" panel in their order, by name with their icons: a picture from
 * the gallery (照片) and one taken with the camera (拍照), the names ChatAty acts on.
 */
public final class MorePanelItems {
    public static final Map<String, Integer> items = new LinkedHashMap<>();

    static {
        items.put("照片", R.drawable.chat_more_photo);
        items.put("拍照", R.drawable.chat_more_camera);
    }

    private MorePanelItems() {
    }
}
