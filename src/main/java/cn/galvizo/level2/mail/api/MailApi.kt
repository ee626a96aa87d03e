package cn.galvizo.level2.mail.api

import cn.galvizo.level2.net.CachedApiRequest
import com.google.gson.reflect.TypeToken
import data.ComResp
import json.ComRespMapper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Requests of the mail screens that more than one screen shares. Results arrive on the main thread.
 */
object MailApi {

    /** Number of unread mails in the inbox, in detail. */
    fun requestUnreadCount(tag: String): Observable<ComResp<Int>> =
        CachedApiRequest(tag)
            .setUrl("http://app.example/Interact/Email/UnreadCount")
            .post()
            .flatMap(ComRespMapper<ComResp<Int>>(object : TypeToken<ComResp<Int>>() {}.type))
            .observeOn(AndroidSchedulers.mainThread())
}
