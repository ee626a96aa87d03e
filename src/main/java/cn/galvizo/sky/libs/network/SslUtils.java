/*
 * Sets up TLS on an OkHttp client builder so that it trusts the certificates read from the given
 * stream. loadTrustManagers turns the certificates into trust managers. configureSsl then wraps
 * them in a TLS context and hands its socket factory and first trust manager to the builder.
 * Failures are printed and reported as false.
 */
package cn.galvizo.sky.libs.network;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    /**
     * Configure SSL properties of OKHttpClient.Builder
     *
     * @param builder Builder of OKHttpClient
     * @param assetsStream  certificate stream
     */
    public static boolean configureSsl(OkHttpClient.Builder builder, InputStream assetsStream) {
        // Parses the certificate stream and closes it after a successful read; null here means
        // loading failed, so the method ends with false.
        TrustManager[] trustManagers = loadTrustManagers(assetsStream);
        try {
            if (trustManagers != null) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // OkHttp needs the X509TrustManager that matches the socket factory, so anything
                // else ends with false and leaves the builder unchanged.
                if (trustManagers.length < 1 || !(trustManagers[0] instanceof X509TrustManager))
                    return false;
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                return true;

            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return false;

    }

    private static TrustManager[] loadTrustManagers(InputStream... pemStreams) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // An empty keystore of the default type holds only the given certificates, so the
            // trust managers built from it accept only server chains that lead to them.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream pemStream : pemStreams) {
                // Aliases are "0", "1" and so on, in stream order.
                String certAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certAlias, factory.generateCertificate(pemStream));
                if (pemStream != null)
                    try {
                        pemStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(keyStore);
            return trustFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
