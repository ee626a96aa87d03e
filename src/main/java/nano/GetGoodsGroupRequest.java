/*
 * Defines a protobuf nano request message with an optional string token as field 1 and an optional
 * int64 pid as field 2, wrapped in an interface. Each setter stores its value and sets a bit in
 * bitField0_. writeTo and computeSerializedSize emit only the fields whose bit is set, so both
 * must test the same bits; this keeps the length a parent writes ahead of this message equal to
 * the bytes actually written. mergeFrom reads tags until the input ends and overwrites each scalar
 * with the last value it sees.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGoodsGroupRequest {

    final class GetGoodsGroup_Request extends MessageNano {
        /**
         * A zero-length array shared by all callers and built on the first call. The volatile read
         * and the second null check under the library lock keep every caller on one instance.
         */
        private static volatile GetGoodsGroup_Request[] _emptyArray;

        public static GetGoodsGroup_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoodsGroup_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks token_ and bit 0x2 marks pid_. A field set to its default still counts as
         * present, so setPid(0) writes tag 16 and a zero byte, two bytes in all, while a fresh
         * request writes nothing.
         */
        private int bitField0_;

        private String token_;
        private long pid_;

        public GetGoodsGroup_Request() {
            clear();
        }

        public String getToken() {
            return token_;
        }

        public GetGoodsGroup_Request setToken(String value) {
            // Null is refused because writeTo must encode token_ whenever bit 0x1 is set.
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

        public GetGoodsGroup_Request clearToken() {
            token_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        public long getPid() {
            return pid_;
        }

        public GetGoodsGroup_Request setPid(long value) {
            pid_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPid() {
            return (bitField0_ & 0x2) != 0;
        }

        public GetGoodsGroup_Request clearPid() {
            pid_ = 0L;
            bitField0_ &= ~0x2;
            return this;
        }

        public GetGoodsGroup_Request clear() {
            bitField0_ = 0;
            token_ = "";
            pid_ = 0L;
            // -1 tells MessageNano that the cached size is stale, so the next size request
            // recomputes it after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(1, token_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt64(2, pid_);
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
                size += CodedOutputByteBufferNano.computeInt64Size(2, pid_);
            }
            return size;
        }

        @Override
        public GetGoodsGroup_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // A tag is the field number shifted left three bits plus the wire type: 10 is
                // field 1 length-delimited and 16 is field 2 varint. Tag 0 means the input is
                // exhausted. Other tags are skipped, and a false result from parseUnknownField
                // ends the message.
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
                        pid_ = codedInput.readInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes don't parse. The stream
         * overload below merges into a fresh message and propagates IOException.
         */
        public static GetGoodsGroup_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoodsGroup_Request(), data);
        }

        public static GetGoodsGroup_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGoodsGroup_Request().mergeFrom(input);
        }
    }
}
