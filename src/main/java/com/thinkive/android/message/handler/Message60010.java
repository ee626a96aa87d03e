/*
 * Answers a location request by configuring and starting a shared location client, then reports a
 * fix back later as an asynchronous message with code 60056. The constructor registers a single
 * listener on the client. Each handlerMessage call resets the once-only flag, stores the context
 * the listener uses, applies options and starts the client, returning success without waiting. The
 * listener builds a JSON result: errorNo with province, city, lon and lat on a usable fix, or an
 * error code and info otherwise. It then stops the client after every callback.
 */
package com.thinkive.android.message.handler;

import android.content.Context;

import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取定位
 */
public class Message60010 implements IMessageHandler {
    /**
     * Null until the first handlerMessage call; the listener uses whichever context the latest
     * request stored.
     */
    Context mContext;
    LocationClient mLocationClient;
    BDLocationListener mListener;
    /**
     * Guards only the success message: once true, further good fixes for the current request send
     * nothing, while failure results are sent every time.
     */
    boolean sendReceiveLocation;

    public Message60010(LocationClient mLocationClient) {
        this.mLocationClient = mLocationClient;
        this.mListener = new MyLocationListener();
        this.mLocationClient.registerLocationListener(mListener);
    }

    @Override
    public String handlerMessage(Context context, AppMessage message) {
        // Cleared before start so this request's first good fix is reported even if an earlier
        // request already set the flag.
        sendReceiveLocation = false;
        mContext = context;
        initLocation();
        mLocationClient.start();
        // Code 1 only acknowledges that locating started; the position itself arrives later
        // through message 60056.
        return MessageManager.getInstance(context).buildMessageReturn(1, null, null);
    }

    /**
     * 初始化位置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A nonzero span makes the client request repeatedly; the listener's stop call after each
        // callback ends that cycle.
        option.setScanSpan(1000);//设置发起定位请求的间隔为1000ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * 监听定位
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                int locType = location.getLocType();
                JSONObject jsonObject = new JSONObject();
                // Only GPS, network and offline fixes count as success; any other locType goes to
                // the error branch.
                if (locType == BDLocation.TypeGpsLocation||locType == BDLocation.TypeNetWorkLocation||locType == BDLocation.TypeOffLineLocation) {
                    String province = location.getProvince();//省份
                    String city = location.getCity();//城市             
                    // Coordinates use the bd09ll system set in initLocation and are sent as
                    // strings, e.g. a longitude of 116.4 becomes "116.4".
                    String lon = String.valueOf(location.getLongitude());//经度
                    String lat = String.valueOf(location.getLatitude());//纬度
                    jsonObject.put("errorNo", "0");
                    jsonObject.put("province", province);
                    jsonObject.put("city", city);
                    jsonObject.put("lon", lon);
                    jsonObject.put("lat", lat);
                    if (!sendReceiveLocation) {
                        AppMessage message = new AppMessage("open", 60056, jsonObject);
                        MessageManager.getInstance(mContext).sendMessage(message);
                        sendReceiveLocation = true;
                    }
                } else {
                    jsonObject.put("errorNo", "-6001001");
                    jsonObject.put("errorInfo", "\u5b9a\u4f4d\u5931\u8d25");
                    AppMessage message = new AppMessage("open", 60056, jsonObject);
                    MessageManager.getInstance(mContext).sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mLocationClient.stop();
            }
            // Runs after success, failure and a JSON error alike, so every callback ends with the
            // client stopped.
            mLocationClient.stop();
        }
    }

}
