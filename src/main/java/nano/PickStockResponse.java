package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PickStockResponse {

    final class PickStock_Response extends MessageNano {
        private static volatile PickStock_Response[] _emptyArray;

        public static PickStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Result_Data extends MessageNano {
            private static volatile Result_Data[] _emptyArray;

            public static Result_Data[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Result_Data[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public Result_Data() {
                clear();
            }

            public Result_Data clear() {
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
            public Result_Data mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static Result_Data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Result_Data(), data);
            }

            public static Result_Data parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Result_Data().mergeFrom(input);
            }
        }

        private int bitField0_;

        public Result_Data[] outputParam;
        private int tradeDate_;
        private int totalSize_;

        public PickStock_Response() {
            clear();
        }

        public int getTradeDate() {
            return tradeDate_;
        }

        public PickStock_Response setTradeDate(int value) {
            tradeDate_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTradeDate() {
            return (bitField0_ & 0x1) != 0;
        }

        public PickStock_Response clearTradeDate() {
            tradeDate_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getTotalSize() {
            return totalSize_;
        }

        public PickStock_Response setTotalSize(int value) {
            totalSize_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTotalSize() {
            return (bitField0_ & 0x2) != 0;
        }

        public PickStock_Response clearTotalSize() {
            totalSize_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public PickStock_Response clear() {
            bitField0_ = 0;
            outputParam = Result_Data.emptyArray();
            tradeDate_ = 0;
            totalSize_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Result_Data element = outputParam[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, tradeDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(3, totalSize_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Result_Data element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, totalSize_);
            }
            return size;
        }

        @Override
        public PickStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        Result_Data[] newArray = new Result_Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Result_Data();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Result_Data();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                    case 16: {
                        tradeDate_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 24: {
                        totalSize_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static PickStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PickStock_Response(), data);
        }

        public static PickStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PickStock_Response().mergeFrom(input);
        }
    }
}
