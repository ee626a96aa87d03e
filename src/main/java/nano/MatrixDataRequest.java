/*
 * Holds a request with an optional int32 goodsId_ (field 1) and an optional int64 goodsTime_
 * (field 2), and converts it to and from the protobuf wire format through the nano runtime.
 * Setters store a value and raise its bit in bitField0_; writeTo and computeSerializedSize include
 * only fields whose bit is set, so the two must stay in step. mergeFrom reads tags until the input
 * ends, filling known fields and skipping others, and parseFrom applies it to a fresh instance.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MatrixDataRequest {

    final class MatrixData_Request extends MessageNano {
        /**
         * Shared zero-length array built once on first call; volatile so the double-checked read
         * sees the finished array.
         */
        private static volatile MatrixData_Request[] _emptyArray;

        public static MatrixData_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MatrixData_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks goodsId_ as set and 0x2 marks goodsTime_; unset fields are left out of the
         * encoding though their getters return 0.
         */
        private int bitField0_;

        private int goodsId_;
        private long goodsTime_;

        public MatrixData_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public MatrixData_Request setGoodsId(int value) {
            goodsId_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Resets value and bit together, so hasGoodsId() turns false and field 1 is no longer
         * written.
         */
        public MatrixData_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public long getGoodsTime() {
            return goodsTime_;
        }

        /**
         * The bit is raised even for 0L, so an explicit zero time is still serialized.
         */
        public MatrixData_Request setGoodsTime(long value) {
            goodsTime_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGoodsTime() {
            return (bitField0_ & 0x2) != 0;
        }

        public MatrixData_Request clearGoodsTime() {
            goodsTime_ = 0L;
            bitField0_ &= ~0x2;
            return this;
        }

        public MatrixData_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            goodsTime_ = 0L;
            // -1 marks the MessageNano size cache as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt64(2, goodsTime_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                // goodsTime_ is a plain int64 varint, so a negative value takes ten bytes.
                size += CodedOutputByteBufferNano.computeInt64Size(2, goodsTime_);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 and tag 16 is field 2, both varints ((field << 3) | 0); tag 0 means end
         * of input. A field seen twice keeps the later value.
         */
        @Override
        public MatrixData_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips an unrecognised field; false is returned only for an end-group
                        // tag, which ends this message.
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
                        goodsTime_ = codedInput.readInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static MatrixData_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MatrixData_Request(), data);
        }

        public static MatrixData_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MatrixData_Request().mergeFrom(input);
        }
    }
}
