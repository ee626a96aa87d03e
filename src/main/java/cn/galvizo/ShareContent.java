package cn.galvizo;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What the older screens share: the share content of app.share under the setter names these
 * screens use. The text goes to the description, the type to the share type (0 image, 1 link,
 * 2 plain text) and the image file or icon URL to the image path.
 */
public class ShareContent extends app.share.ShareContent {

    private String iconUrl;

    public void setContent(String content) {
        setDescription(content);
    }

    public void setText(String text) {
        setDescription(text);
    }

    public void setType(int type) {
        setShareType(type);
    }

    /** The picture shared as the image, also its thumbnail. */
    public void setImage(Bitmap image) {
        this.image = image;
        setThumbnail(image);
    }

    public void setBitmap(Bitmap bitmap) {
        setImage(bitmap);
    }

    public void setImageFile(File file) {
        setImagePath(file == null ? null : file.getAbsolutePath());
    }

    public void setImageFile(String path) {
        setImagePath(path);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The icon of a shared web page; it is the image the page is shared with. */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        setImagePath(iconUrl);
    }
}
