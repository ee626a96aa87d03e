/*
 * ArrayList that skips an element already present, by equals, on single adds, while bulk adds
 * first remove existing equal elements and then insert the whole collection.
 */
package data;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 不重复元素的list集合
 */
public class UniqueArrayList<T> extends ArrayList<T> {
    @Override
    public void add(int index, T element) {
        if (contains(element)) {
            return;
        }
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        removeAll(c);
        return super.addAll(c);
    }

    @Override
    public boolean add(T e) {
        if (contains(e)) {
            return false;
        }
        return super.add(e);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        // The index counts positions after the removal, so removing earlier elements moves the
        // target.
        removeAll(c);
        return super.addAll(index, c);
    }
}
