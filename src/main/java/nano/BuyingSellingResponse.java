package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BuyingSellingResponse {

    final class BuyingSelling_Response extends MessageNano {
        private static volatile BuyingSelling_Response[] _emptyArray;

        public static BuyingSelling_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BuyingSelling_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class BuyingAndSelling extends MessageNano {
            private static volatile BuyingAndSelling[] _emptyArray;

            public static BuyingAndSelling[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new BuyingAndSelling[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public BuyingAndSelling() {
                clear();
            }

            public BuyingAndSelling clear() {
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
            public BuyingAndSelling mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static BuyingAndSelling parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new BuyingAndSelling(), data);
            }

            public static BuyingAndSelling parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new BuyingAndSelling().mergeFrom(input);
            }
        }

        public BuyingAndSelling outputParams;

        public BuyingSelling_Response() {
            clear();
        }

        public BuyingSelling_Response clear() {
            outputParams = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParams != null) {
                codedOutput.writeMessage(1, outputParams);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, outputParams);
            }
            return size;
        }

        @Override
        public BuyingSelling_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        if (outputParams == null) {
                            outputParams = new BuyingAndSelling();
                        }
                        codedInput.readMessage(outputParams);
                        break;
                    }
                }
            }
        }

        public static BuyingSelling_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BuyingSelling_Response(), data);
        }

        public static BuyingSelling_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BuyingSelling_Response().mergeFrom(input);
        }
    }
}
