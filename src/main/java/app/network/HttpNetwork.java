/*
 * Sends one binary request as an HTTP or HTTPS POST and reads back length-framed response packets
 * on the thread that calls run. connect builds a base URL from host, port and port type. run then
 * picks the final URL from the global connect mode and opens the connection, going through the
 * system proxy when one is set and Wi‑Fi is off. It sets timeouts by function id, writes the
 * request bytes, and reads until the packet parser's header length plus packet length has arrived.
 * Each complete packet goes to the listener's onData; failures raise global error counters, mark
 * the stored certificate abnormal on TLS errors, and reach the listener or the network monitor.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Proxy;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.main.CertificateStore;
import com.galvizo.trade.main.CertSettings;

import com.galvizo.trade.utils.TradeUtils;

import app.config.ActionHelper;
import app.config.SessionManager;
import app.log.AppLog;
import app.network.listener.NetworkMonitor;
import app.network.listener.ResponseListener;
import app.network.packet.PacketParser;
import app.network.request.BaseRequest;
import app.network.util.ByteArrayUtil;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpNetwork extends NetworkConnection {

    /**
     * Function ids compared as strings in run; a match gets 120-second timeouts instead of the
     * usual 30 seconds, unless fast timeout mode or the 1503 override applies.
     */
    private static final String[] slowCodes = { "3621", "4765" };

    private String serverUrl = null;
    /**
     * Only the value 2 is acted on, in cleanup; this class itself only ever writes 0 here.
     */
    private int state = 0;
    protected ResponseListener listener = null;
    protected String host = null;
    protected String port = null;
    private Vector<String> requestHeaders = new Vector<String>();
    private Vector<String> responseHeaders = new Vector<String>();
    protected int retryCount = 0;
    protected long lastSendTime = 0;
    protected int sequenceNo = 0;
    /**
     * Bytes to send for the current run; set to null once written, and a null value at the check
     * in run ends the call without connecting.
     */
    private byte[] requestBody = null;
    /**
     * Holds the response header and body back to back from offset 0; its fixed length set in init
     * caps how many bytes one response can place here.
     */
    private byte[] receiveBuffer = null;

    private PacketParser packetParser = null;

    /**
     * Count of valid bytes at the front of receiveBuffer; it grows while reading and shrinks as
     * each complete packet is handed to the listener.
     */
    private int receivedLength = 0;
    /**
     * init sets this to false, and run raises error 103 only while it is false.
     */
    private boolean fresh = true;

    protected BaseRequest request = null;

    protected HttpURLConnection connection = null;
    protected InputStream inputStream = null;
    protected OutputStream outputStream = null;
    /**
     * Set by close, possibly from another thread; run checks it after releasing the connection and
     * then skips error reporting and cleanup.
     */
    protected boolean aborted = false;
    /**
     * Allows a single re-run of function id 1503 after a TLS failure; nothing resets it, so one
     * object re-runs at most once.
     */
    private boolean retried = false;


    /**
     * Stores the request and allocates the receive buffer through init; connect must still be
     * called before run so serverUrl is set.
     */
    public HttpNetwork(BaseRequest request) {
        init(request);
    }

    private HttpURLConnection openConnection3(String urlString) throws Exception {
        String proxyHost = Proxy.getDefaultHost();
        Context context = CTrade.mainView == null ? null : CTrade.mainView.getContext();
        if (context == null)
            return null;
        URL url = new URL(urlString);
        if (url.getProtocol().toLowerCase().equals("https")) {
            if (proxyHost != null && !isWifiConnected(context)) {
                URL proxyUrl = new URL("https://" + proxyHost + ":" + Proxy.getDefaultPort());
                HttpsURLConnection conn = (HttpsURLConnection) proxyUrl.openConnection();
                conn.setRequestProperty("X-Online-Host", urlString.replace("https://", ""));
                if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                    conn.setSSLSocketFactory(createSslContext(CTrade.getHQHttpsCrtInfo()).getSocketFactory());
                } else {
                    conn.setSSLSocketFactory(createSslContext(CTrade.getCurrCompanyHttpsCrtInfo()).getSocketFactory());
                }
                conn.setHostnameVerifier(HttpNetwork.allowAllHosts);
                return conn;
            } else {

                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                    conn.setSSLSocketFactory(createSslContext(CTrade.getHQHttpsCrtInfo()).getSocketFactory());
                } else {
                    conn.setSSLSocketFactory(createSslContext(CTrade.getCurrCompanyHttpsCrtInfo()).getSocketFactory());
                }
                conn.setHostnameVerifier(HttpNetwork.allowAllHosts);
                return conn;
            }
        } else {
            if (proxyHost != null && !isWifiConnected(context)) {
                URL proxyUrl = new URL("http://" + proxyHost + ":" + Proxy.getDefaultPort());
                HttpURLConnection conn = (HttpURLConnection) proxyUrl.openConnection();
                conn.setRequestProperty("X-Online-Host", urlString.replace("http://", ""));
                return conn;
            } else {
                return (HttpURLConnection) url.openConnection();
            }
        }
    }

    /**
     * True only when the connectivity manager reports the Wi‑Fi network as connected;
     * openConnection3 uses this to bypass the proxy on Wi‑Fi.
     */
    public static boolean isWifiConnected(Context context) {
        if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
            return true;
        return false;
    }

    @Override
    public void close() {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            aborted = true;
        }
        catch (Exception e) {
        }
    }

    @Override
    public synchronized void setPacketParser(PacketParser packetParser) {
        this.packetParser = packetParser;

    }

    @Override
    public synchronized void setListener(ResponseListener listener) {
        this.listener = listener;

    }

    @Override
    public void init(BaseRequest request) {
        this.request = request;
        this.receiveBuffer = new byte[65584];
        this.fresh = false;
    }

    @Override
    public boolean connect(String host, String port, int companyPortType) {
        this.host = new String(host);
        this.port = new String(port);

        cleanup();

        if (companyPortType == 1) {
            serverUrl = "https://" + host + ":" + port;
        } else if (companyPortType == 0) {
            serverUrl = "http://" + host + ":" + port;
        }
        return true;
    }

    @Override
    public synchronized void cleanup() {
        int i = this.state;
        this.state = 0;
        System.gc();
        if (i == 2 && this.listener != null) {
            this.listener.onStateChanged(i, this.state);
        }

    }

    /**
     * With non-empty certificate data that is not marked abnormal, builds a TLS context whose only
     * trust anchor is that single X.509 certificate. A missing, empty or abnormal certificate, or
     * any failure while parsing it, falls back to createTrustAllSslContext. run marks the
     * certificate abnormal after an SSLException, so the connection after a TLS failure takes the
     * fallback.
     */
    public SSLContext createSslContext(CertSettings.CertInfo certInfo) throws NoSuchAlgorithmException {

        SSLContext sslContext = SSLContext.getInstance("TLS");

        if (certInfo != null && certInfo.data != null && !certInfo.isAbnormal() && certInfo.data.length > 0) {
            try {
                AppLog.e("证书路径", ">>>>>" + certInfo.path);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                InputStream caInput = new ByteArrayInputStream(certInfo.data);
                Certificate ca;
                ca = certificateFactory.generateCertificate(caInput);

                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with null creates an empty in-memory keystore, which must happen before
                // the certificate entry can be added.
                keyStore.load(null, null);// 空证书正常访问。
                keyStore.setCertificateEntry("trust", ca);

                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                tmf.init(keyStore);

                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
                return sslContext;
            } catch (Exception e) {
                AppLog.e("getHttpsSSLContext", e.getMessage());
                return createTrustAllSslContext();
            }
        } else {
            if (certInfo != null && certInfo.isAbnormal()) {
                AppLog.e("本地证书有问题", "已经设置为异常状态了");
            }
            return createTrustAllSslContext();
        }
    }

    /**
     * Builds a trust manager that accepts any client chain and checks server chains against the
     * platform default trust store. Returns null when the local-certificate flag is set.
     */
    public SSLContext createTrustAllSslContext() throws NoSuchAlgorithmException {
        AppLog.e("getTrustAllSSLContext", "除1503 1609信任所有的证书 ");
        SSLContext sslContext = SSLContext.getInstance("TLS");

        TrustManager[] trustManager = new TrustManager[] { new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
            }

            // A chain the default trust manager rejects still throws CertificateException here,
            // failing the handshake.
            public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
                defaultTrustManager().checkServerTrusted(xcs, string);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        } };
        if (CTrade.useLocalCertificate) {
            return null;
        }
        // For function ids other than 1503 and 1609, loads the asset named by the company code
        // plus ".cer" as the sole trust anchor and returns null if that fails.
        if (this.request.getFunctionId() != 1503 && this.request.getFunctionId() != 1609 && CTrade.useLocalCertificate) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                InputStream inputStream = TradeUtils.toInputStream(TradeUtils.readAsset(CTrade.mainView.getContext(), CTrade.currentCompany.getCode() + ".cer"));
                Certificate ca = certificateFactory.generateCertificate(inputStream);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);// 空证书正常访问。
                keyStore.setCertificateEntry("trust", ca);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                trustManager = tmf.getTrustManagers();
            } catch (Exception e) {
                AppLog.e("getTrustAllSSLContext", "证书无效 ");
                e.printStackTrace();
                return null;
            }
        }

        try {
            // A KeyManagementException is only printed, and the context is returned uninitialised
            // in that case.
            sslContext.init(null, trustManager, new java.security.SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    /**
     * Initialising with a null keystore selects the platform's default CA set; the first
     * X509TrustManager found is returned. Any failure is wrapped as CertificateException so
     * checkServerTrusted reports it as a certificate error.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default trust manager");
    }

    @Override
    public void run() {

        // Stays true unless the read completes normally or the 1503 retry runs; after the lock is
        // released it selects between error 104 and the network monitor path.
        boolean isConnectExptionFlag = true;
        // 连接正常结束但未收到任何数据
        boolean noDataReceived = false;
        synchronized (this) {
            AppLog.e("JYHttpNetwork", "交易请求   --------------->" + this.request.getFunctionId());

            // Fast mode marks a global request in progress; every exit from the synchronized block
            // below sets it back to false.
            if (ActionHelper.fastTimeoutMode) {
                CTrade.requestInProgress = true;
            }

            if (this.request != null) {
                byte[] bytes = this.request.getData();
                if (bytes != null && bytes.length > 0) {

                    this.requestBody = null;
                    this.requestBody = new byte[bytes.length];
                    ByteArrayUtil.copy(this.requestBody, 0, bytes, 0, bytes.length);
                    // The sequence number is taken from the request header only when there is data
                    // to send.
                    this.sequenceNo = this.request.header.getSequenceNo();
                }
            }
            // Absent or empty request data ends run with no connection and no listener callback.
            if (this.requestBody == null) {
                CTrade.requestInProgress = false;
                return;
            }
            // Connect mode 0 uses the global gateway URL, mode 2 a fixed address, and any other
            // mode the serverUrl built by connect.
            String urlString = serverUrl;
            if (CTrade.connectMode == 0)
                urlString = CTrade.gatewayUrl;
            else if (CTrade.connectMode == 2)
                urlString = "http://10.0.0.200:80";
            try {
                AppLog.d("getURLConnection", "交易请求的url = " + urlString);
                this.connection = openConnection3(urlString);
                this.connection.setDoInput(true);
                this.connection.setDoOutput(true);
                // Fast mode uses 16 s; otherwise quote requests get 5 s, ids in slowCodes get 120
                // s, and the rest get 30 s. The 1503 check below then overrides all of these with
                // 15 s, so id 1503 in fast mode ends at 15 s, not 16.
                if (ActionHelper.fastTimeoutMode) {
                    this.connection.setReadTimeout(16000);
                    this.connection.setConnectTimeout(16000);
                } else {
                    if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                        this.connection.setReadTimeout(5000);
                        this.connection.setConnectTimeout(5000);
                    } else {
                        boolean bSlowFlag = false;
                        for (int i = 0; i < HttpNetwork.slowCodes.length; ++i) {
                            if (HttpNetwork.slowCodes[i].equals(String.valueOf(this.request.getFunctionId()))) {
                                bSlowFlag = true;
                            break;
                            }
                        }
                        if (bSlowFlag) {
                            this.connection.setReadTimeout(120000);
                            this.connection.setConnectTimeout(120000);
                        } else {
                            this.connection.setReadTimeout(30000);
                            this.connection.setConnectTimeout(30000);
                        }

                    }
                }


                if (this.request != null && this.request.getFunctionId() == 1503) {
                    this.connection.setReadTimeout(15000);
                    this.connection.setConnectTimeout(15000);
                }
                this.connection.setRequestMethod("POST");
            } catch (Exception e) {
                e.printStackTrace();
                // 行情链接错误计数
                if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                    CTrade.hqErrorCount++;
                }
                // 交易链接错误计数
                if (TradeUtils.isTradeRequest(this.request.getFunctionId())) {
                    CTrade.tradeErrorCount++;
                }
                if (this.listener != null) {
                    String strReason = "对不起，网络连接失败!! 请检查您的网络设置, 稍候重试, 或在【站点选择】下拉框选择其他站点，再次尝试登录。";
                    this.listener.onError(this.request, 100, strReason);
                    connection = null;
                    CTrade.requestInProgress = false;
                    cleanup();
                    return;
                }

            }

            try {

                // 设置请求头
                if (CTrade.connectMode == 0 || CTrade.connectMode == 2)
                    this.connection.setRequestProperty("X-Online-Host", this.host + ":" + this.port);
                this.connection.setRequestProperty("Content-Type", "application/octet-stream");
                this.outputStream = this.connection.getOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
                dataOutputStream.write(this.requestBody, 0, this.requestBody.length);
                this.requestBody = null;
                // Closing the data stream also closes the connection's output stream, ending the
                // body before the response is requested.
                dataOutputStream.close();

                if (this.request != null) {
                    int i = this.request.getFunctionId();
                }

                // Blocks until the status line arrives, so connect and read timeouts both apply
                // here.
                int responseCode = this.connection.getResponseCode();
                // A 504 reports a timeout for non-quote requests. Other codes above 200 report
                // failure with the code appended, so a 502 on a trade request gives code 100
                // ending in "错误号: 502". Codes below 200 hide loading and notify the monitor and
                // session manager. Quote failures stay silent, and these branches run only when a
                // listener is set.
                if (responseCode != 200) {
                    if (this.listener != null) {
                        String strReason = "";
                        if (responseCode == 504) {
                            if (!TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                                this.listener.onError(this.request, 100, "网络连接超时, 请检查您的网络设置, 稍候重试, 或在【站点选择】下拉框选择其他站点，再次尝试登录。");

                            }
                        } else {
                            if (responseCode > 200) {
                                strReason = "网络连接失败, 请检查您的网络设置, 稍候重试, 或在【站点选择】下拉框选择其他站点，再次尝试登录。";
                                strReason += "\r\n错误号: " + Integer.toString(responseCode);
                                if (!TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                                    this.listener.onError(this.request, 100, strReason);
                                }
                            } else {

                                CTrade.mainView.hideLoading();
                                NetworkMonitor.getInstance().onConnectFailed();
                                SessionManager.getInstance().onRequestFailed(this.request.getFunctionId());
                            }
                        }
                        connection.disconnect();
                        connection = null;
                    }
                    CTrade.requestInProgress = false;
                    cleanup();
                    return;
                }
                inputStream = this.connection.getInputStream();
                // First fills exactly the header, then parses it to learn the packet length, then
                // reads the body until header plus packet bytes have arrived. With a 16-byte
                // header and a 100-byte packet, the loop stops once receivedLength reaches 116 or
                // the stream ends.
                this.receivedLength = 0;
                boolean headerFinished = false;// 访问头文件标识
                int receivedBytes = 0;
                while (true) {
                    if (!headerFinished) {// 解析头文件
                        // Asking only for the bytes still missing from the header keeps body bytes
                        // out of this read, so parseHead sees a complete header and nothing more.
                        receivedBytes = this.inputStream.read(receiveBuffer, receivedLength, this.packetParser.getHeadLength() - receivedLength);
                        if (receivedBytes > 0)
                            receivedLength += receivedBytes;

                        // While the header is short, any positive read loops again; end of stream
                        // or a zero-byte read leaves the loop with receivedLength below the header
                        // length.
                        if (this.receivedLength < packetParser.getHeadLength()) {
                            if (receivedBytes > 0)
                                continue;
                            break;
                        }
                        packetParser.setHead(receiveBuffer, 0, packetParser.getHeadLength());
                        packetParser.parseHead();
                        headerFinished = true;
                    }

                    try {
                        // A failing body read ends the loop with whatever has arrived, instead of
                        // failing the whole request.
                        receivedBytes = this.inputStream.read(receiveBuffer, receivedLength, receiveBuffer.length - receivedLength);
                    } catch (Exception e) {
                        break;
                    }

                    // One read may bring more than one packet's worth of bytes; the dispatch loop
                    // below splits them.
                    if ((receivedBytes > 0) && ((receivedLength += receivedBytes) < (packetParser.getHeadLength() + packetParser.getPacketLength())))
                        continue;
                    break;
                }

                AppLog.d("JYHttp", "25007  数据包读取长度" + "-[Receiver] Received Data Len: " + receivedBytes + " total" + receivedLength);
                if (receivedLength > 0) {
                    // Each full packet is passed as an offset and length into receiveBuffer, then
                    // removed by shifting the remainder to the front. For example, 250 bytes with
                    // a 16-byte header and a 100-byte packet leave 134 bytes, whose header is
                    // parsed for the next length. If fewer than a header's bytes remain, the old
                    // lengths stay in the parser and the loop ends.
                    while (receivedLength >= (packetParser.getHeadLength() + packetParser.getPacketLength())) {
                        if (this.listener != null) {
                            this.listener.onData(this.request, this.packetParser, this.receiveBuffer, packetParser.getHeadLength(), packetParser.getPacketLength());
                        }

                        int i = packetParser.getHeadLength() + packetParser.getPacketLength();
                        AppLog.e("JYHttpNetwork", this.request.getFunctionId() + "***************" + "head length:" + (int) packetParser.getHeadLength() + "         PacketLength " + packetParser.getPacketLength());
                        receivedLength -= i;
                        if (receivedLength > 0) {
                            ByteArrayUtil.copy(this.receiveBuffer, 0, this.receiveBuffer, i, receivedLength);
                            if (receivedLength >= packetParser.getHeadLength()) {
                                packetParser.setHead(receiveBuffer, 0, packetParser.getHeadLength());
                                packetParser.parseHead();
                            }
                            continue;
                        }
                        if (receivedLength < 0)
                            receivedLength = 0;

                    }
                } else if (receivedBytes < 0) {
                    // End of stream before any byte sets this flag, which yields error 103 after
                    // the lock is released.
                    noDataReceived = true;
                }
                // Reached only when no exception occurred, so no error 104 is raised.
                isConnectExptionFlag = false;
            } catch (SSLException e) {
                e.printStackTrace();
                // 将本地证书标记为异常状态
                if (TradeUtils.isQuoteRequest(request.getFunctionId())) {
                    CertSettings.CertInfo certInfo = CTrade.getHQHttpsCrtInfo();
                    if (certInfo != null) {
                        CertificateStore.saveState("crt", certInfo.path, certInfo.data, 1, CTrade.mainView.getContext());
                    }
                } else {// 交易请求
                    CertSettings.CertInfo certInfo = CTrade.getCurrCompanyHttpsCrtInfo();
                    if (certInfo != null) {
                        CertificateStore.saveState("crt", certInfo.path, certInfo.data, 1, CTrade.mainView.getContext());
                    }
                }

                if (this.request.getFunctionId() == 1503) {
                    if (!this.retried) {
                        this.retried = true;
                        // Java monitors are reentrant, so this nested call re-enters the
                        // synchronized block on the same thread. It copies the request data again,
                        // since requestBody may already be cleared, and this outer call then
                        // suppresses its own error 104.
                        run();
                        isConnectExptionFlag = false;
                    } else {
                        // 行情链接错误计数
                        if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                            CTrade.hqErrorCount++;
                        }
                        // 交易链接错误计数
                        if (TradeUtils.isTradeRequest(this.request.getFunctionId())) {
                            CTrade.tradeErrorCount++;
                        }
                        NetworkMonitor.getInstance().onConnectFailed();
                    }
                } else {
                    // 行情链接错误计数
                    if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                        CTrade.hqErrorCount++;
                    }
                    // 交易链接错误计数
                    if (TradeUtils.isTradeRequest(this.request.getFunctionId())) {
                        CTrade.tradeErrorCount++;
                    }
                    NetworkMonitor.getInstance().onConnectFailed();
                }
            } catch (IOException e) {
                AppLog.e("IOException", e.getMessage() + "");
                // 行情链接错误计数
                if (TradeUtils.isQuoteRequest(this.request.getFunctionId())) {
                    CTrade.hqErrorCount++;
                }
                // 交易链接错误计数
                if (TradeUtils.isTradeRequest(this.request.getFunctionId())) {
                    CTrade.tradeErrorCount++;
                }
                NetworkMonitor.getInstance().onConnectFailed();
            } finally {

                // Runs on success and on failure; an IOException while closing is only printed.
                try {
                    if (this.inputStream != null) {
                        this.inputStream.close();
                    }
                    if (this.outputStream != null) {
                        this.outputStream.close();
                    }
                    if (this.connection != null) {
                        this.connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // 清除部分数据
            this.connection = null;
            this.inputStream = null;
            this.outputStream = null;
            CTrade.requestInProgress = false;
        }
        // After close has run, only the loading indicator is hidden; no error is reported and
        // cleanup is not called.
        if (this.aborted) {
            CTrade.mainView.hideLoading();
            return;
        }

        if (isConnectExptionFlag && this.listener != null) {
            // In fast mode, or for non-quote requests whose action is not one of the four listed,
            // the listener gets error 104. Otherwise loading is hidden, the monitor is told, and
            // the session manager failure runs on the main handler's thread.
            if (((!this.request.getAction().equals("network_login")) && (!this.request.getAction().equals("query_key")) && (!this.request.getAction().equals("check_certificate")) && (!this.request.getAction().equals("query_Counter")) && !TradeUtils.isQuoteRequest(this.request.getFunctionId())) || ActionHelper.fastTimeoutMode) {
                this.listener.onError(this.request, 104, "网络出现故障，发送数据失败，请检查网络是否正常连接！或在【站点选择】下拉框选择其他站点，再次尝试登录。");
            } else {
                CTrade.mainView.hideLoading();
                NetworkMonitor.getInstance().onConnectFailed();
                ActionHelper.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SessionManager.getInstance().onRequestFailed(HttpNetwork.this.request.getFunctionId());
                    }
                });
            }

        }

        // Cannot coincide with error 104, because noDataReceived is only set on the path that
        // clears isConnectExptionFlag.
        if (noDataReceived && !this.fresh && this.listener != null) {
            this.listener.onError(this.request, 103, "网络出现故障，发送数据失败，请检查网络是否正常连接！或在【站点选择】下拉框选择其他站点，再次尝试登录。");
        }
        // Resets state and, if it was 2, notifies the listener.
        cleanup();

    }

    /**
     * Delegates to the platform default HostnameVerifier, so host names are still matched against
     * the server certificate.
     */
    static final HostnameVerifier allowAllHosts = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

}
