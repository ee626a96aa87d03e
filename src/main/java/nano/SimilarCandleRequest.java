/*
 * Models a request holding two optional int fields, a goods id and a goods period, and converts it
 * to and from the protocol buffer wire format through the nano runtime. parseFrom builds a cleared
 * instance and lets mergeFrom fill it tag by tag. writeTo emits only fields whose presence bit is
 * set, and computeSerializedSize counts the same fields so the cached size stays consistent.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SimilarCandleRequest {

    final class SimilarCandle_Request extends MessageNano {
        /**
         * Lazily created shared zero-length array; the volatile field plus the lock makes the
         * double-checked creation publish a fully built array.
         */
        private static volatile SimilarCandle_Request[] _emptyArray;

        public static SimilarCandle_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimilarCandle_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks goodsId_ as present and bit 0x2 marks goodsPeriod_; a value set to zero is
         * still written.
         */
        private int bitField0_;

        private int goodsId_;
        private int goodsPeriod_;

        public SimilarCandle_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public SimilarCandle_Request setGoodsId(int value) {
            goodsId_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public SimilarCandle_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getGoodsPeriod() {
            return goodsPeriod_;
        }

        public SimilarCandle_Request setGoodsPeriod(int value) {
            goodsPeriod_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGoodsPeriod() {
            return (bitField0_ & 0x2) != 0;
        }

        public SimilarCandle_Request clearGoodsPeriod() {
            goodsPeriod_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public SimilarCandle_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            goodsPeriod_ = 0;
            // -1 marks the cached serialized size stale, so the next size request recounts.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                // Encoded as a varint: goodsId 300 takes 2 bytes plus the tag byte 8, 3 in all,
                // while a negative value sign-extends to 10 bytes plus the tag.
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, goodsPeriod_);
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
                size += CodedOutputByteBufferNano.computeInt32Size(2, goodsPeriod_);
            }
            return size;
        }

        @Override
        public SimilarCandle_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    // A zero tag marks the end of input and returns the filled object.
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint and tag 16 is field 2; a repeated field keeps
                    // the last value read.
                    case 8: {
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        goodsPeriod_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException; missing fields keep the
         * defaults from clear, with their bits unset.
         */
        public static SimilarCandle_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimilarCandle_Request(), data);
        }

        public static SimilarCandle_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimilarCandle_Request().mergeFrom(input);
        }
    }
}
