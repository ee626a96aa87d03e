/*
 * Defines a response made of a repeated list of TrendLine entries, one optional latest TrendLine
 * and an optional embedded TrendLine_Request, with codecs to and from the protocol buffer wire
 * format. Each TrendLine holds a close price, a trade date and a repeated list of TrendPoint
 * samples, and each TrendPoint holds time, price and average as int32 and volume and amount as
 * int64. Writing goes top-down: every nested message is emitted with a length prefix derived from
 * its own computeSerializedSize, which in turn sums its children. Parsing mirrors this, and
 * readMessage bounds each nested mergeFrom to that prefix.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendLineResponse {

    final class TrendLine_Response extends MessageNano {
        /**
         * One zero-length array is shared by all instances and created lazily once under the
         * library lock.
         */
        private static volatile TrendLine_Response[] _emptyArray;

        public static TrendLine_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendLine_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One trend series: close price is field 1, points are field 2 and trade date is field 3.
         * The points array is public and has no presence bit, so an empty array means no points.
         */
        public static final class TrendLine extends MessageNano {
            private static volatile TrendLine[] _emptyArray;

            public static TrendLine[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TrendLine[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * One sample with fields 1 to 5. Volume and amount are int64, so their setters take
             * long and their clearers reset to 0L.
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
                 * Presence bits are 0x1 time, 0x2 price, 0x4 average, 0x8 volume and 0x10 amount;
                 * each setter sets its bit and each clearer removes it.
                 */
                private int bitField0_;

                private int time_;
                private int price_;
                private int average_;
                private long volume_;
                private long amount_;

                public TrendPoint() {
                    clear();
                }

                public int getTime() {
                    return time_;
                }

                public TrendPoint setTime(int value) {
                    time_ = value;
                    // The bit is set even for 0, so a point with time explicitly 0 still carries
                    // field 1.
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

                public int getPrice() {
                    return price_;
                }

                public TrendPoint setPrice(int value) {
                    price_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasPrice() {
                    return (bitField0_ & 0x2) != 0;
                }

                public TrendPoint clearPrice() {
                    price_ = 0;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public int getAverage() {
                    return average_;
                }

                public TrendPoint setAverage(int value) {
                    average_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasAverage() {
                    return (bitField0_ & 0x4) != 0;
                }

                public TrendPoint clearAverage() {
                    average_ = 0;
                    bitField0_ &= ~0x4;
                    return this;
                }

                public long getVolume() {
                    return volume_;
                }

                public TrendPoint setVolume(long value) {
                    volume_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasVolume() {
                    return (bitField0_ & 0x8) != 0;
                }

                public TrendPoint clearVolume() {
                    volume_ = 0L;
                    bitField0_ &= ~0x8;
                    return this;
                }

                public long getAmount() {
                    return amount_;
                }

                public TrendPoint setAmount(long value) {
                    amount_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasAmount() {
                    return (bitField0_ & 0x10) != 0;
                }

                public TrendPoint clearAmount() {
                    amount_ = 0L;
                    bitField0_ &= ~0x10;
                    return this;
                }

                public TrendPoint clear() {
                    bitField0_ = 0;
                    time_ = 0;
                    price_ = 0;
                    average_ = 0;
                    volume_ = 0L;
                    amount_ = 0L;
                    // Resets the size cache so a later size query recomputes it rather than
                    // returning a stale value.
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    // Output runs from field 1 to field 5. computeSerializedSize checks the same
                    // bits and numbers, and any change here must be made there too.
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, time_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt32(2, price_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeInt32(3, average_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        // int64 values are also varints; field 4 uses tag 32, and large or
                        // negative values take up to ten bytes.
                        codedOutput.writeInt64(4, volume_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeInt64(5, amount_);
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
                        size += CodedOutputByteBufferNano.computeInt32Size(2, price_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(3, average_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        // For example, volume 1000 adds one tag byte plus a two-byte varint, 3 in
                        // all.
                        size += CodedOutputByteBufferNano.computeInt64Size(4, volume_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(5, amount_);
                    }
                    return size;
                }

                @Override
                public TrendPoint mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 with the varint wire type
                        // (field number shifted left three bits). 0 marks the end of the enclosing
                        // length limit or of the input.
                        int tag = codedInput.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Skips any field it does not know; a false return ends this
                                // message with what was read so far.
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
                                price_ = codedInput.readInt32();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 24: {
                                average_ = codedInput.readInt32();
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 32: {
                                volume_ = codedInput.readInt64();
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 40: {
                                amount_ = codedInput.readInt64();
                                bitField0_ |= 0x10;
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
             * Bit 0x1 is closePrice and 0x2 is tradeDate; trendLines has no presence bit.
             */
            private int bitField0_;

            private int closePrice_;
            /**
             * Public repeated field: clear sets it to the shared empty array, null elements are
             * skipped on write, and mergeFrom appends to it rather than replacing it.
             */
            public TrendPoint[] trendLines;
            private int tradeDate_;

            public TrendLine() {
                clear();
            }

            public int getClosePrice() {
                return closePrice_;
            }

            public TrendLine setClosePrice(int value) {
                closePrice_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasClosePrice() {
                return (bitField0_ & 0x1) != 0;
            }

            public TrendLine clearClosePrice() {
                closePrice_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeDate() {
                return tradeDate_;
            }

            public TrendLine setTradeDate(int value) {
                tradeDate_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeDate() {
                return (bitField0_ & 0x2) != 0;
            }

            public TrendLine clearTradeDate() {
                tradeDate_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public TrendLine clear() {
                bitField0_ = 0;
                closePrice_ = 0;
                // Resetting to the shared zero-length array keeps the field non-null after clear.
                trendLines = TrendPoint.emptyArray();
                tradeDate_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, closePrice_);
                }
                // Each non-null point becomes its own field-2 entry with a length prefix.
                // Field-number order puts the points between close price and trade date.
                if (trendLines != null && trendLines.length > 0) {
                    for (int i = 0; i < trendLines.length; i++) {
                        TrendPoint element = trendLines[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(3, tradeDate_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, closePrice_);
                }
                if (trendLines != null && trendLines.length > 0) {
                    for (int i = 0; i < trendLines.length; i++) {
                        TrendPoint element = trendLines[i];
                        if (element != null) {
                            // Counts tag, length varint and body for each point. For example, a
                            // point with only time 5 set has a 2-byte body, so it adds 1 + 1 + 2 =
                            // 4.
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, tradeDate_);
                }
                return size;
            }

            @Override
            public TrendLine mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            closePrice_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        // Tag 18 is field 2 with the length-delimited wire type.
                        // getRepeatedFieldArrayLength counts this entry plus the consecutive
                        // entries with the same tag that follow it, then rewinds, so the array is
                        // grown once per run.
                        case 18: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            // New points are appended after existing ones. For example, 2 already
                            // held and a run of 3 gives a length-5 array, with slots 2 to 4 filled
                            // here.
                            int i = trendLines == null ? 0 : trendLines.length;
                            TrendPoint[] newArray = new TrendPoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(trendLines, 0, newArray, 0, i);
                            }
                            // Every element but the last reads the following tag, which the count
                            // guarantees is 18 again, to reach the next body. The last element
                            // leaves the next tag for the outer loop's readTag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TrendPoint();
                                // Reads the length prefix, then runs the point's mergeFrom limited
                                // to exactly those bytes.
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new TrendPoint();
                            codedInput.readMessage(newArray[i]);
                            trendLines = newArray;
                            break;
                        }
                        case 24: {
                            tradeDate_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static TrendLine parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TrendLine(), data);
            }

            public static TrendLine parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TrendLine().mergeFrom(input);
            }
        }

        public TrendLine[] historyData;
        public TrendLine lastData;
        public TrendLineRequest.TrendLine_Request requestParam;

        public TrendLine_Response() {
            clear();
        }

        /**
         * Nulls out lastData and requestParam, so writeTo omits fields 2 and 3 until they are set
         * again.
         */
        public TrendLine_Response clear() {
            historyData = TrendLine.emptyArray();
            lastData = null;
            requestParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null history entry is written as a separate length-prefixed field-1
            // message; null slots are skipped.
            if (historyData != null && historyData.length > 0) {
                for (int i = 0; i < historyData.length; i++) {
                    TrendLine element = historyData[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            // A non-null lastData is written even when none of its fields are set, as a
            // zero-length nested message.
            if (lastData != null) {
                codedOutput.writeMessage(2, lastData);
            }
            if (requestParam != null) {
                codedOutput.writeMessage(3, requestParam);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must follow writeTo field by field, because an enclosing writer uses this total as
            // the length prefix.
            if (historyData != null && historyData.length > 0) {
                for (int i = 0; i < historyData.length; i++) {
                    TrendLine element = historyData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (lastData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, lastData);
            }
            if (requestParam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, requestParam);
            }
            return size;
        }

        @Override
        public TrendLine_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1, length-delimited, and uses the same run-based append as
                    // the points list in TrendLine.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = historyData == null ? 0 : historyData.length;
                        TrendLine[] newArray = new TrendLine[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(historyData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TrendLine();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new TrendLine();
                        codedInput.readMessage(newArray[i]);
                        historyData = newArray;
                        break;
                    }
                    case 18: {
                        // An existing lastData is reused, so a second field-2 entry merges into
                        // the first instead of replacing it; set lastData to null first to replace
                        // it.
                        if (lastData == null) {
                            lastData = new TrendLine();
                        }
                        codedInput.readMessage(lastData);
                        break;
                    }
                    case 26: {
                        if (requestParam == null) {
                            // Follows the same merge rule. Fields set by a later entry overwrite
                            // those from an earlier one, and fields the later entry lacks are
                            // kept.
                            requestParam = new TrendLineRequest.TrendLine_Request();
                        }
                        codedInput.readMessage(requestParam);
                        break;
                    }
                }
            }
        }

        public static TrendLine_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new response, raising
            // InvalidProtocolBufferNanoException on malformed input.
            return MessageNano.mergeFrom(new TrendLine_Response(), data);
        }

        public static TrendLine_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position until mergeFrom returns.
            return new TrendLine_Response().mergeFrom(input);
        }
    }
}
