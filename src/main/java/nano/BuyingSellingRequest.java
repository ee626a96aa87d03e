/*
 * Holds three optional int32 values, goodsId, goodsTime and marketBets, as a protocol buffer
 * message and converts it to and from the wire format. Each setter stores its value and raises one
 * bit in bitField0_. writeTo and computeSerializedSize emit only the fields whose bit is set, and
 * mergeFrom raises the same bits as it reads them. clear resets values, bits and the cached size,
 * and the constructor relies on it.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BuyingSellingRequest {

    final class BuyingSelling_Request extends MessageNano {
        /**
         * A shared zero-length array, created on the first call to emptyArray. Because the field
         * is volatile and is checked again inside the lock, later callers can skip the lock.
         */
        private static volatile BuyingSelling_Request[] _emptyArray;

        public static BuyingSelling_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BuyingSelling_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 is goodsId_, 0x2 is goodsTime_ and 0x4 is marketBets_. A set bit is
         * written even when the value is 0, so setGoodsId(0) still produces two bytes, tag 8 and
         * then 0x00.
         */
        private int bitField0_;

        private int goodsId_;
        private int goodsTime_;
        private int marketBets_;

        public BuyingSelling_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public BuyingSelling_Request setGoodsId(int value) {
            goodsId_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Clears both the value and its bit, so hasGoodsId returns false and writeTo leaves out
         * field 1.
         */
        public BuyingSelling_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getGoodsTime() {
            return goodsTime_;
        }

        public BuyingSelling_Request setGoodsTime(int value) {
            goodsTime_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGoodsTime() {
            return (bitField0_ & 0x2) != 0;
        }

        public BuyingSelling_Request clearGoodsTime() {
            goodsTime_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public int getMarketBets() {
            return marketBets_;
        }

        public BuyingSelling_Request setMarketBets(int value) {
            marketBets_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasMarketBets() {
            return (bitField0_ & 0x4) != 0;
        }

        public BuyingSelling_Request clearMarketBets() {
            marketBets_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public BuyingSelling_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            goodsTime_ = 0;
            marketBets_ = 0;
            // A cachedSize of -1 marks the size held by MessageNano as not yet computed, so the
            // next size request calls computeSerializedSize again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, goodsTime_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(3, marketBets_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Tests the same bits as writeTo, so the count matches the bytes written. With only
            // goodsId 300 set, the size is one tag byte plus two varint bytes, 3 in all. A
            // negative int32 takes ten varint bytes after the tag.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, goodsTime_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, marketBets_);
            }
            return size;
        }

        @Override
        public BuyingSelling_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // Each tag is the field number shifted left by three, OR'd with the wire type, so
                // 8, 16 and 24 are fields 1 to 3 as varints. readTag returns 0 at end of input.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped and not stored, so a later writeTo will
                        // not reproduce them. A false result ends the message at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // If field 1 appears again, it overwrites the earlier value, so the last
                        // occurrence wins.
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        goodsTime_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        marketBets_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static BuyingSelling_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BuyingSelling_Request(), data);
        }

        public static BuyingSelling_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BuyingSelling_Request().mergeFrom(input);
        }
    }
}
