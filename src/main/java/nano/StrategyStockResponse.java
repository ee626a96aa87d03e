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

            public static final class stock extends MessageNano {
                private static volatile stock[] _emptyArray;

                public static stock[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new stock[0];
                            }
                        }
                    }
                    return _emptyArray;
                }


                public stock() {
                    clear();
                }

                public stock clear() {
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
                public stock mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

                public static stock parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new stock(), data);
                }

                public static stock parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new stock().mergeFrom(input);
                }
            }

            public int[] goods;

            public StrategyStock_Detail() {
                clear();
            }

            public StrategyStock_Detail clear() {
                goods = WireFormatNano.EMPTY_INT_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (goods != null && goods.length > 0) {
                    for (int i = 0; i < goods.length; i++) {
                        codedOutput.writeInt32(1, goods[i]);
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (goods != null && goods.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < goods.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(goods[i]);
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(1);
                }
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
                        case 8: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 8);
                            int i = goods == null ? 0 : goods.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(goods, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            goods = newArray;
                            break;
                        }
                        case 10: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = goods == null ? 0 : goods.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(goods, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            goods = newArray;
                            codedInput.popLimit(limit);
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
