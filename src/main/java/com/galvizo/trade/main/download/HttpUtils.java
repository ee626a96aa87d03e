/*
 * Helpers for plain HTTP downloads: readStreamToString drains a stream into a UTF-8 string and
 * closes it, openConnection2 builds an HttpURLConnection with 6-second connect and read timeouts,
 * and isWifiConnected reports whether Wi-Fi is connected. openConnection2 asks isWifiConnected
 * using the context held by CTrade.current, so that object must exist before a connection is
 * opened; callers set the method and connect themselves.
 */
package com.galvizo.trade.main.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Proxy;

import com.galvizo.trade.main.CTrade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils 
{

    /**
     * Reads 1 KB chunks until read() returns -1, then decodes all the bytes at once as UTF-8, so a
     * multi-byte character split across two chunks stays intact. The input stream is closed in
     * every case, so callers must not reuse it; an IOException is logged and rethrown.
     */
    public static String readStreamToString(InputStream input) throws IllegalStateException, IOException 
    {
        ByteArrayOutputStream output = null;
        try 
        {
            // 新建一个字节数组去缓存读取到的流中的数据
            byte[] buff = new byte[1024];
            output = new ByteArrayOutputStream();
            int len;
            while (-1 != (len = input.read(buff))) 
            {
                output.write(buff, 0, len);
            }
            return output.toString("utf-8");
        } catch (IOException e) 
        {
            e.printStackTrace();
            throw e;
        } finally 
        {
            if (output != null) 
            {
                try 
                {
                    output.close();
                } catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
            if (input != null) 
            {
                try 
                {
                    input.close();
                } catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取HttpURLConnection
     */
    public static HttpURLConnection openConnection2(String address)
            throws Exception 
    {
        String host = Proxy.getDefaultHost();
        if (host != null && !isWifiConnected(CTrade.current.getContext()))// 非wifi且设置了代理时经代理连接
        {
            URL newurl = new URL("http://" + host + ":" + Proxy.getDefaultPort());
            HttpURLConnection connection = (HttpURLConnection) newurl.openConnection();
            connection.setRequestProperty("X-Online-Host", address.replace("http://", ""));
            connection.setReadTimeout(6000);
            connection.setConnectTimeout(6000);
            return connection;
        }
        URL url = new URL(address);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout(6000);
        connection.setConnectTimeout(6000);
        return connection;
    }

    /**
     * 是否已接入wifi
     */
    public static boolean isWifiConnected(Context context) 
    {
        try 
        {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any failure, such as a null manager or null network info, ends in false.
            if (conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .isConnected())
            {
                return true;
            }
        } catch (Exception e) 
        {
        }
        return false;
    }
}
