/*
 * Empty marker type with no fields or methods.
 */
package cn.galvizo.level2.intelligent.item;

public class ZxgPlaceholder {
}
