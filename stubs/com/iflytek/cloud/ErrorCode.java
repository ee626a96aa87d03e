// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ErrorCode, vendor Msc.jar no registry serves).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech component is not installed: what this stand-in reports. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21002;
}
