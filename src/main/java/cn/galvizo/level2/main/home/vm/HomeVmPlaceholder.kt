/*
 * Declares an empty class with no members, fields or behavior.
 */
package cn.galvizo.level2.main.home.vm

class HomeVmPlaceholder
