package co.alvivik.awakenedseries

import androidx.lifecycle.MutableLiveData
import co.alvivik.awakenedseries.api.FetchQuestionsCoroutine
import co.alvivik.awakenedseries.api.FetchSummitsCoroutine
import co.alvivik.awakenedseries.api.FetchTagsCoroutine
import co.alvivik.awakenedseries.api.FetchTipsCoroutine
import co.alvivik.awakenedseries.api.fetchContestParticipantsInto
import co.alvivik.awakenedseries.api.fetchContestVotesInto
import co.alvivik.awakenedseries.api.fetchCourseCodesInto
import co.alvivik.awakenedseries.api.fetchCourseLessonsInto
import co.alvivik.awakenedseries.api.fetchItemTracks
import co.alvivik.awakenedseries.api.fetchItems
import co.alvivik.awakenedseries.api.fetchJournals
import co.alvivik.awakenedseries.api.fetchMember
import co.alvivik.awakenedseries.api.fetchMemberScreen
import co.alvivik.awakenedseries.api.fetchOffers
import co.alvivik.awakenedseries.api.fetchProducts
import co.alvivik.awakenedseries.api.fetchProfiles
import co.alvivik.awakenedseries.api.fetchTopics
import co.alvivik.awakenedseries.api.fetchVideos
import co.alvivik.awakenedseries.api.fetchVirtualEvents
import co.alvivik.awakenedseries.api.fetchWelcomeScreen
import co.alvivik.awakenedseries.api.loadArticles
import co.alvivik.awakenedseries.api.loadAudios
import co.alvivik.awakenedseries.api.loadCategories
import co.alvivik.awakenedseries.api.loadContestInfo
import co.alvivik.awakenedseries.api.loadCourses
import co.alvivik.awakenedseries.api.loadEvents
import co.alvivik.awakenedseries.api.loadGalleries
import co.alvivik.awakenedseries.api.loadItemTrackInfo
import co.alvivik.awakenedseries.data.Content
import co.alvivik.awakenedseries.data.ContentTag
import co.alvivik.awakenedseries.data.Event
import co.alvivik.awakenedseries.data.Gallery
import co.alvivik.awakenedseries.data.ItemTrackInfo
import co.alvivik.awakenedseries.data.Offer
import co.alvivik.awakenedseries.data.Product
import co.alvivik.awakenedseries.data.Profile
import co.alvivik.awakenedseries.data.Question
import co.alvivik.awakenedseries.data.Summit
import co.alvivik.awakenedseries.data.Tip
import co.alvivik.awakenedseries.data.Topic
import co.alvivik.awakenedseries.data.Video
import co.alvivik.awakenedseries.data.VirtualEvent
import co.alvivik.awakenedseries.data.Welcome
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.await

/** Each read publishes loading, then the report's records, without those that are not Active where it filters. */
class ReadsTest : StandInTest() {

    private fun <T : Content<*>> check(report: String, expected: List<String>, live: MutableLiveData<T>, job: suspend (MutableLiveData<T>) -> Unit) {
        start(records(report))
        assertEquals(expected, readIds(live, job))
    }

    /**
     * Articles are not filtered: the Inactive record 3 still appears, so expected is ALL.
     */
    @Test fun articles() = check("Articles_Report", ALL, MutableLiveData<Content<*>>()) { repository.loadArticles(emptyMap(), it) }
    /**
     * Audios come back without record 3, the one whose Status is Inactive.
     */
    @Test fun audios() = check("Audios_Report", ACTIVE, MutableLiveData<Content<*>>()) { repository.loadAudios(emptyMap(), it) }
    @Test fun courses() = check("Courses_Report", ACTIVE, MutableLiveData<Content<*>>()) { repository.loadCourses(emptyMap(), it) }
    /**
     * Course lessons keep all three records, as articles do.
     */
    @Test fun courseLessons() = check("Course_Lessons_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchCourseLessonsInto(emptyMap(), it) }
    @Test fun courseCategories() = check("Course_Categories_Report", ACTIVE, MutableLiveData<Content<*>>()) { repository.loadCategories(emptyMap(), it) }
    /**
     * From here on some reads take a typed LiveData such as Content<List<Event>> instead of
     * Content<*>, and check accepts either.
     */
    @Test fun events() = check("Events_Report", ACTIVE, MutableLiveData<Content<List<Event>>>()) { repository.loadEvents(emptyMap(), it) }
    @Test fun galleries() = check("Galleries_Report", ACTIVE, MutableLiveData<Content<List<Gallery>>>()) { repository.loadGalleries(emptyMap(), it) }
    /**
     * Items and tracks pass every record through, Inactive or not.
     */
    @Test fun items() = check("Items_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchItems(emptyMap(), it) }
    @Test fun itemTracks() = check("Tracks_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchItemTracks(emptyMap(), it) }
    @Test fun itemTrackInfo() = check("Track_Info_Report", ALL, MutableLiveData<Content<List<ItemTrackInfo>>>()) { repository.loadItemTrackInfo(emptyMap(), it) }
    @Test fun journals() = check("Journals_Report", ACTIVE, MutableLiveData<Content<*>>()) { repository.fetchJournals(emptyMap(), it) }
    /**
     * These calls pass an empty HashMap instead of emptyMap. Either way, no criteria narrow the
     * report.
     */
    @Test fun products() = check("Products_Report", ACTIVE, MutableLiveData<Content<List<Product>>>()) { repository.fetchProducts(HashMap(), it) }
    @Test fun profiles() = check("Profiles_Report", ALL, MutableLiveData<Content<List<Profile>>>()) { repository.fetchProfiles(HashMap(), it) }
    /**
     * Questions, summits, tags and tips use coroutine classes built from the repository, the
     * options and the LiveData. invokeSuspend runs the read inside drive's IO coroutine.
     */
    @Test fun questions() = check("Questions_Report", ACTIVE, MutableLiveData<Content<List<Question>>>()) { FetchQuestionsCoroutine(repository, emptyMap(), it).invokeSuspend() }
    @Test fun summits() = check("Summits_Report", ACTIVE, MutableLiveData<Content<List<Summit>>>()) { FetchSummitsCoroutine(repository, emptyMap(), it).invokeSuspend() }
    /**
     * Content tags are expected unfiltered, unlike the other coroutine-class reads around them.
     */
    @Test fun contentTags() = check("Content_Tags_Report", ALL, MutableLiveData<Content<List<ContentTag>>>()) { FetchTagsCoroutine(repository, emptyMap(), it).invokeSuspend() }
    @Test fun tips() = check("Tips_Report", ACTIVE, MutableLiveData<Content<List<Tip>>>()) { FetchTipsCoroutine(repository, emptyMap(), it).invokeSuspend() }
    @Test fun topics() = check("Topics_Report", ACTIVE, MutableLiveData<Content<List<Topic>>>()) { repository.fetchTopics(emptyMap(), it) }
    @Test fun videos() = check("Videos_Report", ACTIVE, MutableLiveData<Content<List<Video>>>()) { repository.fetchVideos(emptyMap(), it) }
    @Test fun virtualEvents() = check("Virtual_Events_Report", ACTIVE, MutableLiveData<Content<List<VirtualEvent>>>()) { repository.fetchVirtualEvents(emptyMap(), it) }
    @Test fun welcomeScreen() = check("Welcome_Screen_Report", ACTIVE, MutableLiveData<Content<List<Welcome>>>()) { repository.fetchWelcomeScreen(emptyMap(), it) }
    /**
     * The member content screen publishes into Content<Any> and keeps all three records.
     */
    @Test fun memberContentScreen() = check("Member_Content_Screen_Report", ALL, MutableLiveData<Content<Any>>()) { repository.fetchMemberScreen(HashMap(), it) }
    @Test fun offers() = check("Offers_Report", ACTIVE, MutableLiveData<Content<List<Offer>>>()) { repository.fetchOffers(HashMap(), it) }
    /**
     * Course codes and the three contest reads all keep the Inactive record.
     */
    @Test fun courseCodes() = check("Course_Unlock_Codes_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchCourseCodesInto(emptyMap(), it) }
    @Test fun contestInfo() = check("Contest_Info_Report", ALL, MutableLiveData<Content<*>>()) { repository.loadContestInfo(emptyMap(), it) }
    @Test fun contestParticipants() = check("Contest_Participants_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchContestParticipantsInto(emptyMap(), it) }
    @Test fun contestVotes() = check("Contest_Votes_Report", ALL, MutableLiveData<Content<*>>()) { repository.fetchContestVotesInto(emptyMap(), it) }

    @Test
    fun memberByCriteria() {
        start("""{"Members_Report":[{"ID":"1","Email":"ann@example.com"},{"ID":"2","Email":"bo@example.com"}]}""")
        // The criteria expression is URL-encoded before it goes into the options map.
        val criteria = mapOf("criteria" to URLEncoder.encode("(Email==\"bo@example.com\")", "UTF-8"))
        assertEquals(listOf("2"), readIds(MutableLiveData<Content<*>>()) { repository.fetchMember(criteria, it) })
    }

    // These reads have no publishing function; callers await the service's Call.
    @Test
    fun summitInfo() {
        // There is no LiveData here: await returns the parsed response and its infoList is
        // compared directly, so there is no loading step to check.
        start(records("Summit_Info_Report"))
        assertEquals(ALL, ids(drive { repository.thisApiCorService.fetchSummitInfo(emptyMap()).await().infoList }))
    }

    @Test
    fun virtualEventInfo() {
        // Virtual event info, like summit info, keeps every record.
        start(records("Virtual_Event_Info_Report"))
        assertEquals(ALL, ids(drive { repository.thisApiCorService.fetchVirtualEventInfo(emptyMap()).await().infoList }))
    }

    @Test
    fun aboutScreen() {
        // The about screen is read the same way, without a publishing step.
        start(records("About_App_Screen_Report"))
        assertEquals(ALL, ids(drive { repository.thisApiCorService.fetchAbout(emptyMap()).await().infoList }))
    }
}
