package com.galvizo.data;

import cn.galvizo.data.CVideoAfortuneItemData;

/**
 * A video pinned at the top of the high-end video list (CVideoHighConvertData); the same fields
 * as the other videos.
 */
public class CVideoHighTopData extends CVideoAfortuneItemData {
}
