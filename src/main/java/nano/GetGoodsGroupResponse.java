/*
 * Defines a reply message whose only field, output, is a repeated GroupDetail submessage under
 * field 1. Each GroupDetail carries an optional string name (field 1) and an optional int32 id
 * (field 2), both tracked by presence bits. Encoding walks output and writes each non-null element
 * as a length-prefixed submessage. Decoding collects runs of consecutive field-1 entries and
 * appends them to whatever output already holds. clear, which the constructor calls, resets output
 * to the shared empty array rather than null.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGoodsGroupResponse {

    final class GetGoodsGroup_Response extends MessageNano {
        /**
         * One zero-length array per class, built on the first call under the nano library lock.
         * The nested GroupDetail keeps its own.
         */
        private static volatile GetGoodsGroup_Response[] _emptyArray;

        public static GetGoodsGroup_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoodsGroup_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class GroupDetail extends MessageNano {
            private static volatile GroupDetail[] _emptyArray;

            public static GroupDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 marks name_ and bit 0x2 marks id_. clear zeroes both, so a cleared detail
             * encodes to zero bytes.
             */
            private int bitField0_;

            private String name_;
            private int id_;

            public GroupDetail() {
                clear();
            }

            public String getName() {
                return name_;
            }

            public GroupDetail setName(String value) {
                // A null name is refused because writeTo encodes name_ whenever bit 0x1 is set.
                if (value == null) {
                    throw new NullPointerException();
                }
                name_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 0x1) != 0;
            }

            public GroupDetail clearName() {
                name_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public int getId() {
                return id_;
            }

            public GroupDetail setId(int value) {
                id_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasId() {
                return (bitField0_ & 0x2) != 0;
            }

            public GroupDetail clearId() {
                id_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public GroupDetail clear() {
                bitField0_ = 0;
                name_ = "";
                id_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    // int32 is written as a varint. A negative id is sign-extended to ten bytes,
                    // so -1 costs 11 bytes with its tag, while 5 costs 2.
                    codedOutput.writeInt32(2, id_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, name_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, id_);
                }
                return size;
            }

            @Override
            public GroupDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tag 10 is field 1 length-delimited (name) and tag 16 is field 2 varint (id),
                    // and the last occurrence of either wins. Tag 0 marks the end of this detail's
                    // bytes, which readMessage confines the parse to.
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
                            name_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            id_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static GroupDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupDetail(), data);
            }

            public static GroupDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupDetail().mergeFrom(input);
            }
        }

        /**
         * A public, mutable field: callers may assign any array, null included. For that reason
         * the encode paths check for null and skip null elements.
         */
        public GroupDetail[] output;

        public GetGoodsGroup_Response() {
            clear();
        }

        public GetGoodsGroup_Response clear() {
            output = GroupDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Null entries are skipped both here and in computeSerializedSize. The two loops must
            // agree so that the computed size matches the bytes actually written.
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupDetail element = output[i];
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
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupDetail element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetGoodsGroup_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // getRepeatedFieldArrayLength counts how many field-1 tags follow back to
                        // back, starting with the current one, and then rewinds the input. With
                        // two existing entries and a run of three, newArray has length 5: slots
                        // 0–1 are copied and slots 2–4 are parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = output == null ? 0 : output.length;
                        GroupDetail[] newArray = new GroupDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag, which consumes the
                        // next tag of the run. The final element is read outside the loop so that
                        // the tag after it is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupDetail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new GroupDetail();
                        codedInput.readMessage(newArray[i]);
                        // The array is appended to rather than replaced, so merging twice
                        // accumulates details.
                        output = newArray;
                        break;
                    }
                }
            }
        }

        public static GetGoodsGroup_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoodsGroup_Response(), data);
        }

        public static GetGoodsGroup_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGoodsGroup_Response().mergeFrom(input);
        }
    }
}
