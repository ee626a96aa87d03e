/*
 * Holds two public, reassignable values whose types are independent.
 */
package cn.galvizo.level2.kanalysis.util;

public class MutablePair<F, S> {
    public F first;
    public S second;

    public MutablePair(F f, S s) {
        first = f;
        second = s;
    }
}
