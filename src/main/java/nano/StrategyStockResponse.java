package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface StrategyStockResponse {

    final class StrategyStock_Response extends MessageNano {
        private static volatile StrategyStock_Response[] _emptyArray;

        public static StrategyStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StrategyStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class StrategyStock_Detail extends MessageNano {
            private static volatile StrategyStock_Detail[] _emptyArray;

            public static StrategyStock_Detail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new StrategyStock_Detail[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public StrategyStock_Detail() {
                clear();
            }

            public StrategyStock_Detail clear() {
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
            public StrategyStock_Detail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static StrategyStock_Detail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new StrategyStock_Detail(), data);
            }

            public static StrategyStock_Detail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new StrategyStock_Detail().mergeFrom(input);
            }
        }

        public StrategyStock_Detail[] outputParam;

        public StrategyStock_Response() {
            clear();
        }

        public StrategyStock_Response clear() {
            outputParam = StrategyStock_Detail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    StrategyStock_Detail element = outputParam[i];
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
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    StrategyStock_Detail element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public StrategyStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = outputParam == null ? 0 : outputParam.length;
                        StrategyStock_Detail[] newArray = new StrategyStock_Detail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new StrategyStock_Detail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new StrategyStock_Detail();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                }
            }
        }

        public static StrategyStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StrategyStock_Response(), data);
        }

        public static StrategyStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StrategyStock_Response().mergeFrom(input);
        }
    }
}
