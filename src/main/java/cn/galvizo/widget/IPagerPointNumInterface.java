/*
 * Lets a pager source report how many page dots it needs.
 */
package cn.galvizo.widget;

/** 显示点点数量 */
public interface IPagerPointNumInterface
{
    public int getPointCount();
}
