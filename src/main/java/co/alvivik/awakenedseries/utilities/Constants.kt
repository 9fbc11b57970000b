package co.alvivik.awakenedseries.utilities

object Constants {
    /** 0 is a debug build, which logs HTTP bodies and prints stack traces; any other value is quiet. */
    const val BUILD_MODE = 1

    /** The Zoho Creator host that APIService.createCorService() sends the report and form requests to. */
    var BASE_URL = "https://creator.zoho.com"

    /** The Zoho accounts host that fetchNewToken() asks for a new access token. */
    var ACCOUNTS_URL = "https://accounts.zoho.com"
}
