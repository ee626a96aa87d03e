/*
 * Models a message of four optional int32 fields (goodsId, beginIndex, endIndex, limitSize) and
 * converts it to and from the protocol buffer wire format with the nano runtime. Setters store a
 * value and raise its bit in bitField0_, and clearers zero it and drop the bit. writeTo and
 * computeSerializedSize test the same bits, so the reported size matches the bytes written.
 * mergeFrom raises the bits for exactly the fields found in the input.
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
 * Holds nothing but the nested message class, which callers name as
 * TradeDataRequest.TradeData_Request.
 */
public interface TradeDataRequest {

    final class TradeData_Request extends MessageNano {
        /**
         * Zero-length array shared by all callers of emptyArray. The volatile field and the second
         * null check under the library's shared lock let only one instance be published when
         * threads race.
         */
        private static volatile TradeData_Request[] _emptyArray;

        public static TradeData_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TradeData_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence mask: 0x1 goodsId, 0x2 beginIndex, 0x4 endIndex, 0x8 limitSize. A field is
         * serialized only when its bit is set, whatever its value.
         */
        private int bitField0_;

        private int goodsId_;
        private int beginIndex_;
        private int endIndex_;
        private int limitSize_;

        public TradeData_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public TradeData_Request setGoodsId(int value) {
            goodsId_ = value;
            // The bit is raised even for 0, so setGoodsId(0) still writes field 1 as two bytes
            // (tag 8, value 0), while after clearGoodsId the field is left out.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public TradeData_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getBeginIndex() {
            return beginIndex_;
        }

        public TradeData_Request setBeginIndex(int value) {
            beginIndex_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasBeginIndex() {
            return (bitField0_ & 0x2) != 0;
        }

        public TradeData_Request clearBeginIndex() {
            beginIndex_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public int getEndIndex() {
            return endIndex_;
        }

        public TradeData_Request setEndIndex(int value) {
            endIndex_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasEndIndex() {
            return (bitField0_ & 0x4) != 0;
        }

        public TradeData_Request clearEndIndex() {
            endIndex_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public int getLimitSize() {
            return limitSize_;
        }

        public TradeData_Request setLimitSize(int value) {
            limitSize_ = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasLimitSize() {
            return (bitField0_ & 0x8) != 0;
        }

        public TradeData_Request clearLimitSize() {
            limitSize_ = 0;
            bitField0_ &= ~0x8;
            return this;
        }

        public TradeData_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            beginIndex_ = 0;
            endIndex_ = 0;
            limitSize_ = 0;
            // -1 marks the size cached by the base class as stale, so the next size query
            // recomputes it rather than reusing a count taken before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Fields go out in field-number order. A negative int32 is sign-extended to ten varint
            // bytes, so setBeginIndex(-1) costs eleven bytes with its tag.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, beginIndex_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(3, endIndex_);
            }
            if ((bitField0_ & 0x8) != 0) {
                codedOutput.writeInt32(4, limitSize_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // This must test the same bits as writeTo, or an enclosing message's length prefix
            // would disagree with the bytes written. For example, goodsId 300 alone gives 1 tag
            // byte plus 2 varint bytes, 3 in total.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, beginIndex_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, endIndex_);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, limitSize_);
            }
            return size;
        }

        @Override
        public TradeData_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                // readTag yields 0 at the end of the buffer or of a pushed limit, and case 0 then
                // ends the loop.
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized tags are skipped and not kept. A false result, as for an
                        // end-group tag, stops parsing with the fields read so far.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and 16, 24 and 32 are
                    // fields 2 to 4. A field seen twice keeps its last value.
                    case 8: {
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        beginIndex_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        endIndex_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 32: {
                        limitSize_ = codedInput.readInt32();
                        bitField0_ |= 0x8;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array into a fresh instance, so no earlier state carries over.
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static TradeData_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TradeData_Request(), data);
        }

        public static TradeData_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TradeData_Request().mergeFrom(input);
        }
    }
}
