package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MatrixDataResponse {

    final class MatrixData_Response extends MessageNano {
        private static volatile MatrixData_Response[] _emptyArray;

        public static MatrixData_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MatrixData_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class GoodsMatrix extends MessageNano {
            private static volatile GoodsMatrix[] _emptyArray;

            public static GoodsMatrix[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GoodsMatrix[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public GoodsMatrix() {
                clear();
            }

            public GoodsMatrix clear() {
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
            public GoodsMatrix mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static GoodsMatrix parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GoodsMatrix(), data);
            }

            public static GoodsMatrix parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GoodsMatrix().mergeFrom(input);
            }
        }

        public static final class MatrixData extends MessageNano {
            private static volatile MatrixData[] _emptyArray;

            public static MatrixData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new MatrixData[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public MatrixData() {
                clear();
            }

            public MatrixData clear() {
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
            public MatrixData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static MatrixData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new MatrixData(), data);
            }

            public static MatrixData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new MatrixData().mergeFrom(input);
            }
        }

        private int bitField0_;

        public MatrixDataRequest.MatrixData_Request requestParams;
        private int closePrice_;
        public GoodsMatrix[] goodsMatrix;

        public MatrixData_Response() {
            clear();
        }

        public int getClosePrice() {
            return closePrice_;
        }

        public MatrixData_Response setClosePrice(int value) {
            closePrice_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasClosePrice() {
            return (bitField0_ & 0x1) != 0;
        }

        public MatrixData_Response clearClosePrice() {
            closePrice_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public MatrixData_Response clear() {
            bitField0_ = 0;
            requestParams = null;
            closePrice_ = 0;
            goodsMatrix = GoodsMatrix.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (requestParams != null) {
                codedOutput.writeMessage(1, requestParams);
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, closePrice_);
            }
            if (goodsMatrix != null && goodsMatrix.length > 0) {
                for (int i = 0; i < goodsMatrix.length; i++) {
                    GoodsMatrix element = goodsMatrix[i];
                    if (element != null) {
                        codedOutput.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (requestParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, requestParams);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, closePrice_);
            }
            if (goodsMatrix != null && goodsMatrix.length > 0) {
                for (int i = 0; i < goodsMatrix.length; i++) {
                    GoodsMatrix element = goodsMatrix[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MatrixData_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        if (requestParams == null) {
                            requestParams = new MatrixDataRequest.MatrixData_Request();
                        }
                        codedInput.readMessage(requestParams);
                        break;
                    }
                    case 16: {
                        closePrice_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                        int i = goodsMatrix == null ? 0 : goodsMatrix.length;
                        GoodsMatrix[] newArray = new GoodsMatrix[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(goodsMatrix, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GoodsMatrix();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new GoodsMatrix();
                        codedInput.readMessage(newArray[i]);
                        goodsMatrix = newArray;
                        break;
                    }
                }
            }
        }

        public static MatrixData_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MatrixData_Response(), data);
        }

        public static MatrixData_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MatrixData_Response().mergeFrom(input);
        }
    }
}
