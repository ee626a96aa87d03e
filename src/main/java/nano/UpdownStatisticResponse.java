/*
 * Defines a response message and its nested entry type. The response carries a repeated list of
 * value/name diagram entries (field 1) and an embedded request message (field 2). Each entry
 * tracks presence of its int and string fields with bits in bitField0_. The outer message treats a
 * non-null inputParam, or a non-null array element, as present. writeTo and computeSerializedSize
 * apply the same presence tests, so the computed size matches the bytes written. mergeFrom appends
 * parsed entries to any existing outputParam array and merges a repeated field 2 into the same
 * request object.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UpdownStatisticResponse {

    final class UpdownStatistic_Response extends MessageNano {
        private static volatile UpdownStatistic_Response[] _emptyArray;

        public static UpdownStatistic_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdownStatistic_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Statistic_Diagram extends MessageNano {
            /**
             * Per-type shared empty array, which the outer clear() uses as the default for
             * outputParam.
             */
            private static volatile Statistic_Diagram[] _emptyArray;

            public static Statistic_Diagram[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Statistic_Diagram[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 marks value_ as set and bit 0x2 marks name_. Only marked fields are
             * serialized, so setValue(0) is written while a cleared value is not.
             */
            private int bitField0_;

            private int value_;
            private String name_;

            public Statistic_Diagram() {
                clear();
            }

            public int getValue() {
                return value_;
            }

            public Statistic_Diagram setValue(int value) {
                value_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasValue() {
                return (bitField0_ & 0x1) != 0;
            }

            public Statistic_Diagram clearValue() {
                value_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public String getName() {
                return name_;
            }

            public Statistic_Diagram setName(String value) {
                // Whatever string is passed is stored, and hasName reports true afterward
                // regardless of its content.
                name_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 0x2) != 0;
            }

            public Statistic_Diagram clearName() {
                name_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public Statistic_Diagram clear() {
                bitField0_ = 0;
                value_ = 0;
                name_ = "";
                // Invalidates the cached size so the next size query recomputes it.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, value_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, name_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    // Int32 size depends on the value: a negative int is sign-extended and encoded
                    // as a ten-byte varint.
                    size += CodedOutputByteBufferNano.computeInt32Size(1, value_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                }
                return size;
            }

            @Override
            public Statistic_Diagram mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped. A false return stops parsing and keeps
                            // what was read.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 18 is field 2
                        // length-delimited (2 << 3 | 2).
                        case 8: {
                            value_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            name_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static Statistic_Diagram parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Statistic_Diagram(), data);
            }

            public static Statistic_Diagram parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Statistic_Diagram().mergeFrom(input);
            }
        }

        /**
         * After clear() this holds the shared empty array until entries are assigned or parsed.
         */
        public Statistic_Diagram[] outputParam;
        public UpdownStatisticRequest.UpdownStatistic_Request inputParam;

        public UpdownStatistic_Response() {
            clear();
        }

        public UpdownStatistic_Response clear() {
            outputParam = Statistic_Diagram.emptyArray();
            // A null here means field 2 is absent, and both writeTo and computeSerializedSize skip
            // it.
            inputParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Statistic_Diagram element = outputParam[i];
                    // Null slots are skipped rather than written, and computeSerializedSize skips
                    // the same slots.
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if (inputParam != null) {
                codedOutput.writeMessage(2, inputParam);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Statistic_Diagram element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (inputParam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, inputParam);
            }
            return size;
        }

        @Override
        public UpdownStatistic_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts how many consecutive field-1 tags start here without consuming
                        // input, so the array grows once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Existing entries are kept and new ones appended. With 2 existing entries
                        // and a run of 3 tags, newArray has 5 slots and i starts at 2.
                        int i = outputParam == null ? 0 : outputParam.length;
                        Statistic_Diagram[] newArray = new Statistic_Diagram[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        // All but the last new slot are filled here, each followed by readTag to
                        // consume the next element's tag. In the example, slots 2 and 3 are read
                        // this way.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Statistic_Diagram();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        // The last element is read without consuming a following tag, because the
                        // outer loop's readTag reads whatever tag comes next.
                        newArray[i] = new Statistic_Diagram();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                    case 18: {
                        // A repeated field 2 merges into the existing request instead of replacing
                        // it, following protobuf merge rules for singular message fields.
                        if (inputParam == null) {
                            inputParam = new UpdownStatisticRequest.UpdownStatistic_Request();
                        }
                        codedInput.readMessage(inputParam);
                        break;
                    }
                }
            }
        }

        public static UpdownStatistic_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a fresh message. Malformed input surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new UpdownStatistic_Response(), data);
        }

        public static UpdownStatistic_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpdownStatistic_Response().mergeFrom(input);
        }
    }
}
