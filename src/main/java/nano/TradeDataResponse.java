/*
 * Models a response message holding a repeated list of nested TradeData records plus two optional
 * int32 fields, lastDate and intervalSize, and serializes both levels with the nano runtime. Each
 * TradeData has six optional int32 fields, and its presence mask decides which are written. The
 * outer writeTo emits each non-null TradeData as a length-delimited field 1, using the nested
 * message's computed size as the length prefix, so the two size methods must agree with their
 * writeTo methods. The outer mergeFrom appends parsed TradeData entries to outputParams rather
 * than replacing them.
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
 * Serves only as a namespace for TradeData_Response.
 */
public interface TradeDataResponse {

    final class TradeData_Response extends MessageNano {
        /**
         * Shared zero-length array, created once under the library's lock and read without locking
         * afterwards thanks to volatile.
         */
        private static volatile TradeData_Response[] _emptyArray;

        public static TradeData_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradeData_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One record of six optional int32 fields (index, time, number, price, volume, direction),
         * carried in outputParams as field 1 of the response but also parseable and writable on
         * its own.
         */
        public static final class TradeData extends MessageNano {
            private static volatile TradeData[] _emptyArray;

            public static TradeData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TradeData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence mask for the six fields: 0x1 index, 0x2 time, 0x4 number, 0x8 price, 0x10
             * volume, 0x20 direction. Wire field numbers run 1 to 6 in that same order.
             */
            private int bitField0_;

            private int index_;
            private int time_;
            private int number_;
            private int price_;
            private int volume_;
            private int direction_;

            public TradeData() {
                clear();
            }

            public int getIndex() {
                return index_;
            }

            public TradeData setIndex(int value) {
                index_ = value;
                // Setting raises the bit even for 0, so a set zero is still written, unlike a
                // cleared field.
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasIndex() {
                return (bitField0_ & 0x1) != 0;
            }

            public TradeData clearIndex() {
                index_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTime() {
                return time_;
            }

            public TradeData setTime(int value) {
                time_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTime() {
                return (bitField0_ & 0x2) != 0;
            }

            public TradeData clearTime() {
                time_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getNumber() {
                return number_;
            }

            public TradeData setNumber(int value) {
                number_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasNumber() {
                return (bitField0_ & 0x4) != 0;
            }

            public TradeData clearNumber() {
                number_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getPrice() {
                return price_;
            }

            public TradeData setPrice(int value) {
                price_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasPrice() {
                return (bitField0_ & 0x8) != 0;
            }

            public TradeData clearPrice() {
                price_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getVolume() {
                return volume_;
            }

            public TradeData setVolume(int value) {
                volume_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasVolume() {
                return (bitField0_ & 0x10) != 0;
            }

            public TradeData clearVolume() {
                volume_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public int getDirection() {
                return direction_;
            }

            public TradeData setDirection(int value) {
                direction_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasDirection() {
                return (bitField0_ & 0x20) != 0;
            }

            public TradeData clearDirection() {
                direction_ = 0;
                bitField0_ &= ~0x20;
                return this;
            }

            public TradeData clear() {
                bitField0_ = 0;
                index_ = 0;
                time_ = 0;
                number_ = 0;
                price_ = 0;
                volume_ = 0;
                direction_ = 0;
                // Invalidates the cached size so an enclosing message's next size query reflects
                // the reset fields.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Only flagged fields are written, in field-number order. Because the enclosing
                // message prefixes this output with its computed size, the bit tests here and in
                // computeSerializedSize have to stay identical.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, index_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, time_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, number_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, price_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, volume_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    codedOutput.writeInt32(6, direction_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Worked example: index 5 and price 1000 set give (1 + 1) + (1 + 2) = 5 bytes,
                // since 1000 needs two varint bytes.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, index_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, time_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, number_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, price_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, volume_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, direction_);
                }
                return size;
            }

            @Override
            public TradeData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // A tag of 0 means the input, or the length limit set by the enclosing
                    // readMessage, is exhausted.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped and dropped. An end-group tag makes this
                            // return false and ends the parse.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            index_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            time_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            number_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            price_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        // Tags 40 and 48 are fields 5 and 6 as varints (5 << 3 and 6 << 3). Each
                        // read overwrites any earlier value for the field.
                        case 40: {
                            volume_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            direction_ = codedInput.readInt32();
                            bitField0_ |= 0x20;
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes a standalone TradeData from a complete byte array into a new instance.
             */
            public static TradeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TradeData(), data);
            }

            public static TradeData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TradeData().mergeFrom(input);
            }
        }

        /**
         * Presence mask for the outer scalars: 0x1 lastDate (field 2), 0x2 intervalSize (field 3).
         * outputParams has no bit and is judged by its contents.
         */
        private int bitField0_;

        /**
         * Public and directly assignable. It may be replaced with null or hold null entries, and
         * the write, size and merge paths each tolerate both. Order in the array is the order
         * written on the wire.
         */
        public TradeData[] outputParams;
        private int lastDate_;
        private int intervalSize_;

        public TradeData_Response() {
            clear();
        }

        public int getLastDate() {
            return lastDate_;
        }

        public TradeData_Response setLastDate(int value) {
            lastDate_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasLastDate() {
            return (bitField0_ & 0x1) != 0;
        }

        public TradeData_Response clearLastDate() {
            lastDate_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getIntervalSize() {
            return intervalSize_;
        }

        public TradeData_Response setIntervalSize(int value) {
            intervalSize_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIntervalSize() {
            return (bitField0_ & 0x2) != 0;
        }

        public TradeData_Response clearIntervalSize() {
            intervalSize_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public TradeData_Response clear() {
            bitField0_ = 0;
            // Points at the shared empty array rather than null, so an unpopulated response writes
            // no field 1 and parsing starts appending from length 0.
            outputParams = TradeData.emptyArray();
            lastDate_ = 0;
            intervalSize_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null element is written as its own tag-1, length-delimited entry, and null
            // slots are silently skipped. For example, an array of three with one null yields two
            // entries.
            if (outputParams != null && outputParams.length > 0) {
                for (int i = 0; i < outputParams.length; i++) {
                    TradeData element = outputParams[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            // The scalars follow the list, giving fields 1, 2 and 3 in ascending order.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, lastDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(3, intervalSize_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A TradeData with only index 5 adds 1 tag byte + 1 length byte + 2 body bytes = 4.
            // Null slots are skipped exactly as in writeTo.
            if (outputParams != null && outputParams.length > 0) {
                for (int i = 0; i < outputParams.length; i++) {
                    TradeData element = outputParams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, lastDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, intervalSize_);
            }
            return size;
        }

        @Override
        public TradeData_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped without being kept, so a round trip drops
                        // them.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2), meaning one
                    // embedded TradeData per entry.
                    case 10: {
                        // Counts how many consecutive entries carry tag 10, starting with the one
                        // already read, then rewinds. The block below therefore reads a whole run
                        // in one pass.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Starts after any existing entries, so merging appends. A null array
                        // counts as empty.
                        int i = outputParams == null ? 0 : outputParams.length;
                        // Example: 2 existing entries and a run of 3 give a new array of 5, with
                        // slots 2 to 4 to fill.
                        TradeData[] newArray = new TradeData[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParams, 0, newArray, 0, i);
                        }
                        // Fills all but the last new slot. readMessage reads the length prefix and
                        // parses within that limit, and readTag then consumes the next entry's
                        // tag, already known to be 10 from the count.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TradeData();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        // The last entry is read without a following readTag, because the next tag
                        // belongs to the outer loop, which must see it to dispatch.
                        newArray[i] = new TradeData();
                        codedInput.readMessage(newArray[i]);
                        // Assigned only after every element parsed, so a failure mid-run leaves
                        // the previous array in place.
                        outputParams = newArray;
                        break;
                    }
                    case 16: {
                        lastDate_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 24: {
                        intervalSize_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Uses a fresh instance, so outputParams holds only entries found in data.
         */
        public static TradeData_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradeData_Response(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag.
         */
        public static TradeData_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradeData_Response().mergeFrom(input);
        }
    }
}
