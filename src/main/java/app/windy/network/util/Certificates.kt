/*
 * Parses three PEM certificate strings into X509Certificate objects and joins them with the
 * accepted issuers reached through Platform.v(). It wraps the combined list in a
 * HandshakeCertificates value that a lazy property builds once and caches. The
 * OkHttpClient.Builder extension reads that cached value and installs its socket factory and trust
 * manager, but only when the SDK level is below LOLLIPOP_MR1. On newer devices the lazy property
 * is never read, so the certificate strings are never parsed. Exceptions raised while installing
 * go to the supplied Logger, and the builder is returned either way.
 */
package app.windy.network.util

import android.os.Build
import androidx.annotation.Keep
import java.io.ByteArrayInputStream
import java.security.GeneralSecurityException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import q.OkHttpClient
import q.j0.Platform
import q.l0.HandshakeCertificates
import q.l0.b.Tls
import l.b.b.a.Logger

/**
 * Builds a trust manager from the bundled API, intermediate and root certificates
 * together with the platform's accepted issuers; applied only before Android 5.1.
 */
@Keep
object Certificates {

    /**
     * PEM text with embedded newline escapes. The BEGIN/END marker lines and the base64 body must
     * stay byte-for-byte intact, or generateCertificate in obtainCertificates throws and no trust
     * manager is built.
     */
    private val apiCert =
        "-----BEGIN CERTIFICATE-----\nMIIG2DCCBcCgAwIBAgIRAOcxcMMg6RPnIcPKu6IOYeowDQYJKoZIhvcNAQELBQAwgY8xCzAJBgNV\nBAYTAkdCMRswGQYDVQQIExJHcmVhdGVyIE1hbmNoZXN0ZXIxEDAOBgNVBAcTB1NhbGZvcmQxGDAW\nBgNVBAoTD1NlY3RpZ28gTGltaXRlZDE3MDUGA1UEAxMuU2VjdGlnbyBSU0EgRG9tYWluIFZhbGlk\nYXRpb24gU2VjdXJlIFNlcnZlciBDQTAeFw0xOTEyMTAwMDAwMDBaFw0yMDEyMDkyMzU5NTlaMDsx\nITAfBgNVBAsTGERvbWFpbiBDb250cm9sIFZhbGlkYXRlZDEWMBQGA1UEAwwNKi53aW5keWFwcC5j\nbzCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAN2kew62R1TzEovVUGJmYqGIETq8NYM7\n+PJvTt68iTshesXTF+oj8AdIg+jeHR1VYkTBTkDqJZbtP9oQ9gyt2xMUa3PVxh6188rttWPMc66f\npmR2tLYsntAZgbK0YqFs4HCJ07NcTfN1Mn/Z/o7V402JUvEYMgup6Uxd0Fz1FdN1izO2mMSqhiWs\nUypZFG+1tNFpD2zAjKz/YfbY+16wI0Zn5v6vbYmAQ+yGrOXcGl7ZVCe+uF9P4i3DNbK1EfMCA8BT\nbvlx7/QFhlbt5qV2B4hm3lUPDfOBoUt/igiuh4FuKRXjUd0HJwIffMNR8fvVVaEp2oTecvGKxCGg\n//KKo8hc8A+ZLFp/vCAwU8WPbSjXc6a57eJuhVf0D7FfOfDOdqBPUOZZsRbFEgF2BZr5KGcYJvQc\nfIU+yv5wcKXPRavpb6qhPe4ZxL2PxRoNghmyszKem5mbe2oWWIIeUTyof8TqeEP1Lu05RieDes6t\nZ2xVY8d/ukGVnh80aVFQbEVcBtJOYTte3FkGBVI2jrn30qx6MSIBd37gUwzRTwUArp91GFxgMVQv\ni7FtTd1LHbIWC9B37De1YTPeBMfdwRo/xpaaOUkDQbTujDtxOwFqe6jzf4H92k72tlEqAwhxJZpQ\nzIhL6enjy17opTUeTyb8QaU3U0Qtbbq6GDAxQMRyPNXVAgMBAAGjggKAMIICfDAfBgNVHSMEGDAW\ngBSNjF7EVK2K4Xfpm/mbBeG4AY1h4TAdBgNVHQ4EFgQUo/TL9S9kAXHVoaIYvHH6roFem80wDgYD\nVR0PAQH/BAQDAgWgMAwGA1UdEwEB/wQCMAAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMC\nMEkGA1UdIARCMEAwNAYLKwYBBAGyMQECAgcwJTAjBggrBgEFBQcCARYXaHR0cHM6Ly9zZWN0aWdv\nLmNvbS9DUFMwCAYGZ4EMAQIBMIGEBggrBgEFBQcBAQR4MHYwTwYIKwYBBQUHMAKGQ2h0dHA6Ly9j\ncnQuc2VjdGlnby5jb20vU2VjdGlnb1JTQURvbWFpblZhbGlkYXRpb25TZWN1cmVTZXJ2ZXJDQS5j\ncnQwIwYIKwYBBQUHMAGGF2h0dHA6Ly9vY3NwLnNlY3RpZ28uY29tMCUGA1UdEQQeMByCDSoud2lu\nZHlhcHAuY2+CC3dpbmR5YXBwLmNvMIIBAgYKKwYBBAHWeQIEAgSB8wSB8ADuAHUAB7dcG+V9aP/x\nsMYdIxXHuuZXfFeUt2ruvGE6GmnTohwAAAFu73pr+AAABAMARjBEAiA4BPTTGq6YW2zbI39SoNO+\nmS7RvMYmCZx4OXw6v21mrAIgWZC/UXIOWDB7089+BzJmt3B1J6kjwchKbELMzKvm7rkAdQBep3P5\n31bA57U2SH3QSeAyepGaDIShEhKEGHWWgXFFWAAAAW7vemvnAAAEAwBGMEQCICXyAbKlDCmqpKPA\nseH1Q0aixvkul4WIg1VlSjLo0OOSAiAWBNrvRuM914ZLswhTENNPNPG305wDdLiGX3PQvaPIMzAN\nBgkqhkiG9w0BAQsFAAOCAQEAZpc0Z6T+20WU5Mtc5unrziRnbWuIgcYSn3Da1hN14Da9/nAZkOAV\nTrV+B4b7kk02OPrG7ExFnt3bXRGmKUhXXFapoj2yYHopSphprw7IYHBnQf7/H4+hlEf2h6hC9MdI\nSdQIGRT+t8aJ/w7AnZFKqmSnJRpi+CHyqLuQb3NOC6xwcI0lTjeRh50xYSPWZ6VWviRxPcrNG6ne\nxwucaH5CWaHdJhXJdbgIojVORY6jErmoFZUdfeht1PeqBc4udSMVPkBFhJUWW+a9QTOeIrDCaNWg\nhD5GWVpmphQ7JiH98KXn54kn+22VHzlO8WhM05XOIdoZECCjG5Kt3lwJTH0CZQ==\n-----END CERTIFICATE-----\n"

    /**
     * Second PEM certificate. It is parsed the same way and placed second in the trusted list.
     */
    private val middleCert =
        "-----BEGIN CERTIFICATE-----\nMIIGEzCCA/ugAwIBAgIQfVtRJrR2uhHbdBYLvFMNpzANBgkqhkiG9w0BAQwFADCBiDELMAkGA1UE\nBhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK\nExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh\ndGlvbiBBdXRob3JpdHkwHhcNMTgxMTAyMDAwMDAwWhcNMzAxMjMxMjM1OTU5WjCBjzELMAkGA1UE\nBhMCR0IxGzAZBgNVBAgTEkdyZWF0ZXIgTWFuY2hlc3RlcjEQMA4GA1UEBxMHU2FsZm9yZDEYMBYG\nA1UEChMPU2VjdGlnbyBMaW1pdGVkMTcwNQYDVQQDEy5TZWN0aWdvIFJTQSBEb21haW4gVmFsaWRh\ndGlvbiBTZWN1cmUgU2VydmVyIENBMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1nMz\n1tc8INAA0hdFuNY+B6I/x0HuMjDJsGz99J/LEpgPLT+NTQEMgg8Xf2Iu6bhIefsWg06t1zIlk7cH\nv7lQP6lMw0Aq6Tn/2YHKHxYyQdqAJrkjeocgHuP/IJo8lURvh3UGkEC0MpMWCRAIIz7S3YcPb11R\nFGoKacVPAXJpz9OTTG0EoKMbgn6xmrntxZ7FN3ifmgg0+1YuWMQJDgZkW7w33PGfKGioVrCSo1yf\nu4iYCBskHaswha6vsC6eep3BwEIc4gLw6uBK0u+QDrTBQBbwb4VCSmT3pDCg/r8uoydajotYuK3D\nGReEY+1vVv2Dy2A0xHS+5p3b4eTlygxfFQIDAQABo4IBbjCCAWowHwYDVR0jBBgwFoAUU3m/Wqor\nSs9UgOHYm8Cd8rIDZsswHQYDVR0OBBYEFI2MXsRUrYrhd+mb+ZsF4bgBjWHhMA4GA1UdDwEB/wQE\nAwIBhjASBgNVHRMBAf8ECDAGAQH/AgEAMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAb\nBgNVHSAEFDASMAYGBFUdIAAwCAYGZ4EMAQIBMFAGA1UdHwRJMEcwRaBDoEGGP2h0dHA6Ly9jcmwu\ndXNlcnRydXN0LmNvbS9VU0VSVHJ1c3RSU0FDZXJ0aWZpY2F0aW9uQXV0aG9yaXR5LmNybDB2Bggr\nBgEFBQcBAQRqMGgwPwYIKwYBBQUHMAKGM2h0dHA6Ly9jcnQudXNlcnRydXN0LmNvbS9VU0VSVHJ1\nc3RSU0FBZGRUcnVzdENBLmNydDAlBggrBgEFBQcwAYYZaHR0cDovL29jc3AudXNlcnRydXN0LmNv\nbTANBgkqhkiG9w0BAQwFAAOCAgEAMr9hvQ5Iw0/HukdN+Jx4GQHcEx2Ab/zDcLRSmjEzmldS+zGe\na6TvVKqJjUAXaPgREHzSyrHxVYbH7rM2kYb2OVG/Rr8PoLq0935JxCo2F57kaDl6r5ROVm+yezu/\nCoa9zcV3HAO4OLGiH19+24rcRki2aArPsrW04jTkZ6k4Zgle0rj8nSg6F0AnwnJOKf0hPHzPE/uW\nLMUxRP0T7dWbqWlod3zu4f+k+TY4CFM5ooQ0nBnzvg6s1SQ36yOoeNDT5++SR2RiOSLvxvcRviKF\nxmZEJCaOEDKNyJOuB56DPi/Z+fVGjmO+wea03KbNIaiGCpXZLoUmGv38sbZXQm2V0TP2ORQGgkE4\n9Y9Y3IBbpNV9lXj9p5v//cWoaasm56ekBYdbqbe4oyALl6lFhd2zi+WJN44pDfwGF/Y4QA5C5BIG\n+3vzxhFoYt/jmPQT2BVPi7Fp2RBgvGQq6jG35LWjOhSbJuMLe/0CjraZwTiXWTb2qHSihrZe68Zk\n6s+go/lunrotEbaGmAhYLcmsJWTyXnW0OMGuf1pGg+pRyrbxmRE1a6Vqe8YAsOf4vmSyrcjC8azj\nUeqkk+B5yOGBQMkKW+ESPMFgKuOXwIlCypTPRpgSabuY0MLTDXJLR27lk8QyKGOHQ+SwMj4K00u/\nI5sUKUErmgQfky3xxzlIPK1aEn8=\n-----END CERTIFICATE-----\n"

    /**
     * Third PEM certificate. It is placed third in the list, ahead of the platform issuers.
     */
    private val rootCert =
        "-----BEGIN CERTIFICATE-----\nMIIF3jCCA8agAwIBAgIQAf1tMPyjylGoG7xkDjUDLTANBgkqhkiG9w0BAQwFADCBiDELMAkGA1UE\nBhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK\nExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh\ndGlvbiBBdXRob3JpdHkwHhcNMTAwMjAxMDAwMDAwWhcNMzgwMTE4MjM1OTU5WjCBiDELMAkGA1UE\nBhMCVVMxEzARBgNVBAgTCk5ldyBKZXJzZXkxFDASBgNVBAcTC0plcnNleSBDaXR5MR4wHAYDVQQK\nExVUaGUgVVNFUlRSVVNUIE5ldHdvcmsxLjAsBgNVBAMTJVVTRVJUcnVzdCBSU0EgQ2VydGlmaWNh\ndGlvbiBBdXRob3JpdHkwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQCAEmUXNg7D2wiz\n0KxXDXbtzSfTTK1Qg2HiqiBNCS1kCdzOiZ/MPans9s/B3PHTsdZ7NygRK0faOca8Ohm0X6a9fZ2j\nY0K2dvKpOyuR+OJv0OwWIJAJPuLodMkYtJHUYmTbf6MG8YgYapAiPLz+E/CHFHv25B+O1ORRxhFn\nRghRy4YUVD+8M/5+bJz/Fp0YvVGONaanZshyZ9shZrHUm3gDwFA66Mzw3LyeTP6vBZY1H1dat//O\n+T23LLb2VN3I5xI6Ta5MirdcmrS3ID3KfyI0rn47aGYBROcBTkZTmzNg95S+UzeQc0PzMsNT79uq\n/nROacdrjGCT3sTHDN/hMq7MkztReJVni+49Vv4M0GkPGw/zJSZrM233bkf6c0Plfg6lZrEpfDKE\nY1WJxA3Bk1QwGROs0303p+tdOmw1XNtB1xLaqUkL39iAigmTYo61Zs8liM2EuLE/pDkP2QKe6xJM\nlXzzawWpXhaDzLhn4ugTncxbgtNMs+1b/97lc6wjOy0AvzVVdAlJ2ElYGn+SNuZRkg7zJn0cTRe8\nyexDJtC/QV9AqURE9JnnV4eeUB9XVKg+/XRjL7FQZQnmWEIuQxpMtPAlR1n6BB6T1CZGSlCBst6+\neLf8ZxXhyVeEHg9j1uliutZfVS7qXMYoCAQlObgOK6nyTJccBz8NUvXt7y+CDwIDAQABo0IwQDAd\nBgNVHQ4EFgQUU3m/WqorSs9UgOHYm8Cd8rIDZsswDgYDVR0PAQH/BAQDAgEGMA8GA1UdEwEB/wQF\nMAMBAf8wDQYJKoZIhvcNAQEMBQADggIBAFzUfA3P9wF9QZllDHPFUp/L+M+ZBn8b2kMVn54CVVeW\nFPFSPCeHlCjtHzoBN6J2/FNQwISbxmtOuowhT6KOVWKR82kV2LyI48SqC/3vqOlLVSoGIG1VeCkZ\n7l8wXEskEVX/JJpuXior7gtNn3/3ATiUFJVDBwn7YKnuHKsSjKCaXqeYalltiz8I+8jRRa8YFWSQ\nEg9zKC7F4iRO/Fjs8PRF/iKz6y+O0tlFYQXBl2+odnKPi4w2r78NBc5xjeambx9spnFixdjQg3IM\n8WcRiQycE0xyNN+81XHfqnHd4blsjDwSXWXavVcStkNr/+XeTWYRUc+ZruwXtuhxkYzeSf7dNXGi\nFSeUHM9h4ya7b6NnJSFd5t0dCy5oGzuCr+yDZ4XUmFF0sbmZgIn/f3gZXHlKYC6SQK5MNyosycdi\nyA5d9zZbyuAlJQG03RoHnHcAP9Dc1ew91Pq7P8yF1m9/qS3fuQL39ZeatTXaw2ewh0qpKJ4jjv9c\nJ2vhsE/zB+4ALtRZh8tSQZXq9EfX7mRBVXyNWQKV3WKdwrnuWih0hKWbt5DHDAff9Yk2dDLWKMGw\nsAvgnEzDHNb842m1R0aBL6KCq9NjRHDEjf8tM7qtj3u1cIiuPhnPQCjY/MiQu12ZIvVS5ljFH4gx\nQ+6IHdfGjjxDah2nGN59PRbxYvnKkKj9\n-----END CERTIFICATE-----\n"

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls build one shared instance.
     * If obtainCertificates throws, nothing is cached, and the next read runs the whole build
     * again.
     */
    internal val get:HandshakeCertificates
        by lazy {
            obtainCertificates()
        }

    /**
     * Builds one list in a fixed order: the three parsed constants first, then the platform
     * issuers. That list is passed to Tls.c. Parsing runs outside the try, so parse failures
     * propagate unchanged instead of being wrapped.
     */
    private fun obtainCertificates(): HandshakeCertificates {

        // A single X.509 factory is reused for all three parses.
        val certificateFactory = CertificateFactory.getInstance("X.509")

        // PEM is plain ASCII, so UTF-8 encoding gives the exact bytes the factory expects. The
        // cast only succeeds because an X.509 factory produces X509Certificate instances.
        val cert1 =
            certificateFactory.generateCertificate(ByteArrayInputStream(apiCert.toByteArray(Charsets.UTF_8))) as X509Certificate
        val cert2 =
            certificateFactory.generateCertificate(ByteArrayInputStream(middleCert.toByteArray(Charsets.UTF_8))) as X509Certificate
        val cert3 =
            certificateFactory.generateCertificate(ByteArrayInputStream(rootCert.toByteArray(Charsets.UTF_8))) as X509Certificate


        // Bundled certificates are trusted in addition to the platform's accepted issuers
        val certificates = mutableListOf(cert1, cert2, cert3)

        // The platform issuers are appended after the bundled ones with no deduplication. A
        // certificate present in both places therefore appears twice in the list.
        certificates.addAll(Platform.v().acceptedIssuers.toList())

        // Only the HandshakeCertificates construction is guarded here. Its checked
        // GeneralSecurityException is the one case converted into an unchecked throw.
        return try {
            HandshakeCertificates(
                Tls.b(null,
                    null), Tls.c(null, certificates), null
            )
        } catch (e: GeneralSecurityException) {
            // AssertionError is an Error, not an Exception. The catch in withCertificates
            // therefore does not intercept it, and it reaches that extension's caller.
            throw AssertionError(e)
        }

    }

    @JvmStatic
    fun OkHttpClient.Builder.withCertificates(debug:Logger): OkHttpClient.Builder{

        // The check uses strict less-than, so API level 22 itself and above skip the block
        // entirely. For example, SDK 21 installs the certificates, while SDK 22 returns the
        // builder untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
            try {
                // Both arguments come from the same cached instance, so the socket factory and
                // trust manager always match. Reading get here is what triggers the one-time
                // parsing.
                sslSocketFactory(get.sslSocketFactory(), get.trustManager)
            } catch (e: Exception) {
                // Any Exception, including certificate parse failures surfacing through the lazy
                // property, is logged and otherwise ignored. The builder keeps whatever socket
                // factory it already had.
                debug.log(e)
            }
        // Returning the receiver lets callers chain further builder calls whether or not the
        // certificates were installed.
        return this
    }
}
