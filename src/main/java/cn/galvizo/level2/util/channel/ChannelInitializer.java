/*
 * Reads a packer channel string of the form number|timestamp and stores the timestamp, formatted
 * as yyyyMMdd, as the app title. On the first run it persists the channel number. After that, a
 * saved nonzero channel from preferences wins over the packed one, and the result replaces
 * DeviceInfo.defaultPort.
 */
package cn.galvizo.level2.util.channel;

import android.content.Context;

import cn.galvizo.level2.about.vm.AboutViewModel;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.sky.libs.utils.PackerChannelUtil;

public class ChannelInitializer {

    public static void initChannel(Context context) {
        try {
            String channel = PackerChannelUtil.getChannel(context, String.valueOf(DeviceInfo.defaultPort));
            String[] parts = channel.split("\\|");
            // A string that does not split into exactly two parts leaves both the title and
            // defaultPort unchanged.
            if (parts == null || parts.length != 2) {
                return;
            }

            int ch = Integer.valueOf(parts[0]);
            AboutViewModel.appTitle = DateUtils.formatDate(Long.valueOf(parts[1]), "yyyyMMdd");
            int ch0 = getSavedChannel(context);
            // Zero doubles as "nothing saved", so a packed channel of 0 is written but reads back
            // as unsaved on every run.
            if (ch0 == 0) {
                saveChannel(context, ch);
            } else {
                ch = ch0;
            }
            DeviceInfo.defaultPort = String.valueOf(ch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getSavedChannel(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("initChannel", 0);
    }

    private static void saveChannel(Context context, int channel) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("initChannel", channel).apply();
    }
}
