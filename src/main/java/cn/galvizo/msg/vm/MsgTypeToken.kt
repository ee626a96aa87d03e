/*
 * Captures ComResp<MsgRespData> as a Type so Gson can parse the message-center group list.
 */
package cn.galvizo.msg.vm

import cn.galvizo.msg.pojo.MsgRespData
import com.google.gson.reflect.TypeToken
import data.ComResp

class MsgTypeToken : TypeToken<ComResp<MsgRespData>>()
