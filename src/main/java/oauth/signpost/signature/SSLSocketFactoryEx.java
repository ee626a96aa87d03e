/*
 * Apache HttpClient socket factory that builds its own TLS context from the supplied KeyStore. The
 * constructor initializes the context with trust managers derived from that store, so server
 * certificates are checked against it. Layered sockets are created from this context and passed
 * through the inherited hostname verifier before being returned. The no-argument createSocket
 * returns an unconnected socket from the same context.
 */
package oauth.signpost.signature;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {
	  /**
	   * Field initializers run after the super call and before the constructor body. A
	   * NoSuchAlgorithmException from getInstance therefore surfaces from the constructor, which
	   * declares it.
	   */
	  SSLContext sslContext = SSLContext.getInstance("TLS");

	  public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException,
	      KeyManagementException, KeyStoreException, UnrecoverableKeyException {
	    super(truststore);

	    // validate server certificates against the supplied trust store
	    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    factory.init(truststore);

	    // Null key managers mean no client certificate is presented. A null SecureRandom lets the
	    // provider use its default source.
	    sslContext.init(null, factory.getTrustManagers(), null);
	  }

	  @Override
	  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
	      UnknownHostException {
	    SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	    // verify throws an IOException when the certificate does not match the host, so a
	    // mismatching socket is never returned to the caller.
	    getHostnameVerifier().verify(host, sslSocket);
	    return sslSocket;
	  }

	  @Override
	  public Socket createSocket() throws IOException {
	    return sslContext.getSocketFactory().createSocket();
	  }
	}
