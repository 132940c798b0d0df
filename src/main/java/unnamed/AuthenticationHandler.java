package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * Authentication of a TLS connection: the server's certificate chain must be trusted by the
 * platform's default trust store and issued for the connection's host; the client sends no
 * certificate.
 */
class AuthenticationHandler implements TlsAuthentication {
	final ServerNameTlsClient tlsClient;

	AuthenticationHandler(ServerNameTlsClient client) {
		this.tlsClient = client;
	}

	@Override
	public void notifyServerCertificate(Certificate serverCertificate) throws IOException {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			org.bouncycastle.asn1.x509.Certificate[] list = serverCertificate.getCertificateList();
			X509Certificate[] chain = new X509Certificate[list.length];
			for (int i = 0; i < list.length; ++i) {
				chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init((KeyStore) null);
			for (TrustManager manager : trust.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, "UNKNOWN");
					if (!namesHost(chain[0], this.tlsClient.serverConnection.host)) {
						throw new IOException("certificate not issued for " + this.tlsClient.serverConnection.host);
					}
					return;
				}
			}
			throw new IOException("no trust manager");
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Whether the certificate is issued for the host: one of its DNS or IP subject alternative
	 * names is the host, a leading "*." standing for the host's first label alone.
	 */
	static boolean namesHost(X509Certificate certificate, String host) throws CertificateParsingException {
		Collection<List<?>> names = certificate.getSubjectAlternativeNames();
		if (names != null) {
			for (List<?> name : names) {
				int type = (Integer) name.get(0);
				String value = (String) name.get(1);
				if ((type == 2 || type == 7) && (value.equalsIgnoreCase(host)
						|| value.startsWith("*.") && host.indexOf('.') > 0 && value.substring(1).equalsIgnoreCase(host.substring(host.indexOf('.'))))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		return null;
	}

	/**
	 * Script opcode 3220, with its two stack values. The argument byte is a guard. What the
	 * original did with the pair is not known from the callers; nothing is done.
	 */
	static void applyPair(int first, int second, byte guard) {
	}

	/**
	 * Runs after the map-load-complete packet is sent. The argument is a guard. What the original
	 * did here is not known from the callers; nothing is done.
	 */
	static void onLoadComplete(byte guard) {
	}
}
