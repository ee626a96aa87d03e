package cn.galvizo.utils;

/**
 * One row of a list sorted by letter: the shown name, its sort letter ("A".."Z", or "#") and the
 * row's data.
 */
public class SortItem<T> {
    private String name;
    private String sortLetter;
    private T data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
