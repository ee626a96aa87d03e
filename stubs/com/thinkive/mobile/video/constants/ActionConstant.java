// Stand-in for a missing class of the Thinkive video SDK (com.thinkive.mobile.video.constants.ActionConstant):
// the message ids a request hands to its action (0 success, 1 interface error, 2 network error).
package com.thinkive.mobile.video.constants;

public interface ActionConstant {
    int MSG_SUCCESS = 0;
    int MSG_INTERFACE_ERROR = 1;
    int MSG_NETWORK_ERROR = 2;
}
