/*
 * Defines a nano-protobuf response whose only field wraps an Output message. Output holds an
 * optional int32 plus a repeated list of point messages, and each point has optional int32, int64
 * and int32 values. The point type is nested inside MinuteLine, which has no fields, serializes to
 * nothing and skips every field it reads. Parsing flows top-down: the response's mergeFrom creates
 * or reuses its Output, whose mergeFrom appends a new MinutePoint for each repeated entry. Scalars
 * track presence in per-class bit masks, which decide what writeTo and computeSerializedSize emit.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MinuteDataResponse {

    final class MinuteData_Response extends MessageNano {
        /**
         * Shared zero-length array for emptyArray(); volatile so the double-checked initialization
         * publishes a fully built array.
         */
        private static volatile MinuteData_Response[] _emptyArray;

        /**
         * Allocates under the library lock only when still null after a second check; later calls
         * return the cached instance without locking.
         */
        public static MinuteData_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MinuteData_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Payload of the response. date is presence-tracked by bit 0x1, and line is a public array
         * that callers assign directly.
         */
        public static final class Output extends MessageNano {
            private static volatile Output[] _emptyArray;

            public static Output[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Output[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Only bit 0x1 is used, for date; line signals absence by being null or empty.
             */
            private int bitField0_;

            private int date_;
            /**
             * Field 2. Each non-null point is written as its own length-delimited entry, and null
             * entries are skipped.
             */
            public MinuteLine.MinutePoint[] line;

            public Output() {
                clear();
            }

            public int getDate() {
                return date_;
            }

            public Output setDate(int value) {
                date_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasDate() {
                return (bitField0_ & 0x1) != 0;
            }

            public Output clearDate() {
                date_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            /**
             * Resets date and its bit. line gets the shared empty point array, so after
             * construction or clear() its length can be read without a null check.
             */
            public Output clear() {
                bitField0_ = 0;
                date_ = 0;
                line = MinuteLine.MinutePoint.emptyArray();
                cachedSize = -1;
                return this;
            }

            /**
             * Writes date only while its bit is set, then every non-null point in array order.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, date_);
                }
                if (line != null && line.length > 0) {
                    for (int i = 0; i < line.length; i++) {
                        MinuteLine.MinutePoint element = line[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            /**
             * Must agree with writeTo. Each point adds a one-byte tag, a length varint and the
             * point's own size.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, date_);
                }
                if (line != null && line.length > 0) {
                    for (int i = 0; i < line.length; i++) {
                        MinuteLine.MinutePoint element = line[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                return size;
            }

            /**
             * Tag 8 is date as a varint and tag 18 is one point entry; any other field is skipped.
             */
            @Override
            public Output mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            date_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // Counts the run of consecutive tag-18 entries, grows line once to
                            // hold them after the existing points, and parses each entry into a
                            // new MinutePoint. With 3 points held and a run of 2, newArray has 5
                            // slots. Slot 3 is read in the loop, which also consumes the next tag
                            // 18, and slot 4 is read after it, leaving the following tag for the
                            // outer readTag.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = line == null ? 0 : line.length;
                            MinuteLine.MinutePoint[] newArray = new MinuteLine.MinutePoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(line, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new MinuteLine.MinutePoint();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new MinuteLine.MinutePoint();
                            codedInput.readMessage(newArray[i]);
                            line = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh Output; malformed input raises
             * InvalidProtocolBufferNanoException.
             */
            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

        /**
         * Has no fields of its own and serves as the enclosing class of MinutePoint. Its methods
         * only reset the size cache, write nothing and skip input.
         */
        public static final class MinuteLine extends MessageNano {
            private static volatile MinuteLine[] _emptyArray;

            public static MinuteLine[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MinuteLine[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * One point with three optional scalars, price and time as int32 and volume as int64.
             * Each has get, set, has and clear methods on a shared mask.
             */
            public static final class MinutePoint extends MessageNano {
                private static volatile MinutePoint[] _emptyArray;

                public static MinutePoint[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new MinutePoint[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence bits: 0x1 price, 0x2 volume and 0x4 time. Only flagged fields are
                 * written, whatever their value.
                 */
                private int bitField0_;

                private int price_;
                private long volume_;
                private int time_;

                public MinutePoint() {
                    clear();
                }

                public int getPrice() {
                    return price_;
                }

                public MinutePoint setPrice(int value) {
                    price_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasPrice() {
                    return (bitField0_ & 0x1) != 0;
                }

                public MinutePoint clearPrice() {
                    price_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getVolume() {
                    return volume_;
                }

                public MinutePoint setVolume(long value) {
                    volume_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasVolume() {
                    return (bitField0_ & 0x2) != 0;
                }

                public MinutePoint clearVolume() {
                    volume_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public int getTime() {
                    return time_;
                }

                public MinutePoint setTime(int value) {
                    time_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasTime() {
                    return (bitField0_ & 0x4) != 0;
                }

                public MinutePoint clearTime() {
                    time_ = 0;
                    bitField0_ &= ~0x4;
                    return this;
                }

                /**
                 * Zeroes all three values and the mask, and invalidates the cached size so it is
                 * recomputed.
                 */
                public MinutePoint clear() {
                    bitField0_ = 0;
                    price_ = 0;
                    volume_ = 0L;
                    time_ = 0;
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Writes the set fields in field order. volume uses a 64-bit varint, so values
                 * beyond the int range survive.
                 */
                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, price_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt64(2, volume_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeInt32(3, time_);
                    }
                    super.writeTo(codedOutput);
                }

                /**
                 * Each set field costs a one-byte tag plus its varint: price 100, volume 300 and
                 * time 5 give 2 + 3 + 2 = 7 bytes. A negative int32 takes 10 varint bytes.
                 */
                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, price_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(2, volume_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(3, time_);
                    }
                    return size;
                }

                /**
                 * Tags 8, 16 and 24 are fields 1 to 3 as varints. Repeats overwrite earlier
                 * values, and unknown fields are skipped.
                 */
                @Override
                public MinutePoint mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                                price_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                volume_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 24: {
                                time_ = codedInput.readInt32();
                                bitField0_ |= 0x4;
                                break;
                            }
                        }
                    }
                }

                public static MinutePoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new MinutePoint(), data);
                }

                public static MinutePoint parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new MinutePoint().mergeFrom(input);
                }
            }


            public MinuteLine() {
                clear();
            }

            /**
             * Only invalidates the cached size, since there are no fields to reset.
             */
            public MinuteLine clear() {
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                return size;
            }

            /**
             * Recognizes no tags, so every field is skipped until end of input or an end-group
             * tag.
             */
            @Override
            public MinuteLine mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    }
                }
            }

            public static MinuteLine parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MinuteLine(), data);
            }

            public static MinuteLine parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new MinuteLine().mergeFrom(input);
            }
        }

        /**
         * Field 1; null means absent, and writeTo then omits it.
         */
        public Output output;

        public MinuteData_Response() {
            clear();
        }

        /**
         * Drops the Output reference and invalidates the cached size.
         */
        public MinuteData_Response clear() {
            output = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes Output as a length-delimited nested message only when it is present.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null) {
                codedOutput.writeMessage(1, output);
            }
            super.writeTo(codedOutput);
        }

        /**
         * Adds the tag, length varint and nested size of Output when present; otherwise only the
         * base size remains.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, output);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 as a nested message. Anything else is skipped, and tag 0 ends parsing.
         */
        @Override
        public MinuteData_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Reuses an existing Output, so a second field-1 entry merges into it: its
                        // date overwrites the earlier one and its points are appended to line.
                        if (output == null) {
                            output = new Output();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh response; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static MinuteData_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MinuteData_Response(), data);
        }

        /**
         * Reads from the stream's current position until its end, its current limit or an
         * end-group tag.
         */
        public static MinuteData_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MinuteData_Response().mergeFrom(input);
        }
    }
}
