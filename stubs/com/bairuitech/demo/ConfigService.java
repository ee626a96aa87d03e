// Stand-in for the AnyChat demo's settings loader (com.bairuitech.demo.ConfigService, demo code of the vendor SDK, not in the tree).
// Reads saved values from the demo's preferences file, falling back to ConfigEntity's defaults.
package com.bairuitech.demo;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigService {
    private static final String PREFS = "perference";

    public static void LoadConfig(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ConfigEntity.configMode = p.getInt("configMode", ConfigEntity.configMode);
        ConfigEntity.resolution_width = p.getInt("resolution_width", ConfigEntity.resolution_width);
        ConfigEntity.resolution_height = p.getInt("resolution_height", ConfigEntity.resolution_height);
        ConfigEntity.videoBitrate = p.getInt("videoBitrate", ConfigEntity.videoBitrate);
        ConfigEntity.videoFps = p.getInt("videoFps", ConfigEntity.videoFps);
        ConfigEntity.videoQuality = p.getInt("videoQuality", ConfigEntity.videoQuality);
        ConfigEntity.videoPreset = p.getInt("videoPreset", ConfigEntity.videoPreset);
        ConfigEntity.videoOverlay = p.getInt("videoOverlay", ConfigEntity.videoOverlay);
        ConfigEntity.videorotatemode = p.getInt("VideoRotateMode", ConfigEntity.videorotatemode);
        ConfigEntity.videoCapDriver = p.getInt("VideoCapDriver", ConfigEntity.videoCapDriver);
        ConfigEntity.fixcolordeviation = p.getInt("FixColorDeviation", ConfigEntity.fixcolordeviation);
        ConfigEntity.videoShowGPURender = p.getInt("videoShowGPURender", ConfigEntity.videoShowGPURender);
        ConfigEntity.videoAutoRotation = p.getInt("videoAutoRotation", ConfigEntity.videoAutoRotation);
        ConfigEntity.enableP2P = p.getInt("enableP2P", ConfigEntity.enableP2P);
        ConfigEntity.useARMv6Lib = p.getInt("useARMv6Lib", ConfigEntity.useARMv6Lib);
        ConfigEntity.enableAEC = p.getInt("enableAEC", ConfigEntity.enableAEC);
        ConfigEntity.useHWCodec = p.getInt("useHWCodec", ConfigEntity.useHWCodec);
        ConfigEntity.videoShowDriver = p.getInt("videoShowDriver", ConfigEntity.videoShowDriver);
        ConfigEntity.audioPlayDriver = p.getInt("audioPlayDriver", ConfigEntity.audioPlayDriver);
        ConfigEntity.audioRecordDriver = p.getInt("audioRecordDriver", ConfigEntity.audioRecordDriver);
    }
}
