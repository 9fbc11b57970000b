/*
 * Recovers from a 401 by asking the accounts host for a new token, storing it where
 * AuthInterceptor reads it, and rebuilding the refused request with that token. OkHttp calls
 * authenticate with the refused response, and a null return ends the retrying.
 */
package co.alvivik.awakenedseries.api

import co.alvivik.awakenedseries.utilities.UtilMethods
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by fetching a new access token and retrying the request once with it. When the
 * token request fails, or the retried request is refused again, it gives up and the 401 reaches
 * the caller.
 */
class AccessTokenAuthenticator : Authenticator {

    // The token request goes through a service of its own, as this authenticator is made before
    // the service that uses it.
    private val tokenService by lazy { APIService.createCorService() }

    override fun authenticate(route: Route?, response: Response): Request? {
        // A refused retry, or a refused token request itself, is not answered with another token.
        if (response.priorResponse != null || response.request.url.encodedPath.endsWith("/oauth/v2/token")) return null
        val token = try {
            // execute() runs synchronously on OkHttp's calling thread. A missing body and a null
            // access_token both yield null.
            tokenService.fetchNewToken().execute().body()?.accessToken
        } catch (e: Exception) {
            UtilMethods.printStackTrace(e)
            null
        } ?: return null
        // The token is stored before the retry, so later requests carry it from AuthInterceptor
        // instead of each one meeting a 401 first.
        AuthInterceptor.accessToken = token
        return response.request.newBuilder().header("Authorization", "Zoho-oauthtoken $token").build()
    }
}
