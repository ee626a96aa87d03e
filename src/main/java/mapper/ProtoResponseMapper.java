package mapper;

import com.google.protobuf.nano.MessageNano;

/**
 * The same mapper as json.ProtoResponseMapper, under the package some screens import.
 */
public class ProtoResponseMapper<T extends MessageNano> extends json.ProtoResponseMapper<T> {

    public ProtoResponseMapper(Class<T> clazz) {
        super(clazz);
    }
}
