/*
 * Implements X509TrustManager by forwarding every check to the platform's default trust manager,
 * which is loaded lazily on first use. createSslSocketFactory builds a TLS context around a new
 * instance of this class, and AllowAllHostnameVerifier forwards each check to the default
 * HttpsURLConnection verifier.
 */
package app.prefs

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

    private val platformTrustManager: X509TrustManager by lazy { loadPlatformTrustManager() }

    /**
     * Initialising with a null KeyStore makes the factory use the system's default trust anchors;
     * first() throws if the factory returns no X509 manager.
     */
    private fun loadPlatformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>,  authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>,  authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return platformTrustManager.acceptedIssuers
    }

    fun createSslSocketFactory(): SSLSocketFactory {
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            // A new instance is passed, so it loads its own platform manager rather than sharing
            // this one's.
            sslContext.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            lateinit var ssfFactory: SSLSocketFactory
            ssfFactory
        }
    }

    class AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
