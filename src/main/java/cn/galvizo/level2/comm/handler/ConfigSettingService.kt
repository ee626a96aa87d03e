/*
 * Sends a key and a string value to the remote settings endpoint as request parameters. The reply
 * is parsed into ComResp through the type token and delivered on the Android main thread. The
 * subscriber ignores each parsed response. The request is sent and then not awaited, so callers
 * get no result and cannot tell whether it succeeded.
 */
package cn.galvizo.level2.comm.handler

import app.event.EventDriven
import cn.galvizo.compiler.Drivable
import cn.galvizo.level2.net.CachedApiRequest
import cn.galvizo.level2.net.ResponseSubscriber
import com.google.gson.reflect.TypeToken
import data.ComResp
import json.ComRespMapper
import rx.android.schedulers.AndroidSchedulers

/**
 * 设置 Setting的值的service
 */
@Drivable
class ConfigSettingService : EventDriven() {


    /**
     * Members here are called on the class itself, with no instance.
     */
    companion object {

        /**
         * 保存String值到远端
         */
        fun saveString(key: String, value: String) {
            // A fresh timestamp is passed each time this builds a new request.
            CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://api.example/Config/Setting/SetString")
                .addParam("key", key)
                .addParam("value", value)
                .get()
                .flatMap(ComRespMapper<ComResp<Any>>(SettingTypeToken().type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SettingSubscriber())

        }

        /**
         * 自适应转化类型
         */
        class SettingTypeToken : TypeToken<ComResp<Any>>()

        /**
         * 设置string观察者
         */
        private class SettingSubscriber : ResponseSubscriber<ComResp<Any>>() {
            /**
             * Empty, so a successful reply changes nothing on the client.
             */
            override fun onNext(listComResp: ComResp<Any>) {

            }
        }
    }
}
