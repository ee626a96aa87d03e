/*
 * Collects device, network, memory and account details into a sorted map once, at construction. It
 * shows them as key:value lines in a dialog that can copy the same text to the clipboard. The
 * values are a snapshot: show and buildText reuse what fillInfo stored rather than reading them
 * again.
 */
package cn.galvizo.level2.testconfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Debug;
import android.view.View;
import android.widget.Toast;

import cn.galvizo.level2.comm.handler.DeviceIdCollector;
import cn.galvizo.level2.net.NetConfig;
import cn.galvizo.level2.net.UrlHelper;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.urlswitch.FrameDialog;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;

import java.util.TreeMap;

public class DeviceInfoDialog {

    private final Context context;
    /**
     * TreeMap keeps keys in String order, which puts upper-case keys first: DS, IMEI, OAID and UID
     * come before allocatedSize, androidId and the rest.
     */
    private TreeMap<String, String> infoMap = new TreeMap<>();

    public DeviceInfoDialog(Context context) {
        this.context = context;
        fillInfo();
    }

    private void copyToClipboard() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", buildText());
        cm.setPrimaryClip(mClipData);

        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    private void fillInfo() {
        infoMap.put("channel", DeviceInfo.defaultPort);
        infoMap.put("DS", UrlHelper.replaceHost(NetConfig.baseUrl));
        infoMap.put("deviceId", DisplayUtil.getInstance().deviceId);
        infoMap.put("IMEI", DeviceIdCollector.imei);
        infoMap.put("OAID", DeviceIdCollector.oaid);
        // Native heap sizes are bytes divided by 1024*1024, shown with three decimals; for
        // example, 52428800 bytes gives 50.000MB.
        infoMap.put("heapSize", String.format("%.3fMB", Debug.getNativeHeapSize() / (1024.0 * 1024.0)));
        infoMap.put("allocatedSize", String.format("%.3fMB", Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
        infoMap.put("freeSize", String.format("%.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0)));
        infoMap.put("model", DeviceInfo.deviceModel);
        infoMap.put("vendor", DeviceInfo.defaultPort);
        infoMap.put("zxgCount", String.valueOf(ZxgGroupStore.instance.getStocksInGroups(ZxgGroupManager.getGroupIds()).size()));
        infoMap.put("sessionID", String.valueOf(12345678));
        infoMap.put("version", "9.5.0");
        infoMap.put("token", YMUser.instance.token);
        infoMap.put("UID", String.valueOf(UserInfo.instance.id));
        infoMap.put("androidId",DeviceIdCollector.androidId);
    }

    private void onCopyClick(FrameDialog dlg, View v) {
        // The dialog closes before copying. buildText rebuilds the copied text from the same map,
        // so it matches what was shown.
        dlg.dismiss();
        copyToClipboard();
    }

    public String buildText() {
        String content = "";

        for (String key : infoMap.keySet()) {
            // Each entry becomes key:value followed by CRLF. A null value is written as the text
            // null by String.format.
            content += String.format("%s:%s\r\n", key, infoMap.get(key));
        }

        return content;
    }

    public void show() {
        FrameDialog dlg = new FrameDialog(context);

        dlg.setHeader("信息查看").setMessage(buildText())
                .setLeftButton("关闭", v -> dlg.dismiss())
                .setRightButton("复制", v -> onCopyClick(dlg, v)).show();
    }
}
