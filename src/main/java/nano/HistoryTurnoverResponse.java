package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface HistoryTurnoverResponse {

    final class HistoryTurnover_Response extends MessageNano {
        private static volatile HistoryTurnover_Response[] _emptyArray;

        public static HistoryTurnover_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HistoryTurnover_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeHistoryTurnover extends MessageNano {
            private static volatile ExchangeHistoryTurnover[] _emptyArray;

            public static ExchangeHistoryTurnover[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeHistoryTurnover[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ExchangeHistoryTurnover() {
                clear();
            }

            public ExchangeHistoryTurnover clear() {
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
            public ExchangeHistoryTurnover mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ExchangeHistoryTurnover parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeHistoryTurnover(), data);
            }

            public static ExchangeHistoryTurnover parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeHistoryTurnover().mergeFrom(input);
            }
        }

        public ExchangeHistoryTurnover[] responseData;

        public HistoryTurnover_Response() {
            clear();
        }

        public HistoryTurnover_Response clear() {
            responseData = ExchangeHistoryTurnover.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeHistoryTurnover element = responseData[i];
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
                    ExchangeHistoryTurnover element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public HistoryTurnover_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        ExchangeHistoryTurnover[] newArray = new ExchangeHistoryTurnover[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeHistoryTurnover();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeHistoryTurnover();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static HistoryTurnover_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HistoryTurnover_Response(), data);
        }

        public static HistoryTurnover_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HistoryTurnover_Response().mergeFrom(input);
        }
    }
}
