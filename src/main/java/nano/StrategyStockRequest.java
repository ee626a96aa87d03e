/*
 * Defines a protobuf-nano request message with an optional string in field 1, an optional int32 in
 * field 2 and a repeated list of StrategyStock_Default entries in field 3, each entry holding
 * three optional int32 values. Scalars carry presence bits that decide what writeTo emits and what
 * computeSerializedSize counts, and the two methods must walk the same fields so nested length
 * prefixes stay correct. mergeFrom reads tags until the input ends and appends list entries to any
 * already held, so parsing into a reused instance accumulates entries unless clear() is called
 * first.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StrategyStockRequest {

    final class StrategyStock_Request extends MessageNano {
        /**
         * Shared zero-length array, built once with double-checked locking on the library lock;
         * volatile makes the finished array visible to other threads.
         */
        private static volatile StrategyStock_Request[] _emptyArray;

        public static StrategyStock_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StrategyStock_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class StrategyStock_Default extends MessageNano {
            /**
             * Same lazily built shared empty array, which the outer class's clear() uses for an
             * empty list.
             */
            private static volatile StrategyStock_Default[] _emptyArray;

            public static StrategyStock_Default[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new StrategyStock_Default[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 days, 0x2 sid, 0x4 gid. A value is written only when its bit is
             * set, so setDays(0) is sent while an unset days_ of 0 is not.
             */
            private int bitField0_;

            private int days_;
            private int sid_;
            private int gid_;

            public StrategyStock_Default() {
                clear();
            }

            public int getDays() {
                return days_;
            }

            /**
             * Setting also raises the presence bit, so the value is sent even when it is zero.
             */
            public StrategyStock_Default setDays(int value) {
                days_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasDays() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Clearing zeroes the value and drops the bit, so the field is left out on write.
             */
            public StrategyStock_Default clearDays() {
                days_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getSid() {
                return sid_;
            }

            public StrategyStock_Default setSid(int value) {
                sid_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasSid() {
                return (bitField0_ & 0x2) != 0;
            }

            public StrategyStock_Default clearSid() {
                sid_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getGid() {
                return gid_;
            }

            public StrategyStock_Default setGid(int value) {
                gid_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasGid() {
                return (bitField0_ & 0x4) != 0;
            }

            public StrategyStock_Default clearGid() {
                gid_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public StrategyStock_Default clear() {
                bitField0_ = 0;
                days_ = 0;
                sid_ = 0;
                gid_ = 0;
                // Marks the cached size stale after the reset.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, days_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, sid_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, gid_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // computeInt32Size sign-extends negatives, so a negative value costs 10 bytes plus
                // the tag, against 1 byte for values 0 to 127.
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, days_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, sid_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, gid_);
                }
                return size;
            }

            @Override
            public StrategyStock_Default mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tags 8, 16 and 24 are fields 1 to 3 with the varint wire type; 0 means the
                    // input is exhausted.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped and dropped; false stops parsing.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            days_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            sid_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            gid_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                    }
                }
            }

            /**
             * Builds a fresh entry from a complete buffer; malformed bytes raise
             * InvalidProtocolBufferNanoException.
             */
            public static StrategyStock_Default parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new StrategyStock_Default(), data);
            }

            public static StrategyStock_Default parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new StrategyStock_Default().mergeFrom(input);
            }
        }

        /**
         * Bit 0x1 marks token as set, 0x2 marks uid; the list has no bit and is judged by its
         * length.
         */
        private int bitField0_;

        private String token_;
        private int uid_;
        /**
         * Repeated field 3; a null array or null slots are tolerated and skipped when writing and
         * sizing.
         */
        public StrategyStock_Default[] strategy;

        public StrategyStock_Request() {
            clear();
        }

        public String getToken() {
            return token_;
        }

        public StrategyStock_Request setToken(String value) {
            // Null is rejected so token_ stays non-null for writeString.
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x1) != 0;
        }

        public StrategyStock_Request clearToken() {
            // Reset to the empty string, not null, keeping getToken non-null.
            token_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public int getUid() {
            return uid_;
        }

        public StrategyStock_Request setUid(int value) {
            uid_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x2) != 0;
        }

        public StrategyStock_Request clearUid() {
            uid_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public StrategyStock_Request clear() {
            bitField0_ = 0;
            token_ = "";
            uid_ = 0;
            // The empty list is the shared empty array, so clear() allocates nothing for it.
            strategy = StrategyStock_Default.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, uid_);
            }
            // Each non-null entry is written as its own length-delimited field-3 record, in array
            // order.
            if (strategy != null && strategy.length > 0) {
                for (int i = 0; i < strategy.length; i++) {
                    StrategyStock_Default element = strategy[i];
                    if (element != null) {
                        codedOutput.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, uid_);
            }
            if (strategy != null && strategy.length > 0) {
                for (int i = 0; i < strategy.length; i++) {
                    StrategyStock_Default element = strategy[i];
                    if (element != null) {
                        // Per entry: one tag byte, a length varint and the entry's own size; an
                        // entry with only days=5 set is 2 bytes, so it adds 1 + 1 + 2 = 4.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public StrategyStock_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint and 26 is
                    // field 3 length-delimited; a later token or uid overwrites an earlier one.
                    case 10: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        uid_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 26: {
                        // Counts the run of consecutive tag-26 records ahead, starting with the
                        // current one, so the array is resized once per run; entries already held
                        // stay in front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                        int i = strategy == null ? 0 : strategy.length;
                        StrategyStock_Default[] newArray = new StrategyStock_Default[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(strategy, 0, newArray, 0, i);
                        }
                        // Every entry but the last consumes the next tag, already known to be 26;
                        // the last leaves the following tag for the outer loop. With 1 held entry
                        // and a run of 2, slot 1 is filled here and slot 2 below in a length-3
                        // array.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StrategyStock_Default();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        // The final entry is read without a trailing readTag, so the outer switch
                        // sees whatever tag follows the run.
                        newArray[i] = new StrategyStock_Default();
                        codedInput.readMessage(newArray[i]);
                        strategy = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance from a complete buffer; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static StrategyStock_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StrategyStock_Request(), data);
        }

        /**
         * Reads until readTag returns 0 or an end-group tag, so any bytes after this message in
         * the same input are taken as its fields.
         */
        public static StrategyStock_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StrategyStock_Request().mergeFrom(input);
        }
    }
}
