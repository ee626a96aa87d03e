package cn.galvizo.level2.gszb.pojo;

/**
 * 条目间隔ui表示
 */

public class Div {
}
