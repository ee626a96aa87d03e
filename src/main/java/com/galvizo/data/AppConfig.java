package com.galvizo.data;

import cn.galvizo.data.CFontAndColor;

/**
 * Colours and font size of the old quote screens (g_rgb..., g_FontSize): the values of
 * cn.galvizo.data.CFontAndColor, under the name this copy of the data package uses.
 */
public class AppConfig extends CFontAndColor {
}
