/*
 * Callback for a component to pass a new screen title to its host.
 */
package cn.galvizo.widget;

/** 改变界面标题控制器 */
public interface ITitleController
{
    public void setTitle(String title);
}
