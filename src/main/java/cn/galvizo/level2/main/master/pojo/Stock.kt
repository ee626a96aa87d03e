/*
 * Serializable stock record with nullable identity fields; maskName runs the permission check on
 * each read rather than caching it.
 */
package cn.galvizo.level2.main.master.pojo

import cn.galvizo.level2.user.pojo.Auth
import cn.galvizo.sky.libs.utils.RandomStringUtil

import java.io.Serializable

class Stock : Serializable {
    var category: Long? = null
    var code: String? = null
    var exchange: Int? = null
    var id: Int? = null
    var name: String? = null
    var station: Int? = null

    // Without the permission the name is shown masked with '*'
    val maskName: String?
        get() = if (Auth.checkPermission("strategy:70033:80056")) name else RandomStringUtil.mask(name, 0, '*')
}
