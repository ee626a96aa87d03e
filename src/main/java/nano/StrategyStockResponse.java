/*
 * Defines nested protobuf-nano messages: StrategyStock_Response holds repeated field 1 of
 * StrategyStock_Detail, and each detail holds repeated field 1 of stock records. A stock has six
 * optional singular fields (numbers 1–5 and 7) and a repeated int64 field 6. Each type writes
 * itself through writeTo, which must agree byte for byte with computeSerializedSize because the
 * library uses that count for buffers and length prefixes. Each type reads through mergeFrom,
 * which loops over wire tags until input ends and appends repeated entries to any already held.
 * Singular fields of stock track presence in one bit mask, and each constructor starts from
 * clear().
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StrategyStockResponse {

    /**
     * Outer message; parsing and writing recurse from its outputParam array down into
     * StrategyStock_Detail and then stock.
     */
    final class StrategyStock_Response extends MessageNano {
        private static volatile StrategyStock_Response[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use with double-checked locking:
         * the volatile read lets later callers skip the lock, and the second null check inside the
         * lock keeps two threads that both saw null from each installing a copy.
         */
        public static StrategyStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StrategyStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class StrategyStock_Detail extends MessageNano {
            private static volatile StrategyStock_Detail[] _emptyArray;

            /**
             * Same lazily built shared empty array, used by the outer clear() to empty outputParam
             * without allocating.
             */
            public static StrategyStock_Detail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new StrategyStock_Detail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Wire tags are (field number << 3) | wire type, so id is tag 8 (varint), code is tag
             * 18 (length-delimited), and times can arrive as 48 or 50.
             */
            public static final class stock extends MessageNano {
                private static volatile stock[] _emptyArray;

                /**
                 * Shared empty array, handed out by StrategyStock_Detail.clear() for goods.
                 */
                public static stock[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new stock[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence bits, one per singular field: 0x1 id, 0x2 code, 0x4 name, 0x8 exchange,
                 * 0x10 category, 0x20 comment. A set bit makes writeTo and computeSerializedSize
                 * include the field even when its value equals the default.
                 */
                private int bitField0_;

                private int id_;
                private String code_;
                private String name_;
                private int exchange_;
                private long category_;
                /**
                 * Repeated field 6 has no presence bit and is written whenever non-empty;
                 * mergeFrom replaces it with a grown copy instead of writing into the current
                 * array.
                 */
                public long[] times;
                private String comment_;

                public stock() {
                    clear();
                }

                public int getId() {
                    return id_;
                }

                /**
                 * Setting marks the field present, so setId(0) still writes an id of 0, while a
                 * cleared message writes none.
                 */
                public stock setId(int value) {
                    id_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasId() {
                    return (bitField0_ & 0x1) != 0;
                }

                /**
                 * Restores the default and drops the bit, so the field is left out of the output
                 * again.
                 */
                public stock clearId() {
                    id_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public String getCode() {
                    return code_;
                }

                /**
                 * Null is refused here with NullPointerException; clearCode() is the way to remove
                 * the field.
                 */
                public stock setCode(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    code_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasCode() {
                    return (bitField0_ & 0x2) != 0;
                }

                public stock clearCode() {
                    code_ = "";
                    bitField0_ &= ~0x2;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                /**
                 * Same null rule as setCode; bit 0x4 marks name present.
                 */
                public stock setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x4) != 0;
                }

                public stock clearName() {
                    name_ = "";
                    bitField0_ &= ~0x4;
                    return this;
                }

                public int getExchange() {
                    return exchange_;
                }

                public stock setExchange(int value) {
                    exchange_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasExchange() {
                    return (bitField0_ & 0x8) != 0;
                }

                public stock clearExchange() {
                    exchange_ = 0;
                    bitField0_ &= ~0x8;
                    return this;
                }

                public long getCategory() {
                    return category_;
                }

                public stock setCategory(long value) {
                    category_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasCategory() {
                    return (bitField0_ & 0x10) != 0;
                }

                public stock clearCategory() {
                    category_ = 0L;
                    bitField0_ &= ~0x10;
                    return this;
                }

                public String getComment() {
                    return comment_;
                }

                /**
                 * Same null rule; bit 0x20 marks comment present.
                 */
                public stock setComment(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    comment_ = value;
                    bitField0_ |= 0x20;
                    return this;
                }

                public boolean hasComment() {
                    return (bitField0_ & 0x20) != 0;
                }

                public stock clearComment() {
                    comment_ = "";
                    bitField0_ &= ~0x20;
                    return this;
                }

                /**
                 * Resets every field, drops all presence bits and sets cachedSize to -1 so the
                 * next size request recomputes instead of reusing a stale count.
                 */
                public stock clear() {
                    bitField0_ = 0;
                    id_ = 0;
                    code_ = "";
                    name_ = "";
                    exchange_ = 0;
                    category_ = 0L;
                    times = WireFormatNano.EMPTY_LONG_ARRAY;
                    comment_ = "";
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Writes fields in field-number order, each singular one only when its bit is set;
                 * times sits between category (5) and comment (7).
                 */
                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeString(2, code_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeString(3, name_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        codedOutput.writeInt32(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeInt64(5, category_);
                    }
                    // Unpacked encoding: every element gets its own tag for field 6 followed by
                    // its varint, so an empty array writes nothing.
                    if (times != null && times.length > 0) {
                        for (int i = 0; i < times.length; i++) {
                            codedOutput.writeInt64(6, times[i]);
                        }
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        codedOutput.writeString(7, comment_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, code_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, name_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(5, category_);
                    }
                    // Each element costs its varint bytes plus one tag. Example: times {1, 300}
                    // needs 1 + 2 varint bytes and two 1-byte tags for field 6, so 5 bytes.
                    if (times != null && times.length > 0) {
                        int dataSize = 0;
                        int dataCount = 0;
                        for (int i = 0; i < times.length; i++) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(times[i]);
                        }
                        size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(6);
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(7, comment_);
                    }
                    return size;
                }

                @Override
                public stock mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        switch (tag) {
                            // readTag returns 0 once input is exhausted, ending the message.
                            case 0:
                                return this;
                            // Unknown fields are skipped; parseUnknownField returns false on an
                            // end-group tag, which also ends this message.
                            default: {
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                id_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 18: {
                                code_ = codedInput.readString();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 26: {
                                name_ = codedInput.readString();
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
                            case 48: {
                                // The helper counts the run of consecutive identical tags and
                                // rewinds, so the loop reads a value and then consumes the next
                                // tag for all but the last element, whose following tag is left to
                                // the outer loop. Example: 2 held and 3 in the run gives an array
                                // of 5.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 48);
                                int i = times == null ? 0 : times.length;
                                long[] newArray = new long[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(times, 0, newArray, 0, i);
                                }
                                for (; i < newArray.length - 1; i++) {
                                    newArray[i] = codedInput.readInt64();
                                    codedInput.readTag();
                                }
                                newArray[i] = codedInput.readInt64();
                                times = newArray;
                                break;
                            }
                            case 50: {
                                // Packed form: a length prefix then back-to-back varints. The
                                // length becomes a limit, the values are read once only to count
                                // them, the position is rewound, and a second pass fills the grown
                                // array; popLimit restores the enclosing bound.
                                int length = codedInput.readRawVarint32();
                                int limit = codedInput.pushLimit(length);
                                int arrayLength = 0;
                                int startPos = codedInput.getPosition();
                                while (codedInput.getBytesUntilLimit() > 0) {
                                    codedInput.readInt64();
                                    arrayLength++;
                                }
                                codedInput.rewindToPosition(startPos);
                                int i = times == null ? 0 : times.length;
                                long[] newArray = new long[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(times, 0, newArray, 0, i);
                                }
                                for (; i < newArray.length; i++) {
                                    newArray[i] = codedInput.readInt64();
                                }
                                times = newArray;
                                codedInput.popLimit(limit);
                                break;
                            }
                            case 58: {
                                comment_ = codedInput.readString();
                                bitField0_ |= 0x20;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Parses a complete byte array into a new stock; malformed input raises
                 * InvalidProtocolBufferNanoException.
                 */
                public static stock parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new stock(), data);
                }

                /**
                 * Reads from the stream's current position until a 0 tag or an end-group tag.
                 */
                public static stock parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new stock().mergeFrom(input);
                }
            }

            /**
             * Repeated field 1; null entries are skipped by both writeTo and
             * computeSerializedSize, so they never reach the output.
             */
            public stock[] goods;

            public StrategyStock_Detail() {
                clear();
            }

            /**
             * Empties goods with the shared array and invalidates the cached size.
             */
            public StrategyStock_Detail clear() {
                goods = stock.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (goods != null && goods.length > 0) {
                    for (int i = 0; i < goods.length; i++) {
                        stock element = goods[i];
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
                if (goods != null && goods.length > 0) {
                    for (int i = 0; i < goods.length; i++) {
                        stock element = goods[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public StrategyStock_Detail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            // Same run-counting pattern as times: each element is a fresh stock
                            // filled by readMessage, which bounds reading to that element's length
                            // prefix, and all but the last consume the following tag.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            int i = goods == null ? 0 : goods.length;
                            stock[] newArray = new stock[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(goods, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new stock();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new stock();
                            codedInput.readMessage(newArray[i]);
                            goods = newArray;
                            break;
                        }
                    }
                }
            }

            public static StrategyStock_Detail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new StrategyStock_Detail(), data);
            }

            public static StrategyStock_Detail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new StrategyStock_Detail().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1; null entries are skipped on write and on sizing.
         */
        public StrategyStock_Detail[] outputParam;

        public StrategyStock_Response() {
            clear();
        }

        /**
         * Empties outputParam with the shared array; nothing else is held besides the cached size.
         */
        public StrategyStock_Response clear() {
            outputParam = StrategyStock_Detail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    StrategyStock_Detail element = outputParam[i];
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
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    StrategyStock_Detail element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public StrategyStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Same append-and-grow pattern one level up: new StrategyStock_Detail
                        // entries land after any already in outputParam.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = outputParam == null ? 0 : outputParam.length;
                        StrategyStock_Detail[] newArray = new StrategyStock_Detail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StrategyStock_Detail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new StrategyStock_Detail();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new response, raising
         * InvalidProtocolBufferNanoException on malformed data.
         */
        public static StrategyStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StrategyStock_Response(), data);
        }

        public static StrategyStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StrategyStock_Response().mergeFrom(input);
        }
    }
}
