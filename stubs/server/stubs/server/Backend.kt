// Stub backend (test-side replacement of the app's backend, not app code): the in-memory state and the rules behind
// every API path the app's Retrofit interfaces call (users and login, groups and join requests, posts, likes,
// comments and replies, messages, activities and ideas, uploads, audit/version checks). StubServer serves it over HTTP.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** A refused request: answered HTTP 200 with this non-zero code and message. */
class Refusal(val code: Int, msg: String) : RuntimeException(msg)

fun refuse(code: Int, msg: String): Nothing = throw Refusal(code, msg)

/** One API request: its JSON body and the login token the app sent in a header (null when none). */
class Req(val body: JsonObject, val token: String? = null) {
    private fun e(k: String) = body.get(k)?.takeIf { !it.isJsonNull }
    fun s(k: String): String = e(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
    fun l(k: String): Long = e(k)?.let { runCatching { it.asBigDecimal.toLong() }.getOrNull() } ?: 0L
    fun i(k: String) = l(k).toInt()
    fun b(k: String) = e(k)?.let { runCatching { it.asBoolean }.getOrNull() } ?: false
    fun strs(k: String): List<String> = e(k)?.takeIf { it.isJsonArray }?.asJsonArray
        ?.map { if (it.isJsonPrimitive) it.asString else it.toString() } ?: emptyList()
    fun objs(k: String): List<Req> = e(k)?.takeIf { it.isJsonArray }?.asJsonArray
        ?.filter { it.isJsonObject }?.map { Req(it.asJsonObject) } ?: emptyList()
    /** The value of the first key present in any letter case (request items may use either case). */
    fun any(k: String): String = body.entrySet().firstOrNull { it.key.equals(k, true) && !it.value.isJsonNull }
        ?.value?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
}

class User(val id: String, val mid: Int, var nick: String, var image: String, val token: String)
class Group(val seq: Int, val id: String, var name: String, var desc: String, var image: String, var notice: String,
            val ownerId: String, var limit: Int, var code: String, val ct: Long)
/** A membership or a join request: state 0 pending, 1 member, 2 refused; applied = came as a join request. */
class Member(val seq: Int, val gid: String, val uid: String, var state: Int, val applied: Boolean, val reason: String,
             val ct: Long, var jt: Long)
class PImg(val res: String, val desc: String, val label: String, val loc: String, val w: Int, val h: Int)
class Post(val seq: Int, val id: String, val uid: String, val gid: String, val text: String, val imgs: List<PImg>,
           val act: String, val ct: Long) { val likes = LinkedHashSet<String>() }
class Comment(val seq: Int, val id: String, val pid: String, val uid: String, val level: Int, val parent: String,
              val replyCid: String, val replyUid: String, val replyText: String, val text: String, val ct: Long)
class Idea(val seq: Int, val id: String, val title: String, val image: String, val nodes: List<Map<String, String>>,
           val ct: Long) { var refs = 0 }
class Act(val seq: Int, val id: String, val gid: String, val uid: String, val idea: Idea, val start: Long,
          val end: Long, val ct: Long)
class Res(val id: String, val etag: String, val bytes: ByteArray, val type: String)
class Msg(val seq: Int, val id: String, val to: String, val from: String, val ct: Long, val content: Map<String, Any?>,
          val res: String) { var acked = false }
class Ticket(val token: String, val uid: String, val etag: String, val until: Long)

private fun o(vararg p: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf(*p)
private fun secs(ms: Long) = (ms / 1000).toInt()
private fun num(s: String) = s.toDoubleOrNull()?.toInt() ?: 0

class Backend {
    /** Base URL of the running server (set by StubServer.start), used for file and upload URLs. */
    @Volatile var base = "http://127.0.0.1/"
    private val gson = Gson()
    private var seq = 0
    private var nextMid = 100001
    private fun next() = ++seq
    private val now get() = System.currentTimeMillis()

    val users = LinkedHashMap<String, User>()
    val groups = LinkedHashMap<String, Group>()
    val posts = LinkedHashMap<String, Post>()
    val res = LinkedHashMap<String, Res>()
    private val wxCodes = HashMap<String, String>()
    private val members = ArrayList<Member>()
    private val comments = LinkedHashMap<String, Comment>()
    val ideas = LinkedHashMap<String, Idea>()
    private val acts = LinkedHashMap<String, Act>()
    private val tickets = HashMap<String, Ticket>()
    private val msgs = ArrayList<Msg>()
    private val blocks = HashMap<String, MutableSet<String>>()
    private val reports = HashMap<String, MutableSet<String>>()
    private val audits = HashMap<String, Boolean>()
    private var release: Req? = null

    // ---- identity and lookups ----

    /** The acting user: the one whose login token came in the header, else the one the body names
     *  (UserId, or mid/Mid/MId); both given and different is refused. */
    fun me(r: Req): User {
        val byToken = r.token?.takeIf { it.isNotBlank() }
            ?.let { t -> users.values.firstOrNull { it.token == t } ?: refuse(401, "登录已失效，请重新登录") }
        val uid = r.s("UserId")
        val mid = listOf("mid", "Mid", "MId").map { r.l(it) }.firstOrNull { it > 0 }
        val byBody = when {
            uid.isNotEmpty() -> users[uid] ?: refuse(401, "用户不存在")
            mid != null -> users.values.firstOrNull { it.mid.toLong() == mid } ?: refuse(401, "用户不存在")
            else -> null
        }
        if (byToken != null && byBody != null && byToken !== byBody) refuse(403, "身份不符")
        return byToken ?: byBody ?: refuse(401, "请先登录")
    }

    private fun group(id: String) = groups[id] ?: refuse(2004, "群组不存在")
    private fun post(id: String) = posts[id] ?: refuse(3001, "帖子不存在")
    private fun record(g: Group, uid: String) = members.firstOrNull { it.gid == g.id && it.uid == uid && it.state != 2 }
    private fun isMember(g: Group, u: User) = record(g, u.id)?.state == 1
    private fun requireMember(g: Group, u: User) { if (!isMember(g, u)) refuse(2003, "您已不在本群") }
    private fun requireOwner(g: Group, u: User) { if (g.ownerId != u.id) refuse(2005, "只有群主可以这样做") }
    private fun nums(g: Group) = members.count { it.gid == g.id && it.state == 1 }
    private fun pendingOf(u: User) = members.filter { it.uid == u.id && it.state == 0 }
    private fun visible(p: Post, u: User) = groups[p.gid]?.let { isMember(it, u) } == true &&
            blocks[u.id]?.contains(p.uid) != true && reports[u.id]?.contains(p.id) != true

    private fun join(g: Group, u: User) {
        val m = record(g, u.id)
        if (m?.state == 1) return
        if (nums(g) >= g.limit) refuse(2002, "群已满员")
        if (m != null) { m.state = 1; m.jt = now } else members += Member(next(), g.id, u.id, 1, false, "", now, now)
    }

    // ---- JSON shapes (keys as the app's models read them) ----

    /** A stored picture (resource id, or an outside URL) as the URL the app loads. */
    private fun pic(x: String) = if (x in res) url(x) else x

    fun url(id: String, thumb: Boolean = false) =
        "${base}res/$id?Expires=${secs(now) + 7 * 86400}" + if (thumb) "&thumbnail=360x" else ""

    private fun userJson(u: User) = o("UserId" to u.id, "Mid" to u.mid, "NickName" to u.nick, "ImageUrl" to pic(u.image),
        "Sex" to 1, "CoverUrl" to "", "Token" to u.token) + counters(u)

    private fun counters(u: User) = o("Permit" to if (groups.values.any { it.ownerId == u.id }) 1 else 0,
        "GroupNum" to groups.values.count { isMember(it, u) }, "GroupLimit" to GROUP_LIMIT,
        "FollowUserNum" to 0, "FansNum" to 0, "ApplyNum" to pendingOf(u).size)

    private fun baseInfo(u: User) = o("UserId" to u.id, "Name" to u.nick, "Image" to pic(u.image), "Mid" to u.mid)

    private fun groupJson(g: Group, u: User?) = o("Id" to g.id, "Name" to g.name, "Desc" to g.desc,
        "OwnerId" to g.ownerId, "Image" to pic(g.image), "Notice" to g.notice, "Nums" to nums(g), "Limit" to g.limit,
        "State" to when (u?.let { record(g, it.id)?.state }) { 1 -> 1; 0 -> 2; else -> 0 },
        "CreateTime" to g.ct, "GroupShowId" to 100000 + g.seq)

    /** inMs: module_group reads these times as Long ms, the main module as Int (so seconds there). */
    private fun groupUser(m: Member, inMs: Boolean): Map<String, Any?> {
        val u = users[m.uid]
        val t = { ms: Long -> if (inMs) ms else secs(ms).toLong() }
        return o("Id" to m.seq, "UserId" to m.uid, "GroupId" to m.gid, "State" to m.state,
            "Role" to if (groups[m.gid]?.ownerId == m.uid) 1 else 0, "Reason" to m.reason, "CreateTime" to t(m.ct),
            "JoinTime" to t(m.jt), "Name" to u?.nick, "Image" to u?.image?.let(::pic))
    }

    private fun imgJson(i: PImg) = o("Id" to i.res, "Image" to url(i.res), "Thumb" to url(i.res, true),
        "Desc" to i.desc, "Label" to i.label, "Loc" to i.loc, "Width" to i.w, "Height" to i.h)

    private fun feed(p: Post, me: User?): Map<String, Any?> {
        val u = users[p.uid]
        val g = groups[p.gid]
        return o("PostId" to p.id, "Text" to p.text, "Images" to p.imgs.map(::imgJson), "UserId" to p.uid,
            "GroupId" to p.gid, "ActivityId" to p.act, "ActivityTitle" to (acts[p.act]?.idea?.title ?: ""),
            "Attribute" to 0, "LikeCount" to p.likes.size, "CommentCount" to comments.values.count { it.pid == p.id },
            "Comments" to comments.values.filter { it.pid == p.id && it.level == 1 }.sortedByDescending { it.seq }
                .take(3).map { o("UserId" to it.uid, "Text" to it.text) },
            "CreateTime" to p.ct, "UpdateTime" to p.ct, "HasLike" to (me != null && me.id in p.likes),
            "User" to u?.let(::baseInfo), "Group" to g?.let { o("GroupId" to it.id, "Name" to it.name) })
    }

    private fun commentJson(c: Comment): Map<String, Any?> {
        val u = users[c.uid]
        val ru = users[c.replyUid]
        return o("Id" to c.id, "PostId" to c.pid, "UserId" to c.uid, "ReplyUserId" to c.replyUid,
            "ReplyCId" to c.replyCid, "ReplyText" to c.replyText, "ParentId" to c.parent, "Level" to c.level,
            "Text" to c.text, "ReplyCnt" to comments.values.count { it.parent == c.id }, "LikeCnt" to 0,
            "CreateTime" to c.ct, "TopReplies" to emptyList<String>(), "UserName" to u?.nick, "UserURL" to u?.image?.let(::pic),
            "ReplyUserName" to ru?.nick, "ReplyUserURL" to ru?.image?.let(::pic))
    }

    /** 1 ongoing, 2 ended, 3 not started, from the start and end times (ms). */
    private fun status(a: Act) = when { now < a.start -> 3; now < a.end -> 1; else -> 2 }

    private fun actJson(a: Act, me: User, withNow: Boolean) = o("ActivityId" to a.id, "Title" to a.idea.title,
        "Image" to pic(a.idea.image), "Nodes" to a.idea.nodes, "GroupId" to a.gid, "UserId" to a.uid,
        "StartTime" to a.start, "EndTime" to a.end, "Permit" to if (groups[a.gid]?.let { isMember(it, me) } == true) 1 else 0,
        "PostNum" to posts.values.count { it.act == a.id }, "CreateTime" to a.ct, "UpdateTime" to a.ct,
        "Status" to status(a)).also { if (withNow) it["CurrentTime"] = now }

    private fun ideaJson(i: Idea) = o("OriginalId" to i.id, "Title" to i.title, "Image" to pic(i.image), "Nodes" to i.nodes,
        "State" to 1, "GroupId" to "", "UserId" to "", "RefCount" to i.refs, "CreateTime" to secs(i.ct),
        "UpdateTime" to secs(i.ct))

    private fun msgJson(m: Msg): Map<String, Any?> {
        val f = users[m.from]
        val t = users[m.to]
        return o("OId" to m.id, "CreateTime" to m.ct, "FromUserHurl" to f?.image?.let(::pic), "FromUserId" to m.from,
            "FromUserName" to f?.nick, "ToUserHurl" to t?.image?.let(::pic), "ToUserId" to m.to, "ToUserName" to t?.nick,
            "IsRead" to false, "SeqId" to m.seq, "Type" to m.content["Op"],
            "ResURLs" to (if (m.res in res) mapOf(m.res to url(m.res, true)) else emptyMap()),
            "ResIds" to (if (m.res in res) listOf(m.res) else emptyList()), "Content" to gson.toJson(m.content))
    }

    // ---- paging: LastId is the sequence number of the last item of the previous page (0 = first page) ----

    private fun <T> page(all: Collection<T>, last: Long, limit: Int, asc: Boolean = false, key: (T) -> Int): List<T> {
        val sorted = if (asc) all.sortedBy(key).filter { key(it) > last }
        else all.sortedByDescending(key).filter { last <= 0 || key(it) < last }
        return sorted.take(if (limit in 1..100) limit else 20)
    }

    private fun <T> lastOf(p: List<T>, r: Req, k: String = "LastId", key: (T) -> Int): Long =
        p.lastOrNull()?.let { key(it).toLong() } ?: r.l(k)

    private fun feedList(all: List<Post>, r: Req, me: User): Map<String, Any?> {
        val last = r.l("LastId").takeIf { it > 0 } ?: posts[r.s("LastPostId")]?.seq?.toLong() ?: 0L
        val p = page(all, last, r.i("Limit")) { it.seq }
        return o("Infos" to p.map { feed(it, me) }, "LastId" to (p.lastOrNull()?.seq?.toLong() ?: last),
            "LastPostId" to (p.lastOrNull()?.id ?: r.s("LastPostId")))
    }

    // ---- actions ----

    /** The group description sent, at most [DESC_MAX] characters as the app allows. */
    private fun desc(r: Req) = r.s("Desc").trim().takeIf { it.length <= DESC_MAX } ?: refuse(400, "群介绍不能超过${DESC_MAX}字")

    fun newUser(nick: String): User {
        val mid = nextMid++
        val u = User("u$mid", mid, nick, "", UUID.randomUUID().toString().replace("-", ""))
        u.image = png(COLORS[mid % COLORS.size], 96, 96)
        users[u.id] = u
        return u
    }

    private fun notify(to: String, from: User, op: Int, c: Comment, p: Post, srcText: String, imgId: String) {
        if (to == from.id || users[to] == null) return
        val img = imgId.takeIf { it in res } ?: p.imgs.firstOrNull()?.res ?: ""
        val content = o("CommentId" to c.id, "Op" to op, "SrcId" to p.id, "SrcImage" to img, "SrcText" to srcText,
            "SrcType" to 300, "Text" to c.text, "ParentCid" to c.parent, "ReplyCid" to c.replyCid)
        val s = next()
        msgs += Msg(s, "m$s", to, from.id, now, content, img)
    }

    private fun text(r: Req, what: String): String {
        val t = r.s("Text").trim()
        if (t.isEmpty()) refuse(3003, "${what}内容不能为空")
        if (t.length > TEXT_MAX) refuse(3003, "${what}不能超过${TEXT_MAX}字")
        return t
    }

    private fun removeComments(gone: List<Comment>) = gone.forEach { comments.remove(it.id) }

    private fun deleteComment(r: Req): Map<String, Any?> {
        val u = me(r)
        val c = comments[r.s("CommentId")] ?: refuse(3002, "评论不存在")
        val p = post(c.pid)
        if (c.uid != u.id && p.uid != u.id && groups[p.gid]?.ownerId != u.id) refuse(2005, "只能删除自己的评论")
        val gone = comments.values.filter { it.id == c.id || it.parent == c.id }
        removeComments(gone)
        return o("DeletedCommentNum" to gone.size, "Level" to c.level, "PostId" to c.pid)
    }

    private fun like(r: Req, on: Boolean): Unit {
        val u = me(r)
        val p = post(r.s("PostId"))
        requireMember(group(p.gid), u)
        if (on) p.likes += u.id else p.likes -= u.id
    }

    private fun upInfo(r: Req): Map<String, Any?> {
        val u = me(r)
        val etag = r.s("qetag").ifEmpty { r.s("etag") }
        if (etag.isBlank()) refuse(400, "缺少文件校验值")
        res.values.firstOrNull { it.etag == etag }?.let { return o("id" to it.id, "type" to 1, "host" to "", "expire_sec" to 0) }
        val t = Ticket(UUID.randomUUID().toString(), u.id, etag, now + 3600_000)
        tickets[t.token] = t
        return o("id" to "", "type" to 2, "host" to "${base}upload", "expire_sec" to 3600,
            "upload_info" to mapOf("token" to t.token, "key" to etag),
            "upload_custom_info" to o("type" to 1, "qetag" to etag, "prod" to 1, "proj" to "app"))
    }

    /** The upload host: a multipart form (upload_info fields, x:my_var, file) with a ticket from getImgUpInfo. */
    fun upload(parts: Map<String, Part>): Map<String, Any?> {
        val t = tickets.remove(parts["token"]?.text ?: "")?.takeIf { it.until > now } ?: refuse(4001, "上传凭证无效或已过期")
        val f = parts["file"]?.takeIf { it.bytes.isNotEmpty() } ?: refuse(400, "没有文件")
        val etag = runCatching {
            Req(gson.fromJson(String(Base64.getDecoder().decode(parts["x:my_var"]!!.text)), JsonObject::class.java)).s("qetag")
        }.getOrNull()?.takeIf { it.isNotEmpty() } ?: t.etag
        val r = res.values.firstOrNull { it.etag == etag } ?: store(f.bytes, f.type ?: "image/jpeg", etag)
        return o("id" to r.id, "type" to 1, "host" to "", "expire_sec" to 0)
    }

    fun store(bytes: ByteArray, type: String, etag: String = UUID.randomUUID().toString()): Res {
        val r = Res("r${next()}", etag, bytes, type)
        res[r.id] = r
        return r
    }

    /** A plain PNG of one colour (0xRRGGBB), stored as a resource (seed avatars, covers and photos). */
    fun png(rgb: Int, w: Int, h: Int): String {
        val row = ByteArray(1 + w * 3) { if (it == 0) 0 else (rgb shr (16 - 8 * ((it - 1) % 3))).toByte() }
        val z = ByteArrayOutputStream()
        DeflaterOutputStream(z).use { d -> repeat(h) { d.write(row) } }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, b: ByteArray) {
            val tb = type.toByteArray() + b
            data.writeInt(b.size); data.write(tb); data.writeInt(CRC32().apply { update(tb) }.value.toInt())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", z.toByteArray())
        chunk("IEND", ByteArray(0))
        return store(out.toByteArray(), "image/png").id
    }

    private fun cmpVer(a: String, b: String): Int {
        val x = a.trim().split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.trim().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) (x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }).let { if (it != 0) return it }
        return 0
    }

    // ---- routes: path -> handler; a handler answers the data object (or Unit) or throws a Refusal ----

    val routes: Map<String, (Req) -> Any?> = mapOf(
        "admin/check_by_mid" to { r -> o("isAdmin" to groups.values.any { it.ownerId == me(r).id }) },
        "appaudit/check" to { r ->
            val pf = r.s("platform")
            val v = r.s("version")
            o("id" to "$pf-$v", "version" to v, "check" to (audits["$pf|$v"] ?: audits["$pf|*"] ?: false),
                "ct" to secs(now), "osType" to r.s("osType"), "platform" to pf, "ut" to "")
        },
        // not an app call: switches audit mode for a platform and version ("*" = every version)
        "appaudit/set" to { r -> audits["${r.s("platform")}|${r.s("version").ifEmpty { "*" }}"] = r.b("check"); Unit },
        "appversion/check" to { r ->
            val rel = release
            val ver = rel?.s("ver") ?: ""
            o("durls" to (rel?.strs("durls") ?: emptyList()), "forceUpdate" to (rel?.b("forceUpdate") ?: false),
                "isUpdate" to (rel != null && cmpVer(ver, r.s("appVer")) > 0), "md5" to (rel?.s("md5") ?: ""),
                "size" to (rel?.s("size") ?: ""), "updateLog" to (rel?.s("updateLog") ?: ""), "ver" to ver)
        },
        // not an app call: publishes a release {ver, durls, forceUpdate, updateLog}; one that carries its file's bytes
        // (base64 "file") gets them served under res/ as its durls, with their md5 and size
        "appversion/publish" to { r ->
            if (r.s("ver").isBlank()) refuse(400, "缺少版本号")
            r.s("file").takeIf { it.isNotEmpty() }?.let { Base64.getDecoder().decode(it) }?.let { bytes ->
                val file = store(bytes, "application/vnd.android.package-archive")
                r.body.add("durls", gson.toJsonTree(listOf("${base}res/${file.id}")))
                r.body.addProperty("md5", MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) })
                r.body.addProperty("size", bytes.size.toString())
            }
            release = r
            Unit
        },
        "comics/v1/msg/notification/device/add" to { r ->
            me(r)
            if (r.s("DeviceToken").isBlank()) refuse(400, "缺少设备标识")
            Unit
        },
        "comics/v1/user/refreshInfo" to { r -> me(r).let { o("Token" to it.token) + counters(it) } },
        "comics/v1/user/auth/wxlogin" to { r -> wxLogin(r) },
        "comics/v1/auth/wxmplogin" to { r -> wxLogin(r) },
        "comics/v1/user/auth/simlogin" to { r ->
            val mid = r.l("MId").takeIf { it > 0 } ?: r.l("mid")
            userJson(users.values.firstOrNull { it.mid.toLong() == mid } ?: refuse(1001, "账号不存在"))
        },
        "comics/v1/user/getUserBaseInfo" to { r ->
            me(r)
            o("UserInfo" to baseInfo(users[r.s("QueryUserId")] ?: refuse(1001, "用户不存在")))
        },
        "comics/v1/user/getUsersBaseInfo" to { r ->
            o("MapInfos" to r.strs("UserIds").mapNotNull { users[it] }
                .associate { it.id to o("UserId" to it.id, "Name" to it.nick, "Image" to pic(it.image)) })
        },
        "comics/v1/group/member/add_by_code" to { r ->
            val u = me(r)
            val code = r.s("code").trim()
            val g = groups.values.firstOrNull { code.isNotEmpty() && it.code.equals(code, true) } ?: refuse(2001, "邀请码错误")
            join(g, u)
            o("code" to g.code, "id" to g.id, "name" to g.name, "isAdmin" to (g.ownerId == u.id))
        },
        "comics/v1/group/groups" to { r ->
            val u = me(r)
            val managed = r.i("GroupType") == 1
            val p = page(groups.values.filter { if (managed) it.ownerId == u.id else isMember(it, u) },
                r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to p.map { groupJson(it, u) }, "LastId" to lastOf(p, r) { it.seq })
        },
        "comics/v1/group/get" to { r -> me(r).let { o("Info" to groupJson(group(r.s("GroupId")), it)) } },
        "comics/v1/group/members" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireMember(g, u)
            val needOwner = r.b("NeedOwner")
            val p = page(members.filter { it.gid == g.id && it.state == 1 && !(needOwner && it.uid == g.ownerId) },
                r.l("LastMemberId"), r.i("Limit"), asc = true) { it.seq }
            o("Members" to p.map { groupUser(it, false) }, "LastId" to lastOf(p, r, "LastMemberId") { it.seq },
                "Owner" to if (needOwner) record(g, g.ownerId)?.let { groupUser(it, false) } else null)
        },
        "comics/v1/group/create" to { r ->
            val u = me(r)
            val name = r.s("Name").trim()
            if (name.isEmpty() || name.length > 20) refuse(400, "群名称需为1到20个字")
            if (groups.values.count { it.ownerId == u.id } >= GROUP_LIMIT) refuse(2006, "创建的群已达上限")
            val img = r.s("ImageResId").let { if (it.isEmpty() || it in res) it else refuse(3004, "图片不存在") }
            val s = next()
            val g = Group(s, "g$s", name, desc(r), img, r.s("Notice"), u.id, MEMBER_LIMIT, newCode(), now)
            groups[g.id] = g
            join(g, u)
            o("Info" to groupJson(g, u), "Result" to 1)
        },
        "comics/v1/group/update" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireOwner(g, u)
            val what = r.strs("UpdateList").map { it.lowercase() }
            if (what.isEmpty()) refuse(400, "没有要修改的内容")
            for (w in what) when (w) {
                "name" -> g.name = r.s("Name").trim().takeIf { it.length in 1..20 } ?: refuse(400, "群名称需为1到20个字")
                "desc" -> g.desc = desc(r)
                "notice" -> g.notice = r.s("Notice")
                "image" -> g.image = r.s("ImageResId").takeIf { it in res } ?: refuse(3004, "图片不存在")
                else -> refuse(400, "不能修改: $w")
            }
            o("Info" to groupJson(g, u), "Result" to 1)
        },
        // not an app call (the H5 apply page sends it): asks to join a group
        "comics/v1/group/join/apply" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            when (record(g, u.id)?.state) { 1 -> refuse(2007, "您已是群成员"); 0 -> refuse(2007, "已经申请过了，请等待群主审核") }
            if (nums(g) >= g.limit) refuse(2002, "群已满员")
            members += Member(next(), g.id, u.id, 0, true, r.s("Reason"), now, 0)
            o("Info" to groupJson(g, u))
        },
        "comics/v1/group/join/list" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireOwner(g, u)
            val p = page(members.filter { it.gid == g.id && it.applied && it.state != 2 }, r.l("LastMemberId"), r.i("Limit")) { it.seq }
            o("Members" to p.map { groupUser(it, true) }, "LastId" to lastOf(p, r, "LastMemberId") { it.seq })
        },
        "comics/v1/group/join/agree" to { r -> decide(r, true) },
        "comics/v1/group/join/rejec" to { r -> decide(r, false) },
        "comics/v1/group/kick" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireOwner(g, u)
            val op = r.s("OpUserId")
            if (op == g.ownerId) refuse(403, "不能移除群主")
            val m = record(g, op)?.takeIf { it.state == 1 } ?: refuse(2003, "该用户不在群内")
            members.remove(m)
            o()
        },
        "comics/v1/group/join/count" to { r ->
            val g = group(r.s("GroupId"))
            requireOwner(g, me(r))
            o("Count" to members.count { it.gid == g.id && it.state == 0 && it.ct >= r.l("BeginTime") })
        },
        "comics/v1/group/join/countOfMe" to { r ->
            val gid = r.s("GroupId")
            o("Count" to pendingOf(me(r)).count { (gid.isEmpty() || it.gid == gid) && it.ct >= r.l("BeginTime") })
        },
        "comics/v1/group/join/listOfMe" to { r ->
            val u = me(r)
            val p = page(pendingOf(u).mapNotNull { groups[it.gid] }, r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to p.map { groupJson(it, u) }, "LastId" to lastOf(p, r) { it.seq })
        },
        "comics/v1/post/listOfGroup" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireMember(g, u)
            feedList(posts.values.filter { it.gid == g.id && visible(it, u) }, r, u)
        },
        "comics/v1/post/listOfUserInGroup" to { r ->
            val u = me(r)
            val gid = r.s("GroupId")
            if (gid.isNotEmpty()) requireMember(group(gid), u)
            val q = r.s("QueryUserId")
            feedList(posts.values.filter { it.uid == q && (gid.isEmpty() || it.gid == gid) && (q == u.id || visible(it, u)) }, r, u)
        },
        "comics/v1/square/getFeeds" to { r -> me(r).let { u -> feedList(posts.values.filter { visible(it, u) }, r, u) } },
        "comics/v1/post/listOfMe" to { r -> me(r).let { u -> feedList(posts.values.filter { it.uid == u.id }, r, u) } },
        "comics/v1/post/add2group" to { r -> publish(r) },
        "comics/v1/post/get" to { r ->
            val u = me(r)
            val p = posts[r.s("PostId")]
            if (p != null) requireMember(group(p.gid), u)
            o("Info" to p?.let { feed(it, u) })
        },
        "comics/v1/post/delete" to { r ->
            val u = me(r)
            val p = post(r.s("PostId"))
            if (p.uid != u.id && groups[p.gid]?.ownerId != u.id) refuse(2005, "只能删除自己的帖子")
            posts.remove(p.id)
            removeComments(comments.values.filter { it.pid == p.id })
        },
        "post/block" to { r ->
            val u = me(r)
            val p = post(r.s("id"))
            if (p.uid == u.id) refuse(403, "不能屏蔽自己")
            blocks.getOrPut(u.id) { HashSet() } += p.uid
            Unit
        },
        "post/report" to { r ->
            val u = me(r)
            val id = r.s("id")
            if (id !in posts && id !in comments) refuse(3001, "内容不存在")
            reports.getOrPut(u.id) { HashSet() } += id
            Unit
        },
        "comics/v1/post/favor/add" to { r -> like(r, true) },
        "comics/v1/post/favor/del" to { r -> like(r, false) },
        "comics/v1/post/mapids" to { r -> o("PostIds" to r.strs("PostIds").map { if (it in posts) it else "" }) },
        "comics/v1/comment/list/get" to { r ->
            val p = post(r.s("PostId"))
            val l = page(comments.values.filter { it.pid == p.id && it.level == 1 }, r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to l.map(::commentJson), "LastId" to lastOf(l, r) { it.seq })
        },
        "comics/v1/comment/reply/list/get" to { r ->
            val c = comments[r.s("CommentId")]?.takeIf { it.pid == r.s("PostId") } ?: refuse(3002, "评论不存在")
            val l = page(comments.values.filter { it.parent == c.id }, r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to l.map(::commentJson), "LastId" to lastOf(l, r) { it.seq })
        },
        "comics/v1/comment/create" to { r ->
            val u = me(r)
            val p = post(r.s("PostId"))
            requireMember(group(p.gid), u)
            val s = next()
            val c = Comment(s, "c$s", p.id, u.id, 1, "", "", p.uid, "", text(r, "评论"), now)
            comments[c.id] = c
            notify(p.uid, u, 200, c, p, r.s("PostText").ifEmpty { p.text }, r.s("PostImgId"))
            o("Info" to commentJson(c))
        },
        "comics/v1/comment/reply/create" to { r ->
            val u = me(r)
            val p = post(r.s("PostId"))
            requireMember(group(p.gid), u)
            val to = comments[r.s("CommentId")]?.takeIf { it.pid == p.id } ?: refuse(3002, "评论不存在")
            val s = next()
            val c = Comment(s, "c$s", p.id, u.id, 2, if (to.level == 1) to.id else to.parent, to.id, to.uid, to.text,
                text(r, "回复"), now)
            comments[c.id] = c
            notify(to.uid, u, 201, c, p, to.text, r.s("PostImgId"))
            o("Info" to commentJson(c))
        },
        "comics/v1/comment/delete" to { r -> deleteComment(r) },
        "comics/v1/comment/reply/delete" to { r -> deleteComment(r) },
        "comics/v1/msg/list/fetch" to { r ->
            val u = me(r)
            val l = page(msgs.filter { it.to == u.id && !it.acked }, r.l("LastSeqId"), r.i("Limit"), asc = true) { it.seq }
            o("Infos" to l.map(::msgJson), "StartSeqId" to (l.firstOrNull()?.seq?.toLong() ?: r.l("LastSeqId")),
                "EndSeqId" to (l.lastOrNull()?.seq?.toLong() ?: r.l("LastSeqId")))
        },
        "comics/v1/msg/list/ack" to { r ->
            val u = me(r)
            val a = minOf(r.l("StartSeqId"), r.l("EndSeqId"))
            val b = maxOf(r.l("StartSeqId"), r.l("EndSeqId"))
            msgs.filter { it.to == u.id && it.seq in a..b }.forEach { it.acked = true }
            o("Infos" to emptyList<Any>(), "StartSeqId" to a, "EndSeqId" to b)
        },
        "comics/v1/resource/imgUrls" to { r -> o("UrlMap" to r.strs("ResIds").filter { it in res }.associateWith { url(it, true) }) },
        "comics/v1/resource/getImgUpInfo" to { r -> upInfo(r) },
        "resource/get_img_upload_info" to { r -> upInfo(r) },
        "comics/v1/activity/listOfMain" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireMember(g, u)
            val l = acts.values.filter { it.gid == g.id && status(it) != 2 }
                .sortedWith(compareBy({ status(it) }, { if (status(it) == 1) it.end else it.start }))
                .take(if (r.i("Limit") in 1..100) r.i("Limit") else 2)
            o("Infos" to l.map { actJson(it, u, false) }, "LastId" to 0)
        },
        "comics/v1/activity/list" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireMember(g, u)
            val st = r.i("Status")
            val l = page(acts.values.filter { it.gid == g.id && (st == 0 || status(it) == st) }, r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to l.map { actJson(it, u, true) }, "LastId" to lastOf(l, r) { it.seq })
        },
        "comics/v1/activity/get" to { r ->
            val u = me(r)
            o("Info" to actJson(acts[r.s("ActivityId")] ?: refuse(5001, "活动不存在"), u, true))
        },
        "comics/v1/activity/cancel" to { r ->
            val u = me(r)
            val a = acts[r.s("ActivityId")] ?: refuse(5001, "活动不存在")
            if (a.uid != u.id && groups[a.gid]?.ownerId != u.id) refuse(2005, "只有群主可以取消活动")
            if (status(a) != 3) refuse(5004, "活动已开始，不能取消")
            acts.remove(a.id)
            a.idea.refs--
            Unit
        },
        "comics/v1/activity/add" to { r ->
            val u = me(r)
            val g = group(r.s("GroupId"))
            requireOwner(g, u)
            val idea = ideas[r.s("OriginalId")] ?: refuse(5002, "创意不存在")
            val start = r.l("StartTime")
            val end = r.l("EndTime")
            if (start <= 0 || end <= start) refuse(5003, "结束时间必须晚于开始时间")
            if (end <= now) refuse(5003, "结束时间已经过去")
            val s = next()
            acts["a$s"] = Act(s, "a$s", g.id, u.id, idea, start, end, now)
            idea.refs++
            Unit
        },
        "comics/v1/tag/profile/get" to { r ->
            val id = r.s("id")
            val a = acts[id]
            val i = ideas[id]
            when {
                a != null -> o("id" to a.id, "mid" to users[a.uid]?.mid, "groupId" to a.gid, "type" to 1,
                    "name" to a.idea.title, "reId" to a.idea.id, "ct" to secs(a.ct))
                i != null -> o("id" to i.id, "mid" to 0, "groupId" to "", "type" to 2, "name" to i.title, "reId" to "", "ct" to secs(i.ct))
                else -> refuse(5001, "标签不存在")
            }
        },
        "comics/v1/original/listGlobal" to { r ->
            me(r)
            val l = page(ideas.values, r.l("LastId"), r.i("Limit")) { it.seq }
            o("Infos" to l.map(::ideaJson), "LastId" to lastOf(l, r) { it.seq })
        },
    )

    private fun wxLogin(r: Req): Map<String, Any?> {
        val code = r.s("code").trim()
        if (code.isEmpty()) refuse(1002, "微信授权失败")
        // Any non-empty code is accepted and nothing is checked with WeChat, which a real WeChat
        // login needs in order to turn an authorization code into an account. The first use of a
        // code makes a new user and records it in wxCodes. Later uses of the same code log that
        // user in again, whereas WeChat lets an authorization code be used only once.
        val u = wxCodes[code]?.let { users[it] } ?: newUser("微信用户$nextMid").also { wxCodes[code] = it.id }
        return userJson(u)
    }

    private fun decide(r: Req, agree: Boolean): Map<String, Any?> {
        val u = me(r)
        val g = group(r.s("GroupId"))
        requireOwner(g, u)
        val m = members.firstOrNull { it.gid == g.id && it.uid == r.s("OpUserId") && it.state == 0 } ?: refuse(2008, "没有该申请")
        if (agree && nums(g) >= g.limit) refuse(2002, "群已满员")
        m.state = if (agree) 1 else 2
        m.jt = now
        return o()
    }

    private fun publish(r: Req): Map<String, Any?> {
        val u = me(r)
        var gid = r.s("GroupId")
        val aid = r.s("ActivityId")
        val act = if (aid.isEmpty()) null else acts[aid] ?: refuse(5001, "活动不存在")
        if (act != null) {
            if (gid.isEmpty()) gid = act.gid else if (gid != act.gid) refuse(5001, "活动不属于该群")
            if (status(act) != 1) refuse(5004, "活动不在进行中")
        }
        if (gid.isEmpty()) gid = groups.values.firstOrNull { isMember(it, u) }?.id ?: refuse(2003, "您还没有加入群")
        val g = group(gid)
        requireMember(g, u)
        val t = r.s("Text").trim()
        if (t.length > TEXT_MAX) refuse(3003, "文字不能超过${TEXT_MAX}字")
        val imgs = r.objs("Images").map {
            PImg(it.any("Id"), it.any("Desc"), it.any("Label"), it.any("Loc"), num(it.any("Width")), num(it.any("Height")))
        }
        if (imgs.isEmpty()) refuse(3004, "还没上传照片呢")
        if (imgs.size > 9) refuse(3004, "最多9张照片")
        imgs.firstOrNull { it.res !in res }?.let { refuse(3004, "图片不存在: ${it.res}") }
        val s = next()
        val p = Post(s, "p$s", u.id, g.id, t, imgs, act?.id ?: "", now)
        posts[p.id] = p
        return o("Info" to feed(p, u), "LastId" to p.seq)
    }

    private val random = java.util.Random()

    private fun newCode(): String {
        val abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            // java.util.Random: kotlin's default Random reads android.os.Build, which a test's @BeforeClass can't yet
            val c = (1..6).map { abc[random.nextInt(abc.length)] }.joinToString("")
            if (groups.values.none { it.code == c }) return c
        }
    }

    /** Calls a route as the app would (same rules), for the seed. */
    private fun call(path: String, vararg kv: Pair<String, Any?>): Any? =
        routes.getValue(path)(Req(gson.toJsonTree(mapOf(*kv)).asJsonObject))

    init { seed() }

    /** Seed: users 小画家 (mid 100001, owner) and 阿蓝 (mid 100002); group 周末画画小组 (code DRAW01, both in it)
     *  with an ongoing activity, a post by 阿蓝 and a comment by 小画家 (so 阿蓝 has a message); the full group
     *  小小画室 (code FULL01, limit 1); the review account (certification_user, mid 10000) in 周末画画小组; seven ideas; the seven built-in group backgrounds. */
    private fun seed() {
        val a = newUser("小画家")
        val b = newUser("阿蓝")
        call("comics/v1/group/create", "UserId" to a.id, "Name" to "周末画画小组",
            "Desc" to "每个周末一起画画，互相点评", "ImageResId" to png(0x7FB3D5, 360, 200))
        val g = groups.values.last().also { it.code = "DRAW01" }
        call("comics/v1/group/create", "UserId" to a.id, "Name" to "小小画室", "Desc" to "只有群主一个人的小群")
        groups.values.last().also { it.code = "FULL01"; it.limit = 1 }
        join(g, b)
        // the review account the app logs in locally in audit mode (DataContext.buildCertificationModelUser)
        val review = User("certification_user", 10000, "审核账号", png(COLORS[7], 96, 96), "certification_token")
        users[review.id] = review
        join(g, review)
        val titles = listOf("画一只猫" to "观察身边的猫，画出它最放松的样子", "我的城市" to "画下你每天路过的一条街",
            "四季的树" to "同一棵树，画出春夏秋冬", "最喜欢的食物" to "把今天吃到的美味画下来",
            "雨天" to "画一个下雨天的窗外", "自画像" to "对着镜子画一张自己", "梦里的房子" to "画出你梦想中的家")
        titles.forEachIndexed { n, (t, d) ->
            val s = next()
            ideas["o$s"] = Idea(s, "o$s", t, png(COLORS[n], 360, 240),
                listOf(mapOf("Title" to t, "Text" to d, "Image" to "")), now - (7 - n) * 86400_000L)
        }
        val day = 86400_000L
        call("comics/v1/activity/add", "UserId" to a.id, "GroupId" to g.id, "OriginalId" to ideas.keys.first(),
            "StartTime" to now - day, "EndTime" to now + 7 * day)
        val photo = png(0x9BC59D, 640, 480)
        call("comics/v1/post/add2group", "UserId" to b.id, "GroupId" to g.id, "Text" to "第一幅画：窗外的树",
            "ActivityId" to "", "Images" to listOf(mapOf("Id" to photo, "Width" to 640, "Height" to 480)))
        val pid = posts.keys.last()
        call("comics/v1/comment/create", "UserId" to a.id, "PostId" to pid, "Text" to "颜色很舒服！",
            "PostImgId" to photo, "PostText" to "第一幅画：窗外的树")
        // the seven built-in group backgrounds, known by the ids the app sends (GroupSelectBgFragment)
        listOf("3768640", "3768641", "3768642", "3768643", "3768645", "3768646", "3768648")
            .forEachIndexed { n, id -> res[id] = res.remove(png(COLORS[n], 360, 200))!!.let { Res(id, id, it.bytes, it.type) } }
    }

    companion object {
        const val GROUP_LIMIT = 3
        const val MEMBER_LIMIT = 50
        const val TEXT_MAX = 500
        const val DESC_MAX = 500
        private val COLORS = intArrayOf(0xF4A6A6, 0xF6C98E, 0xF2E394, 0xB5DDA4, 0x9ED9D3, 0x9DB8E8, 0xC4A8E0, 0xE8A9C9)
    }
}
