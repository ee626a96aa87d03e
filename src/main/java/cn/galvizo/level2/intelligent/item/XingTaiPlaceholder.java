package cn.galvizo.level2.intelligent.item;

/**
 * Empty class with no fields or methods.
 */
public class XingTaiPlaceholder {
}
