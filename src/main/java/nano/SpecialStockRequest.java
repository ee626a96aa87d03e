/*
 * Defines a protobuf-nano message with an optional string in field 1 and an optional int32 in
 * field 2, each with get, set, has and clear methods that keep a presence bit in step with the
 * value. writeTo and computeSerializedSize consult the same bits, so only set fields are written
 * and counted, and mergeFrom reads tags until the input ends, setting the bit of each field it
 * meets.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SpecialStockRequest {

    final class SpecialStock_Request extends MessageNano {
        /**
         * Lazily created shared empty array, built under the library's lock with a second null
         * check so concurrent first calls create it only once.
         */
        private static volatile SpecialStock_Request[] _emptyArray;

        public static SpecialStock_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpecialStock_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks templateName as set, 0x2 marks tradeDate.
         */
        private int bitField0_;

        private String templateName_;
        private int tradeDate_;

        public SpecialStock_Request() {
            clear();
        }

        public String getTemplateName() {
            return templateName_;
        }

        public SpecialStock_Request setTemplateName(String value) {
            // Null is refused up front, so templateName_ is never null and writeString always has
            // a value to encode.
            if (value == null) {
                throw new NullPointerException();
            }
            templateName_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTemplateName() {
            return (bitField0_ & 0x1) != 0;
        }

        public SpecialStock_Request clearTemplateName() {
            // Clearing restores the empty string rather than null, matching clear() and keeping
            // getTemplateName non-null.
            templateName_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public int getTradeDate() {
            return tradeDate_;
        }

        public SpecialStock_Request setTradeDate(int value) {
            tradeDate_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTradeDate() {
            return (bitField0_ & 0x2) != 0;
        }

        public SpecialStock_Request clearTradeDate() {
            tradeDate_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public SpecialStock_Request clear() {
            bitField0_ = 0;
            templateName_ = "";
            tradeDate_ = 0;
            // -1 invalidates the cached serialized size after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, templateName_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, tradeDate_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // computeStringSize counts the tag, the length varint and the string's UTF-8
                // bytes, so an explicitly set empty string still costs 2 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, templateName_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDate_);
            }
            return size;
        }

        @Override
        public SpecialStock_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped without being kept; a false result ends
                        // the parse early.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type and 16 is field 2 as a
                    // varint; a repeated occurrence overwrites the earlier value.
                    case 10: {
                        templateName_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        tradeDate_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static SpecialStock_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpecialStock_Request(), data);
        }

        public static SpecialStock_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SpecialStock_Request().mergeFrom(input);
        }
    }
}
