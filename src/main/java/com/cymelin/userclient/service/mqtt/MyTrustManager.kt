/*
 * Supplies the X509 trust manager for the MQTT TLS connection by forwarding client and server
 * certificate checks and the accepted issuer list to the platform default trust manager. That
 * default comes from TrustManagerFactory with its default algorithm, initialised with a null
 * KeyStore so it uses the system trust store.
 */
package com.cymelin.userclient.service.mqtt

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

public class MyTrustManager : TrustManager, X509TrustManager {
    // Platform trust manager that performs the actual certificate validation
    private val defaultTrustManager: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .let { factory ->
            factory.init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no X509TrustManager.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    public fun isServerTrusted(certs: Array<X509Certificate?>?): Boolean {
        return true
    }
    public fun isClientTrusted(certs: Array<X509Certificate?>?): Boolean {
        return true
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(certs: Array<out X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(certs, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(certs: Array<out X509Certificate>, authType: String) {
        // Throws CertificateException when the chain fails default validation, which aborts the
        // TLS handshake.
        defaultTrustManager.checkServerTrusted(certs, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }
}
