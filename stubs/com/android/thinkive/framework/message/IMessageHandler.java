// Stand-in for the Thinkive H5 framework (com.android.thinkive.framework.message.IMessageHandler): native handler of one function number.
package com.android.thinkive.framework.message;

import android.content.Context;

public interface IMessageHandler {
    String handlerMessage(Context context, AppMessage message);
}
