/*
 * Defines a nano protobuf response with three fields. Field 1 is a repeated nested message, each
 * holding a name and a list of strings; field 2 is a list of int64 values; field 3 is an embedded
 * IndexCalcRequest.IndexCalc_Request. In every message class, writeTo and computeSerializedSize
 * walk the fields in the same order and skip the same null or unset entries, so the computed size
 * matches the bytes written. mergeFrom reads tags until end of input: it appends to repeated
 * fields, overwrites the name, and merges into any request object already present. The static
 * parseFrom methods run mergeFrom on a fresh instance.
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
 * Serves only as a namespace for the message class and declares no methods of its own.
 */
public interface IndexCalcResponse {

    final class IndexCalc_Response extends MessageNano {
        /**
         * Shared zero-length array, created on first use; volatile so the double-checked locking
         * in emptyArray publishes a fully built array to other threads.
         */
        private static volatile IndexCalc_Response[] _emptyArray;

        /**
         * The unlocked read skips the lock once the array exists, and the second check inside the
         * lock stops two racing threads from each creating one.
         */
        public static IndexCalc_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndexCalc_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Nested message pairing an optional name (field 1) with repeated strings (field 2).
         */
        public static final class outputline extends MessageNano {
            private static volatile outputline[] _emptyArray;

            /**
             * Same lazy, lock-guarded creation of one shared empty array as the outer class.
             */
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
             * Bit 0x1 records whether lineName_ was set or parsed; writeTo checks the bit, not the
             * value, so an explicitly set empty name is still written.
             */
            private int bitField0_;

            private String lineName_;
            /**
             * Public and may hold null slots, which writeTo and computeSerializedSize both skip,
             * so {"a", null} serializes as one entry.
             */
            public String[] lineData;

            public outputline() {
                clear();
            }

            public String getLineName() {
                return lineName_;
            }

            /**
             * Rejects null with NullPointerException, so lineName_ is never null once assigned.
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
             * Resets to the empty string and drops bit 0x1, so hasLineName() turns false and
             * writeTo omits field 1.
             */
            public outputline clearLineName() {
                lineName_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            /**
             * A cachedSize of -1 marks the base class's cached size as not yet computed, so the
             * next size query calls computeSerializedSize again.
             */
            public outputline clear() {
                bitField0_ = 0;
                lineName_ = "";
                // Uses the library's shared empty array instead of null, so callers can read
                // lineData.length without a null check.
                lineData = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, lineName_);
                }
                if (lineData != null && lineData.length > 0) {
                    for (int i = 0; i < lineData.length; i++) {
                        if (lineData[i] != null) {
                            codedOutput.writeString(2, lineData[i]);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Starts from the base class's share, then adds tag plus length-prefixed bytes for
                // field 1 only while its bit is set.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, lineName_);
                }
                if (lineData != null && lineData.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < lineData.length; i++) {
                        if (lineData[i] != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(lineData[i]);
                        }
                    }
                    // Each non-null element costs its own tag plus its length-prefixed bytes; for
                    // {"ab", null, "c"} dataSize is 3 + 2 = 5, and two one-byte tags bring the
                    // total to 7.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(2);
                }
                return size;
            }

            @Override
            public outputline mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    // Tag 0 means end of input; any other tag is (field number << 3) | wire type,
                    // so 10 is field 1 and 18 is field 2, both length-delimited.
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped and not kept; parsing returns early when
                            // the skip call reports false.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 10: {
                            lineName_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // Counts the run of consecutive field-2 tags starting here, the one
                            // just read included, so the array grows once per run rather than once
                            // per element.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            // New strings go after the existing ones, so merging into a message
                            // that already has lineData keeps the old entries first.
                            int i = lineData == null ? 0 : lineData.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(lineData, 0, newArray, 0, i);
                            }
                            // After each element but the last, readTag consumes the next field-2
                            // tag that the count already covered; the tag after the last element
                            // belongs to what follows and is left for the outer loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readString();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readString();
                            lineData = newArray;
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
         * Repeated field 1; parsed entries are appended, and null slots are skipped on write.
         */
        public outputline[] lineValue;
        /**
         * Repeated field 2, written unpacked with one tag per value, but read in either unpacked
         * (tag 16) or packed (tag 18) form.
         */
        public long[] lineTime;
        /**
         * Field 3; null means absent, and writeTo then omits it.
         */
        public IndexCalcRequest.IndexCalc_Request inputParams;

        public IndexCalc_Response() {
            clear();
        }

        public IndexCalc_Response clear() {
            lineValue = outputline.emptyArray();
            lineTime = WireFormatNano.EMPTY_LONG_ARRAY;
            // Null rather than an empty instance, so writeTo and computeSerializedSize treat field
            // 3 as absent.
            inputParams = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (lineValue != null && lineValue.length > 0) {
                for (int i = 0; i < lineValue.length; i++) {
                    outputline element = lineValue[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if (lineTime != null && lineTime.length > 0) {
                for (int i = 0; i < lineTime.length; i++) {
                    // Each value gets its own tag; int64 is not zigzag-encoded, so a negative
                    // value takes a ten-byte varint.
                    codedOutput.writeInt64(2, lineTime[i]);
                }
            }
            if (inputParams != null) {
                codedOutput.writeMessage(3, inputParams);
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
            if (lineTime != null && lineTime.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < lineTime.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(lineTime[i]);
                }
                // Mirrors the unpacked write: for lineTime {1, 300} the values need 1 + 2 bytes,
                // and two one-byte tags bring the field to 5 bytes.
                size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(2);
            }
            if (inputParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, inputParams);
            }
            return size;
        }

        @Override
        public IndexCalc_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts consecutive tag-10 entries so the array is sized once for the
                        // run, with new messages appended after any existing ones.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = lineValue == null ? 0 : lineValue.length;
                        outputline[] newArray = new outputline[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lineValue, 0, newArray, 0, i);
                        }
                        // Each message but the last is followed by reading the next tag, which the
                        // count already included; a fresh outputline per slot keeps entries
                        // independent.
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
                    // Tag 16 is field 2 sent as separate varints, each with its own tag.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 16);
                        int i = lineTime == null ? 0 : lineTime.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lineTime, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = codedInput.readInt64();
                            codedInput.readTag();
                        }
                        newArray[i] = codedInput.readInt64();
                        lineTime = newArray;
                        break;
                    }
                    // Tag 18 is field 2 in packed form: one length prefix followed by back-to-back
                    // varints.
                    case 18: {
                        int length = codedInput.readRawVarint32();
                        // Bounds reading to the packed payload, so the counting loop stops at its
                        // end.
                        int limit = codedInput.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = codedInput.getPosition();
                        // The first pass only counts the varints so the array can be sized once; a
                        // 3-byte payload holding 1 and 300 yields 2.
                        while (codedInput.getBytesUntilLimit() > 0) {
                            codedInput.readInt64();
                            arrayLength++;
                        }
                        // Rewinds to the payload start so the second pass reads the same values
                        // into the array.
                        codedInput.rewindToPosition(startPos);
                        int i = lineTime == null ? 0 : lineTime.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lineTime, 0, newArray, 0, i);
                        }
                        // Unlike the unpacked branch, every value is read here, since no tags sit
                        // between them.
                        for (; i < newArray.length; i++) {
                            newArray[i] = codedInput.readInt64();
                        }
                        lineTime = newArray;
                        // Restores the outer limit saved by pushLimit so parsing continues past
                        // the payload.
                        codedInput.popLimit(limit);
                        break;
                    }
                    // Tag 26 is field 3; an existing request object is merged into rather than
                    // replaced, so repeated occurrences combine.
                    case 26: {
                        if (inputParams == null) {
                            inputParams = new IndexCalcRequest.IndexCalc_Request();
                        }
                        codedInput.readMessage(inputParams);
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no prior state carries into the result.
         */
        public static IndexCalc_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IndexCalc_Response(), data);
        }

        public static IndexCalc_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IndexCalc_Response().mergeFrom(input);
        }
    }
}
