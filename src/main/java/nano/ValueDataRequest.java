/*
 * Encodes a protobuf-nano request with three int32 fields: a goods id (field 1), a repeated list
 * of field ids (field 2) and a goods time (field 3). The two single fields carry presence bits in
 * bitField0_, so writeTo and computeSerializedSize emit them only once a setter or mergeFrom has
 * set the bit, even when the value is 0. The field-id list is always written one tag per value,
 * yet mergeFrom accepts it both that way and in packed form, appending to the ids already held.
 * The constructor calls clear(), which zeroes every field and bit.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ValueDataRequest {

    final class ValueData_Request extends MessageNano {
        private static volatile ValueData_Request[] _emptyArray;

        public static ValueData_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ValueData_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks goodsId_ as present and bit 0x2 marks goodsTime_; the field ids have no
         * bit and are sent whenever the array is non-empty.
         */
        private int bitField0_;

        private int goodsId_;
        public int[] fieldsId;
        private int goodsTime_;

        public ValueData_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public ValueData_Request setGoodsId(int value) {
            goodsId_ = value;
            // Setting the bit makes writeTo send field 1 even for 0; clearGoodsId removes both the
            // value and the bit.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public ValueData_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getGoodsTime() {
            return goodsTime_;
        }

        public ValueData_Request setGoodsTime(int value) {
            goodsTime_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGoodsTime() {
            return (bitField0_ & 0x2) != 0;
        }

        public ValueData_Request clearGoodsTime() {
            goodsTime_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public ValueData_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            // A cleared request holds the library's shared empty array; mergeFrom always copies
            // into a new array instead of writing into it.
            fieldsId = WireFormatNano.EMPTY_INT_ARRAY;
            goodsTime_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if (fieldsId != null && fieldsId.length > 0) {
                for (int i = 0; i < fieldsId.length; i++) {
                    // Each id goes out with its own tag 16 (field 2, varint wire type), unpacked.
                    codedOutput.writeInt32(2, fieldsId[i]);
                }
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(3, goodsTime_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if (fieldsId != null && fieldsId.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < fieldsId.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(fieldsId[i]);
                }
                // Each value costs its varint length plus one copy of the field-2 tag; e.g. ids
                // {5, 300} give 1 + 2 = 3 data bytes and two one-byte tags, 5 bytes in all.
                size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(2);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, goodsTime_);
            }
            return size;
        }

        @Override
        public ValueData_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        // Unpacked form: counts the consecutive tag-16 entries, the current one
                        // included, then appends them after any ids already held, reading the tag
                        // between entries but not after the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 16);
                        int i = fieldsId == null ? 0 : fieldsId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fieldsId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = codedInput.readInt32();
                            codedInput.readTag();
                        }
                        newArray[i] = codedInput.readInt32();
                        fieldsId = newArray;
                        break;
                    }
                    // Packed form, tag 18: one length prefix followed by back-to-back varints.
                    case 18: {
                        int length = codedInput.readRawVarint32();
                        // pushLimit confines reads to this field's bytes and returns the outer
                        // limit, which popLimit restores at the end.
                        int limit = codedInput.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = codedInput.getPosition();
                        // This first pass only counts the values so the array can be sized; e.g. 3
                        // bytes holding 5 and 300 count 2, and the rewind lets the second pass
                        // read them into place.
                        while (codedInput.getBytesUntilLimit() > 0) {
                            codedInput.readInt32();
                            arrayLength++;
                        }
                        codedInput.rewindToPosition(startPos);
                        int i = fieldsId == null ? 0 : fieldsId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fieldsId, 0, newArray, 0, i);
                        }
                        // Fills exactly arrayLength slots, stopping at the same limit the counting
                        // pass reached.
                        for (; i < newArray.length; i++) {
                            newArray[i] = codedInput.readInt32();
                        }
                        fieldsId = newArray;
                        codedInput.popLimit(limit);
                        break;
                    }
                    case 24: {
                        goodsTime_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static ValueData_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueData_Request(), data);
        }

        public static ValueData_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ValueData_Request().mergeFrom(input);
        }
    }
}
