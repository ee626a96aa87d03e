/*
 * Empty type with no fields or methods, so only its class can set it apart.
 */
package cn.galvizo.level2.main.master.strategy;

public class PlaceholderItem {
}
