/*
 * Base_Response holds two optional sub-messages, Result and Detail, each null until it appears on
 * the wire. Parsing goes through mergeFrom, which reads tags until the input ends and fills fields
 * in place. The json mappers read the result code first and then decode the detail's value bytes
 * as the protocol's own message. Scalar fields are paired with bits in bitField0_ that record
 * which were set, and only those fields are written or counted in the size. clear() resets every
 * field and cachedSize, so a reused message is sized afresh.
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
 * Envelope of every business-gateway reply: the result code and message, and the reply message
 * of the protocol packed in detail (its type name and encoded bytes).
 */
public interface BaseResponse {

    final class Base_Response extends MessageNano {
        /**
         * A shared zero-length array, created on first use. It is volatile so that a thread
         * reading it outside the lock sees the finished array.
         */
        private static volatile Base_Response[] _emptyArray;

        public static Base_Response[] emptyArray() {
            // Checked again inside the lock because two threads may both see null before either of
            // them enters it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Base_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Outcome of the call: the mappers read code 0 as success and any other code as a refusal,
         * with msg as its text.
         */
        public static final class Result extends MessageNano {
            private static volatile Result[] _emptyArray;

            public static Result[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Result[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 marks code as set and bit 0x2 marks msg. A field whose bit is clear is left
             * out of writeTo and of the size, even if it holds a value.
             */
            private int bitField0_;

            private int code_;
            private String msg_;

            public Result() {
                clear();
            }

            public int getCode() {
                return code_;
            }

            /**
             * Setting a value, even 0, sets the bit, so an explicit 0 is written while a cleared
             * code is not.
             */
            public Result setCode(int value) {
                code_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasCode() {
                return (bitField0_ & 0x1) != 0;
            }

            public Result clearCode() {
                code_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public String getMsg() {
                return msg_;
            }

            public Result setMsg(String value) {
                // Null is refused here; an absent message is the empty string that clearMsg and
                // clear restore.
                if (value == null) {
                    throw new NullPointerException();
                }
                msg_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasMsg() {
                return (bitField0_ & 0x2) != 0;
            }

            public Result clearMsg() {
                msg_ = "";
                bitField0_ &= ~0x2;
                return this;
            }

            public Result clear() {
                bitField0_ = 0;
                code_ = 0;
                msg_ = "";
                // -1 tells MessageNano that the cached byte size is stale and must be computed
                // again on the next size request.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, code_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeString(2, msg_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, code_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, msg_);
                }
                return size;
            }

            @Override
            public Result mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    // A protobuf tag is the field number shifted left three bits plus the wire
                    // type. So 8 is field 1 as a varint (1<<3|0), and 18 is field 2
                    // length-delimited (2<<3|2). readTag returns 0 when the input is used up.
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Listed first but taken only for tags not matched below. The unknown
                        // field is skipped, and a false result (an end-group tag) ends this
                        // message.
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            code_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            msg_ = codedInput.readString();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            /**
             * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed
             * message.
             */
            public static Result parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Result(), data);
            }

            public static Result parseFrom(CodedInputByteBufferNano input) throws IOException {
                // Reads from a stream the caller already holds, stopping at tag 0 or an end-group
                // tag.
                return new Result().mergeFrom(input);
            }
        }

        /**
         * Carries the protocol's own reply: typeUrl names the message type and value holds its
         * encoded bytes, which the mappers pass to MessageNano.mergeFrom for the class they
         * expect.
         */
        public static final class Detail extends MessageNano {
            private static volatile Detail[] _emptyArray;

            public static Detail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Detail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            private int bitField0_;

            private String typeUrl_;
            private byte[] value_;

            public Detail() {
                clear();
            }

            public String getTypeUrl() {
                return typeUrl_;
            }

            /**
             * Null is refused; clearTypeUrl brings back the empty-string default.
             */
            public Detail setTypeUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                typeUrl_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTypeUrl() {
                return (bitField0_ & 0x1) != 0;
            }

            public Detail clearTypeUrl() {
                typeUrl_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public byte[] getValue() {
                return value_;
            }

            public Detail setValue(byte[] value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasValue() {
                return (bitField0_ & 0x2) != 0;
            }

            public Detail clearValue() {
                // Reset to the library's empty byte array rather than null, so getValue yields
                // empty bytes after clearValue or clear.
                value_ = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
                bitField0_ &= ~0x2;
                return this;
            }

            public Detail clear() {
                bitField0_ = 0;
                typeUrl_ = "";
                value_ = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, typeUrl_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeBytes(2, value_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Sums only what writeTo emits, field by field under the same bit tests, so the
                // size matches the written bytes.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, typeUrl_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, value_);
                }
                return size;
            }

            @Override
            public Detail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // 10 is field 1 length-delimited (1<<3|2), the type name; 18 is field 2,
                        // the value bytes.
                        case 10: {
                            typeUrl_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            value_ = codedInput.readBytes();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static Detail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Detail(), data);
            }

            public static Detail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Detail().mergeFrom(input);
            }
        }

        /**
         * Sub-messages have no has-bits; null means the field was absent. The mappers read an
         * absent result as code 0 and an absent detail as empty bytes.
         */
        public Result result;
        public Detail detail;

        public Base_Response() {
            clear();
        }

        /**
         * Both sub-messages go back to null, the same state as a reply that carried neither.
         */
        public Base_Response clear() {
            result = null;
            detail = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // A non-null sub-message is written even when none of its own fields are set, which
            // gives an empty entry on the wire.
            if (result != null) {
                codedOutput.writeMessage(1, result);
            }
            if (detail != null) {
                codedOutput.writeMessage(2, detail);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, result);
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, detail);
            }
            return size;
        }

        @Override
        public Base_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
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
                        // When the field appears more than once, the later occurrence merges into
                        // the same instance instead of replacing it.
                        if (result == null) {
                            result = new Result();
                        }
                        // readMessage reads the length prefix and limits the nested parse to that
                        // many bytes.
                        codedInput.readMessage(result);
                        break;
                    }
                    case 18: {
                        if (detail == null) {
                            detail = new Detail();
                        }
                        codedInput.readMessage(detail);
                        break;
                    }
                }
            }
        }

        public static Base_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Base_Response(), data);
        }

        public static Base_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Base_Response().mergeFrom(input);
        }
    }
}
