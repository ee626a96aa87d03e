/*
 * Predicate on an int offset; returns true to accept that offset.
 */
package cn.galvizo.level2.patterneredgedtool.callback;

public interface IndexFilter {
    boolean accept(int offset);
}
