// State of the REST server's replacement: the seed data plus users, purchases, results and claims kept in memory.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class User(val id: Int, var name: String?, var email: String?, var picture: String?, val deviceKey: String?) {
    var coins = 0
    var tags: List<String> = emptyList()
    var moderator = false
    var referredBy: String? = null
    val referralCode = "REF%05d".format(id)
    val purchased = mutableSetOf<Int>()
    val bookmarks = linkedMapOf<Int, String>() // question id -> question type
    val flags = mutableMapOf<Int, Int>() // question id -> 1 right, 0 wrong
    val practice = mutableListOf<Submission>()
    val rewardIds = mutableMapOf<Int, Int>() // exam id -> reward transaction id
    val claimed = mutableSetOf<Int>()
}

// One scored answer sheet: answers maps question id to the chosen option index (-1 none).
class Submission(
    val id: Int, val userId: Int, val name: String, val image: String?, val exam: Int, val category: Int,
    val answers: List<Pair<Int, Int>>, val time: Long, val right: Int, val wrong: Int, val skipped: Int, val marks: Float
)

class State(private val seed: JsonObject) {
    private val startedAt = System.currentTimeMillis() / 1000 * 1000
    private val app = seed.getAsJsonObject("app")
    private val moderators = seed.getAsJsonArray("moderators").map { it.asString }.toSet()
    private val programs = seed.getAsJsonArray("programs").map { it.asJsonObject }
    private val exams = seed.getAsJsonArray("exams").map { it.asJsonObject }.associateBy { it["id"].asInt }
    private val programQuestions = seed.getAsJsonArray("program_questions").map { it.asJsonObject }.associateBy { it["id"].asInt }
    private val categories = seed.getAsJsonArray("categories").map { it.asJsonObject }
    private val questions = seed.getAsJsonArray("questions").map { it.asJsonObject }.associateBy { it["id"].asInt }

    private val users = mutableMapOf<Int, User>()
    private val tokens = mutableMapOf<String, Int>()
    private val examResults = mutableMapOf<Int, MutableList<Submission>>() // exam id -> submissions
    private val changes = mutableMapOf<String, Long>()
    private var nextId = 1 // users
    private var nextEntry = 1 // submissions and reward transactions

    init {
        // Seeded examinees take part in the merit lists as users without sign-in.
        for ((id, exam) in exams) {
            val qids = exam.getAsJsonArray("questions").map { it.asInt }
            for (s in exam.getAsJsonArray("submissions").map { it.asJsonObject }) {
                val user = User(nextId++, s["name"].asString, null, s.str("image"), null)
                users[user.id] = user
                val answers = qids.zip(s.getAsJsonArray("answers").map { it.asInt })
                examResults.getOrPut(id) { mutableListOf() }.add(score(user, id, 0, answers, s["time"].asLong))
            }
        }
    }

    // ---- accounts

    fun appInfo() = JsonObject().apply {
        add("version", app["version"])
        add("tags", app["tags"])
        add("sub_tags", app["sub_tags"])
        add("video_ad_coins", app["video_ad_coins"])
    }

    fun userByToken(token: String): User? = tokens[token]?.let { users[it] }

    fun guestSignIn(request: JsonObject): JsonObject {
        val key = request.str("userCompositeKey") ?: request.str("deviceId") ?: throw HttpError(400, "A device id is required.")
        val user = users.values.firstOrNull { it.deviceKey == key && it.email == null }
            ?: newUser(null, null, null, key, request.str("referEmail"))
        return token(user)
    }

    fun googleSignIn(form: Map<String, String>): JsonObject {
        val email = form["email"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "An email is required.")
        val user = users.values.firstOrNull { it.email == email }
            ?: newUser(form["name"] ?: email.substringBefore('@'), email, form["image"], null, form["refer_email"])
        return token(user)
    }

    private fun newUser(name: String?, email: String?, picture: String?, deviceKey: String?, referEmail: String?): User {
        val user = User(nextId++, name, email, picture, deviceKey)
        user.moderator = email != null && email in moderators
        user.referredBy = referEmail
        users[user.id] = user
        touch("user:${user.id}")
        return user
    }

    private fun token(user: User): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return JsonObject().apply { addProperty("token", token) }
    }

    fun userInfo(user: User) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("name", user.name)
        addProperty("email", user.email)
        addProperty("picture", user.picture)
        addProperty("is_moderator", user.moderator)
        add("billing_profile", JsonObject().apply { addProperty("coins", user.coins) })
        add("profile", JsonObject().apply { add("tags", strings(user.tags)) })
        addProperty("referral_code", user.referralCode)
        add("reward_transactions", JsonArray().apply { rewardTransactions(user).forEach { add(it) } })
        addProperty("update_date", updateDate("user:${user.id}", times = true))
    }

    fun saveProfile(user: User, request: JsonObject): JsonObject {
        user.tags = request.getAsJsonObject("profile")?.getAsJsonArray("tags")?.map { it.asString }
            ?: throw HttpError(400, "Profile tags are required.")
        touch("user:${user.id}")
        return userInfo(user)
    }

    // category=ads pays the video-ad coins; category=exam_reward pays one reward transaction once.
    fun claimBonus(user: User, form: Map<String, String>): JsonObject {
        when (form["category"]) {
            "ads" -> user.coins += app["video_ad_coins"].asInt
            "exam_reward" -> {
                val id = form["transaction"]?.toIntOrNull() ?: throw HttpError(400, "A transaction id is required.")
                if (id in user.claimed) throw HttpError(400, "This reward has already been claimed.")
                val transaction = rewardTransactions(user).firstOrNull { it["id"].asInt == id }
                    ?: throw HttpError(404, "Reward transaction not found.")
                user.claimed.add(id)
                user.coins += transaction["amount"].asInt
            }
            else -> throw HttpError(400, "Unknown bonus category.")
        }
        touch("user:${user.id}")
        return userInfo(user)
    }

    // Rewards earned in ended exams by position; claimed ones are no longer listed.
    private fun rewardTransactions(user: User): List<JsonObject> {
        val list = mutableListOf<JsonObject>()
        for ((examId, exam) in exams) {
            if (state(exam) != "archived") continue
            val position = ranking(examId).indexOfFirst { it.userId == user.id } + 1
            val amount = exam.getAsJsonArray("rewards").map { it.asInt }.getOrNull(position - 1) ?: continue
            if (position == 0 || amount <= 0) continue
            val id = user.rewardIds.getOrPut(examId) { nextEntry++ }
            if (id in user.claimed) continue
            list.add(JsonObject().apply {
                addProperty("id", id)
                addProperty("amount", amount)
                add("rewardExtra", JsonObject().apply {
                    addProperty("position", position)
                    addProperty("title", exam["title"].asString)
                })
            })
        }
        return list
    }

    // ---- exams

    fun purchase(user: User, examId: Int): JsonObject {
        val exam = exams[examId] ?: throw HttpError(404, "Exam not found.")
        if (examId !in user.purchased) {
            val cost = exam["cost"].asInt
            if (user.coins < cost) throw HttpError(400, "Insufficient coins.")
            user.coins -= cost
            user.purchased.add(examId)
            touch("user:${user.id}", "exams:${user.id}")
        }
        return userInfo(user)
    }

    fun programs(user: User) = JsonObject().apply {
        add("programs", JsonArray().apply { programs.forEach { add(it) } })
        add("exams", JsonArray().apply { exams.values.forEach { add(exam(user, it)) } })
        // The questions of the exams the user bought, so answer sheets can be shown.
        add("questions", JsonArray().apply {
            user.purchased.flatMap { questionIds(exams.getValue(it)) }.distinct().forEach { add(programQuestion(user, it)) }
        })
        addProperty("update_date", updateDate("exams", "exams:${user.id}", times = true))
    }

    fun userExams(user: User) = JsonObject().apply {
        val mine = exams.values.filter { it["id"].asInt in user.purchased || submission(it["id"].asInt, user) != null }
        add("exams", JsonArray().apply { mine.forEach { add(exam(user, it)) } })
        add("results", JsonArray().apply { mine.mapNotNull { resultOf(it["id"].asInt, user) }.forEach { add(it) } })
        addProperty("update_date", updateDate("exams", "exams:${user.id}", times = true))
    }

    fun examsOf(user: User, programId: Int, wanted: String) = JsonArray().apply {
        exams.values.filter { it["program"].asInt == programId && state(it) == wanted }
            .sortedBy { start(it) }.forEach { add(exam(user, it)) }
    }

    fun examInfo(user: User, examId: Int) = exam(user, exams[examId] ?: throw HttpError(404, "Exam not found."))

    // role 8: a running exam (or, for a moderator, an upcoming one); role 16: an archived one. Bought only.
    fun buildQuiz(user: User, examId: Int, role: Int): JsonArray {
        val exam = exams[examId] ?: throw HttpError(404, "Exam not found.")
        if (examId !in user.purchased) throw HttpError(400, "Buy this exam first.")
        val state = state(exam)
        val allowed = if (role == 16) state == "archived" else state == "running" || (state == "upcoming" && user.moderator)
        if (!allowed) throw HttpError(400, "This exam is $state.")
        if (role != 16 && submission(examId, user) != null) throw HttpError(400, "You have already participated in this exam.")
        return JsonArray().apply { questionIds(exam).forEach { add(programQuestionAsQuestion(user, it)) } }
    }

    fun examResult(user: User, examId: Int): JsonObject =
        resultOf(examId, user) ?: throw HttpError(404, "No result for this exam.")

    // Scored against the correct options. A sheet sent after the exam ended is scored but not ranked.
    fun submitResult(user: User, request: JsonObject): JsonObject {
        val examId = request["exam"].asInt
        val exam = exams[examId] ?: throw HttpError(404, "Exam not found.")
        if (examId !in user.purchased) throw HttpError(400, "Buy this exam first.")
        if (submission(examId, user) != null) throw HttpError(400, "Result already submitted.")
        val chosen = answersOf(request)
        val answers = questionIds(exam).map { it to (chosen[it] ?: -1) }
        val submission = score(user, examId, 0, answers, request["time"]?.asLong ?: 0)
        if (state(exam) == "archived") return result(submission, null)
        examResults.getOrPut(examId) { mutableListOf() }.add(submission)
        touch("exams")
        return resultOf(examId, user)!!
    }

    // ---- practice, analytics

    fun submitPractice(user: User, request: JsonObject): JsonObject {
        val category = request["category"].asInt
        val answers = answersOf(request).map { (qid, option) ->
            if (qid !in questions) throw HttpError(400, "Unknown question $qid.")
            qid to option
        }
        val submission = score(user, 0, category, answers, request["time"]?.asLong ?: 0)
        user.practice.add(submission)
        touch("practice:${user.id}")
        return practiceResult(submission)
    }

    fun practiceSubmissions(user: User) = JsonObject().apply {
        add("submissions", JsonArray().apply { user.practice.forEach { add(practiceResult(it)) } })
        addProperty("update_date", updateDate("practice:${user.id}"))
    }

    fun analytics(user: User) = JsonObject().apply {
        add("analytics", JsonArray().apply {
            user.practice.groupBy { it.category }.forEach { (category, list) ->
                add(JsonObject().apply {
                    addProperty("id", category)
                    addProperty("category", category)
                    addProperty("title", categories.firstOrNull { it["id"].asInt == category }?.str("title") ?: "")
                    addProperty("right", list.sumOf { it.right })
                    addProperty("wrong", list.sumOf { it.wrong })
                    addProperty("skipped", list.sumOf { it.skipped })
                })
            }
        })
        addProperty("update_date", updateDate("practice:${user.id}"))
    }

    private fun practiceResult(s: Submission) = JsonObject().apply {
        addProperty("id", s.id)
        addProperty("category", s.category)
        addProperty("total_marks", s.answers.size.toFloat())
        val ranked = users.values.flatMap { it.practice }.filter { it.category == s.category }.sortedWith(order)
        add("statistics", statistics(s, ranked.indexOf(s) + 1))
    }

    // ---- question bank

    fun categories() = JsonObject().apply {
        add("categories", JsonArray().apply {
            categories.forEach { c ->
                add(c.deepCopy().apply { addProperty("total_questions", bankOf(c["id"].asInt).size) })
            }
        })
    }

    fun questionBank(user: User, categoryId: Int) = JsonObject().apply {
        if (categories.none { it["id"].asInt == categoryId }) throw HttpError(404, "Category not found.")
        add("questions", JsonArray().apply { bankOf(categoryId).forEach { add(question(user, it)) } })
        addProperty("update_date", updateDate("qbank:${user.id}"))
    }

    fun practiceQuestions(user: User, count: Int) = JsonArray().apply {
        questions.keys.shuffled().take(count).forEach { add(question(user, it)) }
    }

    fun bookmarks(user: User) = JsonArray().apply {
        user.bookmarks.forEach { (id, type) ->
            add(if (id in questions) question(user, id) else programQuestionAsQuestion(user, id).apply { addProperty("questionType", type) })
        }
    }

    fun setBookmark(user: User, form: Map<String, String>): JsonObject {
        val id = form["question"]?.toIntOrNull() ?: throw HttpError(400, "A question id is required.")
        if (id !in questions && id !in programQuestions) throw HttpError(404, "Question not found.")
        if (form["bookmark"].toBoolean()) user.bookmarks[id] = form["question_type"] ?: "Question" else user.bookmarks.remove(id)
        touch("qbank:${user.id}")
        return if (id in questions) question(user, id) else programQuestionAsQuestion(user, id)
    }

    fun flag(user: User, form: Map<String, String>): JsonObject {
        val id = form["question"]?.toIntOrNull() ?: throw HttpError(400, "A question id is required.")
        if (id !in questions) throw HttpError(404, "Question not found.")
        user.flags[id] = form["flag"]?.toIntOrNull() ?: throw HttpError(400, "A flag is required.")
        touch("qbank:${user.id}")
        return JsonObject()
    }

    // ---- helpers

    private fun bankOf(categoryId: Int): List<Int> {
        val ids = mutableSetOf(categoryId)
        while (ids.addAll(categories.filter { it["parent"].asInt in ids }.map { it["id"].asInt })) Unit
        return questions.values.filter { it["category"].asInt in ids }.map { it["id"].asInt }
    }

    private fun question(user: User, id: Int) = questions.getValue(id).deepCopy().apply {
        addProperty("questionType", "Question")
        bookmarkFields(user, id)
        addProperty("flag", user.flags[id])
    }

    private fun programQuestion(user: User, id: Int) = programQuestions.getValue(id).deepCopy().apply {
        addProperty("is_bookmarked", (id in user.bookmarks).toString())
    }

    private fun programQuestionAsQuestion(user: User, id: Int) = programQuestions.getValue(id).deepCopy().apply {
        addProperty("category", 0)
        addProperty("questionType", "ProgramQuestion")
        bookmarkFields(user, id)
    }

    private fun JsonObject.bookmarkFields(user: User, id: Int) {
        addProperty("is_bookmarked", (id in user.bookmarks).toString())
        addProperty("isBookmark", (id in user.bookmarks).toString())
    }

    private fun questionIds(exam: JsonObject) = exam.getAsJsonArray("questions").map { it.asInt }

    private fun correctIndex(qid: Int): Int =
        (questions[qid] ?: programQuestions.getValue(qid)).getAsJsonArray("options").indexOfFirst { it.asJsonObject["is_correct"].asBoolean }

    // question id -> chosen option index, from an answer_sheet of {question, answers: ["<index>"]}.
    private fun answersOf(request: JsonObject): Map<Int, Int> =
        (request.getAsJsonArray("answer_sheet") ?: JsonArray()).map { it.asJsonObject }.associate { a ->
            a["question"].asInt to (a.getAsJsonArray("answers")?.firstOrNull()?.asString?.toIntOrNull() ?: -1)
        }

    private fun score(user: User, examId: Int, category: Int, answers: List<Pair<Int, Int>>, time: Long): Submission {
        val exam = exams[examId]
        val mark = exam?.get("mark")?.asFloat ?: 1f
        val negative = exam?.get("negative_mark")?.asFloat ?: 0f
        val right = answers.count { (q, o) -> o >= 0 && o == correctIndex(q) }
        val skipped = answers.count { it.second < 0 }
        val wrong = answers.size - right - skipped
        return Submission(nextEntry++, user.id, user.name ?: "Guest ${user.id}", user.picture, examId, category,
            answers, time, right, wrong, skipped, right * mark - wrong * negative)
    }

    private val order = compareByDescending<Submission> { it.marks }.thenBy { it.time }.thenBy { it.id }

    private fun ranking(examId: Int) = examResults[examId].orEmpty().sortedWith(order)

    private fun submission(examId: Int, user: User) = examResults[examId]?.firstOrNull { it.userId == user.id }

    private fun resultOf(examId: Int, user: User): JsonObject? {
        val s = submission(examId, user) ?: return null
        return result(s, ranking(examId).indexOf(s) + 1)
    }

    private fun result(s: Submission, position: Int?) = JsonObject().apply {
        addProperty("exam", s.exam)
        addProperty("user", s.userId)
        add("answer_sheet", JsonArray().apply {
            s.answers.forEach { (q, o) ->
                add(JsonObject().apply {
                    addProperty("question", q)
                    add("answers", strings(if (o >= 0) listOf(o.toString()) else emptyList()))
                })
            }
        })
        add("statistics", statistics(s, position))
    }

    private fun statistics(s: Submission, position: Int?) = JsonObject().apply {
        addProperty("position", position)
        addProperty("marks", s.marks)
        addProperty("right", s.right)
        addProperty("wrong", s.wrong)
        addProperty("skipped", s.skipped)
        addProperty("time", s.time)
    }

    private fun exam(user: User, e: JsonObject): JsonObject {
        val id = e["id"].asInt
        val out = JsonObject()
        for (key in listOf("id", "program", "title", "description", "syllabus", "cost", "enrollment_visibility",
            "solution_visibility", "standing_visibility", "result_visibility", "questions")) out.add(key, e[key])
        out.addProperty("total_questions", questionIds(e).size)
        out.addProperty("duration", e["duration_minutes"].asLong * 60_000)
        out.addProperty("start_time", format(start(e)))
        out.addProperty("end_time", format(end(e)))
        out.addProperty("state", state(e))
        out.addProperty("purchased", id in user.purchased)
        out.addProperty("participated", submission(id, user) != null)
        val rewards = e.getAsJsonArray("rewards").map { it.asInt }
        out.add("statistics", JsonObject().apply {
            val ranked = ranking(id)
            addProperty("total_examinees", ranked.size)
            add("standings", JsonArray().apply {
                ranked.forEachIndexed { i, s ->
                    add(JsonObject().apply {
                        addProperty("name", s.name)
                        addProperty("marks", s.marks)
                        addProperty("reward", rewards.getOrElse(i) { 0 })
                        addProperty("image", s.image)
                    })
                }
            })
        })
        out.add("programImage", programs.first { it["id"].asInt == e["program"].asInt }["image"] ?: JsonNull.INSTANCE)
        return out
    }

    private fun start(e: JsonObject) = startedAt + (e["starts_in_minutes"].asDouble * 60_000).toLong()
    private fun end(e: JsonObject) = startedAt + (e["ends_in_minutes"].asDouble * 60_000).toLong()

    private fun state(e: JsonObject): String {
        val now = System.currentTimeMillis()
        return when {
            now < start(e) -> "upcoming"
            now < end(e) -> "running"
            else -> "archived"
        }
    }

    // Each change gets a later time than the one before, so update dates always move on.
    private fun touch(vararg keys: String) {
        val last = changes.values.maxOrNull() ?: 0
        val time = maxOf(System.currentTimeMillis(), last + 1)
        keys.forEach { changes[it] = time }
    }

    // The latest change of these keys; with times, also the latest exam start or end passed.
    private fun updateDate(vararg keys: String, times: Boolean = false): String {
        val now = System.currentTimeMillis()
        var latest = keys.maxOf { changes[it] ?: startedAt }
        if (times) exams.values.flatMap { listOf(start(it), end(it)) }.filter { it <= now }.maxOrNull()?.let { latest = maxOf(latest, it) }
        return format(latest)
    }

    private fun format(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000'Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    private fun strings(list: List<String>) = JsonArray().apply { list.forEach { add(it) } }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
