/*
 * Holds a request message with a text name and an int count, and converts it to and from protocol
 * buffer wire bytes. Callers fill the public fields and then serialize. The library asks
 * computeSerializedSize for the length and writeTo for the bytes. mergeFrom and the two parseFrom
 * helpers rebuild an instance from bytes.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Asks the stock picker (protocol "pick"/8300) for the stocks of a named template, e.g. "市场热股",
 * at most limitSize of them. Fields: 1 templateName, 2 limitSize.
 */
public interface TemplateStockRequest {

    final class TemplateStock_Request extends MessageNano {
        /**
         * A zero-length array created on first use and then handed to every caller. Because it
         * holds no elements, one instance can be shared. The volatile field and the second null
         * check under the library lock mean racing threads publish a single array.
         */
        private static volatile TemplateStock_Request[] _emptyArray;

        public static TemplateStock_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TemplateStock_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Both fields use proto3-style defaults: "" and 0 count as unset and are left off the
         * wire. After parsing, an empty name cannot be told apart from a missing one, and a limit
         * of 0 cannot be told apart from an absent limit.
         */
        public String templateName;
        public int limitSize;

        public TemplateStock_Request() {
            clear();
        }

        public TemplateStock_Request clear() {
            templateName = "";
            limitSize = 0;
            // -1 marks the cached byte size as stale, so the next size query recomputes it rather
            // than reusing a length measured before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // templateName must not be null here, because equals is called on it; only clear() and
            // mergeFrom assign it in this class, and both assign a non-null string.
            if (!templateName.equals("")) {
                codedOutput.writeString(1, templateName);
            }
            if (limitSize != 0) {
                codedOutput.writeInt32(2, limitSize);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition must match writeTo exactly; otherwise the length the library reserves
            // will differ from the bytes actually written.
            int size = super.computeSerializedSize();
            if (!templateName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, templateName);
            }
            if (limitSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, limitSize);
            }
            return size;
        }

        @Override
        public TemplateStock_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            // Reads tags until readTag returns 0 at the end of input. Fields are overwritten
            // without being cleared first, so merging into a used instance keeps any field the
            // input lacks.
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unknown field is skipped and its value is not kept. A false result
                        // ends this message early, as happens on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by 3, ORed with the wire type. Here
                    // 10 = 1<<3|2 is field 1 as a length-delimited string, and 16 = 2<<3|0 is
                    // field 2 as a varint.
                    case 10: {
                        templateName = codedInput.readString();
                        break;
                    }
                    case 16: {
                        limitSize = codedInput.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static TemplateStock_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TemplateStock_Request(), data);
        }

        public static TemplateStock_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TemplateStock_Request().mergeFrom(input);
        }
    }
}
