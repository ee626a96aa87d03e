package mapper;

/**
 * The same mapper as json.ClassResponseMapper, under the package some screens import.
 */
public class ClassResponseMapper<T> extends json.ClassResponseMapper<T> {

    public ClassResponseMapper(Class<T> clazz) {
        super(clazz);
    }
}
