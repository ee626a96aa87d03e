/*
 * Keeps resource packages current: updateResources compares each remote ResourceInfo version with
 * the cached package, or the built-in XML resource when no cached version is found, and fetches
 * newer ones through downloadFile. downloadFile opens a connection via HttpUtils.openConnection2,
 * keeps it in the connection field, passes the body through ResourceDecryptor, and closes the
 * connection in its finally block. The instance and the static sslRetried flag are shared by every
 * getInstance caller.
 */
package com.galvizo.trade.main.download;

import android.content.Context;

import com.galvizo.trade.common.ResourceLookup;
import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.main.CertificateStore;
import com.galvizo.trade.main.CertInfo;
import com.galvizo.trade.main.ResourceCache;
import com.galvizo.trade.main.ResourceInfo;
import com.galvizo.trade.utils.ConvertUtils;

import lib.core.util.log.AppLog;
import lib.core.util.res.ResourceParser;
import lib.core.util.tools.common.NetworkUtils;
import lib.core.util.tools.common.ResourceDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

import javax.net.ssl.SSLException;

/**
 * 资源下载类
 * 
 */
public class ResourceDownloader
{
    private static ResourceDownloader instance;
    /**
     * Set on the first SSL failure of an update.xml download and never reset here, so that retry
     * happens at most once per process.
     */
    private static boolean sslRetried = false;

    HttpURLConnection connection = null;

    public static ResourceDownloader getInstance()
    {
        if (instance == null)
        {
            instance = new ResourceDownloader();
        }
        return instance;
    }

    private void closeConnection()
    {
        if (connection != null)
        {
            try
            {
                connection.disconnect();
                connection = null;
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * 更新资源包
     * 
     * @param sourceUrl
     *            资源包下载地址前缀
     * @param resources 下载资源包列表信息对象
     */
    public void updateResources(Context context,String sourceUrl, HashMap<String, ResourceInfo> resources)
    {
        if (resources == null)
        {
            return;
        }
        // 遍历下载资源
        for (ResourceInfo resource : resources.values())
        {
            // Each resource has its own try, so one failing package does not stop the rest.
            try
            {
                int remoteResVer = resource.version;
                byte[] resData = ResourceCache.load("resdata", resource.name,context);
                int localResVer = ConvertUtils.toInt(ResourceParser.getInstance(context).readVersion(resData));// 本地的资源包版本号
                // A version of 0 or less counts as no cached copy, and the built-in package
                // R.xml.<name> is read instead.
                if (localResVer <= 0)// 读取内置资源包的版本号
                {
                    int resId = ResourceLookup.getResourceId(context, "R.xml." + resource.name);
                    localResVer = ConvertUtils.toInt(ResourceParser.getInstance(context).readVersionFromResource(resId));
                }

                // Downloads only when strictly newer: remote 5 over local 4 downloads, equal
                // versions are left alone.
                if (remoteResVer > localResVer)// 远程资源版本大于本地资源版本
                {
                    String url = sourceUrl + resource.path;
                    byte[] newResData = downloadFile(url, context);
                    // A download that fails after the network checks returns a zero-length array,
                    // which this check keeps from overwriting the cache.
                    if (newResData != null && newResData.length > 0)
                    {
                        ResourceCache.save("resdata", resource.name, newResData, context);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        closeConnection();
    }

    /**
     * 下载文件
     * 
     * @param url
     *            下载文件地址
     * @return 下载的文件数据，网络不可用时返回null
     */
    public byte[] downloadFile(String url ,Context context)
    {
        // Keeps its initial value unless a 200 reply is read, so later failures return a
        // zero-length array rather than null.
        String sResult=""; 
        AppLog.e("CtradeDownloadResources", "" + url);
        CertInfo crtInfo = null;
        if(url == null)
        {
            return null;
        }
        try
        {
              // The caller's context is replaced by the one from CTrade.current; a null context
              // ends the download with null.
              context = CTrade.current.getContext();
              if (context == null) {
                  return null;
              }
              
              if (!NetworkUtils.isNetworkAvailable(context))
              {
                  return null;
              }
              // Fetched before connecting so the SSL handler below can record a status against
              // this certificate.
              crtInfo = CTrade.getDownHttpsCrtInfo();
            
            connection = HttpUtils.openConnection2(url);// 下载资源文件
            connection.setRequestMethod("GET");
            connection.connect();// 连接服务器
            if (connection.getResponseCode() == 200)
            { 
                InputStream inputStream = connection.getInputStream();            
                if(url.toLowerCase().contains("res_")||url.toLowerCase().contains("theme_")||
                  url.toLowerCase().contains("transbusiness_")||url.toLowerCase().contains("expand_")||
                  url.toLowerCase().contains(""))//资源文件需要解密处理
                {
            	    // The body is copied byte by byte into memory, and the whole array is handed
            	    // to the decryptor with its length.
            	    ByteArrayOutputStream   bos   =   new   ByteArrayOutputStream(); 
            	 	int   i=(int)inputStream.read(); 
            	 	while (i!=-1) { 
            	 	bos.write(i); 
            	 	i=(int)inputStream.read(); 
            	 	} 
            	 	ResourceDecryptor decryptor=new ResourceDecryptor(); 
            	 	sResult  =   decryptor.decrypt(bos.toByteArray(), bos.toByteArray().length);}
                else
               {sResult = HttpUtils.readStreamToString(inputStream);} 
            }
        }catch(SSLException e)
        {
        	AppLog.e("SSLException", e.getMessage());
			if (crtInfo != null)
			{
				// 记录证书状态
				CertificateStore.saveStatus("", crtInfo.certName, crtInfo.certUrl,
						1, context);
			}
			// Only update.xml downloads retry; the recursive call closes its own connection, so
			// this call's finally finds it already cleared.
			if (url.toLowerCase().contains("update.xml"))
			{
				if (!sslRetried)
				{
					sslRetried = true;
					return downloadFile(url, context);
				}
			}
        	
        }
        catch (Exception e)
        {
            AppLog.e("Exception", e.getMessage());
        }finally
        {
        	closeConnection();
        }
         return sResult.getBytes();
    }
  
}
