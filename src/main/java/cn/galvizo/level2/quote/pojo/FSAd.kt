/*
 * Pairs a summary text with a target URL, both nullable and settable after construction.
 */
package cn.galvizo.level2.quote.pojo

class FSAd {

    var summary: String? = null
    var targetUrl: String? = null

    constructor()

    constructor(summary: String?, targetUrl: String?) {
        this.summary = summary
        this.targetUrl = targetUrl
    }
}
