/*
 * Models a request carrying a user string, a token string, an int product code and a repeated list
 * of alarm entries, and converts it to and from the protocol buffer wire format through the nano
 * runtime. Each alarm entry is an id plus a repeated list of key/value conditions, so data nests
 * three levels deep. The outer mergeFrom hands each field-4 payload to a Goods_Condition, which
 * hands each field-2 payload to a Condition. Writing runs the same path in reverse.
 * computeSerializedSize at each level must agree with writeTo, because nested messages are written
 * with a length prefix taken from that size.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SetAlarmRequest {

    final class SetAlarm_Request extends MessageNano {
        /**
         * Lazily created zero-length array shared by every caller; the volatile field plus the
         * lock lets the double-checked creation publish a fully built array.
         */
        private static volatile SetAlarm_Request[] _emptyArray;

        public static SetAlarm_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SetAlarm_Request[0];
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

            public static final class Condition extends MessageNano {
                /**
                 * Shared empty array that Goods_Condition.clear installs as cond, so a fresh entry
                 * has an empty, non-null list.
                 */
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
                 * Bit 0x1 marks key_ as present and bit 0x2 marks value_; writeTo emits a field
                 * only when its bit is set, whatever value it holds.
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
                 * Null is rejected with NullPointerException; any non-null string, including an
                 * empty one, sets the presence bit.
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

                /**
                 * Zero is a real value here: setValue(0L) sets bit 0x2, so writeTo still emits
                 * field 2, costing 2 bytes (tag byte 16 plus a one-byte varint 0).
                 */
                public Condition setValue(long value) {
                    value_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasValue() {
                    return (bitField0_ & 0x2) != 0;
                }

                /**
                 * Returns the value to 0 and drops the bit, so the field disappears from the
                 * encoding.
                 */
                public Condition clearValue() {
                    value_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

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
                        // int64 is written as a plain varint, so a negative value takes 10 bytes;
                        // computeSerializedSize uses the matching computeInt64Size.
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
                            // Unknown tags are skipped; a false return ends parsing of this
                            // message.
                            default: {
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            // Tag 10 is field 1, length-delimited; tag 16 below is field 2 as a
                            // varint ((2 << 3) | 0). A repeated occurrence overwrites the earlier
                            // value.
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

                /**
                 * Reads to the end of the input or its current limit, where readTag reports 0.
                 */
                public static Condition parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new Condition().mergeFrom(input);
                }
            }

            /**
             * Bit 0x1 tracks the presence of id_; cond has no bit and counts as absent when it is
             * empty or null.
             */
            private int bitField0_;

            private int id_;
            /**
             * Public and may be reassigned; null slots are skipped on write, and a null array is
             * treated like an empty list.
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

            public Goods_Condition clear() {
                bitField0_ = 0;
                id_ = 0;
                // Points at the shared empty array, so clear never leaves cond null.
                cond = Condition.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    // int32 uses varint encoding, and a negative id sign-extends: id -1 costs 1
                    // tag byte plus 10, 11 bytes in total.
                    codedOutput.writeInt32(1, id_);
                }
                if (cond != null && cond.length > 0) {
                    for (int i = 0; i < cond.length; i++) {
                        Condition element = cond[i];
                        if (element != null) {
                            // Each non-null condition becomes its own length-prefixed field-2
                            // record, in array order.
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
                    size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                }
                if (cond != null && cond.length > 0) {
                    for (int i = 0; i < cond.length; i++) {
                        Condition element = cond[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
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
                        case 0:
                            return this;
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
                            // Counts the run of consecutive tag-18 entries starting here without
                            // consuming input, so the array is resized once per run rather than
                            // once per entry.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = cond == null ? 0 : cond.length;
                            // New entries are appended after any already present, so merging twice
                            // accumulates conditions rather than replacing them.
                            Condition[] newArray = new Condition[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(cond, 0, newArray, 0, i);
                            }
                            // Every entry but the last is followed by reading the next tag, which
                            // the counted run makes another 18; the last leaves the following tag
                            // for the outer loop. Example: with cond empty and a run of 2, the
                            // array has length 2, slot 0 is read in the loop and slot 1 after it.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Condition();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new Condition();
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
         * Bits 0x1, 0x2 and 0x4 mark user_, token_ and product_ as present.
         */
        private int bitField0_;

        private String user_;
        private String token_;
        private int product_;
        public Goods_Condition[] alarm;

        public SetAlarm_Request() {
            clear();
        }

        public String getUser() {
            return user_;
        }

        /**
         * Null throws NullPointerException; an empty string still sets bit 0x1 and is written.
         */
        public SetAlarm_Request setUser(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            user_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUser() {
            return (bitField0_ & 0x1) != 0;
        }

        public SetAlarm_Request clearUser() {
            user_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public String getToken() {
            return token_;
        }

        public SetAlarm_Request setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x2) != 0;
        }

        public SetAlarm_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x2;
            return this;
        }

        public int getProduct() {
            return product_;
        }

        /**
         * Any int, zero included, sets bit 0x4, so a product of 0 is still encoded once set.
         */
        public SetAlarm_Request setProduct(int value) {
            product_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasProduct() {
            return (bitField0_ & 0x4) != 0;
        }

        public SetAlarm_Request clearProduct() {
            product_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public SetAlarm_Request clear() {
            bitField0_ = 0;
            user_ = "";
            token_ = "";
            product_ = 0;
            // alarm starts as the shared empty array, so a fresh request has no alarm entries and
            // writes none.
            alarm = Goods_Condition.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Fields are written in field-number order 1 to 4, matching the tags mergeFrom
            // accepts: 10, 18, 24 and 34.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, user_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeString(2, token_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(3, product_);
            }
            // A null array or null slots are skipped so writing does not fail on them; the size
            // pass below skips the same ones to keep the length prefix accurate.
            if (alarm != null && alarm.length > 0) {
                for (int i = 0; i < alarm.length; i++) {
                    Goods_Condition element = alarm[i];
                    if (element != null) {
                        codedOutput.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, user_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, token_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, product_);
            }
            if (alarm != null && alarm.length > 0) {
                for (int i = 0; i < alarm.length; i++) {
                    Goods_Condition element = alarm[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SetAlarm_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        user_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 18: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x2;
                        break;
                    }
                    // Tag 24 is field 3 as a varint ((3 << 3) | 0).
                    case 24: {
                        product_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, length-delimited ((4 << 3) | 2); the run of
                        // consecutive tag-34 entries is counted up front so alarm is copied once
                        // per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                        int i = alarm == null ? 0 : alarm.length;
                        Goods_Condition[] newArray = new Goods_Condition[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(alarm, 0, newArray, 0, i);
                        }
                        // Same read-then-consume-tag pattern: 1 existing alarm and a run of 3 give
                        // length 4, with slot 0 copied, slots 1-2 read here and slot 3 read after
                        // the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Goods_Condition();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Goods_Condition();
                        codedInput.readMessage(newArray[i]);
                        alarm = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed input; fields absent from the
         * bytes keep the defaults set by clear.
         */
        public static SetAlarm_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SetAlarm_Request(), data);
        }

        public static SetAlarm_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SetAlarm_Request().mergeFrom(input);
        }
    }
}
