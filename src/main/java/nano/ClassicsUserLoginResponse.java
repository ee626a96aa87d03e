/*
 * Defines a protocol buffer nano message for a login response, with nested Input and Output
 * submessages, each serialized and parsed by hand against the standard wire format. Each class
 * tracks which fields are set, in a presence bit mask for scalars and by a non-null reference for
 * submessages. writeTo and computeSerializedSize test the same presence conditions, so the
 * computed size matches the bytes written. mergeFrom reads tags until input ends and overwrites or
 * merges each known field. The static parseFrom methods wrap mergeFrom on a freshly cleared
 * instance.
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
 * Serves only as a container for the nested message classes and declares no methods of its own.
 */
public interface ClassicsUserLoginResponse {

    /**
     * Top-level message with two optional submessages, input as field 1 and output as field 2,
     * each present exactly when its reference is non-null.
     */
    final class ClassicsUserLogin_Response extends MessageNano {
        private static volatile ClassicsUserLogin_Response[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use.
         */
        public static ClassicsUserLogin_Response[] emptyArray() {
            if (_emptyArray == null) {
                // Double-checked locking on the library's shared lock; the volatile field makes
                // the array built inside the lock visible to threads that skip it.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClassicsUserLogin_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Submessage with four optional scalar fields: token (1, string), bind (2, int64), flag
         * (3, int32) and encrypt (4, string).
         */
        public static final class Output extends MessageNano {
            private static volatile Output[] _emptyArray;

            public static Output[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Output[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 token, 0x2 bind, 0x4 flag, 0x8 encrypt; a field is written only
             * when its bit is set, whatever its value.
             */
            private int bitField0_;

            private String token_;
            private long bind_;
            private int flag_;
            private String encrypt_;

            /**
             * Calling clear here sets the string fields to "" and marks the cached size as unknown
             * before any use.
             */
            public Output() {
                clear();
            }

            public String getToken() {
                return token_;
            }

            /**
             * Null is rejected so the string fields stay non-null; setToken("") still sets the
             * bit, so an empty field 1 is written.
             */
            public Output setToken(String value) {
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
             * Clears the value and its presence bit, so writeTo omits field 1 altogether.
             */
            public Output clearToken() {
                token_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public long getBind() {
                return bind_;
            }

            /**
             * A zero bind passed here is still serialized, because presence comes from the bit and
             * not from the value.
             */
            public Output setBind(long value) {
                bind_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasBind() {
                return (bitField0_ & 0x2) != 0;
            }

            public Output clearBind() {
                bind_ = 0L;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getFlag() {
                return flag_;
            }

            public Output setFlag(int value) {
                flag_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasFlag() {
                return (bitField0_ & 0x4) != 0;
            }

            public Output clearFlag() {
                flag_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public String getEncrypt() {
                return encrypt_;
            }

            public Output setEncrypt(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                encrypt_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasEncrypt() {
                return (bitField0_ & 0x8) != 0;
            }

            public Output clearEncrypt() {
                encrypt_ = "";
                bitField0_ &= ~0x8;
                return this;
            }

            /**
             * Resets every field and bit in one step and returns this, so a single instance can be
             * reused for another parse.
             */
            public Output clear() {
                bitField0_ = 0;
                token_ = "";
                bind_ = 0L;
                flag_ = 0;
                encrypt_ = "";
                // -1 tells the base class to recompute the size on the next request instead of
                // using a stale value.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, token_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt64(2, bind_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, flag_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeString(4, encrypt_);
                }
                // Lets the base class append anything it serializes after the known fields.
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Must test exactly the same conditions as writeTo; if the two drift apart, length
                // prefixes in enclosing messages will not match the bytes written.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, token_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, bind_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    // For example, flag = 5 costs 2 bytes, one for tag 24 and one for the varint;
                    // a negative int32 is sign-extended and takes 10 value bytes.
                    size += CodedOutputByteBufferNano.computeInt32Size(3, flag_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, encrypt_);
                }
                return size;
            }

            @Override
            public Output mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown tags are skipped; when the library reports it cannot skip
                            // one, parsing stops and keeps what was already read.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited), since tag = field
                        // << 3 | type.
                        case 10: {
                            token_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint); a repeated occurrence
                        // overwrites the earlier value.
                        case 16: {
                            bind_ = codedInput.readInt64();
                            bitField0_ |= 0x2;
                            break;
                        }
                        // Tag 24 is field 3, varint.
                        case 24: {
                            flag_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        // Tag 34 is field 4, length-delimited.
                        case 34: {
                            encrypt_ = codedInput.readString();
                            bitField0_ |= 0x8;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a new instance and throws
             * InvalidProtocolBufferNanoException on malformed data.
             */
            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            /**
             * Reads from an existing stream until its tag reads 0.
             */
            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

        /**
         * Submessage holding a nested namePassword message as field 1 and an optional int32
         * smsAuth as field 2.
         */
        public static final class Input extends MessageNano {
            private static volatile Input[] _emptyArray;

            public static Input[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Input[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Only bit 0x1 is used, for smsAuth; namePassword presence is its non-null reference.
             */
            private int bitField0_;

            /**
             * Public and unguarded: assigning null directly has the same effect as clearing it.
             */
            public ClassicsUserLoginRequest.ClassicsUserLogin_Request.common namePassword;
            private int smsAuth_;

            public Input() {
                clear();
            }

            public int getSmsAuth() {
                return smsAuth_;
            }

            public Input setSmsAuth(int value) {
                smsAuth_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasSmsAuth() {
                return (bitField0_ & 0x1) != 0;
            }

            public Input clearSmsAuth() {
                smsAuth_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public ClassicsUserLoginRequest.ClassicsUserLogin_Request.common getNamePassword() {
                return namePassword;
            }

            /**
             * Accepts null, which removes field 1 from the output.
             */
            public Input setNamePassword(ClassicsUserLoginRequest.ClassicsUserLogin_Request.common value) {
                namePassword = value;
                return this;
            }

            /**
             * Drops the namePassword reference rather than clearing the referenced object, so
             * other holders of that object are unaffected.
             */
            public Input clear() {
                bitField0_ = 0;
                namePassword = null;
                smsAuth_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // The nested message is written length-prefixed, so its size is computed before
                // its bytes are written.
                if (namePassword != null) {
                    codedOutput.writeMessage(1, namePassword);
                }
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(2, smsAuth_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (namePassword != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, namePassword);
                }
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, smsAuth_);
                }
                return size;
            }

            @Override
            public Input mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            // A later occurrence of field 1 merges into the existing object
                            // instead of replacing it, keeping any fields the new bytes do not
                            // set.
                            if (namePassword == null) {
                                namePassword = new ClassicsUserLoginRequest.ClassicsUserLogin_Request.common();
                            }
                            codedInput.readMessage(namePassword);
                            break;
                        }
                        case 16: {
                            smsAuth_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static Input parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Input(), data);
            }

            public static Input parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Input().mergeFrom(input);
            }
        }

        /**
         * Public fields with no presence bits; null means absent on both write and read.
         */
        public Input input;
        public Output output;

        public ClassicsUserLogin_Response() {
            clear();
        }

        /**
         * Releases the submessages instead of clearing them in place, so a reused instance starts
         * empty.
         */
        public ClassicsUserLogin_Response clear() {
            input = null;
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Input is written before output, in field-number order; each is emitted as a
            // length-delimited field of its own.
            if (input != null) {
                codedOutput.writeMessage(1, input);
            }
            if (output != null) {
                codedOutput.writeMessage(2, output);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (input != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, input);
            }
            if (output != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, output);
            }
            return size;
        }

        @Override
        public ClassicsUserLogin_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1, length-delimited; the Input is created lazily and merged
                    // into if already present.
                    case 10: {
                        if (input == null) {
                            input = new Input();
                        }
                        codedInput.readMessage(input);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); the Output is handled the
                    // same way.
                    case 18: {
                        if (output == null) {
                            output = new Output();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Returns a fully parsed top-level message whose submessages are null when absent from the
         * data.
         */
        public static ClassicsUserLogin_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClassicsUserLogin_Response(), data);
        }

        public static ClassicsUserLogin_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClassicsUserLogin_Response().mergeFrom(input);
        }
    }
}
