package cn.galvizo.yqqgszb.pojo;

/**
 * Marks the place of a divider row (ItemDiv) in the live room list; it carries no data.
 */
public class Div {
}
