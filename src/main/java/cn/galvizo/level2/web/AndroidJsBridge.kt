package cn.galvizo.level2.web

/**
 * The object WebPureAty hands its pages as "android", beside the "goods" bridge (JsBridge). The
 * pages call no method of it here; it exposes none.
 */
class AndroidJsBridge
