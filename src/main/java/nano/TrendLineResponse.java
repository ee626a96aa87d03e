package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TrendLineResponse {

    final class TrendLine_Response extends MessageNano {
        private static volatile TrendLine_Response[] _emptyArray;

        public static TrendLine_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendLine_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class TrendLine extends MessageNano {
            private static volatile TrendLine[] _emptyArray;

            public static TrendLine[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TrendLine[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public TrendLine() {
                clear();
            }

            public TrendLine clear() {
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
            public TrendLine mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static TrendLine parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TrendLine(), data);
            }

            public static TrendLine parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TrendLine().mergeFrom(input);
            }
        }

        public TrendLine[] historyData;
        public TrendLine lastData;
        public TrendLineRequest.TrendLine_Request requestParam;

        public TrendLine_Response() {
            clear();
        }

        public TrendLine_Response clear() {
            historyData = TrendLine.emptyArray();
            lastData = null;
            requestParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (historyData != null && historyData.length > 0) {
                for (int i = 0; i < historyData.length; i++) {
                    TrendLine element = historyData[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if (lastData != null) {
                codedOutput.writeMessage(2, lastData);
            }
            if (requestParam != null) {
                codedOutput.writeMessage(3, requestParam);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (historyData != null && historyData.length > 0) {
                for (int i = 0; i < historyData.length; i++) {
                    TrendLine element = historyData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (lastData != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, lastData);
            }
            if (requestParam != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, requestParam);
            }
            return size;
        }

        @Override
        public TrendLine_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = historyData == null ? 0 : historyData.length;
                        TrendLine[] newArray = new TrendLine[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(historyData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TrendLine();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new TrendLine();
                        codedInput.readMessage(newArray[i]);
                        historyData = newArray;
                        break;
                    }
                    case 18: {
                        if (lastData == null) {
                            lastData = new TrendLine();
                        }
                        codedInput.readMessage(lastData);
                        break;
                    }
                    case 26: {
                        if (requestParam == null) {
                            requestParam = new TrendLineRequest.TrendLine_Request();
                        }
                        codedInput.readMessage(requestParam);
                        break;
                    }
                }
            }
        }

        public static TrendLine_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrendLine_Response(), data);
        }

        public static TrendLine_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendLine_Response().mergeFrom(input);
        }
    }
}
