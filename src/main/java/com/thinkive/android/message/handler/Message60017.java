/*
 * Saves a base64-encoded QR code image from a message to external storage as a PNG and registers
 * it with the media store. Input is checked in order: first the base64 payload after the first
 * comma, then fileName, each failing with its own negative code. The target path is built under
 * the first external SD card path, checked with isInsideDirectory, then written through ImageUtil.
 * On success the file is inserted into the gallery, a media scan broadcast is sent and a toast
 * shown before returning 1.
 */
package com.thinkive.android.message.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.thinkive.mobile.account.base.utils.DirectoryLoader;
import com.thinkive.mobile.account.tools.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 保存二维码图片
 */

public class Message60017 implements IMessageHandler {

    public Message60017() {
    }

    @Override
    public String handlerMessage(Context context, AppMessage message) {
        JSONObject content = message.getContent();
        String str = content.optString("base64");
        // 取逗号后的base64数据部分
        String[] parts = str.split(",");
        // Only the second piece is kept: "data:image/png;base64,iVBO..." yields "iVBO...". Input
        // with no comma splits into one piece, which gives an empty string and fails the check
        // below as missing data.
        str = parts.length > 1 ? parts[1] : "";
        // optString returns an empty string, not null, for a missing key, so isEmpty below is
        // enough.
        String fileName = content.optString("fileName");
        if (str.isEmpty()) {
            return MessageManager.getInstance(context).buildMessageReturn(-6001401, "\u4e8c\u7ef4\u7801\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else if (fileName.isEmpty()) {
            return MessageManager.getInstance(context).buildMessageReturn(-6001402, "\u4e8c\u7ef4\u7801\u56fe\u7247\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a", null);
        } else {
            String filePath = DirectoryLoader.getExtSDCardPaths().get(0) + "/" + "\u5f00\u6237\u4e8c\u7ef4\u7801";
            // Rejects names that resolve outside the folder; e.g. a fileName of "../x" puts x.png
            // one level up, and that path does not start with the folder path plus separator.
            if (!isInsideDirectory(new File(filePath), new File(filePath, fileName + ".png"))) {
                return MessageManager.getInstance(context).buildMessageReturn(0, "\u4e8c\u7ef4\u7801\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", null);
            }
            Bitmap bitmap = ImageUtil.base64ToBitmap(str);
            // A null or empty path from saveBitmap is treated as a failed write and returns code
            // 0.
            String path = ImageUtil.saveBitmap(bitmap, filePath, fileName + ".png");
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                try {
                    // A FileNotFoundException here is only printed; the file already written still
                    // counts as success.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The broadcast asks the media scanner to index the new file so gallery apps can
                // list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                Toast.makeText(context, "\u4e8c\u7ef4\u7801\u56fe\u7247\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
            } else {
                return MessageManager.getInstance(context).buildMessageReturn(0, "\u4e8c\u7ef4\u7801\u56fe\u7247\u4fdd\u5b58\u5931\u8d25", null);
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links. The appended separator stops a
     * sibling folder whose name merely begins with the same text from passing the prefix test. Any
     * IOException while resolving returns false, which refuses the save.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
