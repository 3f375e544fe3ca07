/*
 * A stand-in for the app's backend, for running and testing the app on this machine. It is not the
 * real service. It answers every call the app makes (paths and encodings as in the app's Retrofit
 * interfaces) from stub-data.json plus whatever was saved since it started; nothing is kept on disk.
 * Every API answer is HTTP 200 with a JSON body; failure is told only by "status" (success is
 * "200") and "message". It also generates short WAV files as the content media.
 */
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Properties
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.sin

private const val SUCCESS = "200"
private const val FAILURE = "205"

internal typealias Json = Map<String, Any?>

/** One request's arguments: form fields (or the members of a JSON object body) and the parsed JSON body. */
internal class Req(val fields: Map<String, String>, val json: JsonElement?) {
    fun s(key: String): String = fields[key]?.trim() ?: ""
    fun obj(): JsonObject? = json?.takeIf { it.isJsonObject }?.asJsonObject
}

internal class BadInput(message: String) : Exception(message)

class StubServer {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    /** What the running server holds, for tests to see what the app saved. */
    var state: LmsState? = null
        private set
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Binds 127.0.0.1 (port 0 picks a free one), loads fresh state from the data file, returns the bound port. */
    fun start(port: Int = 0): Int {
        stop()
        val data = loadData()
        val srv = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val state = LmsState(data, srv.address.port)
        this.state = state
        val routes = Routes(state)
        srv.createContext("/") { ex -> handle(ex, state, routes) }
        val pool = Executors.newFixedThreadPool(8)
        srv.executor = pool
        srv.start()
        server = srv
        executor = pool
        return srv.address.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun loadData(): StubData {
        val stream = StubServer::class.java.getResourceAsStream("/stub-data.json")
            ?: File("stubs/server/stub-data.json").takeIf { it.isFile }?.inputStream()
            ?: error("stub-data.json not found on the classpath or at stubs/server/stub-data.json")
        return stream.use { gson.fromJson(InputStreamReader(it, Charsets.UTF_8), StubData::class.java) }
    }

    private fun handle(ex: HttpExchange, state: LmsState, routes: Routes) {
        try {
            val path = ex.requestURI.path
            if (path.startsWith("/media/")) {
                serveMedia(ex, state, path.removePrefix("/media/"))
                return
            }
            val route = routes.table[path]
            if (route == null || ex.requestMethod !in setOf("GET", "POST")) {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".toByteArray())
                return
            }
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer: Json = try {
                val req = parseRequest(ex.requestURI.rawQuery, ex.requestHeaders.getFirst("Content-Type"), body)
                synchronized(state) { route(req) }
            } catch (e: BadInput) {
                fail(e.message ?: "Bad input")
            } catch (e: Exception) {
                fail("Bad input: ${e.javaClass.simpleName}${e.message?.let { " ($it)" } ?: ""}")
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ex.close()
        }
    }

    private fun parseRequest(rawQuery: String?, contentType: String?, body: String): Req {
        val fields = LinkedHashMap<String, String>()
        fields.putAll(decodeForm(rawQuery ?: ""))
        var json: JsonElement? = null
        val looksJson = contentType?.contains("json", ignoreCase = true) == true || body.trimStart().startsWith("{")
        if (looksJson && body.isNotBlank()) {
            val parsed = try { JsonParser().parse(body) } catch (e: Exception) { throw BadInput("Body is not valid JSON") }
            if (parsed.isJsonObject) {
                for ((k, v) in parsed.asJsonObject.entrySet()) if (v.isJsonPrimitive) fields[k] = v.asString
            }
            json = parsed
        } else {
            fields.putAll(decodeForm(body))
        }
        return Req(fields, json)
    }

    private fun decodeForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        val k = if (i < 0) it else it.substring(0, i)
        val v = if (i < 0) "" else it.substring(i + 1)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    /** GET /media/<content_id>.wav: a tone as long as the content, 8 kHz mono 16-bit PCM, made here. */
    private fun serveMedia(ex: HttpExchange, state: LmsState, name: String) {
        val id = name.removeSuffix(".wav").takeIf { name.endsWith(".wav") }?.toIntOrNull()
        val content = id?.let { state.contentIndex[it]?.second }
        if (content == null || ex.requestMethod !in setOf("GET", "HEAD")) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".toByteArray())
            return
        }
        val wav = wav(content.length_seconds, 330.0 + (content.content_id % 7) * 40.0)
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("""bytes=(\d*)-(\d*)""").matchEntire(it.trim()) }
        if (range == null) {
            send(ex, 200, "audio/wav", wav, head = ex.requestMethod == "HEAD")
            return
        }
        val (a, b) = range.destructured
        val start = if (a.isEmpty()) maxOf(0, wav.size - (b.toIntOrNull() ?: 0)) else a.toInt()
        val end = if (a.isEmpty() || b.isEmpty()) wav.size - 1 else minOf(b.toInt(), wav.size - 1)
        if (start >= wav.size || start > end) {
            ex.responseHeaders.add("Content-Range", "bytes */${wav.size}")
            send(ex, 416, "text/plain; charset=utf-8", ByteArray(0))
            return
        }
        ex.responseHeaders.add("Content-Range", "bytes $start-$end/${wav.size}")
        send(ex, 206, "audio/wav", wav.copyOfRange(start, end + 1), head = ex.requestMethod == "HEAD")
    }

    private fun wav(seconds: Int, hz: Double): ByteArray {
        val rate = 8000
        val samples = rate * maxOf(1, seconds)
        val dataLen = samples * 2
        val buf = ByteBuffer.allocate(44 + dataLen).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + dataLen).put("WAVE".toByteArray())
        buf.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(dataLen)
        for (i in 0 until samples) buf.putShort((sin(2 * PI * hz * i / rate) * 4000).toInt().toShort())
        return buf.array()
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray, head: Boolean = false) {
        ex.responseHeaders.set("Content-Type", type)
        if (head) {
            ex.responseHeaders.set("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        }
    }
}

private fun ok(vararg fields: Pair<String, Any?>): Json = linkedMapOf<String, Any?>("status" to SUCCESS, "message" to "Success", *fields)

private fun fail(message: String, vararg fields: Pair<String, Any?>): Json =
    linkedMapOf<String, Any?>("status" to FAILURE, "message" to message, *fields)

/** The calls, by path. Each takes the request and returns the JSON answer; the caller holds the state's lock. */
internal class Routes(private val st: LmsState) {
    private val dateFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val dateTimeFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    val table: Map<String, (Req) -> Json> = mapOf(
        "/UserLogin/Login" to ::login,
        "/Logout/UserLogout" to ::logout,
        "/Configuration/fetch" to ::configFetch,
        "/Configuration/Userwise" to ::userConfig,
        "/LMS/TopicList" to ::topicList,
        "/LMS/TopicWiseContentList" to ::topicContents,
        "/LMS/PointsMaster" to ::pointsMaster,
        "/LMS/CategoryList" to ::categoryList,
        "/LMS/CategoryWiseTopicList" to ::categoryTopics,
        "/LMS/SaveContentInfo" to ::saveContentInfo,
        "/LMS/SaveContentCount" to ::saveContentCount,
        "/LMS/Bookmark" to ::bookmark,
        "/LMS/BookmarkList" to ::bookmarkList,
        "/LMS/SaveContentWiseQA" to ::saveAnswers,
        "/LMS/TopicContentWiseAnswerLists" to ::answerList,
        "/LMS/TopicContentWiseAnswerUpdate" to ::answerUpdate,
        "/LMS/Leaderboard" to ::leaderboard,
        "/LMS/UserWiseProgressInfo" to ::progressInfo,
        "/LMS/NotificationList" to ::notifications,
        "/LMS/FAQList" to ::faqList,
        "/LMS/CrashReportSave" to ::crashReportSave,
        "/Support/HelpSupportList" to ::helpSupport,
        "/Mixpanel/Details" to ::mixpanel
    )

    // ---- request helpers ----

    private fun user(id: String): UserData = st.users[id.trim()] ?: throw BadInput("Unknown user_id '$id'")

    private fun topic(id: String): TopicData =
        id.trim().toIntOrNull()?.let { st.topics[it] } ?: throw BadInput("Unknown topic_id '$id'")

    private fun body(req: Req): JsonObject = req.obj() ?: throw BadInput("A JSON object body is required")

    private fun JsonObject.str(key: String): String =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""

    private fun JsonObject.int(key: String): Int = str(key).toIntOrNull() ?: str(key).toDoubleOrNull()?.toInt() ?: 0

    private fun JsonObject.bool(key: String): Boolean = str(key).let { it.equals("true", true) || it == "1" }

    private fun userDetail(u: UserData?): Json = linkedMapOf(
        "user_id" to (u?.user_id ?: ""), "user_name" to (u?.user_name ?: ""), "profile_img" to (u?.profile_img ?: ""),
        "employee_id" to (u?.employee_id ?: ""), "designation" to (u?.designation ?: ""),
        "department" to (u?.department ?: ""), "mobile" to (u?.mobile ?: ""), "email" to (u?.email ?: "")
    )

    // ---- login, logout, configuration ----

    private fun login(req: Req): Json {
        val name = req.s("username")
        val password = req.fields["password"] ?: ""
        if (name.isEmpty() || password.isEmpty())
            return fail("Username and password are required", "session_token" to "", "user_details" to userDetail(null))
        val u = st.data.users.firstOrNull { it.username.equals(name, ignoreCase = true) }
        if (u == null || u.password != password)
            return fail("Invalid username or password", "session_token" to "", "user_details" to userDetail(null))
        val token = UUID.randomUUID().toString()
        st.sessions[u.user_id] = token
        st.loggedIn += u.user_id
        return linkedMapOf("status" to SUCCESS, "message" to "Login successful",
            "session_token" to token, "user_details" to userDetail(u))
    }

    private fun logout(req: Req): Json {
        val u = user(req.s("user_id"))
        st.sessions.remove(u.user_id)
        return linkedMapOf("status" to SUCCESS, "message" to "Logged out")
    }

    private fun configFetch(req: Req): Json {
        user(req.s("user_id"))
        val c = st.data.config
        return ok(
            "loc_k" to c.loc_k, "firebase_k" to c.firebase_k,
            "questionAfterNoOfContentForLMS" to c.questionAfterNoOfContentForLMS,
            "IsVideoAutoPlayInLMS" to c.IsVideoAutoPlayInLMS, "showRetryIncorrectQuiz" to c.showRetryIncorrectQuiz,
            "retryPassPercentage" to c.retryPassPercentage, "showPointCollectedfor" to c.showPointCollectedfor,
            "contactAdminNumber" to c.contactAdminNumber, "enable_mixpanel" to c.enable_mixpanel
        )
    }

    private fun userConfig(req: Req): Json {
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", "getconfigure" to emptyList<Any>())
        return ok("getconfigure" to u.config.map { linkedMapOf("Key" to it.Key, "Value" to it.Value) })
    }

    // ---- topics and contents ----

    private fun topicTotals(t: TopicData): Triple<String, String, String> {
        val points = t.contents.sumOf { c -> c.point + c.questions.sumOf { q -> q.options.sumOf { it.point } } }
        val seconds = t.contents.sumOf { it.length_seconds }
        return Triple(t.contents.size.toString(), points.toString(), LmsState.durationText(seconds))
    }

    private fun topicList(req: Req): Json {
        val id = req.s("user_id")
        val u = st.users[id] ?: return fail("Unknown user_id '$id'",
            "user_id" to id, "user_point" to 0, "user_rank" to 0, "my_topic_list" to emptyList<Any>())
        val list = st.assignedTopics(u.user_id).map { t ->
            val (videos, points, time) = topicTotals(t)
            linkedMapOf("topic_id" to t.topic_id, "topic_name" to t.topic_name, "topic_status" to st.topicStatus(u.user_id, t),
                "total_no_of_videos" to videos, "total_points" to points, "time_required" to time)
        }
        return ok("user_id" to u.user_id, "user_point" to st.points(u.user_id), "user_rank" to st.rank(u.user_id),
            "my_topic_list" to list)
    }

    private fun optionL(q: QuestionData): Json {
        val m = linkedMapOf<String, Any?>("question_id" to q.question_id.toString(), "option_id" to q.option_id.toString())
        for (n in 1..4) {
            val o = q.options.getOrNull(n - 1)
            m["option_no_$n"] = o?.text ?: ""
            m["option_no_${n}_desc"] = o?.desc ?: ""
            m["option_point_$n"] = (o?.point ?: 0).toString()
            m["isCorrect_$n"] = o?.correct ?: false
            m["isAnswer_$n"] = false
        }
        return m
    }

    private fun contentL(user: String, t: TopicData, c: ContentData): Json {
        val w = st.watchOf(user, c.content_id)
        val liked = w?.liked == true
        val evaluated = st.quizAnswered(user, c)
        return linkedMapOf(
            "content_id" to c.content_id.toString(),
            "content_title" to c.content_title,
            "content_description" to c.content_description,
            "content_url" to "http://127.0.0.1:${st.port}/media/${c.content_id}.wav",
            "content_thumbnail" to "",
            "content_length" to LmsState.hms(c.length_seconds),
            "content_watch_length" to (w?.position ?: ""),
            "content_total_length" to LmsState.durationText(c.length_seconds),
            "content_total_point" to c.point,
            "content_watch_completed" to (w?.completed == true),
            "content_watch_sync_status" to (w != null),
            "question_list" to if (c.questions.isEmpty()) null else c.questions.map { q ->
                linkedMapOf("topic_id" to t.topic_id.toString(), "content_id" to c.content_id.toString(),
                    "question_id" to q.question_id.toString(), "question" to q.question,
                    "question_description" to q.question_description, "option_list" to listOf(optionL(q)))
            },
            "completionStatus" to st.contentComplete(user, c),
            "isAllowLike" to c.allow_like,
            "isBookmarked" to if (st.bookmarks[user]?.containsKey(c.content_id.toString()) == true) "1" else "0",
            "like_flag" to liked,
            "isLiked" to liked,
            "isEvaluated" to evaluated,
            "quiz_Marks" to if (c.questions.isEmpty()) 0 else st.quizMarks(user, c),
            "watchStartTime" to (w?.watchStartTime ?: ""),
            "watchEndTime" to (w?.watchEndTime ?: ""),
            "watchedDuration" to (w?.watchedDuration ?: "")
        )
    }

    private fun topicContents(req: Req): Json {
        val empty = arrayOf<Pair<String, Any?>>("content_list" to emptyList<Any>(), "topic_end_date" to "")
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", *empty)
        val t = req.s("topic_id").toIntOrNull()?.let { st.topics[it] }
            ?: return fail("Unknown topic_id '${req.s("topic_id")}'", *empty)
        return ok("content_list" to t.contents.map { contentL(u.user_id, t, it) },
            "topic_end_date" to (st.endDate(u.user_id, t.topic_id)?.format(dateFmt) ?: ""))
    }

    private fun pointsMaster(req: Req): Json {
        val p = st.data.points_master
        return ok("content_watch_point" to p.content_watch_point, "content_like_point" to p.content_like_point,
            "content_share_point" to p.content_share_point, "content_comment_point" to p.content_comment_point)
    }

    private fun categoryList(req: Req): Json =
        ok("category_list" to st.data.categories.map { linkedMapOf("category_id" to it.category_id, "category_name" to it.category_name) })

    private fun categoryTopics(req: Req): Json {
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", "category_topic_list" to emptyList<Any>())
        val cat = st.data.categories.firstOrNull { it.category_id == req.s("category_id") }
            ?: return fail("Unknown category_id '${req.s("category_id")}'", "category_topic_list" to emptyList<Any>())
        val list = st.data.topics.filter { it.category_id == cat.category_id }.map { t ->
            val assigned = st.endDate(u.user_id, t.topic_id) != null
            val (videos, points, time) = topicTotals(t)
            linkedMapOf("user_id" to (if (assigned) u.user_id.toIntOrNull() ?: 0 else 0), "topic_id" to t.topic_id,
                "topic_name" to t.topic_name, "topic_status" to (if (assigned) st.topicStatus(u.user_id, t) else ""),
                "total_no_of_videos" to videos, "total_points" to points, "time_required" to time)
        }
        return ok("category_topic_list" to list)
    }

    // ---- saves ----

    private fun saveContentInfo(req: Req): Json {
        val b = body(req)
        val u = user(b.str("user_id"))
        val (t, c) = st.contentIndex[b.int("content_id")] ?: throw BadInput("Unknown content_id '${b.str("content_id")}'")
        val now = LocalDateTime.now()
        val w = st.watch.getOrPut(u.user_id) { HashMap() }.getOrPut(c.content_id) { Watch(t.topic_id) }
        val position = b.str("content_watch_length")
        if (LmsState.isStrictHms(position)) w.position = position
        if (b.bool("content_watch_completed") && !w.completed) { w.completed = true; w.completedAt = now }
        if (b.has("like_flag")) {
            w.liked = b.bool("like_flag")
            // The like points are earned by the first like and kept after an unlike, as in the app.
            if (w.liked && w.likedAt == null) w.likedAt = now
        }
        b.str("watchedDuration").takeIf { it.isNotEmpty() }?.let { w.watchedDuration = it }
        b.str("watchStartTime").takeIf { it.isNotEmpty() }?.let { w.watchStartTime = it }
        b.str("watchEndTime").takeIf { it.isNotEmpty() }?.let { w.watchEndTime = it }
        b.str("content_last_view_date_time").takeIf { it.isNotEmpty() }?.let { w.lastViewDateTime = it }
        b.str("timestamp").takeIf { it.isNotEmpty() }?.let { w.timestamp = it }
        w.updatedAt = now
        return ok()
    }

    private fun saveContentCount(req: Req): Json {
        val b = body(req)
        val u = user(b.str("user_id"))
        val date = b.str("save_date").ifEmpty { LocalDate.now().format(dateFmt) }
        val keys = listOf("like_count", "comment_count", "share_count", "correct_answer_count", "wrong_answer_count", "content_watch_count")
        val sums = st.counts.getOrPut(u.user_id to date) { IntArray(keys.size) }
        keys.forEachIndexed { i, k -> sums[i] += b.int(k) }
        return ok()
    }

    private fun bookmark(req: Req): Json {
        val b = body(req)
        val u = user(b.str("user_id"))
        val contentId = b.str("content_id")
        val (t, c) = contentId.toIntOrNull()?.let { st.contentIndex[it] } ?: throw BadInput("Unknown content_id '$contentId'")
        val mine = st.bookmarks.getOrPut(u.user_id) { LinkedHashMap() }
        when (b.str("addBookmark")) {
            "1" -> mine[c.content_id.toString()] = linkedMapOf(
                "topic_id" to b.str("topic_id").ifEmpty { t.topic_id.toString() },
                "topic_name" to b.str("topic_name").ifEmpty { t.topic_name },
                "content_id" to c.content_id.toString(),
                "content_name" to b.str("content_name").ifEmpty { c.content_title },
                "content_desc" to b.str("content_desc").ifEmpty { c.content_description },
                "content_bitmap" to b.str("content_bitmap"),
                "content_url" to b.str("content_url").ifEmpty { "http://127.0.0.1:${st.port}/media/${c.content_id}.wav" },
                "isBookmarked" to "1"
            )
            "0" -> mine.remove(c.content_id.toString())
            else -> throw BadInput("addBookmark must be \"1\" or \"0\"")
        }
        return ok()
    }

    private fun bookmarkList(req: Req): Json {
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", "bookmark_list" to emptyList<Any>())
        val list = st.bookmarks[u.user_id].orEmpty().values.toList()
        return if (list.isEmpty()) fail("No bookmarks found", "bookmark_list" to list) else ok("bookmark_list" to list)
    }

    /** Stores one answer, judged against the question's options; a newer answer replaces the older one. */
    private fun storeAnswer(user: String, questionId: Int, contentId: Int, optionNumber: String, claimedCorrect: Boolean) {
        val (c, q) = st.questionIndex[questionId] ?: throw BadInput("Unknown question_id '$questionId'")
        if (contentId != 0 && contentId != c.content_id) throw BadInput("Question $questionId is not part of content $contentId")
        val (correct, point) = st.judge(q, optionNumber, claimedCorrect)
        st.answers.getOrPut(user) { HashMap() }[questionId] = Answer(
            st.contentIndex.getValue(c.content_id).first.topic_id, c.content_id, questionId, q.option_id,
            optionNumber, correct, point, LocalDateTime.now()
        )
    }

    private fun saveAnswers(req: Req): Json {
        val b = body(req)
        val u = user(b.str("user_id"))
        val list = b.get("question_answer_save_list")?.takeIf { it.isJsonArray }?.asJsonArray
        if (list == null || list.size() == 0) throw BadInput("question_answer_save_list is empty")
        val items = list.map { it.takeIf { e -> e.isJsonObject }?.asJsonObject ?: throw BadInput("Each answer must be an object") }
        // Check every item before storing any, so a bad batch changes nothing.
        for (a in items) {
            val (c, _) = st.questionIndex[a.int("question_id")] ?: throw BadInput("Unknown question_id '${a.str("question_id")}'")
            if (a.int("content_id") != 0 && a.int("content_id") != c.content_id)
                throw BadInput("Question ${a.str("question_id")} is not part of content ${a.str("content_id")}")
        }
        for (a in items) storeAnswer(u.user_id, a.int("question_id"), a.int("content_id"), a.str("option_number"), a.bool("isCorrect"))
        return ok()
    }

    private fun answerList(req: Req): Json {
        val none = "question_answer_fetch_list" to emptyList<Any>()
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", none)
        val (t, c) = req.s("content_id").toIntOrNull()?.let { st.contentIndex[it] }
            ?: return fail("Unknown content_id '${req.s("content_id")}'", none)
        if (req.s("topic_id").isNotEmpty() && req.s("topic_id") != t.topic_id.toString())
            return fail("Content ${c.content_id} is not part of topic ${req.s("topic_id")}", none)
        if (c.questions.isEmpty()) return fail("This content has no quiz", none)
        val list = c.questions.map { q ->
            val option = linkedMapOf<String, Any?>("question_id" to q.question_id, "option_id" to q.option_id)
            for (n in 1..4) {
                val o = q.options.getOrNull(n - 1)
                option["option_no_$n"] = o?.text ?: ""
                option["option_no_${n}_desc"] = o?.desc ?: ""
                option["option_point_$n"] = o?.point ?: 0
                option["isCorrect_$n"] = o?.correct ?: false
            }
            linkedMapOf("topic_id" to t.topic_id, "content_id" to c.content_id, "question_id" to q.question_id,
                "question" to q.question, "question_description" to q.question_description,
                "isCorrectAnswer" to (st.answers[u.user_id]?.get(q.question_id)?.isCorrect == true),
                "option_list" to listOf(option))
        }
        return ok("question_answer_fetch_list" to list)
    }

    private fun answerUpdate(req: Req): Json {
        val u = user(req.s("user_id"))
        val qid = req.s("question_id").toIntOrNull() ?: throw BadInput("question_id must be a number")
        storeAnswer(u.user_id, qid, req.s("content_id").toIntOrNull() ?: 0, req.s("option_number"),
            req.s("isCorrect").equals("true", ignoreCase = true))
        return ok()
    }

    // ---- boards and summaries ----

    private fun leaderboard(req: Req): Json {
        val now = LocalDate.now()
        val inPeriod: (LocalDateTime) -> Boolean = when (req.s("flag").uppercase()) {
            "Y" -> { at -> at.year == now.year }
            "M" -> { at -> at.year == now.year && at.month == now.month }
            else -> return fail("flag must be \"Y\" or \"M\"", "user_list" to emptyList<Any>())
        }
        val list = st.ranking(inPeriod).mapIndexed { i, (u, points) ->
            linkedMapOf("user_id" to u.user_id, "position" to (i + 1).toString(), "user_name" to u.user_name,
                "user_phone" to u.mobile, "user_designation" to u.designation,
                "profile_pictures_url" to u.profile_img, "totalscore" to points.toString(),
                // LeaderboardUsers extends BaseResponse in the app, so each item carries these too.
                "status" to SUCCESS, "message" to "")
        }
        return ok("user_list" to list)
    }

    private fun progressInfo(req: Req): Json {
        val id = req.s("user_id")
        val u = st.users[id] ?: return fail("Unknown user_id '$id'", "user_total_numberof_topic_completed" to "",
            "user_total_learning_time" to "", "user_total_numberof_quiz_completed" to "")
        val topicsDone = st.data.topics.count { st.topicCompleted(u.user_id, it) }
        val seconds = st.watch[u.user_id].orEmpty().entries.sumOf { (cid, w) -> st.learnedSeconds(cid, w) }
        val quizzes = st.contentIndex.values.count { (_, c) -> st.quizAnswered(u.user_id, c) }
        return ok("user_total_numberof_topic_completed" to topicsDone.toString(),
            "user_total_learning_time" to LmsState.durationText(seconds),
            "user_total_numberof_quiz_completed" to quizzes.toString())
    }

    private fun notifications(req: Req): Json {
        val u = st.users[req.s("user_id")] ?: return fail("Unknown user_id '${req.s("user_id")}'", "noti_list" to emptyList<Any>())
        val list = st.data.notifications.filter { it.user_id == u.user_id || it.user_id == "all" }.map { n ->
            val at = LocalDateTime.of(st.startDay.minusDays(n.days_ago.toLong()),
                runCatching { LocalTime.parse(n.time) }.getOrDefault(LocalTime.MIDNIGHT))
            at to n
        }.sortedByDescending { it.first }.map { (at, n) ->
            linkedMapOf("header" to n.header, "body" to n.body, "noti_date_time" to at.format(dateTimeFmt),
                "noti_date" to at.format(dateFmt), "noti_time" to at.format(DateTimeFormatter.ofPattern("HH:mm")))
        }
        return ok("noti_list" to list)
    }

    private fun faqList(req: Req): Json =
        ok("faq_list" to st.data.faq.map { linkedMapOf("question" to it.question, "answer" to it.answer) })

    private fun helpSupport(req: Req): Json = ok("help_spprt_value_list" to st.data.help_support.map {
        linkedMapOf("url_for" to it.url_for, "url_labelcaption" to it.url_labelcaption, "url_value" to it.url_value)
    })

    private fun mixpanel(req: Req): Json {
        user(req.s("user_id"))
        val (active, inactive) = st.data.users.partition { st.isActive(it.user_id) }
        val m = st.data.mixpanel
        return linkedMapOf("status" to SUCCESS, "message" to "Success",
            "active_users" to active.size, "inactive_users" to inactive.size, "total_users" to st.data.users.size,
            "propose_feature" to m.propose_feature, "customization" to m.customization,
            "active_users_names" to active.joinToString(",") { it.user_name },
            "inactive_users_names" to inactive.joinToString(",") { it.user_name })
    }

    private fun crashReportSave(req: Req): Json {
        val list = body(req).get("crash_report_save_list")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw BadInput("crash_report_save_list is required")
        val reports = list.map { e ->
            val o = e.takeIf { it.isJsonObject }?.asJsonObject ?: throw BadInput("Each crash report must be an object")
            linkedMapOf("id" to o.int("id"), "user_id" to o.str("user_id"), "timestamp" to o.str("timestamp"),
                "crash_details" to o.str("crash_details"), "user_note" to o.str("user_note"), "isUploaded" to true)
        }
        st.crashReports.addAll(reports)
        return ok()
    }
}

private fun portFromSettings(): Int {
    val url = System.getProperty("lms.base_url") ?: run {
        val props = Properties()
        val stream = StubServer::class.java.getResourceAsStream("/lms.properties")
            ?: File("src/main/resources/lms.properties").takeIf { it.isFile }?.inputStream()
        stream?.use { props.load(it) }
        props.getProperty("lms.base_url")
    } ?: return 8080
    val port = URI(url.trim()).port
    return if (port > 0) port else 80
}

fun main() {
    val port = System.getProperty("lms.port")?.trim()?.toIntOrNull() ?: portFromSettings()
    val bound = StubServer().start(port)
    println("Stand-in backend listening on http://127.0.0.1:$bound/")
    Thread.currentThread().join()
}
