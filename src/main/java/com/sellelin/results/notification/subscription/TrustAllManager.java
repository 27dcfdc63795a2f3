/*
 * Implements an X509TrustManager that delegates every check to the first X509TrustManager the
 * platform's default TrustManagerFactory provides. TrustAllSocketFactory creates it and installs
 * it in its TLS context. If that lookup fails, every server or client check throws
 * CertificateException, and no issuers are reported.
 */
package com.sellelin.results.notification.subscription;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificates against the platform's default trust store.
class TrustAllManager implements X509TrustManager {
	final TrustAllSocketFactory this$TrustAllSocketFactory;
	private final X509TrustManager defaultTrustManager;

	TrustAllManager(TrustAllSocketFactory trustallsocketfactory) {
		super();
		this$TrustAllSocketFactory = trustallsocketfactory;
		defaultTrustManager = findDefaultTrustManager();
	}

	private static X509TrustManager findDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// In JSSE, initializing the factory with a null KeyStore loads the platform's default
			// CA store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		// A null return is reached when no X509TrustManager is found or a GeneralSecurityException
		// occurs. The check methods below then reject all certificates.
		return null;
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager != null ? defaultTrustManager.getAcceptedIssuers() : new X509Certificate[0];
	}

	@Override
	public void checkServerTrusted(X509Certificate[] x509Certificate, String s) throws CertificateException {
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager");
		}
		defaultTrustManager.checkServerTrusted(x509Certificate, s);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] x509Certificate, String s) throws CertificateException {
		if (defaultTrustManager == null) {
			throw new CertificateException("No default trust manager");
		}
		defaultTrustManager.checkClientTrusted(x509Certificate, s);
	}
}
