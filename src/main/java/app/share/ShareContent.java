/*
 * Holds what a single share sends: title, description, link, image and thumbnail bitmaps, an image
 * path, a share type and channel bit flags. The text and link start with defaults that the setters
 * can replace. ShareManager reads these through getters to choose how the content is packaged, and
 * isShareable decides between a rich message and a bare image. flattenOnWhite composites a bitmap
 * onto a white background.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

public class ShareContent {
    private Bitmap thumbnail;
    /**
     * The only public field, and the one isShareable checks; the thumbnail is kept separately.
     */
    public Bitmap image;
    private String imagePath;

    private int shareType = 1; // 0: 图文，1：连接, 2:纯文本

    private String title = "示例炒股助手.为股民而生";
    private String description = "嗨，朋友，我正在体验一款非常好用的手机炒股软件，能看买卖提示和主力资金动向，你也来免费体验一下吧！";
    private String url = "http://wap.example";

    private int shareMode;
    private int channelFlags;
    private String subject;
    private String targetPath;

    public Bitmap flattenOnWhite(Bitmap in) {
        // The result is the same size as the input, and transparent pixels end up white because
        // the canvas is filled before the source is drawn. The input bitmap is left as it is.
        final Bitmap result = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(in, 0f, 0f, new Paint());
        return result;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getDescription() {
        return description;
    }

    public int getShareMode() {
        return shareMode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSubject() {
        return subject;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when every bit of flag is also set in channelFlags.
     */
    public boolean hasChannelFlag(int flag) {
        return containsFlags(channelFlags, flag);
    }

    public boolean isShareable() {
        // Needs both the full image and a non-empty url; the thumbnail is not considered.
        return this.image != null && !TextUtils.isEmpty(this.url);
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setChannelFlags(int channelFlags) {
        this.channelFlags = channelFlags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Example: total 5 (101) with flags 4 (100) gives true, and with flags 6 (110) gives false;
     * flags 0 always gives true.
     */
    public boolean containsFlags(int total, int flags) {
        return (total & flags) == flags;
    }
}
