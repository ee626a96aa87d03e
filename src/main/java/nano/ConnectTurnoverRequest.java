package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ConnectTurnoverRequest {

    final class ConnectTurnover_Request extends MessageNano {
        private static volatile ConnectTurnover_Request[] _emptyArray;

        public static ConnectTurnover_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConnectTurnover_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeTradeDirection extends MessageNano {
            private static volatile ExchangeTradeDirection[] _emptyArray;

            public static ExchangeTradeDirection[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTradeDirection[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ExchangeTradeDirection() {
                clear();
            }

            public ExchangeTradeDirection clear() {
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
            public ExchangeTradeDirection mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ExchangeTradeDirection parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTradeDirection(), data);
            }

            public static ExchangeTradeDirection parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTradeDirection().mergeFrom(input);
            }
        }


        public ConnectTurnover_Request() {
            clear();
        }

        public ConnectTurnover_Request clear() {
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
        public ConnectTurnover_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

        public static ConnectTurnover_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConnectTurnover_Request(), data);
        }

        public static ConnectTurnover_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConnectTurnover_Request().mergeFrom(input);
        }
    }
}
