/*
 * Holds a candlestick reply as protobuf nano messages: an outer message with one repeated field of
 * candles, and a nested candle message with eight optional int32 fields. Each candle keeps field
 * presence in one bit mask, and its setters, hasX, clearX, writeTo, computeSerializedSize and
 * mergeFrom all read or update those same bits. Serializing walks the outer array and writes each
 * non-null candle as a length-delimited field 1. Parsing reads tags until the input ends and
 * appends candles in the order they arrive. Both constructors call clear(), which also marks the
 * cached size stale so the next size query recomputes it.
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
 * Serves as a namespace; its only member is the message class below.
 */
public interface CandleStickResponse {

    final class CandleStick_Response extends MessageNano {
        /**
         * Shared zero-length array, created lazily; volatile so that a thread seeing it non-null
         * also sees the finished array.
         */
        private static volatile CandleStick_Response[] _emptyArray;

        /**
         * Returns one shared zero-length array; the second null check inside the lock keeps two
         * racing threads from each creating one.
         */
        public static CandleStick_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CandleStick_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One candle: eight int32 values, written as fields 1 to 8, each with its own presence
         * bit.
         */
        public static final class CandleStick extends MessageNano {
            private static volatile CandleStick[] _emptyArray;

            public static CandleStick[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CandleStick[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence mask: 0x1 open, 0x2 high, 0x4 close, 0x8 low, 0x10 amount, 0x20 volume,
             * 0x40 shares, 0x80 datetime. A field is written only when its bit is set, so a value
             * explicitly set to 0 is still sent, while an unset field reads as 0 but is left out.
             */
            private int bitField0_;

            private int open_;
            private int high_;
            private int close_;
            private int low_;
            private int amount_;
            private int volume_;
            private int shares_;
            private int datetime_;

            public CandleStick() {
                clear();
            }

            public int getOpen() {
                return open_;
            }

            /**
             * Stores the value and sets bit 0x1, so writeTo emits field 1 even when the value is
             * 0.
             */
            public CandleStick setOpen(int value) {
                open_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            /**
             * True only after setOpen or a parsed field 1; clear() and clearOpen() reset it.
             */
            public boolean hasOpen() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Resets both the value and the bit, so the field is omitted again rather than written
             * as 0.
             */
            public CandleStick clearOpen() {
                open_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getHigh() {
                return high_;
            }

            public CandleStick setHigh(int value) {
                high_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasHigh() {
                return (bitField0_ & 0x2) != 0;
            }

            public CandleStick clearHigh() {
                high_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getClose() {
                return close_;
            }

            public CandleStick setClose(int value) {
                close_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasClose() {
                return (bitField0_ & 0x4) != 0;
            }

            public CandleStick clearClose() {
                close_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getLow() {
                return low_;
            }

            public CandleStick setLow(int value) {
                low_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasLow() {
                return (bitField0_ & 0x8) != 0;
            }

            public CandleStick clearLow() {
                low_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getAmount() {
                return amount_;
            }

            public CandleStick setAmount(int value) {
                amount_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasAmount() {
                return (bitField0_ & 0x10) != 0;
            }

            public CandleStick clearAmount() {
                amount_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public int getVolume() {
                return volume_;
            }

            public CandleStick setVolume(int value) {
                volume_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasVolume() {
                return (bitField0_ & 0x20) != 0;
            }

            public CandleStick clearVolume() {
                volume_ = 0;
                bitField0_ &= ~0x20;
                return this;
            }

            public int getShares() {
                return shares_;
            }

            public CandleStick setShares(int value) {
                shares_ = value;
                bitField0_ |= 0x40;
                return this;
            }

            public boolean hasShares() {
                return (bitField0_ & 0x40) != 0;
            }

            public CandleStick clearShares() {
                shares_ = 0;
                bitField0_ &= ~0x40;
                return this;
            }

            public int getDatetime() {
                return datetime_;
            }

            public CandleStick setDatetime(int value) {
                datetime_ = value;
                bitField0_ |= 0x80;
                return this;
            }

            public boolean hasDatetime() {
                return (bitField0_ & 0x80) != 0;
            }

            public CandleStick clearDatetime() {
                datetime_ = 0;
                bitField0_ &= ~0x80;
                return this;
            }

            /**
             * Restores every field to 0 with no presence bits set, and returns this for chaining.
             */
            public CandleStick clear() {
                bitField0_ = 0;
                open_ = 0;
                high_ = 0;
                close_ = 0;
                low_ = 0;
                amount_ = 0;
                volume_ = 0;
                shares_ = 0;
                datetime_ = 0;
                // -1 marks MessageNano's cached serialized size as stale, so it is computed again
                // after the reset.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Fields go out in number order 1 to 8, each as a varint int32; a negative value
                // takes ten bytes on the wire.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, open_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, high_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, close_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, low_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, amount_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    codedOutput.writeInt32(6, volume_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    codedOutput.writeInt32(7, shares_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    codedOutput.writeInt32(8, datetime_);
                }
                // Appends whatever the base class writes after the known fields.
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Must count exactly the bytes writeTo emits, under the same bits; for example,
                // open = 150 set alone gives 1 tag byte plus 2 varint bytes, 3 in all.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, open_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, high_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, close_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, low_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, amount_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, volume_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, shares_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, datetime_);
                }
                return size;
            }

            @Override
            public CandleStick mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    // Each tag is the field number shifted left 3 bits plus wire type 0 for
                    // varints, so field 1 is 8, field 2 is 16, and so on up to field 8 at 64.
                    int tag = codedInput.readTag();
                    switch (tag) {
                        // Tag 0 means the input or the current length limit has ended, so the
                        // message is complete.
                        case 0:
                            return this;
                        // Any other tag is skipped by the library; if that call returns false,
                        // parsing stops and keeps what was read so far.
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // A repeated tag overwrites the earlier value, so the last occurrence on
                        // the wire wins.
                        case 8: {
                            open_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            high_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            close_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            low_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            amount_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            volume_ = codedInput.readInt32();
                            bitField0_ |= 0x20;
                            break;
                        }
                        case 56: {
                            shares_ = codedInput.readInt32();
                            bitField0_ |= 0x40;
                            break;
                        }
                        case 64: {
                            datetime_ = codedInput.readInt32();
                            bitField0_ |= 0x80;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a fresh candle; malformed input surfaces as
             * InvalidProtocolBufferNanoException.
             */
            public static CandleStick parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CandleStick(), data);
            }

            /**
             * Reads from an open stream until tag 0 or a stop from the unknown-field skip, as
             * mergeFrom does.
             */
            public static CandleStick parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CandleStick().mergeFrom(input);
            }
        }

        /**
         * Candles in wire order; clear() sets it to an empty array, but writeTo and the size code
         * still tolerate a null array or null entries.
         */
        public CandleStick[] kLines;

        public CandleStick_Response() {
            clear();
        }

        public CandleStick_Response clear() {
            // Uses the shared empty array instead of null, so mergeFrom starts appending at index
            // 0.
            kLines = CandleStick.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null candle becomes its own length-prefixed field 1 entry; null slots are
            // dropped, so a parsed copy can be shorter than this array.
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStick element = kLines[i];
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
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStick element = kLines[i];
                    if (element != null) {
                        // Mirrors writeTo: one tag, a length prefix and a body for each non-null
                        // candle.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CandleStick_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1 with wire type 2, one length-delimited candle.
                    case 10: {
                        // Counts how many field 1 entries follow back to back, starting with this
                        // one, without consuming them, so the array grows once per run instead of
                        // once per candle.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Existing candles are kept and new ones appended, so merging twice
                        // concatenates both lists.
                        int i = kLines == null ? 0 : kLines.length;
                        CandleStick[] newArray = new CandleStick[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(kLines, 0, newArray, 0, i);
                        }
                        // Every candle but the last is read and then the following tag, known to
                        // be 10, is consumed here; the last is left for the outer readTag.
                        // Example: three adjacent entries on an empty array give arrayLength 3,
                        // indexes 0 and 1 in the loop, and index 2 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CandleStick();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new CandleStick();
                        codedInput.readMessage(newArray[i]);
                        // The field is replaced only after the whole run is read, so an exception
                        // mid-run leaves the old array in place.
                        kLines = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Same entry points as the candle's parseFrom, but for the whole reply.
         */
        public static CandleStick_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CandleStick_Response(), data);
        }

        public static CandleStick_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CandleStick_Response().mergeFrom(input);
        }
    }
}
