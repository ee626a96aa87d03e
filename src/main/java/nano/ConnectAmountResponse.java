package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ConnectAmountResponse {

    final class ConnectAmount_Response extends MessageNano {
        private static volatile ConnectAmount_Response[] _emptyArray;

        public static ConnectAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConnectAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeConnectAmount extends MessageNano {
            private static volatile ExchangeConnectAmount[] _emptyArray;

            public static ExchangeConnectAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeConnectAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ExchangeConnectAmount() {
                clear();
            }

            public ExchangeConnectAmount clear() {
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
            public ExchangeConnectAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ExchangeConnectAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeConnectAmount(), data);
            }

            public static ExchangeConnectAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeConnectAmount().mergeFrom(input);
            }
        }

        public ExchangeConnectAmount[] responseData;

        public ConnectAmount_Response() {
            clear();
        }

        public ConnectAmount_Response clear() {
            responseData = ExchangeConnectAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeConnectAmount element = responseData[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeConnectAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConnectAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = responseData == null ? 0 : responseData.length;
                        ExchangeConnectAmount[] newArray = new ExchangeConnectAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeConnectAmount();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeConnectAmount();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static ConnectAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConnectAmount_Response(), data);
        }

        public static ConnectAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConnectAmount_Response().mergeFrom(input);
        }
    }
}
