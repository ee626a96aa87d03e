package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClassicsUserLoginResponse {

    final class ClassicsUserLogin_Response extends MessageNano {
        private static volatile ClassicsUserLogin_Response[] _emptyArray;

        public static ClassicsUserLogin_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClassicsUserLogin_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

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


            public Output() {
                clear();
            }

            public Output clear() {
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                return size;
            }

            @Override
            public Output mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    }
                }
            }

            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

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

            private int bitField0_;

            private int namePassword_;
            private int smsAuth_;

            public Input() {
                clear();
            }

            public int getNamePassword() {
                return namePassword_;
            }

            public Input setNamePassword(int value) {
                namePassword_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasNamePassword() {
                return (bitField0_ & 0x1) != 0;
            }

            public Input clearNamePassword() {
                namePassword_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getSmsAuth() {
                return smsAuth_;
            }

            public Input setSmsAuth(int value) {
                smsAuth_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasSmsAuth() {
                return (bitField0_ & 0x2) != 0;
            }

            public Input clearSmsAuth() {
                smsAuth_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public Input clear() {
                bitField0_ = 0;
                namePassword_ = 0;
                smsAuth_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, namePassword_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, smsAuth_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, namePassword_);
                }
                if ((bitField0_ & 0x2) != 0) {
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
                        case 8: {
                            namePassword_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            smsAuth_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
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

        public Input input;
        public Output output;

        public ClassicsUserLogin_Response() {
            clear();
        }

        public ClassicsUserLogin_Response clear() {
            input = null;
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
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
                    case 10: {
                        if (input == null) {
                            input = new Input();
                        }
                        codedInput.readMessage(input);
                        break;
                    }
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

        public static ClassicsUserLogin_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClassicsUserLogin_Response(), data);
        }

        public static ClassicsUserLogin_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClassicsUserLogin_Response().mergeFrom(input);
        }
    }
}
