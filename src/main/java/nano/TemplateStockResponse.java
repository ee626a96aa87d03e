/*
 * Holds a response message whose only field is a repeated list of nested entries, each with two
 * ints, a long and a string, and holds the encode, size and decode logic for both levels. When
 * serialized, every non-null entry becomes its own length-prefixed field-1 record, and the entry's
 * own writeTo supplies its body. Parsing reverses this: each record is read through readMessage
 * into a fresh nested instance and appended to the array. clear() leaves the list as a shared
 * empty array, so callers normally never see null.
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
 * The stocks of a picker template (answer to TemplateStockRequest): field 1 repeats
 * OutputParam {1 stock (goods id), 2 exchange, 3 category, 4 name}.
 */
public interface TemplateStockResponse {

    final class TemplateStock_Response extends MessageNano {
        /**
         * A shared zero-length array built lazily with double-checked locking on the library lock.
         * A single instance is enough because an empty array has nothing to change.
         */
        private static volatile TemplateStock_Response[] _emptyArray;

        public static TemplateStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TemplateStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Each entry uses proto3-style defaults: any field equal to 0 or "" is left out on write
         * and reads back as that default. A real value of 0 therefore looks the same as an absent
         * one.
         */
        public static final class OutputParam extends MessageNano {
            private static volatile OutputParam[] _emptyArray;

            public static OutputParam[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new OutputParam[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public int stock;
            public int exchange;
            /**
             * stock and exchange are int32 and category is int64 on the wire. A negative value in
             * any of them is sign-extended and costs a 10-byte varint.
             */
            public long category;
            public String name;

            public OutputParam() {
                clear();
            }

            public OutputParam clear() {
                stock = 0;
                exchange = 0;
                category = 0L;
                // name starts as "" rather than null, because writeTo and computeSerializedSize
                // call equals on it.
                name = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (stock != 0) {
                    codedOutput.writeInt32(1, stock);
                }
                if (exchange != 0) {
                    codedOutput.writeInt32(2, exchange);
                }
                if (category != 0L) {
                    codedOutput.writeInt64(3, category);
                }
                // Field 4 goes last, after the three varints, so the field order on the wire
                // follows the field numbers.
                if (!name.equals("")) {
                    codedOutput.writeString(4, name);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Mirrors writeTo field by field. For example, stock 5 plus name "AB" gives 1+1
                // bytes for the int and 1+1+2 for the tag, length and UTF-8 bytes, 6 in all.
                if (stock != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, stock);
                }
                if (exchange != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, exchange);
                }
                if (category != 0L) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, category);
                }
                if (!name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, name);
                }
                return size;
            }

            @Override
            public OutputParam mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tags 8, 16 and 24 are fields 1 to 3 as varints (n<<3). Tag 34 is field 4 as
                    // a string (4<<3|2).
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            stock = codedInput.readInt32();
                            break;
                        }
                        case 16: {
                            exchange = codedInput.readInt32();
                            break;
                        }
                        case 24: {
                            category = codedInput.readInt64();
                            break;
                        }
                        case 34: {
                            name = codedInput.readString();
                            break;
                        }
                    }
                }
            }
        }

        public OutputParam[] outputParam;

        public TemplateStock_Response() {
            clear();
        }

        public TemplateStock_Response clear() {
            // The shared empty array stands for "no entries", so iteration works without a null
            // check. writeTo still tolerates a caller setting the field to null.
            outputParam = OutputParam.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null) {
                // Array order becomes wire order, one field-1 record per element. Null slots are
                // skipped, so parsing the bytes yields a shorter array with no gaps.
                for (OutputParam element : outputParam) {
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParam != null) {
                for (OutputParam element : outputParam) {
                    if (element != null) {
                        // Each element counts as its tag byte, plus the varint length prefix, plus
                        // its own size. For a 6-byte entry that is 1+1+6 = 8. Null slots are
                        // skipped here just as in writeTo.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TemplateStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts the field-1 records that follow back to back, starting with the
                        // one whose tag was just read, and rewinds the input. For example, with 2
                        // entries already held and 3 records in a row, the new array has 5 slots
                        // and the first 2 are copied over.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = outputParam == null ? 0 : outputParam.length;
                        OutputParam[] newArray = new OutputParam[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        // Reads every record except the last, and consumes the repeated tag that
                        // follows each one. In the example, i runs over 2 and 3, and each time
                        // readTag eats the next 10.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new OutputParam();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        // The last record is read without consuming the following tag, which is
                        // left for the outer loop's readTag. A later, separate run of field 1
                        // appends again instead of replacing.
                        newArray[i] = new OutputParam();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new response; decode failures are reported as
         * InvalidProtocolBufferNanoException.
         */
        public static TemplateStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TemplateStock_Response(), data);
        }

        public static TemplateStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TemplateStock_Response().mergeFrom(input);
        }
    }
}
