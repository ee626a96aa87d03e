package mapper;

import java.lang.reflect.Type;

/**
 * The same JSON mapper as json.ComRespMapper, under the package some screens import.
 */
public class ComRespMapper<T> extends json.ComRespMapper<T> {

    public ComRespMapper(Type type) {
        super(type);
    }
}
