/*
 * Models a response carrying a final version number and a repeated list of CodeList entries, each
 * bundling eight optional integer and string fields, and converts both to and from the protobuf
 * wire format via the nano runtime. Scalar fields track presence in a per-message bitField0_.
 * writeTo and computeSerializedSize walk the same set bits and the same non-null list elements, so
 * the computed size matches the bytes written. Decoding runs through mergeFrom, which loops over
 * tags until end of input and parses each list entry with the nested class's own mergeFrom.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CodeListUpdateResponse {

    final class CodeListUpdate_Response extends MessageNano {
        /**
         * One zero-length array, created on first use under the runtime's shared lock; clear() of
         * the outer response is not its user, CodeList's own copy is.
         */
        private static volatile CodeListUpdate_Response[] _emptyArray;

        public static CodeListUpdate_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodeListUpdate_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One entry of updateList, encoded as a length-delimited nested message under field 2 of
         * the outer response.
         */
        public static final class CodeList extends MessageNano {
            private static volatile CodeList[] _emptyArray;

            /**
             * Shared zero-length CodeList array; clear() of the outer response assigns it so
             * updateList starts empty instead of null.
             */
            public static CodeList[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CodeList[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * One presence bit per field in declaration order, doubling each time: 0x1 flag_, 0x2
             * stockCode_, 0x4 stockName_, 0x8 codeName_, 0x10 exchange_, 0x20 category_, 0x40
             * version_, 0x80 tradeSession_.
             */
            private int bitField0_;

            private int flag_;
            private int stockCode_;
            /**
             * Both string fields default to "" rather than null, so their getters return a
             * non-null value even when the field was never set.
             */
            private String stockName_;
            private String codeName_;
            private int exchange_;
            /**
             * The only 64-bit field; it is written and read as an int64 varint, not int32.
             */
            private long category_;
            private int version_;
            private int tradeSession_;

            public CodeList() {
                clear();
            }

            public int getFlag() {
                return flag_;
            }

            public CodeList setFlag(int value) {
                flag_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasFlag() {
                return (bitField0_ & 0x1) != 0;
            }

            public CodeList clearFlag() {
                flag_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getStockCode() {
                return stockCode_;
            }

            public CodeList setStockCode(int value) {
                stockCode_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasStockCode() {
                return (bitField0_ & 0x2) != 0;
            }

            public CodeList clearStockCode() {
                stockCode_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public String getStockName() {
                return stockName_;
            }

            public CodeList setStockName(String value) {
                // Null is rejected up front so a set presence bit never pairs with a null string
                // during writeTo or size computation.
                if (value == null) {
                    throw new NullPointerException();
                }
                stockName_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasStockName() {
                return (bitField0_ & 0x4) != 0;
            }

            public CodeList clearStockName() {
                // Clearing resets to the empty string, matching clear(), and drops the presence
                // bit so the field is no longer sent.
                stockName_ = "";
                bitField0_ &= ~0x4;
                return this;
            }

            public String getCodeName() {
                return codeName_;
            }

            public CodeList setCodeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                codeName_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasCodeName() {
                return (bitField0_ & 0x8) != 0;
            }

            public CodeList clearCodeName() {
                codeName_ = "";
                bitField0_ &= ~0x8;
                return this;
            }

            public int getExchange() {
                return exchange_;
            }

            public CodeList setExchange(int value) {
                exchange_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasExchange() {
                return (bitField0_ & 0x10) != 0;
            }

            public CodeList clearExchange() {
                exchange_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public long getCategory() {
                return category_;
            }

            public CodeList setCategory(long value) {
                category_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasCategory() {
                return (bitField0_ & 0x20) != 0;
            }

            public CodeList clearCategory() {
                category_ = 0L;
                bitField0_ &= ~0x20;
                return this;
            }

            public int getVersion() {
                return version_;
            }

            public CodeList setVersion(int value) {
                version_ = value;
                bitField0_ |= 0x40;
                return this;
            }

            public boolean hasVersion() {
                return (bitField0_ & 0x40) != 0;
            }

            public CodeList clearVersion() {
                version_ = 0;
                bitField0_ &= ~0x40;
                return this;
            }

            public int getTradeSession() {
                return tradeSession_;
            }

            public CodeList setTradeSession(int value) {
                tradeSession_ = value;
                bitField0_ |= 0x80;
                return this;
            }

            public boolean hasTradeSession() {
                return (bitField0_ & 0x80) != 0;
            }

            public CodeList clearTradeSession() {
                tradeSession_ = 0;
                bitField0_ &= ~0x80;
                return this;
            }

            public CodeList clear() {
                bitField0_ = 0;
                flag_ = 0;
                stockCode_ = 0;
                stockName_ = "";
                codeName_ = "";
                exchange_ = 0;
                category_ = 0L;
                version_ = 0;
                tradeSession_ = 0;
                // -1 marks the cached serialized size as stale so MessageNano recomputes it on the
                // next query.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Fields go out in ascending field-number order, and only when their bit is set: a
                // set zero is sent, an unset field is absent from the output.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, flag_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, stockCode_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeString(3, stockName_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeString(4, codeName_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, exchange_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    // int64 varints take up to 10 bytes; small non-negative values such as 7 take
                    // one byte after the tag.
                    codedOutput.writeInt64(6, category_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    codedOutput.writeInt32(7, version_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    codedOutput.writeInt32(8, tradeSession_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, flag_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, stockCode_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    // computeStringSize counts the tag, the length varint and the UTF-8 bytes:
                    // stockName_ "ABC" gives 1 + 1 + 3 = 5 bytes.
                    size += CodedOutputByteBufferNano.computeStringSize(3, stockName_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, codeName_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, exchange_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(6, category_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, version_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, tradeSession_);
                }
                return size;
            }

            @Override
            public CodeList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // With tag = (field << 3) | wire type, tags 8, 16, 40, 48, 56 and 64 are
                    // varint fields 1, 2, 5, 6, 7 and 8, while 26 and 34 are length-delimited
                    // fields 3 and 4; a field seen twice keeps its later value.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Fields with unlisted tags are skipped and discarded; a false result,
                            // given for an end-group tag, ends this nested message.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            flag_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            stockCode_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 26: {
                            // readString decodes the length-prefixed bytes as UTF-8 and sets the
                            // presence bit, so even an empty string read from the wire counts as
                            // present.
                            stockName_ = codedInput.readString();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 34: {
                            codeName_ = codedInput.readString();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            exchange_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            category_ = codedInput.readInt64();
                            bitField0_ |= 0x20;
                            break;
                        }
                        case 56: {
                            version_ = codedInput.readInt32();
                            bitField0_ |= 0x40;
                            break;
                        }
                        case 64: {
                            tradeSession_ = codedInput.readInt32();
                            bitField0_ |= 0x80;
                            break;
                        }
                    }
                }
            }

            public static CodeList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CodeList(), data);
            }

            public static CodeList parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CodeList().mergeFrom(input);
            }
        }

        /**
         * Outer presence bits hold only 0x1 for finalVersion_; updateList has no bit, and an empty
         * list simply writes nothing.
         */
        private int bitField0_;

        private int finalVersion_;
        /**
         * Public and reassignable by callers; writeTo and computeSerializedSize tolerate a null
         * array and skip null elements.
         */
        public CodeList[] updateList;

        public CodeListUpdate_Response() {
            clear();
        }

        public int getFinalVersion() {
            return finalVersion_;
        }

        public CodeListUpdate_Response setFinalVersion(int value) {
            finalVersion_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasFinalVersion() {
            return (bitField0_ & 0x1) != 0;
        }

        public CodeListUpdate_Response clearFinalVersion() {
            finalVersion_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public CodeListUpdate_Response clear() {
            bitField0_ = 0;
            finalVersion_ = 0;
            // Reuses the shared zero-length array, so a cleared response allocates nothing for the
            // list.
            updateList = CodeList.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, finalVersion_);
            }
            // Each non-null element becomes its own field-2 record in array order; null slots are
            // skipped here and in computeSerializedSize alike, keeping the size and the output in
            // step.
            if (updateList != null && updateList.length > 0) {
                for (int i = 0; i < updateList.length; i++) {
                    CodeList element = updateList[i];
                    if (element != null) {
                        codedOutput.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, finalVersion_);
            }
            if (updateList != null && updateList.length > 0) {
                for (int i = 0; i < updateList.length; i++) {
                    CodeList element = updateList[i];
                    if (element != null) {
                        // computeMessageSize covers the tag, the length prefix and the element's
                        // own serialized size, so each nested message is sized before writeMessage
                        // emits it.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CodeListUpdate_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    case 8: {
                        finalVersion_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // 18 is field 2, length-delimited; the library look-ahead counts this record
                    // and any field-2 records that follow it directly, then rewinds, so the array
                    // is regrown once per run and the count is at least 1.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                        // Existing entries are kept and new ones appended: with 2 existing entries
                        // and a run of 3, newArray has 5 slots, slots 0 and 1 are copied and slots
                        // 2 to 4 are parsed.
                        int i = updateList == null ? 0 : updateList.length;
                        CodeList[] newArray = new CodeList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(updateList, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag to consume the next
                        // field-2 tag already counted by the look-ahead; the last one is read
                        // without it so the outer loop's readTag sees whatever tag follows the
                        // run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CodeList();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new CodeList();
                        codedInput.readMessage(newArray[i]);
                        updateList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * The byte array must hold exactly one complete response; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static CodeListUpdate_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CodeListUpdate_Response(), data);
        }

        /**
         * Parsing runs from the stream's current position until end of input or an end-group tag,
         * so the input must end where this message ends.
         */
        public static CodeListUpdate_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CodeListUpdate_Response().mergeFrom(input);
        }
    }
}
