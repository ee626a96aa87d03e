package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendAmountResponse {

    final class TrendAmount_Response extends MessageNano {
        private static volatile TrendAmount_Response[] _emptyArray;

        public static TrendAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeTrendAmount extends MessageNano {
            private static volatile ExchangeTrendAmount[] _emptyArray;

            public static ExchangeTrendAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTrendAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ExchangeTrendAmount() {
                clear();
            }

            public ExchangeTrendAmount clear() {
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
            public ExchangeTrendAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ExchangeTrendAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTrendAmount(), data);
            }

            public static ExchangeTrendAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTrendAmount().mergeFrom(input);
            }
        }

        public ExchangeTrendAmount[] responseData;

        public TrendAmount_Response() {
            clear();
        }

        public TrendAmount_Response clear() {
            responseData = ExchangeTrendAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeTrendAmount element = responseData[i];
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
                    ExchangeTrendAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TrendAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        ExchangeTrendAmount[] newArray = new ExchangeTrendAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeTrendAmount();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeTrendAmount();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static TrendAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrendAmount_Response(), data);
        }

        public static TrendAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendAmount_Response().mergeFrom(input);
        }
    }
}
