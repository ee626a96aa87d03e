/*
 * Class with no members, so its instances carry no data.
 */
package cn.galvizo.level2.main.master.pojo

class CCJLItemData {

}
