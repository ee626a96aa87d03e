/*
 * Defines a protobuf nano message with two optional fields: an int32 goods id as field 1 and a
 * string index name as field 2, each with a presence bit in one bit field. Setters set the bit and
 * clear methods reset both the value and the bit. writeTo and computeSerializedSize emit only
 * fields whose bit is set, in field-number order. mergeFrom reads tags until end of input and sets
 * the same bits, so a parsed message reports which fields arrived.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendIndexRequest {

    final class TrendIndex_Request extends MessageNano {
        /**
         * A single zero-length array shared by all callers, created lazily under the library lock
         * with double-checked locking; volatile makes the published reference visible to other
         * threads.
         */
        private static volatile TrendIndex_Request[] _emptyArray;

        public static TrendIndex_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendIndex_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;

        private int goodsId_;
        private String indexName_;

        public TrendIndex_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public TrendIndex_Request setGoodsId(int value) {
            goodsId_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public TrendIndex_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public String getIndexName() {
            return indexName_;
        }

        public TrendIndex_Request setIndexName(String value) {
            // Null is rejected so the field never holds null; clearIndexName is the way to unset
            // it.
            if (value == null) {
                throw new NullPointerException();
            }
            indexName_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIndexName() {
            return (bitField0_ & 0x2) != 0;
        }

        public TrendIndex_Request clearIndexName() {
            indexName_ = "";
            bitField0_ &= ~0x2;
            return this;
        }

        public TrendIndex_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            indexName_ = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeString(2, indexName_);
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
                size += CodedOutputByteBufferNano.computeStringSize(2, indexName_);
            }
            return size;
        }

        @Override
        public TrendIndex_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits, ORed with the wire type: 8 is
                // field 1 as a varint, 18 is field 2 as length-delimited, and 0 means end of
                // input.
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped rather than stored; a false result ends
                        // parsing early, as for an end-group tag.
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
                    case 18: {
                        indexName_ = codedInput.readString();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Returns a new message merged from the whole byte array; malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static TrendIndex_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrendIndex_Request(), data);
        }

        public static TrendIndex_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendIndex_Request().mergeFrom(input);
        }
    }
}
