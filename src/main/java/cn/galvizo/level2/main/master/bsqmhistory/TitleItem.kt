/*
 * Holds a title row's name and description address, both given to the constructor.
 */
package cn.galvizo.level2.main.master.bsqmhistory

/**
 * 标题
 */
class TitleItem {
    var name: String // 名称
    var descUrl: String //介绍地址

    constructor(name: String, descUrl: String) {
        this.name = name
        this.descUrl = descUrl
    }
}
