// Stand-in for the AnyChat demo's settings holder (com.bairuitech.demo.ConfigEntity, demo code of the vendor SDK, not in the tree).
// The defaults are the demo's: server-side video settings, AEC and P2P on.
package com.bairuitech.demo;

public class ConfigEntity {
    public static int configMode = 0;
    public static int resolution_width = 320;
    public static int resolution_height = 240;
    public static int videoBitrate = 150 * 1000;
    public static int videoFps = 10;
    public static int videoQuality = 3;
    public static int videoPreset = 3;
    public static int videoOverlay = 1;
    public static int videorotatemode = 0;
    public static int videoCapDriver = 3;
    public static int fixcolordeviation = 0;
    public static int videoShowGPURender = 0;
    public static int videoAutoRotation = 1;
    public static int enableP2P = 1;
    public static int useARMv6Lib = 0;
    public static int enableAEC = 1;
    public static int useHWCodec = 0;
    public static int videoShowDriver = 0;
    public static int audioPlayDriver = 3;
    public static int audioRecordDriver = 3;
}
