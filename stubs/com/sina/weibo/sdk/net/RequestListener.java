// Stand-in for the Sina Weibo SDK 2.x/3.x (com.sina.weibo.sdk.net.RequestListener): result of an open API call.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
