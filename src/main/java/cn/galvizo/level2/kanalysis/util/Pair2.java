package cn.galvizo.level2.kanalysis.util;

/**
 * Mutable pair with public fields; either value may be null.
 */
public class Pair2<F, S> {
    public F first;
    public S second;

    public Pair2(F f, S s) {
        first = f;
        second = s;
    }
}
