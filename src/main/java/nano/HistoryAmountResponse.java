/*
 * Converts a nested response tree to and from the protobuf nano wire format: a list of
 * ExchangeHistoryAmount entries as field 1, each holding a repeated DailyPoint list as field 1 and
 * an optional int32 trade direction as field 2, and each DailyPoint holding an optional int32
 * trade date and two optional int64 amounts. writeTo on the outer message writes every non-null
 * entry as an embedded message, which in turn writes its own children, with computeSerializedSize
 * mirroring the same checks at every level. Each mergeFrom creates child objects and hands the
 * stream to their mergeFrom once per length-delimited entry. Scalar fields carry presence bits, so
 * an explicitly set zero is still written while an unset field is left out.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface HistoryAmountResponse {

    final class HistoryAmount_Response extends MessageNano {
        /**
         * Lazily built shared zero-length array, published through the volatile field after a
         * second null check under the library-wide lock.
         */
        private static volatile HistoryAmount_Response[] _emptyArray;

        public static HistoryAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HistoryAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeHistoryAmount extends MessageNano {
            /**
             * Same double-checked lazy empty array as the outer message; clear on the outer
             * message uses it as the default responseData.
             */
            private static volatile ExchangeHistoryAmount[] _emptyArray;

            public static ExchangeHistoryAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeHistoryAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final class DailyPoint extends MessageNano {
                /**
                 * Shared empty array that ExchangeHistoryAmount.clear assigns to dailyLine, so a
                 * fresh entry never holds a null list.
                 */
                private static volatile DailyPoint[] _emptyArray;

                public static DailyPoint[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new DailyPoint[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence bits: 0x1 for the trade date, 0x2 for the initial amount, 0x4 for the
                 * current amount. writeTo, computeSerializedSize and the has methods read only
                 * these bits, never the values themselves.
                 */
                private int bitField0_;

                private int tradeDate_;
                private long initAmount_;
                private long currentAmount_;

                public DailyPoint() {
                    clear();
                }

                public int getTradeDate() {
                    return tradeDate_;
                }

                public DailyPoint setTradeDate(int value) {
                    tradeDate_ = value;
                    // Setting the bit means the value is written even when it is 0, which a
                    // default zero would not be.
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasTradeDate() {
                    return (bitField0_ & 0x1) != 0;
                }

                public DailyPoint clearTradeDate() {
                    tradeDate_ = 0;
                    // Both the value and its bit are reset, so hasTradeDate turns false and the
                    // field is dropped from output.
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getInitAmount() {
                    return initAmount_;
                }

                public DailyPoint setInitAmount(long value) {
                    initAmount_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasInitAmount() {
                    return (bitField0_ & 0x2) != 0;
                }

                public DailyPoint clearInitAmount() {
                    initAmount_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public long getCurrentAmount() {
                    return currentAmount_;
                }

                public DailyPoint setCurrentAmount(long value) {
                    currentAmount_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasCurrentAmount() {
                    return (bitField0_ & 0x4) != 0;
                }

                public DailyPoint clearCurrentAmount() {
                    currentAmount_ = 0L;
                    bitField0_ &= ~0x4;
                    return this;
                }

                public DailyPoint clear() {
                    // Clearing the bit field alone would already drop every scalar from output;
                    // the values are also zeroed so the getters return 0 afterwards.
                    bitField0_ = 0;
                    tradeDate_ = 0;
                    initAmount_ = 0L;
                    currentAmount_ = 0L;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        // int32 is sign-extended on the wire, so a negative trade date takes 10
                        // bytes while a value such as 20 takes 1.
                        codedOutput.writeInt32(1, tradeDate_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt64(2, initAmount_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeInt64(3, currentAmount_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    // Same three bit checks as writeTo, so the size covers exactly the fields that
                    // will be written.
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDate_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(2, initAmount_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(3, currentAmount_);
                    }
                    return size;
                }

                @Override
                public DailyPoint mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        switch (tag) {
                            // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type
                            // (field << 3); a repeated field just overwrites the earlier value and
                            // sets the bit again.
                            case 0:
                                return this;
                            default: {
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                tradeDate_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                initAmount_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 24: {
                                currentAmount_ = codedInput.readInt64();
                                bitField0_ |= 0x4;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Parses a complete byte array into a new DailyPoint; wire errors surface as
                 * InvalidProtocolBufferNanoException.
                 */
                public static DailyPoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new DailyPoint(), data);
                }

                /**
                 * Reads until end of input or an end-group tag, leaving the stream positioned
                 * after the consumed fields.
                 */
                public static DailyPoint parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new DailyPoint().mergeFrom(input);
                }
            }

            /**
             * Only bit 0x1 is used, tracking whether tradeDirection_ was set; dailyLine has no bit
             * because an empty array already means absent.
             */
            private int bitField0_;

            /**
             * Repeated field 1 of embedded DailyPoint messages; null slots are skipped on output
             * and the whole array may be null.
             */
            public DailyPoint[] dailyLine;
            /**
             * Field 2, read and written as int32; it reaches the wire only while bit 0x1 is set.
             */
            private int tradeDirection_;

            public ExchangeHistoryAmount() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            public ExchangeHistoryAmount setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            public ExchangeHistoryAmount clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public ExchangeHistoryAmount clear() {
                bitField0_ = 0;
                dailyLine = DailyPoint.emptyArray();
                tradeDirection_ = 0;
                // Only this level's cached size is reset; the DailyPoint objects the old array
                // held are dropped, not cleared.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Embedded messages are written in array order, before field 2, so output follows
                // field-number order; mergeFrom accepts either order.
                if (dailyLine != null && dailyLine.length > 0) {
                    for (int i = 0; i < dailyLine.length; i++) {
                        DailyPoint element = dailyLine[i];
                        if (element != null) {
                            // writeMessage writes the length prefix from the element's own
                            // serialized size, so each child is sized before its bytes are
                            // written.
                            codedOutput.writeMessage(1, element);
                        }
                    }
                }
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(2, tradeDirection_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (dailyLine != null && dailyLine.length > 0) {
                    for (int i = 0; i < dailyLine.length; i++) {
                        DailyPoint element = dailyLine[i];
                        if (element != null) {
                            // computeMessageSize includes the tag and length prefix as well as the
                            // child's own size.
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                // Skipping an unset direction keeps the size in step with writeTo.
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDirection_);
                }
                return size;
            }

            @Override
            public ExchangeHistoryAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            // Counts the run of consecutive field-1 tags ahead; with 1 DailyPoint
                            // held and 2 incoming the new array has length 3, index 0 copied and
                            // indexes 1 and 2 parsed.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            int i = dailyLine == null ? 0 : dailyLine.length;
                            DailyPoint[] newArray = new DailyPoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(dailyLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new DailyPoint();
                                codedInput.readMessage(newArray[i]);
                                // Consumes the tag that starts the next element in the run; the
                                // final element's trailing tag is left for the outer loop.
                                codedInput.readTag();
                            }
                            newArray[i] = new DailyPoint();
                            codedInput.readMessage(newArray[i]);
                            dailyLine = newArray;
                            break;
                        }
                        // Tag 16 is field 2 as a varint; a later occurrence replaces the earlier
                        // direction.
                        case 16: {
                            tradeDirection_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static ExchangeHistoryAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeHistoryAmount(), data);
            }

            public static ExchangeHistoryAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeHistoryAmount().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1 of the response; clear sets the shared empty array, and a null assigned
         * by a caller is tolerated by every method.
         */
        public ExchangeHistoryAmount[] responseData;

        public HistoryAmount_Response() {
            clear();
        }

        public HistoryAmount_Response clear() {
            // -1 forces the next size query to recompute rather than reuse a size from before the
            // reset.
            responseData = ExchangeHistoryAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null entry is written as its own field-1 message, recursing into its
            // DailyPoint list.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeHistoryAmount element = responseData[i];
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
            // Walks the same non-null entries as writeTo so the prefix length matches the bytes
            // actually emitted.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeHistoryAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HistoryAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // New entries are appended after existing ones, so merging twice into the
                        // same object concatenates both lists.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = responseData == null ? 0 : responseData.length;
                        ExchangeHistoryAmount[] newArray = new ExchangeHistoryAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeHistoryAmount();
                            codedInput.readMessage(newArray[i]);
                            // Skips the tag between entries of the same run; the tag after the
                            // last one is read by the outer loop.
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeHistoryAmount();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh response from a whole byte array, reporting malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static HistoryAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HistoryAmount_Response(), data);
        }

        /**
         * Stream variant; it stops at end of input or at an end-group tag, leaving the stream just
         * past the last consumed field.
         */
        public static HistoryAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HistoryAmount_Response().mergeFrom(input);
        }
    }
}
