/*
 * Single hook, search3MinuteOrder, taking no arguments and returning nothing.
 */
package cn.galvizo.data.user;

/**
 * 用于调用微笑处理
 */
public interface QuoteGoodsDown3MinuteHandler {

    public void search3MinuteOrder();
}
