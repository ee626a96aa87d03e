/*
 * A one-method callback that receives a single value of type T.
 */
package app.common.callback;

public interface Callback<T> {
    public void accept(T t);
}
