/*
 * Models a three-level response: TrendAmount_Response holds a repeated list of ExchangeTrendAmount
 * records, and each record holds scalar fields, a status string and a repeated list of TrendPoint
 * entries pairing an int32 time with an int64 amount. At every level, scalar presence lives in a
 * bitField0_ mask, and writeTo and computeSerializedSize test the same bits. Enclosing messages
 * use the inner computed sizes as length prefixes. Parsing recurses through readMessage into each
 * nested mergeFrom, and repeated lists are appended to rather than replaced.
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
 * Namespace wrapper for TrendAmount_Response.
 */
public interface TrendAmountResponse {

    final class TrendAmount_Response extends MessageNano {
        private static volatile TrendAmount_Response[] _emptyArray;

        public static TrendAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One record carried as field 1 of the response. It has five optional int32 fields, an
         * optional string, and a repeated TrendPoint list as field 5, which sits between field 4
         * and field 6 on the wire.
         */
        public static final class ExchangeTrendAmount extends MessageNano {
            private static volatile ExchangeTrendAmount[] _emptyArray;

            public static ExchangeTrendAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTrendAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Innermost record with two optional fields: time as int32 (field 1) and amount as
             * int64 (field 2). It appears as repeated field 5 of ExchangeTrendAmount.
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
                 * Bit 0x1 flags time and 0x2 flags amount.
                 */
                private int bitField0_;

                private int time_;
                /**
                 * A long, so values beyond the int range survive a round trip, read and written
                 * with the int64 codec.
                 */
                private long amount_;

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

                public long getAmount() {
                    return amount_;
                }

                public TrendPoint setAmount(long value) {
                    amount_ = value;
                    // Raising the bit for any value, including 0L, is what makes amount appear on
                    // the wire.
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasAmount() {
                    return (bitField0_ & 0x2) != 0;
                }

                public TrendPoint clearAmount() {
                    amount_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public TrendPoint clear() {
                    bitField0_ = 0;
                    time_ = 0;
                    amount_ = 0L;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, time_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // amount takes one to ten varint bytes depending on magnitude. Negative
                        // values always take ten.
                        codedOutput.writeInt64(2, amount_);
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
                        // Example: time 1 and amount 1 give 2 + 2 = 4 bytes. Inside an
                        // ExchangeTrendAmount, that point then costs 6 bytes with its tag and
                        // length prefix.
                        size += CodedOutputByteBufferNano.computeInt64Size(2, amount_);
                    }
                    return size;
                }

                @Override
                public TrendPoint mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Unknown fields inside a point are skipped and dropped.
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
                                // Tag 16 is field 2 as a varint, decoded into the full 64-bit
                                // value.
                                amount_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Decodes a single standalone TrendPoint from a byte array.
                 */
                public static TrendPoint parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new TrendPoint(), data);
                }

                public static TrendPoint parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new TrendPoint().mergeFrom(input);
                }
            }

            /**
             * Mask bits: 0x1 tradeDate, 0x2 tradeTime, 0x4 tradeStatus, 0x8 initAmount, 0x10
             * tradeDirection, 0x20 statusReasons. trendLine has no bit, and tradeDirection is wire
             * field 6, not 5.
             */
            private int bitField0_;

            private int tradeDate_;
            private int tradeTime_;
            private int tradeStatus_;
            private int initAmount_;
            /**
             * Public, so it may be reassigned to null or hold null points. Serialization skips
             * both, and parsing treats a null array as empty before appending.
             */
            public TrendPoint[] trendLine;
            private int tradeDirection_;
            /**
             * Starts as an empty string and returns to one on clear, so the getter does not return
             * null unless a caller stored null.
             */
            private String statusReasons_ = "";

            public ExchangeTrendAmount() {
                clear();
            }

            public int getTradeDate() {
                return tradeDate_;
            }

            public ExchangeTrendAmount setTradeDate(int value) {
                tradeDate_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDate() {
                return (bitField0_ & 0x1) != 0;
            }

            public ExchangeTrendAmount clearTradeDate() {
                tradeDate_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeTime() {
                return tradeTime_;
            }

            public ExchangeTrendAmount setTradeTime(int value) {
                tradeTime_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeTime() {
                return (bitField0_ & 0x2) != 0;
            }

            public ExchangeTrendAmount clearTradeTime() {
                tradeTime_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getTradeStatus() {
                return tradeStatus_;
            }

            public ExchangeTrendAmount setTradeStatus(int value) {
                tradeStatus_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasTradeStatus() {
                return (bitField0_ & 0x4) != 0;
            }

            public ExchangeTrendAmount clearTradeStatus() {
                tradeStatus_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getInitAmount() {
                return initAmount_;
            }

            public ExchangeTrendAmount setInitAmount(int value) {
                initAmount_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasInitAmount() {
                return (bitField0_ & 0x8) != 0;
            }

            public ExchangeTrendAmount clearInitAmount() {
                initAmount_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            public ExchangeTrendAmount setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x10) != 0;
            }

            public ExchangeTrendAmount clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public String getStatusReasons() {
                return statusReasons_;
            }

            public ExchangeTrendAmount setStatusReasons(String value) {
                statusReasons_ = value;
                // The string is written whenever this bit is set, even if it is empty. An empty
                // set value costs 2 bytes: tag and zero length.
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasStatusReasons() {
                return (bitField0_ & 0x20) != 0;
            }

            public ExchangeTrendAmount clearStatusReasons() {
                // Clearing restores the empty default and drops the bit, so the string is omitted
                // from the output.
                statusReasons_ = "";
                bitField0_ &= ~0x20;
                return this;
            }

            public ExchangeTrendAmount clear() {
                bitField0_ = 0;
                tradeDate_ = 0;
                tradeTime_ = 0;
                tradeStatus_ = 0;
                initAmount_ = 0;
                // Uses TrendPoint's shared empty array so an unpopulated record writes no field 5.
                trendLine = TrendPoint.emptyArray();
                tradeDirection_ = 0;
                statusReasons_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, tradeDate_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, tradeTime_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, tradeStatus_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, initAmount_);
                }
                // Each non-null point is written as a tag-5, length-delimited entry in array
                // order. The scalar fields 1 to 4 come before this list and fields 6 and 7 after
                // it.
                if (trendLine != null && trendLine.length > 0) {
                    for (int i = 0; i < trendLine.length; i++) {
                        TrendPoint element = trendLine[i];
                        if (element != null) {
                            codedOutput.writeMessage(5, element);
                        }
                    }
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(6, tradeDirection_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    // Written as a length prefix followed by the string's UTF-8 bytes.
                    codedOutput.writeString(7, statusReasons_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDate_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, tradeTime_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, tradeStatus_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, initAmount_);
                }
                // Each point adds its tag byte, a varint length, and its own computed size. Nulls
                // are skipped as in writeTo, so the totals match.
                if (trendLine != null && trendLine.length > 0) {
                    for (int i = 0; i < trendLine.length; i++) {
                        TrendPoint element = trendLine[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                        }
                    }
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, tradeDirection_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    // Example: "ab" at field 7 is 1 tag byte + 1 length byte + 2 UTF-8 bytes = 4.
                    size += CodedOutputByteBufferNano.computeStringSize(7, statusReasons_);
                }
                return size;
            }

            @Override
            public ExchangeTrendAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tag 0 marks the end of the limit that the enclosing readMessage set for this
                    // record.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // An unrecognized tag is skipped. False, as for an end-group tag, ends
                            // the record early.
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
                            tradeTime_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            tradeStatus_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            initAmount_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 42: {
                            // Tag 42 is field 5, length-delimited (5 << 3 | 2). This counts the
                            // consecutive points carrying that tag and rewinds, so one pass reads
                            // the whole run.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 42);
                            int i = trendLine == null ? 0 : trendLine.length;
                            TrendPoint[] newArray = new TrendPoint[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(trendLine, 0, newArray, 0, i);
                            }
                            // Points already present are kept before the new ones. For example, 1
                            // existing point and a run of 2 give an array of 3 with slots 1 and 2
                            // filled here.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TrendPoint();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            // The final point is read without consuming a following tag, leaving
                            // that tag for the outer loop.
                            newArray[i] = new TrendPoint();
                            codedInput.readMessage(newArray[i]);
                            trendLine = newArray;
                            break;
                        }
                        case 48: {
                            tradeDirection_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        // Tag 58 is field 7, length-delimited. The bytes are decoded as a UTF-8
                        // string, and a later occurrence replaces an earlier one.
                        case 58: {
                            statusReasons_ = codedInput.readString();
                            bitField0_ |= 0x20;
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes a standalone ExchangeTrendAmount, including its nested points, into a new
             * instance.
             */
            public static ExchangeTrendAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTrendAmount(), data);
            }

            public static ExchangeTrendAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTrendAmount().mergeFrom(input);
            }
        }

        /**
         * The response's only field, written as repeated field 1. It is public and tolerates null
         * or null elements on write.
         */
        public ExchangeTrendAmount[] responseData;

        public TrendAmount_Response() {
            clear();
        }

        public TrendAmount_Response clear() {
            // Shared empty array, so an empty response serializes to zero bytes.
            responseData = ExchangeTrendAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Every non-null record is written with its computed size as the length prefix, so
            // each record's nested point sizes are computed before its bytes are written.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeTrendAmount element = responseData[i];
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
            // Sums each record's full size, which already includes its nested points, plus tag and
            // length bytes.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeTrendAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TrendAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1, length-delimited. Each entry is parsed by
                    // ExchangeTrendAmount.mergeFrom through readMessage.
                    case 10: {
                        // Counts the run of consecutive tag-10 entries and rewinds. A run
                        // separated by other tags is handled by a later pass through this case,
                        // which appends.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = responseData == null ? 0 : responseData.length;
                        ExchangeTrendAmount[] newArray = new ExchangeTrendAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        // Reads each entry, then consumes the next same-tag header. The last entry
                        // below does not, so the outer loop reads the next tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeTrendAmount();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeTrendAmount();
                        codedInput.readMessage(newArray[i]);
                        // Assigned only after the entire run parsed successfully.
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Fresh instance, so responseData contains only the records in data. Malformed input
         * raises InvalidProtocolBufferNanoException.
         */
        public static TrendAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrendAmount_Response(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag.
         */
        public static TrendAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendAmount_Response().mergeFrom(input);
        }
    }
}
