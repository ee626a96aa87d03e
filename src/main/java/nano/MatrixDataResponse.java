/*
 * Defines a nano-protobuf response message holding an embedded request message, an optional int32
 * close price and a repeated list of nested row messages. Each row carries five optional int32
 * values and a repeated int64 list. Presence of each scalar is kept in a private bit mask: setters
 * turn a bit on and clear methods turn it off. writeTo and computeSerializedSize emit only flagged
 * scalars, non-null messages and non-empty arrays. mergeFrom reads tags until end of input;
 * scalars overwrite earlier values but repeated values are appended to whatever the object already
 * holds, so clear() must run before an instance is reused for a new parse.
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
 * Acts only as a container for the nested message class; it declares no methods of its own.
 */
public interface MatrixDataResponse {

    final class MatrixData_Response extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so a thread that sees it
         * non-null also sees the fully built array.
         */
        private static volatile MatrixData_Response[] _emptyArray;

        /**
         * Allocates lazily under the library-wide lock, checking for null both before and inside
         * the lock so only the first caller allocates; later calls return the same instance
         * without locking.
         */
        public static MatrixData_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MatrixData_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One row of the response. Each scalar has get, set, has and clear methods sharing one
         * presence mask, while top50OrderVol is a public array that callers replace directly.
         */
        public static final class MatrixData extends MessageNano {
            private static volatile MatrixData[] _emptyArray;

            public static MatrixData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MatrixData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 tradeDirection, 0x2 tradeLevel, 0x4 price, 0x8 volume and 0x10
             * totalOrderNum. A field counts as set even when its value is 0, so setPrice(0) still
             * writes tag 24 with the value 0.
             */
            private int bitField0_;

            private int tradeDirection_;
            private int tradeLevel_;
            private int price_;
            private int volume_;
            private int totalOrderNum_;
            /**
             * Field 6, not tracked in the mask: a null or empty array simply writes nothing.
             */
            public long[] top50OrderVol;

            public MatrixData() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            /**
             * Stores the value and flags it present; returns this so setter calls can be chained.
             */
            public MatrixData setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Zeroes the value and drops its bit, so writeTo omits the field and
             * hasTradeDirection() returns false.
             */
            public MatrixData clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeLevel() {
                return tradeLevel_;
            }

            public MatrixData setTradeLevel(int value) {
                tradeLevel_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeLevel() {
                return (bitField0_ & 0x2) != 0;
            }

            public MatrixData clearTradeLevel() {
                tradeLevel_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getPrice() {
                return price_;
            }

            public MatrixData setPrice(int value) {
                price_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasPrice() {
                return (bitField0_ & 0x4) != 0;
            }

            public MatrixData clearPrice() {
                price_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getVolume() {
                return volume_;
            }

            public MatrixData setVolume(int value) {
                volume_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasVolume() {
                return (bitField0_ & 0x8) != 0;
            }

            public MatrixData clearVolume() {
                volume_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getTotalOrderNum() {
                return totalOrderNum_;
            }

            public MatrixData setTotalOrderNum(int value) {
                totalOrderNum_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasTotalOrderNum() {
                return (bitField0_ & 0x10) != 0;
            }

            public MatrixData clearTotalOrderNum() {
                totalOrderNum_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            /**
             * Resets every field and points top50OrderVol at the library's shared empty long
             * array. cachedSize -1 marks the serialized size as not yet computed, so the next size
             * query recomputes it instead of using a stale value.
             */
            public MatrixData clear() {
                bitField0_ = 0;
                tradeDirection_ = 0;
                tradeLevel_ = 0;
                price_ = 0;
                volume_ = 0;
                totalOrderNum_ = 0;
                top50OrderVol = WireFormatNano.EMPTY_LONG_ARRAY;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes fields in field-number order. top50OrderVol goes out unpacked, as one tag-6
             * varint per element, even though mergeFrom also accepts the packed form.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, tradeLevel_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, price_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, volume_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, totalOrderNum_);
                }
                if (top50OrderVol != null && top50OrderVol.length > 0) {
                    for (int i = 0; i < top50OrderVol.length; i++) {
                        codedOutput.writeInt64(6, top50OrderVol[i]);
                    }
                }
                super.writeTo(codedOutput);
            }

            /**
             * Must agree with writeTo byte for byte, because the length prefix written when this
             * row is nested comes from this size. For the repeated list each element costs its
             * varint size plus one tag byte. For example, the values 5, 7 and 300 take 1 + 1 + 2
             * data bytes plus three tags, 7 bytes in all.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, tradeLevel_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, price_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, volume_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, totalOrderNum_);
                }
                if (top50OrderVol != null && top50OrderVol.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < top50OrderVol.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(top50OrderVol[i]);
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(6);
                }
                return size;
            }

            /**
             * Loops until readTag returns 0 at end of input. Each case is a tag, equal to field
             * number times 8 plus wire type: 8 to 40 are the varint fields 1 to 5, and 48 and 50
             * are field 6 in unpacked and packed form.
             */
            @Override
            public MatrixData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Skips an unrecognized field without storing it; a false return,
                            // given for an end-group tag, ends this message.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            tradeDirection_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            tradeLevel_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            price_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            volume_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            totalOrderNum_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            // Counts how many consecutive tag-48 entries start here, including the
                            // current one, then rewinds to the first value, so the array is grown
                            // once for the whole run.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 48);
                            int i = top50OrderVol == null ? 0 : top50OrderVol.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(top50OrderVol, 0, newArray, 0, i);
                            }
                            // Reads each value and then consumes the next tag of the run. The last
                            // value is read after the loop, so the tag that follows the run is
                            // left for the readTag at the top. With two values already held and a
                            // run of three, newArray has 5 slots: indices 2 and 3 are filled in
                            // the loop and index 4 after it.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt64();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt64();
                            top50OrderVol = newArray;
                            break;
                        }
                        case 50: {
                            // Packed form: a byte length followed by bare varints. The pushed
                            // limit confines reads to that payload. The first pass only counts the
                            // values; the position is then rewound and the second pass stores them
                            // after the existing ones.
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt64();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = top50OrderVol == null ? 0 : top50OrderVol.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(top50OrderVol, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt64();
                            }
                            top50OrderVol = newArray;
                            // Restores the outer limit so parsing continues past the packed block.
                            codedInput.popLimit(limit);
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh row; malformed input raises
             * InvalidProtocolBufferNanoException.
             */
            public static MatrixData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MatrixData(), data);
            }

            /**
             * Reads from the stream's current position until its end, its current limit or an
             * end-group tag.
             */
            public static MatrixData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new MatrixData().mergeFrom(input);
            }
        }

        /**
         * Bit 0x1 marks closePrice as set. The message field signals absence with null and the
         * array with zero length.
         */
        private int bitField0_;

        /**
         * Field 1, written only when non-null.
         */
        public MatrixDataRequest.MatrixData_Request requestParams;
        private int closePrice_;
        /**
         * Field 3, written as one length-delimited entry per row; null elements are skipped on
         * write.
         */
        public MatrixData[] goodsMatrix;

        public MatrixData_Response() {
            clear();
        }

        public int getClosePrice() {
            return closePrice_;
        }

        public MatrixData_Response setClosePrice(int value) {
            closePrice_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasClosePrice() {
            return (bitField0_ & 0x1) != 0;
        }

        public MatrixData_Response clearClosePrice() {
            closePrice_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        /**
         * Resets to defaults. goodsMatrix gets the shared empty row array, so it is non-null after
         * construction.
         */
        public MatrixData_Response clear() {
            bitField0_ = 0;
            requestParams = null;
            closePrice_ = 0;
            goodsMatrix = MatrixData.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Emits requestParams, then closePrice if flagged, then each non-null row as a nested
         * message with a length prefix.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (requestParams != null) {
                codedOutput.writeMessage(1, requestParams);
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, closePrice_);
            }
            if (goodsMatrix != null && goodsMatrix.length > 0) {
                for (int i = 0; i < goodsMatrix.length; i++) {
                    MatrixData element = goodsMatrix[i];
                    if (element != null) {
                        codedOutput.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        /**
         * Mirrors writeTo. Each nested message adds its tag, its length varint and its own
         * serialized size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (requestParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, requestParams);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, closePrice_);
            }
            if (goodsMatrix != null && goodsMatrix.length > 0) {
                for (int i = 0; i < goodsMatrix.length; i++) {
                    MatrixData element = goodsMatrix[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Tags 10, 16 and 26 are field 1 as a message, field 2 as a varint and field 3 as a
         * message.
         */
        @Override
        public MatrixData_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // A repeated field-1 entry merges into the same object, so the fields it
                        // carries override earlier ones and the other fields survive.
                        if (requestParams == null) {
                            requestParams = new MatrixDataRequest.MatrixData_Request();
                        }
                        codedInput.readMessage(requestParams);
                        break;
                    }
                    case 16: {
                        closePrice_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 26: {
                        // Uses the same batching as the repeated long list: it counts the run of
                        // tag-26 entries, allocates once, and parses a fresh row into each new
                        // slot, consuming the following tag for every row but the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                        int i = goodsMatrix == null ? 0 : goodsMatrix.length;
                        MatrixData[] newArray = new MatrixData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(goodsMatrix, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MatrixData();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new MatrixData();
                        codedInput.readMessage(newArray[i]);
                        goodsMatrix = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh response; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static MatrixData_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MatrixData_Response(), data);
        }

        public static MatrixData_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MatrixData_Response().mergeFrom(input);
        }
    }
}
