/*
 * Holds the button text for the entry that adds a new group.
 */
package cn.galvizo.level2.zxg.pojo

class GroupAdd(var btnText: String) {}
