/*
 * Adds the shared token to each outgoing request. AccessTokenAuthenticator sets that token after a
 * 401.
 */
package co.alvivik.awakenedseries.api

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the current access token with every request; before the first refresh there is none. */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no token yet, the request goes out unchanged, and the 401 it draws starts the first
        // refresh.
        val token = accessToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Zoho-oauthtoken $token").build())
    }

    companion object {
        /** The access token in use, kept by AccessTokenAuthenticator. */
        @Volatile
        var accessToken: String? = null
    }
}
