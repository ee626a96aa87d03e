/*
 * Defines a response holding a repeated list of ExchangeTrendTurnover messages and converts it to
 * and from the protocol buffer wire format. Each of those messages holds a repeated list of
 * TrendPoint samples (time as int32, net as int64), an optional int32 trade direction and an
 * optional status string. Each level writes its children as length-prefixed nested messages sized
 * by the child's computeSerializedSize, and parses them back through readMessage, which limits the
 * child's mergeFrom to that length. Repeated lists grow by appending on parse and skip null slots
 * on write, and scalar fields are written only when their presence bit is set.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendTurnoverResponse {

    final class TrendTurnover_Response extends MessageNano {
        /**
         * A lazily created zero-length array shared by all callers.
         */
        private static volatile TrendTurnover_Response[] _emptyArray;

        public static TrendTurnover_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendTurnover_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeTrendTurnover extends MessageNano {
            /**
             * The same lazy shared empty array, used by the outer clear for responseData.
             */
            private static volatile ExchangeTrendTurnover[] _emptyArray;

            public static ExchangeTrendTurnover[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTrendTurnover[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * A sample with time as field 1 (int32) and net as field 2 (int64). It is a separate
             * class from the TrendPoint nested in TrendLineResponse despite the shared name.
             */
            public static final class TrendPoint extends MessageNano {
                private static volatile TrendPoint[] _emptyArray;

                public static TrendPoint[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new TrendPoint[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Bit 0x1 is time and 0x2 is net.
                 */
                private int bitField0_;

                private int time_;
                private long net_;

                public TrendPoint() {
                    clear();
                }

                public int getTime() {
                    return time_;
                }

                public TrendPoint setTime(int value) {
                    time_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasTime() {
                    return (bitField0_ & 0x1) != 0;
                }

                public TrendPoint clearTime() {
                    time_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getNet() {
                    return net_;
                }

                public TrendPoint setNet(long value) {
                    net_ = value;
                    // Presence is set even for 0, so net 0 is still sent.
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasNet() {
                    return (bitField0_ & 0x2) != 0;
                }

                public TrendPoint clearNet() {
                    net_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public TrendPoint clear() {
                    bitField0_ = 0;
                    time_ = 0;
                    net_ = 0L;
                    // Marks the cached size stale so it is recomputed on the next query.
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    // Field 1 goes out before field 2, and computeSerializedSize must test the
                    // same bits.
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, time_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt64(2, net_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, time_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // For example, net -1 costs one tag byte plus ten varint bytes, 11 in all,
                        // because a negative int64 varint uses all ten bytes.
                        size += CodedOutputByteBufferNano.computeInt64Size(2, net_);
                    }
                    return size;
                }

                @Override
                public TrendPoint mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        // Tag 8 is field 1 and tag 16 is field 2, both varints. 0 ends parsing at
                        // the limit set by an enclosing readMessage or at the end of input.
                        int tag = codedInput.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Unknown fields are skipped; a false return stops with the fields
                                // read so far.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                time_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                net_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                        }
                    }
                }

                public static TrendPoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new TrendPoint(), data);
                }

                public static TrendPoint parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new TrendPoint().mergeFrom(input);
                }
            }

            /**
             * Bit 0x1 is tradeDirection and 0x2 is statusReasons; trendLine has no presence bit.
             */
            private int bitField0_;

            public TrendPoint[] trendLine;
            private int tradeDirection_;
            /**
             * Starts as the empty string. Presence comes from bit 0x2, not from the value, so an
             * explicitly set empty string is still written.
             */
            private String statusReasons_ = "";

            public ExchangeTrendTurnover() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            public ExchangeTrendTurnover setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            public ExchangeTrendTurnover clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public String getStatusReasons() {
                return statusReasons_;
            }

            public ExchangeTrendTurnover setStatusReasons(String value) {
                statusReasons_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasStatusReasons() {
                return (bitField0_ & 0x2) != 0;
            }

            public ExchangeTrendTurnover clearStatusReasons() {
                statusReasons_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public ExchangeTrendTurnover clear() {
                bitField0_ = 0;
                // The shared empty array keeps trendLine non-null after clear.
                trendLine = TrendPoint.emptyArray();
                tradeDirection_ = 0;
                statusReasons_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Points go first as field-1 entries, ahead of direction and status, in
                // field-number order.
                if (trendLine != null && trendLine.length > 0) {
                    for (int i = 0; i < trendLine.length; i++) {
                        TrendPoint element = trendLine[i];
                        if (element != null) {
                            codedOutput.writeMessage(1, element);
                        }
                    }
                }
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(2, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // Written as tag 26, a byte-length varint and the UTF-8 bytes.
                    codedOutput.writeString(3, statusReasons_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (trendLine != null && trendLine.length > 0) {
                    for (int i = 0; i < trendLine.length; i++) {
                        TrendPoint element = trendLine[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // Counts the UTF-8 byte length, not the char count. For example, a 3-character
                    // ASCII string adds 1 + 1 + 3 = 5.
                    size += CodedOutputByteBufferNano.computeStringSize(3, statusReasons_);
                }
                return size;
            }

            @Override
            public ExchangeTrendTurnover mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            // Tag 10 is field 1, length-delimited. The count covers this entry and
                            // the tag-10 entries directly after it, and the input is then rewound
                            // to this entry.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            int i = trendLine == null ? 0 : trendLine.length;
                            // Grows the array by exactly the run length while existing points keep
                            // their slots.
                            TrendPoint[] newArray = new TrendPoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(trendLine, 0, newArray, 0, i);
                            }
                            // Reading the next tag between elements moves past the repeated tag to
                            // the next body, and the count ensures that tag is 10. The final
                            // element skips this step so the outer loop sees the following tag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TrendPoint();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new TrendPoint();
                            codedInput.readMessage(newArray[i]);
                            trendLine = newArray;
                            break;
                        }
                        case 16: {
                            // Tag 16 is field 2 as a varint; a later occurrence overwrites the
                            // earlier one.
                            tradeDirection_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 26: {
                            // Tag 26 is field 3, length-delimited; a later occurrence replaces the
                            // earlier string.
                            statusReasons_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static ExchangeTrendTurnover parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTrendTurnover(), data);
            }

            public static ExchangeTrendTurnover parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTrendTurnover().mergeFrom(input);
            }
        }

        /**
         * Public list that clear sets to the shared empty array; it is never null after
         * construction unless assigned so.
         */
        public ExchangeTrendTurnover[] responseData;

        public TrendTurnover_Response() {
            clear();
        }

        public TrendTurnover_Response clear() {
            // Besides emptying the list, clear resets the size cache so it is recomputed.
            responseData = ExchangeTrendTurnover.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null element goes out as a field-1 entry. Null slots are dropped, and the
            // remaining entries keep their relative order.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeTrendTurnover element = responseData[i];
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
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeTrendTurnover element = responseData[i];
                    if (element != null) {
                        // Uses the same null-skipping rule as writeTo, so this total matches the
                        // bytes written.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TrendTurnover_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Uses the same run-based append as trendLine. For example, 1 entry held
                        // and a run of 2 make a length-3 array, filling slot 1 in the loop and
                        // slot 2 after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = responseData == null ? 0 : responseData.length;
                        ExchangeTrendTurnover[] newArray = new ExchangeTrendTurnover[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeTrendTurnover();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeTrendTurnover();
                        // readMessage bounds this element's mergeFrom to its length prefix, so its
                        // nested points and fields cannot read past it.
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static TrendTurnover_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a whole byte array into a new response; malformed data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new TrendTurnover_Response(), data);
        }

        public static TrendTurnover_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Parses from the stream's current position into a new response and returns when
            // mergeFrom does.
            return new TrendTurnover_Response().mergeFrom(input);
        }
    }
}
