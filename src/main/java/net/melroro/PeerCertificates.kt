/*
 * Returns the connection's handshake peer certificates cast to X509Certificate on each call;
 * throws if no handshake exists or a certificate is of another type.
 */
package net.melroro

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

internal class PeerCertificates(
    private val connection: RealConnection
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        return connection.handshake()!!
            .peerCertificates
            .map { it as X509Certificate }
    }
}
