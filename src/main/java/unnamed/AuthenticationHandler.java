package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * Authentication of a TLS connection: the server's certificate chain must be trusted by the
 * platform's default trust store; the client sends no certificate.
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
			// The BouncyCastle certificates are re-encoded and parsed by the JCA factory so the
			// platform trust manager can check them.
			org.bouncycastle.asn1.x509.Certificate[] list = serverCertificate.getCertificateList();
			X509Certificate[] chain = new X509Certificate[list.length];
			for (int i = 0; i < list.length; ++i) {
				chain[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(list[i].getEncoded()));
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory use the platform's default trust store.
			trust.init((KeyStore) null);
			for (TrustManager manager : trust.getTrustManagers()) {
				// The first X.509 trust manager decides; an untrusted chain throws, which ends up
				// as an IOException that fails the handshake.
				if (manager instanceof X509TrustManager) {
					((X509TrustManager) manager).checkServerTrusted(chain, "UNKNOWN");
					return;
				}
			}
			// With no X.509 trust manager the chain is rejected, never accepted unchecked.
			throw new IOException("no trust manager");
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		// Null sends no client certificate.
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
