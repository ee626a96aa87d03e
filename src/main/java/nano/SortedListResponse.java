/*
 * Defines a protobuf-nano message holding an optional nested request in field 1 and a repeated
 * list of ValueData entries in field 2, where each entry carries three optional int32 values and a
 * repeated string field. Serialization goes through writeTo, which emits only present fields in
 * field-number order, and computeSerializedSize, which must count exactly the same fields so the
 * length prefix written for a nested message matches its bytes. mergeFrom reads tags until the
 * input ends and appends repeated entries to any already held rather than replacing them. Presence
 * of the scalar fields is tracked in a bit mask, not by comparing with zero.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SortedListResponse {

    final class SortedList_Response extends MessageNano {
        /**
         * Shared zero-length array, created once on first request; volatile plus the second null
         * check under the library's lock let threads see a fully built array without locking on
         * every call.
         */
        private static volatile SortedList_Response[] _emptyArray;

        public static SortedList_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SortedList_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ValueData extends MessageNano {
            private static volatile ValueData[] _emptyArray;

            public static ValueData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ValueData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 goodsId, 0x2 exchange, 0x4 category. A set bit, not a non-zero
             * value, decides whether a field is written, so setGoodsId(0) still emits tag 8
             * followed by one zero byte.
             */
            private int bitField0_;

            private int goodsId_;
            private int exchange_;
            private int category_;
            /**
             * Repeated field 4; being public it may be replaced with null or hold null slots, and
             * writeTo and computeSerializedSize both skip these.
             */
            public String[] fieldValue;

            public ValueData() {
                clear();
            }

            public int getGoodsId() {
                return goodsId_;
            }

            public ValueData setGoodsId(int value) {
                goodsId_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasGoodsId() {
                return (bitField0_ & 0x1) != 0;
            }

            public ValueData clearGoodsId() {
                goodsId_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getExchange() {
                return exchange_;
            }

            public ValueData setExchange(int value) {
                exchange_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasExchange() {
                return (bitField0_ & 0x2) != 0;
            }

            public ValueData clearExchange() {
                exchange_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getCategory() {
                return category_;
            }

            public ValueData setCategory(int value) {
                category_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasCategory() {
                return (bitField0_ & 0x4) != 0;
            }

            public ValueData clearCategory() {
                category_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            /**
             * Resets every value and presence bit, and sets cachedSize to -1 so the next size
             * query recomputes instead of reusing a stale figure.
             */
            public ValueData clear() {
                bitField0_ = 0;
                goodsId_ = 0;
                exchange_ = 0;
                category_ = 0;
                fieldValue = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, goodsId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, exchange_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, category_);
                }
                // Each non-null string becomes its own tag-4 record in array order; null slots are
                // dropped, which keeps the bytes in step with the count made in
                // computeSerializedSize.
                if (fieldValue != null && fieldValue.length > 0) {
                    for (int i = 0; i < fieldValue.length; i++) {
                        if (fieldValue[i] != null) {
                            codedOutput.writeString(4, fieldValue[i]);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, exchange_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, category_);
                }
                if (fieldValue != null && fieldValue.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < fieldValue.length; i++) {
                        if (fieldValue[i] != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(fieldValue[i]);
                        }
                    }
                    // Each counted string pays one tag plus its length-prefixed bytes; with {"ab",
                    // null, "c"} the data is 3 + 2 bytes and the two one-byte tags add 2, giving
                    // 7.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(4);
                }
                return size;
            }

            @Override
            public ValueData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    // readTag yields 0 at end of input, which ends the loop; each known tag is the
                    // field number shifted left three bits plus the wire type, so 8, 16 and 24 are
                    // varint fields 1 to 3 and 34 is length-delimited field 4.
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped and not kept; a false result, as for an
                            // end-group tag, stops parsing and returns what was read so far.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            goodsId_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            exchange_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            category_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 34: {
                            // Counts the run of consecutive tag-34 records starting at the current
                            // one, without consuming them, so the array grows once per run rather
                            // than once per string; held strings stay in front.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                            int i = fieldValue == null ? 0 : fieldValue.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(fieldValue, 0, newArray, 0, i);
                            }
                            // All but the last string also read the following tag, already known
                            // to be 34 from the count; the last leaves the next tag for the outer
                            // readTag. Example: 2 held strings and a run of 3 give a length-5
                            // array, slots 2 and 3 filled here and slot 4 below.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readString();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readString();
                            fieldValue = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete buffer into a fresh instance; malformed bytes raise
             * InvalidProtocolBufferNanoException.
             */
            public static ValueData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ValueData(), data);
            }

            public static ValueData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ValueData().mergeFrom(input);
            }
        }

        /**
         * Optional nested message in field 1; null means absent, so it needs no presence bit.
         */
        public SortedListRequest.SortedList_Request requestParams;
        public ValueData[] valueList;

        public SortedList_Response() {
            clear();
        }

        public SortedList_Response clear() {
            requestParams = null;
            // Reset to the shared empty array rather than null, so callers can read its length
            // without a null check.
            valueList = ValueData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (requestParams != null) {
                codedOutput.writeMessage(1, requestParams);
            }
            if (valueList != null && valueList.length > 0) {
                for (int i = 0; i < valueList.length; i++) {
                    ValueData element = valueList[i];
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
            if (requestParams != null) {
                // computeMessageSize covers the tag, the length prefix and the nested message's
                // own size, the same bytes writeMessage emits in writeTo.
                size += CodedOutputByteBufferNano.computeMessageSize(1, requestParams);
            }
            if (valueList != null && valueList.length > 0) {
                for (int i = 0; i < valueList.length; i++) {
                    ValueData element = valueList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SortedList_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // The nested message is created only on first sight; later field-1 records
                        // merge into the same instance, so they are combined with earlier ones
                        // rather than swapped for them.
                        if (requestParams == null) {
                            requestParams = new SortedListRequest.SortedList_Request();
                        }
                        codedInput.readMessage(requestParams);
                        break;
                    }
                    case 18: {
                        // Same run-length growth as field 4 of ValueData: each new slot gets a
                        // fresh ValueData filled by readMessage, and only the elements before the
                        // last consume the following tag.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                        int i = valueList == null ? 0 : valueList.length;
                        ValueData[] newArray = new ValueData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(valueList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ValueData();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ValueData();
                        codedInput.readMessage(newArray[i]);
                        valueList = newArray;
                        break;
                    }
                }
            }
        }

        public static SortedList_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SortedList_Response(), data);
        }

        /**
         * Consumes fields until readTag returns 0 or an end-group tag, so any bytes after this
         * message in the same input are read as its fields.
         */
        public static SortedList_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SortedList_Response().mergeFrom(input);
        }
    }
}
