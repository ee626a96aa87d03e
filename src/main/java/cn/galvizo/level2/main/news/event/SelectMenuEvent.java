/*
 * Event that carries one public int position, given once to its constructor.
 */
package cn.galvizo.level2.main.news.event;

public class SelectMenuEvent {
    public int pos;

    public SelectMenuEvent(int pos) {
        this.pos = pos;
    }
}
