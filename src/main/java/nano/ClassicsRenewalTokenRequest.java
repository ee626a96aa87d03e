/*
 * Holds a protobuf-nano request with an optional token string (field 1) and an optional int32 sid
 * (field 2), each tracked by a presence bit in bitField0_. Setters set the bit and the clear
 * methods unset it. computeSerializedSize counts and writeTo writes only the fields whose bit is
 * set, and mergeFrom sets the same bits as it decodes.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClassicsRenewalTokenRequest {

    final class ClassicsRenewalToken_Request extends MessageNano {
        private static volatile ClassicsRenewalToken_Request[] _emptyArray;

        public static ClassicsRenewalToken_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClassicsRenewalToken_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks token_ as present and bit 0x2 marks sid_. The getters return the stored
         * value whether or not the bit is set.
         */
        private int bitField0_;

        private String token_;
        private int sid_;

        public ClassicsRenewalToken_Request() {
            clear();
        }

        public String getToken() {
            return token_;
        }

        public ClassicsRenewalToken_Request setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Resets to the empty string and drops the bit, so the token is left out of the output
         * entirely rather than written as an empty string.
         */
        public ClassicsRenewalToken_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public int getSid() {
            return sid_;
        }

        /**
         * Any int is accepted, including 0. Because the bit records that it was set, a zero sid is
         * still written.
         */
        public ClassicsRenewalToken_Request setSid(int value) {
            sid_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSid() {
            return (bitField0_ & 0x2) != 0;
        }

        public ClassicsRenewalToken_Request clearSid() {
            sid_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public ClassicsRenewalToken_Request clear() {
            bitField0_ = 0;
            token_ = "";
            sid_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, token_);
            }
            // Encoded as a varint. A sid of 5 takes one tag byte plus one value byte, while a
            // negative sid is sign-extended and takes ten value bytes, the same count
            // computeInt32Size reports below.
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, sid_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, sid_);
            }
            return size;
        }

        @Override
        public ClassicsRenewalToken_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // Tag 10 is field 1 as a length-delimited string and tag 16 is field 2 as a
                // varint. A later occurrence of either overwrites the earlier value and sets the
                // same bit again.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        token_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        sid_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new instance. Malformed input surfaces as
         * InvalidProtocolBufferNanoException rather than a partly filled object.
         */
        public static ClassicsRenewalToken_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClassicsRenewalToken_Request(), data);
        }

        public static ClassicsRenewalToken_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClassicsRenewalToken_Request().mergeFrom(input);
        }
    }
}
