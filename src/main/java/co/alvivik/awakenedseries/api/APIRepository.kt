/*
 * Builds one APIService when constructed, and every fetch in the tests reaches it through
 * thisApiCorService.
 */
package co.alvivik.awakenedseries.api

/**
 * Holds the one APIService that the fetches of this package send their requests through. Make it
 * after Constants.BASE_URL is set.
 */
class APIRepository {
    val thisApiCorService: APIService = APIService.createCorService()
}
