/*
 * Reads and writes a protobuf-nano response message whose field 1 is a repeated list of
 * Goods_Condition records. Each record carries optional id, name, code, exchange and category
 * fields (1 to 5) and a repeated list of Condition entries (6). Each Condition holds an optional
 * string key (1) and an optional int64 value (2). Parsing flows from parseFrom to mergeFrom at
 * each level, with readMessage confining every nested parse to that entry's length prefix. Writing
 * flows the other way through writeTo, where each nested writeMessage needs the nested object's
 * computeSerializedSize to match what its writeTo produces.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAlarmResponse {

    final class GetAlarm_Response extends MessageNano {
        private static volatile GetAlarm_Response[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared zero-length array. The volatile field
         * publishes it safely to other threads.
         */
        public static GetAlarm_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAlarm_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Goods_Condition extends MessageNano {
            private static volatile Goods_Condition[] _emptyArray;

            public static Goods_Condition[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Goods_Condition[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * The innermost record: a key/value pair. Goods_Condition keeps zero or more of these
             * in cond.
             */
            public static final class Condition extends MessageNano {
                private static volatile Condition[] _emptyArray;

                public static Condition[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new Condition[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence bits: 0x1 is key and 0x2 is value. Only fields whose bit is set are
                 * written or counted in the size.
                 */
                private int bitField0_;

                private String key_;
                private long value_;

                public Condition() {
                    clear();
                }

                public String getKey() {
                    return key_;
                }

                /**
                 * Null is rejected, so key_ is always a real string, and clear sets it to the
                 * empty string.
                 */
                public Condition setKey(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    key_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasKey() {
                    return (bitField0_ & 0x1) != 0;
                }

                public Condition clearKey() {
                    key_ = "";
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getValue() {
                    return value_;
                }

                public Condition setValue(long value) {
                    value_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasValue() {
                    return (bitField0_ & 0x2) != 0;
                }

                public Condition clearValue() {
                    value_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                /**
                 * Called by the constructor. Resetting cachedSize to -1 invalidates any size
                 * computed before the fields changed.
                 */
                public Condition clear() {
                    bitField0_ = 0;
                    key_ = "";
                    value_ = 0L;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeString(1, key_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // Written as an int64 varint, so a negative value takes 10 bytes.
                        codedOutput.writeInt64(2, value_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, key_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // Worked example: key "ab" costs 1 tag byte, 1 length byte and 2 data
                        // bytes, which is 4. Value 1 costs 1 tag byte and 1 data byte, which is 2.
                        // The total is 6.
                        size += CodedOutputByteBufferNano.computeInt64Size(2, value_);
                    }
                    return size;
                }

                @Override
                public Condition mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Unrecognized tags are skipped. If parseUnknownField returns
                                // false, the parse stops with the fields read so far.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            // Tag 10 is field 1 length-delimited (the key), and tag 16 is field 2
                            // as a varint (the value). A later occurrence overwrites the earlier
                            // one.
                            case 10: {
                                key_ = codedInput.readString();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                value_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                        }
                    }
                }

                public static Condition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new Condition(), data);
                }

                public static Condition parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new Condition().mergeFrom(input);
                }
            }

            /**
             * Presence bits: 0x1 is id, 0x2 is name, 0x4 is code, 0x8 is exchange and 0x10 is
             * category. The cond list has no bit and appears whenever it is non-empty.
             */
            private int bitField0_;

            private int id_;
            private String name_;
            private String code_;
            private int exchange_;
            private long category_;
            /**
             * Repeated field 6. Null entries are skipped when writing and when sizing, so the two
             * agree.
             */
            public Condition[] cond;

            public Goods_Condition() {
                clear();
            }

            public int getId() {
                return id_;
            }

            public Goods_Condition setId(int value) {
                id_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasId() {
                return (bitField0_ & 0x1) != 0;
            }

            public Goods_Condition clearId() {
                id_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public String getName() {
                return name_;
            }

            /**
             * Null is rejected, and the same holds for setCode, so name_ and code_ are never null.
             */
            public Goods_Condition setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                name_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 0x2) != 0;
            }

            public Goods_Condition clearName() {
                name_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public String getCode() {
                return code_;
            }

            public Goods_Condition setCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                code_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasCode() {
                return (bitField0_ & 0x4) != 0;
            }

            public Goods_Condition clearCode() {
                code_ = "";
                bitField0_ &= ~0x4;
                return this;
            }

            public int getExchange() {
                return exchange_;
            }

            public Goods_Condition setExchange(int value) {
                exchange_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasExchange() {
                return (bitField0_ & 0x8) != 0;
            }

            public Goods_Condition clearExchange() {
                exchange_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public long getCategory() {
                return category_;
            }

            public Goods_Condition setCategory(long value) {
                category_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasCategory() {
                return (bitField0_ & 0x10) != 0;
            }

            public Goods_Condition clearCategory() {
                category_ = 0L;
                bitField0_ &= ~0x10;
                return this;
            }

            /**
             * Resets every scalar and string to unset and points cond at the shared empty
             * Condition array instead of null.
             */
            public Goods_Condition clear() {
                bitField0_ = 0;
                id_ = 0;
                name_ = "";
                code_ = "";
                exchange_ = 0;
                category_ = 0L;
                cond = Condition.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Set fields are written in field-number order, and the cond entries come last.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, id_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, name_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeString(3, code_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, exchange_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt64(5, category_);
                }
                if (cond != null && cond.length > 0) {
                    for (int i = 0; i < cond.length; i++) {
                        Condition element = cond[i];
                        if (element != null) {
                            // Each Condition goes out as its own length-delimited tag-50 entry,
                            // with its size taken from that Condition's computeSerializedSize.
                            codedOutput.writeMessage(6, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Must match writeTo exactly, because the enclosing GetAlarm_Response uses this
                // value as the length prefix for this record.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, code_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, exchange_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(5, category_);
                }
                if (cond != null && cond.length > 0) {
                    for (int i = 0; i < cond.length; i++) {
                        Condition element = cond[i];
                        if (element != null) {
                            // Counts the tag, the length varint and the nested Condition's own
                            // bytes. An empty Condition still costs 2 bytes: one tag byte and one
                            // zero-length byte.
                            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public Goods_Condition mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        // Tag 0 means the input or the enclosing length limit is exhausted.
                        case 0:
                            return this;
                        default: {
                            // If parseUnknownField returns false, parsing ends and the fields read
                            // so far are kept.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // The tags decode as (field << 3) | wire type: 8 is id, 18 is name, 26 is
                        // code, 32 is exchange and 40 is category. Scalars and strings overwrite
                        // any earlier value.
                        case 8: {
                            id_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            name_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 26: {
                            code_ = codedInput.readString();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            exchange_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            category_ = codedInput.readInt64();
                            bitField0_ |= 0x10;
                            break;
                        }
                        // Consecutive tag-50 entries are counted first so the array grows once,
                        // and the new Conditions are appended after any already held.
                        case 50: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 50);
                            int i = cond == null ? 0 : cond.length;
                            Condition[] newArray = new Condition[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(cond, 0, newArray, 0, i);
                            }
                            // Every entry except the last consumes the following identical tag.
                            // The tag after the last entry is left for the outer readTag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Condition();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new Condition();
                            // readMessage reads the length prefix and limits the nested mergeFrom
                            // to those bytes, where readTag then returns 0.
                            codedInput.readMessage(newArray[i]);
                            cond = newArray;
                            break;
                        }
                    }
                }
            }

            public static Goods_Condition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Goods_Condition(), data);
            }

            public static Goods_Condition parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Goods_Condition().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1. Null elements are ignored by writeTo and computeSerializedSize alike.
         */
        public Goods_Condition[] output;

        public GetAlarm_Response() {
            clear();
        }

        /**
         * Points output at the shared empty array, so a fresh response serializes to zero bytes
         * apart from any unknown-field handling in the superclass.
         */
        public GetAlarm_Response clear() {
            output = Goods_Condition.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null record is written as a length-delimited tag-10 entry, and its prefix
            // comes from its computeSerializedSize.
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    Goods_Condition element = output[i];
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
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    Goods_Condition element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAlarm_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped. If parseUnknownField returns false, parsing
                        // stops and the parsed records are kept.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Same grouped append as for cond. The code counts back-to-back tag-10
                        // entries and grows output once. Each entry is parsed into a new
                        // Goods_Condition through readMessage, and the entries are appended after
                        // any records already present.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = output == null ? 0 : output.length;
                        Goods_Condition[] newArray = new Goods_Condition[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        // Reading the next tag inside the loop consumes the repeated tag-10 header
                        // before the next record. The last record's trailing tag is left to the
                        // outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Goods_Condition();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Goods_Condition();
                        codedInput.readMessage(newArray[i]);
                        output = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole byte array into a new, empty response. The overload below reads from an
         * existing coded input until tag 0 or its current limit.
         */
        public static GetAlarm_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAlarm_Response(), data);
        }

        public static GetAlarm_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAlarm_Response().mergeFrom(input);
        }
    }
}
