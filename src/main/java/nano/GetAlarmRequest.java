/*
 * Reads and writes a protobuf-nano request message with four fields: a repeated int32 stock list
 * (1), an optional int32 product (2), and two optional strings, token (3) and user (4). parseFrom
 * builds an empty instance and lets mergeFrom fill it tag by tag until tag 0. writeTo and
 * computeSerializedSize emit the set fields in field-number order. The presence bits decide which
 * optional fields appear, and cachedSize is reset by clear.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAlarmRequest {

    final class GetAlarm_Request extends MessageNano {
        private static volatile GetAlarm_Request[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array, using the double-checked lock on the
         * library's init lock.
         */
        public static GetAlarm_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAlarm_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 is product, 0x2 is token and 0x4 is user. The stock list has no bit
         * and is written whenever it is non-empty.
         */
        private int bitField0_;

        public int[] stock;
        private int product_;
        private String token_;
        private String user_;

        public GetAlarm_Request() {
            clear();
        }

        public int getProduct() {
            return product_;
        }

        public GetAlarm_Request setProduct(int value) {
            product_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasProduct() {
            return (bitField0_ & 0x1) != 0;
        }

        public GetAlarm_Request clearProduct() {
            product_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public String getToken() {
            return token_;
        }

        /**
         * Null is rejected, so token_ is never null: it holds either a set value or the empty
         * string from clear.
         */
        public GetAlarm_Request setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x2) != 0;
        }

        public GetAlarm_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x2;
            return this;
        }

        public String getUser() {
            return user_;
        }

        public GetAlarm_Request setUser(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            user_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasUser() {
            return (bitField0_ & 0x4) != 0;
        }

        public GetAlarm_Request clearUser() {
            user_ = "";
            bitField0_ &= ~0x4;
            return this;
        }

        /**
         * Resets all fields and presence bits to unset. The cachedSize of -1 forces the next size
         * request to recompute.
         */
        public GetAlarm_Request clear() {
            bitField0_ = 0;
            stock = WireFormatNano.EMPTY_INT_ARRAY;
            product_ = 0;
            token_ = "";
            user_ = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // The stock values go out first, each as a separate tag-1 int32 (unpacked), followed
            // by the optional fields whose bits are set.
            if (stock != null && stock.length > 0) {
                for (int i = 0; i < stock.length; i++) {
                    codedOutput.writeInt32(1, stock[i]);
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, product_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeString(3, token_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeString(4, user_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo byte for byte, because an enclosing writer relies on this size
            // for length prefixes.
            int size = super.computeSerializedSize();
            if (stock != null && stock.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < stock.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(stock[i]);
                }
                // Worked example: stock {5, -1} gives 1 byte plus 10 bytes, since a negative int32
                // is sign-extended to a 10-byte varint, so dataSize is 11. Adding two one-byte
                // tags gives 13.
                size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(1);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, product_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, token_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, user_);
            }
            return size;
        }

        @Override
        public GetAlarm_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped. If parseUnknownField returns false, parsing
                        // ends with what has been read so far.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Unpacked stock (tag 8): the code counts the back-to-back tag-8 entries,
                    // grows the array once, and appends after the existing values. The tag after
                    // the final value is left for the outer loop.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 8);
                        int i = stock == null ? 0 : stock.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(stock, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = codedInput.readInt32();
                            codedInput.readTag();
                        }
                        newArray[i] = codedInput.readInt32();
                        stock = newArray;
                        break;
                    }
                    // Packed stock (tag 10): a counting pass runs within the length limit, then
                    // the input rewinds and a filling pass reads the values. popLimit restores the
                    // outer bound afterwards.
                    case 10: {
                        int length = codedInput.readRawVarint32();
                        int limit = codedInput.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = codedInput.getPosition();
                        while (codedInput.getBytesUntilLimit() > 0) {
                            codedInput.readInt32();
                            arrayLength++;
                        }
                        codedInput.rewindToPosition(startPos);
                        int i = stock == null ? 0 : stock.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(stock, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = codedInput.readInt32();
                        }
                        stock = newArray;
                        codedInput.popLimit(limit);
                        break;
                    }
                    case 16: {
                        product_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Strings are length-delimited. Tags 26 and 34 are fields 3 and 4, and a
                    // repeated occurrence overwrites the earlier value.
                    case 26: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 34: {
                        user_ = codedInput.readString();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }

        /**
         * Parses the entire byte array into a fresh instance. The overload below reads from a
         * coded input until tag 0 or its limit.
         */
        public static GetAlarm_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAlarm_Request(), data);
        }

        public static GetAlarm_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAlarm_Request().mergeFrom(input);
        }
    }
}
