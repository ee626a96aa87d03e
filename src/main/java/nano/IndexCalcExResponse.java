/*
 * Defines protobuf-nano messages for a response whose repeated message field 1 holds line
 * messages, each with an optional string field 1, an optional int32 field 2 and a repeated int64
 * field 3. Writing emits field 3 unpacked, one tag per value. Parsing accepts it either unpacked
 * or packed into one length-delimited block, appending either form after values already held.
 * Presence of scalar fields is tracked by bits and of repeated fields by array contents, and each
 * class lazily shares an empty array as its repeated-field default.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface IndexCalcExResponse {

    final class IndexCalcEx_Response extends MessageNano {
        /**
         * Lazily created shared zero-length array, using the same double-checked locking on the
         * library lock as the nested class below.
         */
        private static volatile IndexCalcEx_Response[] _emptyArray;

        public static IndexCalcEx_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndexCalcEx_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class outputline extends MessageNano {
            private static volatile outputline[] _emptyArray;

            public static outputline[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new outputline[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 for lineName, 0x2 for lineShape; lineData needs none because an
             * empty array already means absent.
             */
            private int bitField0_;

            private String lineName_;
            private int lineShape_;
            /**
             * Public repeated field 3; defaults to the library's shared empty long array, and null
             * is tolerated on write.
             */
            public long[] lineData;

            public outputline() {
                clear();
            }

            public String getLineName() {
                return lineName_;
            }

            /**
             * Rejects null so writeTo and computeStringSize never see a null string; clearing goes
             * through clearLineName instead.
             */
            public outputline setLineName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                lineName_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasLineName() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Restores the empty-string default and drops bit 0x1, so writeTo omits field 1.
             */
            public outputline clearLineName() {
                lineName_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public int getLineShape() {
                return lineShape_;
            }

            public outputline setLineShape(int value) {
                lineShape_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasLineShape() {
                return (bitField0_ & 0x2) != 0;
            }

            public outputline clearLineShape() {
                lineShape_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            /**
             * Resets all fields and bits; cachedSize -1 forces the next size query to recompute.
             */
            public outputline clear() {
                bitField0_ = 0;
                lineName_ = "";
                lineShape_ = 0;
                lineData = WireFormatNano.EMPTY_LONG_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, lineName_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, lineShape_);
                }
                // Unpacked encoding: every value gets its own tag 24 followed by a varint, the
                // form read back by case 24 of mergeFrom.
                if (lineData != null && lineData.length > 0) {
                    for (int i = 0; i < lineData.length; i++) {
                        codedOutput.writeInt64(3, lineData[i]);
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, lineName_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, lineShape_);
                }
                // Sums the varint length of each value and adds one tag per value, mirroring the
                // unpacked form writeTo emits. Example: {1, 300} gives value bytes 1 + 2 = 3 and
                // tag bytes 2 × 1 = 2, so 5 bytes; each negative value costs 10 value bytes.
                if (lineData != null && lineData.length > 0) {
                    int dataSize = 0;
                    // dataCount always ends equal to lineData.length.
                    int dataCount = 0;
                    for (int i = 0; i < lineData.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(lineData[i]);
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(3);
                }
                return size;
            }

            @Override
            public outputline mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                // Loops until readTag returns 0 at the end of input or at an enclosing limit; an
                // unknown field whose skip returns false also ends the message.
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
                        // Tag 10 is field 1 as a length-delimited string.
                        case 10: {
                            lineName_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            lineShape_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        // Unpacked run of field 3: counts consecutive tag-24 values, grows the
                        // array once and appends them after existing values. Each non-last value
                        // is followed by reading the next tag, which is known to be 24.
                        case 24: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 24);
                            int i = lineData == null ? 0 : lineData.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(lineData, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt64();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt64();
                            lineData = newArray;
                            break;
                        }
                        // Tag 26 is field 3 in packed form: a byte length followed by back-to-back
                        // varints. Pushing that length as a limit makes getBytesUntilLimit reach 0
                        // at the block's end. The first pass only counts values, then rewinds to
                        // startPos so the second pass can read them into an array sized once.
                        // Example: block bytes 01 AC 02 (length 3) hold two varints, 1 and 300, so
                        // two values are appended.
                        case 26: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt64();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = lineData == null ? 0 : lineData.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(lineData, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt64();
                            }
                            lineData = newArray;
                            // Restores the enclosing limit saved by pushLimit; without it the next
                            // readTag would stop at the packed block's end and end parsing early.
                            codedInput.popLimit(limit);
                            break;
                        }
                    }
                }
            }

            public static outputline parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new outputline(), data);
            }

            public static outputline parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new outputline().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1 of lines; defaults to the shared empty array.
         */
        public outputline[] lineValue;

        public IndexCalcEx_Response() {
            clear();
        }

        public IndexCalcEx_Response clear() {
            lineValue = outputline.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null line is written as its own tag-10 entry; null entries are skipped.
            if (lineValue != null && lineValue.length > 0) {
                for (int i = 0; i < lineValue.length; i++) {
                    outputline element = lineValue[i];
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
            if (lineValue != null && lineValue.length > 0) {
                for (int i = 0; i < lineValue.length; i++) {
                    outputline element = lineValue[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public IndexCalcEx_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Appends a run of consecutive tag-10 lines. The run is counted first and
                    // existing lines are copied in front. Every line but the last is followed by
                    // consuming its successor's tag, leaving the tag after the run to the outer
                    // loop.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = lineValue == null ? 0 : lineValue.length;
                        outputline[] newArray = new outputline[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lineValue, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new outputline();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new outputline();
                        codedInput.readMessage(newArray[i]);
                        lineValue = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a full byte array; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static IndexCalcEx_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IndexCalcEx_Response(), data);
        }

        /**
         * Reads until the input ends rather than by a length prefix.
         */
        public static IndexCalcEx_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IndexCalcEx_Response().mergeFrom(input);
        }
    }
}
