/*
 * A named ArrayList of HomeAdItem, usable wherever a list of those items is expected.
 */
package cn.galvizo.level2.main.home.pojo

class HomeAd : ArrayList<HomeAdItem>()
