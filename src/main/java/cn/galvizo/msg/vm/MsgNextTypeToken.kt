/*
 * Captures the generic type ComResp<MsgNextResp> so Gson can parse the per-type history response.
 */
package cn.galvizo.msg.vm

import cn.galvizo.msg.pojo.MsgNextResp
import com.google.gson.reflect.TypeToken
import data.ComResp

class MsgNextTypeToken : TypeToken<ComResp<MsgNextResp>>()
