/*
 * Callbacks for paid or free live broadcast content and for title color changes.
 */
package cn.galvizo.data.user;

public interface JSLiveTelecast {

    void livetelecast2Pay(boolean isFree, String content);

    void changeTitleColor(int color);
}
