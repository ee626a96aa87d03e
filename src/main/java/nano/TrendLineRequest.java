/*
 * Holds a request of three optional int32 values and converts it to and from the protocol buffer
 * wire format. Setters record presence in a bit mask, and writeTo and computeSerializedSize emit
 * only fields whose bit is set. mergeFrom sets the value and the bit for each tag it reads, and
 * TrendLineResponse embeds this type as its requestParam field.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendLineRequest {

    final class TrendLine_Request extends MessageNano {
        /**
         * Zero-length array shared by all callers. The volatile field and the second null check
         * under the library lock mean it is built once and every thread sees it fully built.
         */
        private static volatile TrendLine_Request[] _emptyArray;

        public static TrendLine_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendLine_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits are 0x1 for goodsId, 0x2 for historyDays and 0x4 for samplePoints.
         */
        private int bitField0_;

        private int goodsId_;
        private int historyDays_;
        private int samplePoints_;

        public TrendLine_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public TrendLine_Request setGoodsId(int value) {
            goodsId_ = value;
            // Sets the bit even when value is 0, so an explicit 0 is still serialized; only the
            // clear methods drop the bit.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public TrendLine_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getHistoryDays() {
            return historyDays_;
        }

        public TrendLine_Request setHistoryDays(int value) {
            historyDays_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasHistoryDays() {
            return (bitField0_ & 0x2) != 0;
        }

        public TrendLine_Request clearHistoryDays() {
            historyDays_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public int getSamplePoints() {
            return samplePoints_;
        }

        public TrendLine_Request setSamplePoints(int value) {
            samplePoints_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasSamplePoints() {
            return (bitField0_ & 0x4) != 0;
        }

        public TrendLine_Request clearSamplePoints() {
            samplePoints_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public TrendLine_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            historyDays_ = 0;
            samplePoints_ = 0;
            // -1 means the serialized size is not yet known, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Fields are written in field-number order, and computeSerializedSize tests the same
            // bits with the same numbers; a change to one must be mirrored in the other or the
            // reported size will not match the bytes written.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, historyDays_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(3, samplePoints_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // Each field costs a tag byte plus a varint: goodsId 300 adds 1 + 2 = 3, while any
                // negative value adds 1 + 10 because a negative int32 is sign-extended to ten
                // bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, historyDays_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, samplePoints_);
            }
            return size;
        }

        @Override
        public TrendLine_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type, so 8, 16
                // and 24 are fields 1, 2 and 3 as varints; 0 means the input or the enclosing
                // length limit is used up.
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and their contents discarded; a false return
                        // stops parsing and keeps the fields read so far.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A repeated occurrence overwrites the earlier value, so the last one read
                        // wins.
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        historyDays_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        samplePoints_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }

        public static TrendLine_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new instance; malformed data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new TrendLine_Request(), data);
        }

        public static TrendLine_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendLine_Request().mergeFrom(input);
        }
    }
}
