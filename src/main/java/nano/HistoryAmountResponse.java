package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface HistoryAmountResponse {

    final class HistoryAmount_Response extends MessageNano {
        private static volatile HistoryAmount_Response[] _emptyArray;

        public static HistoryAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HistoryAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeHistoryAmount extends MessageNano {
            private static volatile ExchangeHistoryAmount[] _emptyArray;

            public static ExchangeHistoryAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeHistoryAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ExchangeHistoryAmount() {
                clear();
            }

            public ExchangeHistoryAmount clear() {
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
            public ExchangeHistoryAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ExchangeHistoryAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeHistoryAmount(), data);
            }

            public static ExchangeHistoryAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeHistoryAmount().mergeFrom(input);
            }
        }

        public ExchangeHistoryAmount[] responseData;

        public HistoryAmount_Response() {
            clear();
        }

        public HistoryAmount_Response clear() {
            responseData = ExchangeHistoryAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeHistoryAmount element = responseData[i];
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
                    ExchangeHistoryAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HistoryAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        ExchangeHistoryAmount[] newArray = new ExchangeHistoryAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeHistoryAmount();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeHistoryAmount();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static HistoryAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HistoryAmount_Response(), data);
        }

        public static HistoryAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HistoryAmount_Response().mergeFrom(input);
        }
    }
}
