/*
 * Holds a two-field protobuf nano request message whose fields are marketType (field 1) and top
 * (field 2), both optional int32 values. Each setter records presence in a bit mask, and writeTo
 * and computeSerializedSize check the same bits, so only fields that were set or parsed reach the
 * wire. mergeFrom reads tags until end of input, filling the fields it recognises and skipping the
 * rest. The parseFrom overloads wrap it for byte arrays or coded streams. The constructor calls
 * clear, which resets values, presence bits and the cached size.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopShareRequest {

    final class TopShare_Request extends MessageNano {
        private static volatile TopShare_Request[] _emptyArray;

        public static TopShare_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopShare_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence mask: bit 0x1 marks marketType_ and bit 0x2 marks top_, so an explicit zero can
         * be told apart from an unset field.
         */
        private int bitField0_;

        private int marketType_;
        private int top_;

        public TopShare_Request() {
            clear();
        }

        public int getMarketType() {
            return marketType_;
        }

        public TopShare_Request setMarketType(int value) {
            marketType_ = value;
            // The bit is set even when value is 0, so a deliberately set zero is still serialized
            // as field 1.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMarketType() {
            return (bitField0_ & 0x1) != 0;
        }

        public TopShare_Request clearMarketType() {
            marketType_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getTop() {
            return top_;
        }

        public TopShare_Request setTop(int value) {
            top_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTop() {
            return (bitField0_ & 0x2) != 0;
        }

        public TopShare_Request clearTop() {
            top_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public TopShare_Request clear() {
            bitField0_ = 0;
            marketType_ = 0;
            top_ = 0;
            // A value of -1 tells the base class that the serialized size must be computed again
            // on the next request.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // A field is emitted only when its presence bit is set, which matches the checks in
            // computeSerializedSize and keeps the two in agreement.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, marketType_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, top_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, marketType_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, top_);
            }
            return size;
        }

        @Override
        public TopShare_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped and dropped. A false result, returned for
                        // an end-group tag, stops parsing at that point.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 shifted left three bits with wire type 0 (varint). Tag 16
                    // below is field 2 the same way: 2 << 3 = 16.
                    case 8: {
                        marketType_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        top_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static TopShare_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopShare_Request(), data);
        }

        public static TopShare_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopShare_Request().mergeFrom(input);
        }
    }
}
