package cn.galvizo;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A request callback whose reply is a JSON array of T (T is the type argument of the subclass):
 * onSuccess gets the parsed list, onFailure the reason when the reply is no such array.
 * onError (no reply, or an HTTP error) stays the BaseRequestCallback one.
 */
public abstract class DataCallback<T> extends BaseRequestCallback {

    @Override
    public void onSuccess(Bundle bundle) {
        ArrayList<T> results = new ArrayList<T>();
        try {
            JsonElement root = new JsonParser().parse(getBody(bundle));
            if (!root.isJsonArray()) {
                onFailure("数据格式错误");
                return;
            }
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Gson gson = new Gson();
            JsonArray array = root.getAsJsonArray();
            for (JsonElement e : array) {
                T item = gson.fromJson(e, type);
                results.add(item);
            }
        } catch (RuntimeException e) {
            onFailure("数据解析失败");
            return;
        }
        onSuccess(results);
    }

    protected abstract void onSuccess(ArrayList<T> results);

    protected abstract void onFailure(String error);
}
