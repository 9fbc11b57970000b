/*
 * Declares the Retrofit interface for the app's HTTP API and the factory that builds it. GET
 * methods read named reports with optional query filters, POST methods submit one record to a
 * named form, and PATCH methods change one report record by its ID. One further POST goes to a
 * separate accounts host for a token. Request bodies are written as JSON and replies parsed into
 * the response classes by Gson. Callers get an instance from createCorService, which puts logging,
 * AuthInterceptor and AccessTokenAuthenticator on the OkHttp client under every request, then run
 * the returned Call.
 */
package co.alvivik.awakenedseries.api

import co.alvivik.awakenedseries.data.AboutAppResponse
import co.alvivik.awakenedseries.data.ArticleResponse
import co.alvivik.awakenedseries.data.AudioResponse
import co.alvivik.awakenedseries.data.ContentTagResponse
import co.alvivik.awakenedseries.data.ContestInfoResponse
import co.alvivik.awakenedseries.data.ContestParticipantResponse
import co.alvivik.awakenedseries.data.ContestVotePostResponse
import co.alvivik.awakenedseries.data.ContestVoteResponse
import co.alvivik.awakenedseries.data.CourseCategoryResponse
import co.alvivik.awakenedseries.data.CourseCodeResponse
import co.alvivik.awakenedseries.data.CourseLessonResponse
import co.alvivik.awakenedseries.data.CourseResponse
import co.alvivik.awakenedseries.data.EventResponse
import co.alvivik.awakenedseries.data.GalleryResponse
import co.alvivik.awakenedseries.data.ItemResponse
import co.alvivik.awakenedseries.data.ItemTrackInfoResponse
import co.alvivik.awakenedseries.data.ItemTrackPostResponse
import co.alvivik.awakenedseries.data.ItemTrackResponse
import co.alvivik.awakenedseries.data.ItemTrackUpdateResponse
import co.alvivik.awakenedseries.data.JournalResponse
import co.alvivik.awakenedseries.data.MemberContentResponse
import co.alvivik.awakenedseries.data.MemberCoursePostResponse
import co.alvivik.awakenedseries.data.MemberOfferIdPostResponse
import co.alvivik.awakenedseries.data.MemberPostResponse
import co.alvivik.awakenedseries.data.MemberResponse
import co.alvivik.awakenedseries.data.MemberTagPostResponse
import co.alvivik.awakenedseries.data.OfferResponse
import co.alvivik.awakenedseries.data.PostResponse
import co.alvivik.awakenedseries.data.ProductResponse
import co.alvivik.awakenedseries.data.ProfileResponse
import co.alvivik.awakenedseries.data.QuestionResponse
import co.alvivik.awakenedseries.data.SummitInfoResponse
import co.alvivik.awakenedseries.data.SummitResponse
import co.alvivik.awakenedseries.data.TipResponse
import co.alvivik.awakenedseries.data.TokenResponse
import co.alvivik.awakenedseries.data.TopicResponse
import co.alvivik.awakenedseries.data.UnlockCourseUserPostResponse
import co.alvivik.awakenedseries.data.UnlockTagUserPostResponse
import co.alvivik.awakenedseries.data.VideoResponse
import co.alvivik.awakenedseries.data.VirtualEventInfoResponse
import co.alvivik.awakenedseries.data.VirtualEventResponse
import co.alvivik.awakenedseries.data.WelcomeResponse
import co.alvivik.awakenedseries.utilities.Constants
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Each method returns a Retrofit Call, which sends nothing until the caller runs execute
 * (blocking) or enqueue (callback). A Call can run only once, so clone it to repeat the same
 * request.
 */
interface APIService {

    /**
     * Read endpoints all share this shape: the path names a report and the query map carries
     * filter or paging parameters. With encoded = true Retrofit appends keys and values exactly as
     * given and does not encode them, so callers must pass them already percent-encoded. Every
     * path starts with "/", so Retrofit resolves it against the host of Constants.BASE_URL and
     * drops any path part that URL has.
     */
    @GET("/api/v2/liveyourlist/awakened7/report/Articles_Report")
    fun fetchArticles(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ArticleResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Audios_Report")
    fun fetchAudios(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<AudioResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Courses_Report")
    fun fetchCourses(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<CourseResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Course_Lessons_Report")
    fun fetchCourseLessons(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<CourseLessonResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Course_Categories_Report")
    fun fetchCourseCategories(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<CourseCategoryResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Events_Report")
    fun fetchEvents(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<EventResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Galleries_Report")
    fun fetchGalleries(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<GalleryResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Items_Report")
    fun fetchItems(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ItemResponse>

    /**
     * Tracks_Report is the same report that updateItemTrack patches by ID.
     */
    @GET("/api/v2/liveyourlist/awakened7/report/Tracks_Report")
    fun fetchItemTracks(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ItemTrackResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Track_Info_Report")
    fun fetchItemTrackInfo(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ItemTrackInfoResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Journals_Report")
    fun fetchJournals(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<JournalResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Products_Report")
    fun fetchProducts(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ProductResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Profiles_Report")
    fun fetchProfiles(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ProfileResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Questions_Report")
    fun fetchQuestions(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<QuestionResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Summits_Report")
    fun fetchSummits(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<SummitResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Summit_Info_Report")
    fun fetchSummitInfo(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<SummitInfoResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Content_Tags_Report")
    fun fetchTags(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ContentTagResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Tips_Report")
    fun fetchTips(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<TipResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Topics_Report")
    fun fetchTopics(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<TopicResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Videos_Report")
    fun fetchVideos(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<VideoResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Virtual_Events_Report")
    fun fetchVirtualEvents(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<VirtualEventResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Virtual_Event_Info_Report")
    fun fetchVirtualEventInfo(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<VirtualEventInfoResponse>

    /**
     * Members_Report is the same report that updateMember and updateMemberOfferId patch by ID.
     */
    @GET("/api/v2/liveyourlist/awakened7/report/Members_Report")
    fun fetchMember(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<MemberResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/About_App_Screen_Report")
    fun fetchAbout(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<AboutAppResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Welcome_Screen_Report")
    fun fetchWelcomeScreen(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<WelcomeResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Member_Content_Screen_Report")
    fun fetchMemberScreen(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<MemberContentResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Offers_Report")
    fun fetchOffers(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<OfferResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Course_Unlock_Codes_Report")
    fun fetchCourseCodes(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<CourseCodeResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Contest_Info_Report")
    fun fetchContestInfo(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ContestInfoResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Contest_Participants_Report")
    fun fetchContestParticipants(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ContestParticipantResponse>

    @GET("/api/v2/liveyourlist/awakened7/report/Contest_Votes_Report")
    fun fetchContestVotes(@QueryMap(encoded = true) options: Map<String, String>? = null): Call<ContestVoteResponse>

    /**
     * Write endpoints post one Gson-serialized object to a named form. Every form here replies
     * with the same PostResponse type, whatever record was sent.
     */
    @POST("/api/v2/liveyourlist/awakened7/form/contest_vote")
    fun addContestVote(@Body vote: ContestVotePostResponse): Call<PostResponse>

    @POST("/api/v2/liveyourlist/awakened7/form/unlocked_course_user")
    fun addCourseUser(@Body courseUserPostModel: UnlockCourseUserPostResponse): Call<PostResponse>

    @POST("/api/v2/liveyourlist/awakened7/form/unlocked_tag_user")
    fun addTagUser(@Body tagUserPostModel: UnlockTagUserPostResponse): Call<PostResponse>

    @POST("/api/v2/liveyourlist/awakened7/form/member")
    fun addMember(@Body profile: MemberPostResponse): Call<PostResponse>

    @POST("/api/v2/liveyourlist/awakened7/form/member_course")
    fun addMemberCourse(@Body coursePost: MemberCoursePostResponse): Call<PostResponse>

    @POST("/api/v2/liveyourlist/awakened7/form/member_tag")
    fun addMemberTag(@Body tagPost: MemberTagPostResponse): Call<PostResponse>

    /**
     * Creates a track record through the form. Later changes to a track go through
     * updateItemTrack, which patches Tracks_Report by ID with a different body class.
     */
    @POST("/api/v2/liveyourlist/awakened7/form/item_track")
    fun addItemTrack(@Body addTrack: ItemTrackPostResponse): Call<PostResponse>

    /**
     * The id is put into the path without encoding (encoded = true), so it must hold no characters
     * that need escaping. A "/" inside it, for example, would add an extra path segment and hit a
     * different URL.
     */
    @PATCH("/api/v2/liveyourlist/awakened7/report/Members_Report/{id}")
    fun updateMember(@Path("id", encoded = true) id: String, @Body profile: MemberPostResponse): Call<PostResponse>

    /**
     * Same endpoint and method as updateMember but with a different body class, so the PATCH sends
     * the fields MemberOfferIdPostResponse carries rather than those of MemberPostResponse.
     */
    @PATCH("/api/v2/liveyourlist/awakened7/report/Members_Report/{id}")
    fun updateMemberOfferId(@Path("id", encoded = true) id: String, @Body profile: MemberOfferIdPostResponse): Call<PostResponse>

    @PATCH("/api/v2/liveyourlist/awakened7/report/Tracks_Report/{id}")
    fun updateItemTrack(@Path("id", encoded = true) id: String, @Body track: ItemTrackUpdateResponse): Call<PostResponse>

    /**
     * An absolute URL here replaces the base URL, so this request goes to the accounts host
     * (Constants.ACCOUNTS_URL) rather than the creator host. Its query parameters are fixed in the
     * default URL, so callers pass no arguments.
     */
    @POST
    fun fetchNewToken(@Url url: String = "${Constants.ACCOUNTS_URL}/oauth/v2/token?refresh_token=YOUR_REFRESH_TOKEN&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=refresh_token"): Call<TokenResponse>

    /**
     * createCorService builds a new OkHttp client and Retrofit instance on every call; nothing is
     * cached here.
     */
    companion object {
        fun createCorService(): APIService {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // Full request and response bodies, with headers, are logged only when
            // Constants.BUILD_MODE is 0. Any other value turns logging off.
            httpLoggingInterceptor.level =  if(Constants.BUILD_MODE == 0) HttpLoggingInterceptor.Level.BODY  else HttpLoggingInterceptor.Level.NONE

            // Connect, read and write each time out after 60 seconds, so a stalled request fails
            // with an exception after at most that long in any one phase. Application interceptors
            // run in the order they are added. The logging one is outermost, so it records the
            // request before AuthInterceptor changes it and the response after AuthInterceptor
            // returns it. OkHttp consults the authenticator only when a reply is 401. It can
            // return a new request to retry, or null to pass the 401 back to the caller.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(AuthInterceptor())
                .authenticator(AccessTokenAuthenticator())
                .build()

            // Gson converts both request bodies and replies. Retrofit's baseUrl requires
            // Constants.BASE_URL to end in "/" and throws IllegalArgumentException here if it does
            // not.
            val retrofit = Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()

            // Retrofit.create returns a dynamic proxy. Each method's annotations are parsed and
            // checked on its first call, so a bad annotation fails then rather than here.
            return retrofit.create(APIService::class.java)
        }
    }
}
