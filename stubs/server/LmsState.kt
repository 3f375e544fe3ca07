/*
 * Part of the local stand-in for the app's backend (see StubServer.kt): the data file's shape and
 * the in-memory state it starts from, plus the rules that turn what users saved into statuses,
 * points and ranks. Not the real service.
 */
package stubs.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

// ---- Shape of stub-data.json (every field has a default, so Gson can build each class) ----

class StubData(
    var config: ConfigData = ConfigData(),
    var points_master: PointsMaster = PointsMaster(),
    var mixpanel: MixpanelData = MixpanelData(),
    var users: List<UserData> = emptyList(),
    var categories: List<CategoryData> = emptyList(),
    var topics: List<TopicData> = emptyList(),
    var assignments: List<AssignmentData> = emptyList(),
    var seed_watch: List<SeedWatch> = emptyList(),
    var seed_answers: List<SeedAnswer> = emptyList(),
    var notifications: List<NotificationData> = emptyList(),
    var faq: List<FaqData> = emptyList(),
    var help_support: List<HelpLinkData> = emptyList()
)

class ConfigData(
    var loc_k: String = "",
    var firebase_k: String = "",
    var questionAfterNoOfContentForLMS: Int = 0,
    var IsVideoAutoPlayInLMS: Boolean = false,
    var showRetryIncorrectQuiz: Boolean = false,
    var retryPassPercentage: Int = 0,
    var showPointCollectedfor: Int = 0,
    var contactAdminNumber: String = "",
    var enable_mixpanel: Boolean = false
)

class PointsMaster(
    var content_watch_point: Int = 0,
    var content_like_point: Int = 0,
    var content_share_point: Int = 0,
    var content_comment_point: Int = 0
)

class MixpanelData(var propose_feature: String = "", var customization: String = "")

class KeyValue(var Key: String = "", var Value: String = "")

class UserData(
    var user_id: String = "",
    var username: String = "",
    var password: String = "",
    var user_name: String = "",
    var profile_img: String = "",
    var employee_id: String = "",
    var designation: String = "",
    var department: String = "",
    var mobile: String = "",
    var email: String = "",
    var config: List<KeyValue> = emptyList()
)

class CategoryData(var category_id: String = "", var category_name: String = "")

class TopicData(
    var topic_id: Int = 0,
    var topic_name: String = "",
    var category_id: String = "",
    var contents: List<ContentData> = emptyList()
)

class ContentData(
    var content_id: Int = 0,
    var content_title: String = "",
    var content_description: String = "",
    var length_seconds: Int = 3,
    var point: Int = 0,
    var allow_like: Boolean = true,
    var questions: List<QuestionData> = emptyList()
)

class QuestionData(
    var question_id: Int = 0,
    var option_id: Int = 0,
    var question: String = "",
    var question_description: String = "",
    var options: List<OptionData> = emptyList()
)

class OptionData(var text: String = "", var desc: String = "", var point: Int = 0, var correct: Boolean = false)

class AssignmentData(var user_id: String = "", var topic_id: Int = 0, var end_in_days: Int = 0)

class SeedWatch(
    var user_id: String = "",
    var content_id: Int = 0,
    var position_seconds: Int = 0,
    var completed: Boolean = false,
    var liked: Boolean = false,
    var days_ago: Int = 0
)

class SeedAnswer(var user_id: String = "", var question_id: Int = 0, var chosen: Int = 0, var days_ago: Int = 0)

class NotificationData(
    var user_id: String = "",
    var header: String = "",
    var body: String = "",
    var days_ago: Int = 0,
    var time: String = "00:00:00"
)

class FaqData(var question: String = "", var answer: String = "")

class HelpLinkData(var url_for: String = "", var url_labelcaption: String = "", var url_value: String = "")

// ---- What users saved ----

class Watch(var topicId: Int) {
    var position = ""              // last saved position, "HH:mm:ss" or ""
    var completed = false
    var completedAt: LocalDateTime? = null
    var liked = false
    var likedAt: LocalDateTime? = null   // the first like, which earned the like points
    var watchedDuration = ""
    var watchStartTime = ""
    var watchEndTime = ""
    var lastViewDateTime = ""
    var timestamp = ""
    var updatedAt: LocalDateTime = LocalDateTime.now()
}

class Answer(
    val topicId: Int,
    val contentId: Int,
    val questionId: Int,
    val optionId: Int,
    val optionNumber: String,
    val isCorrect: Boolean,
    val point: Int,
    val at: LocalDateTime
)

class LmsState(val data: StubData, val port: Int) {
    val startDay: LocalDate = LocalDate.now()
    val users: Map<String, UserData> = data.users.associateBy { it.user_id }
    val topics: Map<Int, TopicData> = data.topics.associateBy { it.topic_id }
    val contentIndex: Map<Int, Pair<TopicData, ContentData>> =
        data.topics.flatMap { t -> t.contents.map { it.content_id to (t to it) } }.toMap()
    val questionIndex: Map<Int, Pair<ContentData, QuestionData>> =
        data.topics.flatMap { t -> t.contents.flatMap { c -> c.questions.map { it.question_id to (c to it) } } }.toMap()

    /** End date of each assignment, fixed from the start day so it draws nearer as days pass. */
    val assignments: Map<Pair<String, Int>, LocalDate> =
        data.assignments.associate { (it.user_id to it.topic_id) to startDay.plusDays(it.end_in_days.toLong()) }

    val watch = HashMap<String, HashMap<Int, Watch>>()                          // user -> content -> state
    val answers = HashMap<String, HashMap<Int, Answer>>()                       // user -> question -> answer
    val bookmarks = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>() // user -> content -> item
    val counts = LinkedHashMap<Pair<String, String>, IntArray>()                // (user, save_date) -> counts
    val crashReports = ArrayList<Map<String, Any?>>()
    val sessions = HashMap<String, String>()                                    // user -> session token
    val loggedIn = HashSet<String>()

    init {
        val now = LocalDateTime.now()
        for (s in data.seed_watch) {
            val (t, c) = contentIndex[s.content_id] ?: continue
            val at = now.minusDays(s.days_ago.toLong())
            val w = watch.getOrPut(s.user_id) { HashMap() }.getOrPut(c.content_id) { Watch(t.topic_id) }
            w.position = hms(minOf(s.position_seconds, c.length_seconds))
            w.watchedDuration = w.position
            w.updatedAt = at
            if (s.completed) { w.completed = true; w.completedAt = at }
            if (s.liked) { w.liked = true; w.likedAt = at }
        }
        for (s in data.seed_answers) {
            val (c, q) = questionIndex[s.question_id] ?: continue
            val opt = q.options.getOrNull(s.chosen - 1) ?: continue
            answers.getOrPut(s.user_id) { HashMap() }[q.question_id] = Answer(
                contentIndex.getValue(c.content_id).first.topic_id, c.content_id, q.question_id, q.option_id,
                opt.text, opt.correct, if (opt.correct) opt.point else 0, now.minusDays(s.days_ago.toLong())
            )
        }
    }

    // ---- rules ----

    fun watchOf(user: String, contentId: Int): Watch? = watch[user]?.get(contentId)

    fun quizAnswered(user: String, c: ContentData): Boolean =
        c.questions.isNotEmpty() && c.questions.all { answers[user]?.containsKey(it.question_id) == true }

    fun quizMarks(user: String, c: ContentData): Int =
        c.questions.sumOf { answers[user]?.get(it.question_id)?.point ?: 0 }

    /** Watched to the end and, when the content has a quiz, every question answered. */
    fun contentComplete(user: String, c: ContentData): Boolean =
        watchOf(user, c.content_id)?.completed == true && (c.questions.isEmpty() || quizAnswered(user, c))

    fun topicStarted(user: String, t: TopicData): Boolean = t.contents.any { c ->
        watchOf(user, c.content_id) != null || c.questions.any { answers[user]?.containsKey(it.question_id) == true }
    }

    fun topicCompleted(user: String, t: TopicData): Boolean =
        t.contents.isNotEmpty() && t.contents.all { contentComplete(user, it) }

    fun endDate(user: String, topicId: Int): LocalDate? = assignments[user to topicId]

    fun topicStatus(user: String, t: TopicData): String {
        if (topicCompleted(user, t)) return "Completed"
        val end = endDate(user, t.topic_id)
        if (end != null) {
            val left = ChronoUnit.DAYS.between(LocalDate.now(), end)
            if (left in 0..7) return "Topic expire soon ($left days Left)"
        }
        return if (topicStarted(user, t)) "In Progress" else "Not started"
    }

    fun assignedTopics(user: String): List<TopicData> = data.topics.filter { assignments.containsKey(user to it.topic_id) }

    /** Points earned by a user from events whose time passes [inPeriod]. */
    fun points(user: String, inPeriod: (LocalDateTime) -> Boolean = { true }): Int {
        var sum = 0
        watch[user]?.forEach { (contentId, w) ->
            val c = contentIndex[contentId]?.second ?: return@forEach
            if (w.completed && w.completedAt?.let(inPeriod) == true) sum += c.point
            if (w.likedAt?.let(inPeriod) == true) sum += data.points_master.content_like_point
        }
        answers[user]?.values?.forEach { a -> if (a.isCorrect && inPeriod(a.at)) sum += a.point }
        return sum
    }

    /** All users, best first (ties by user id), with their points for the period. */
    fun ranking(inPeriod: (LocalDateTime) -> Boolean = { true }): List<Pair<UserData, Int>> =
        data.users.map { it to points(it.user_id, inPeriod) }
            .sortedWith(compareByDescending<Pair<UserData, Int>> { it.second }
                .thenBy { it.first.user_id.toIntOrNull() ?: Int.MAX_VALUE }.thenBy { it.first.user_id })

    fun rank(user: String): Int = ranking().indexOfFirst { it.first.user_id == user } + 1

    /** Seconds of learning in one saved watch: the furthest point reached, never beyond the content's length. */
    fun learnedSeconds(contentId: Int, w: Watch): Int {
        val length = contentIndex[contentId]?.second?.length_seconds ?: 0
        if (w.completed) return length
        return minOf(length, maxOf(seconds(w.position), seconds(w.watchedDuration)))
    }

    /** Correctness and points of a chosen option, worked out from the question's options. */
    fun judge(q: QuestionData, optionNumber: String, claimedCorrect: Boolean): Pair<Boolean, Int> {
        val chosen = q.options.firstOrNull { it.text.trim().equals(optionNumber.trim(), ignoreCase = true) }
        val correct = chosen?.correct ?: claimedCorrect
        val point = if (!correct) 0 else chosen?.point ?: (q.options.firstOrNull { it.correct }?.point ?: 0)
        return correct to point
    }

    fun isActive(user: String): Boolean = user in loggedIn || watch[user].orEmpty().isNotEmpty() ||
        answers[user].orEmpty().isNotEmpty() || bookmarks[user].orEmpty().isNotEmpty() ||
        counts.keys.any { it.first == user }

    companion object {
        fun hms(totalSeconds: Int): String {
            val s = maxOf(0, totalSeconds)
            return "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60)
        }

        /** "HH:mm:ss", "mm:ss" or a plain number of seconds; anything else counts 0. */
        fun seconds(text: String): Int {
            val t = text.trim()
            if (t.isEmpty()) return 0
            t.toDoubleOrNull()?.let { return it.toInt() }
            val parts = t.split(":").map { it.trim().toIntOrNull() ?: return 0 }
            return when (parts.size) {
                3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
                2 -> parts[0] * 60 + parts[1]
                else -> 0
            }
        }

        /** True when the app can read the text back with LocalTime.parse(text, "HH:mm:ss"). */
        fun isStrictHms(text: String): Boolean = try {
            LocalTime.parse(text, DateTimeFormatter.ofPattern("HH:mm:ss")); true
        } catch (e: Exception) { false }

        fun durationText(totalSeconds: Int): String = when {
            totalSeconds < 60 -> "$totalSeconds sec"
            totalSeconds < 3600 -> "${totalSeconds / 60} min"
            else -> "${totalSeconds / 3600} hr ${totalSeconds / 60 % 60} min"
        }
    }
}
