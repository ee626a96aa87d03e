package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface NetInflowExResponse {

    final class NetInflowEx_Response extends MessageNano {
        private static volatile NetInflowEx_Response[] _emptyArray;

        public static NetInflowEx_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetInflowEx_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class NetInflow extends MessageNano {
            private static volatile NetInflow[] _emptyArray;

            public static NetInflow[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new NetInflow[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public NetInflow() {
                clear();
            }

            public NetInflow clear() {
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
            public NetInflow mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static NetInflow parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new NetInflow(), data);
            }

            public static NetInflow parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new NetInflow().mergeFrom(input);
            }
        }

        public NetInflow[] responseParams;

        public NetInflowEx_Response() {
            clear();
        }

        public NetInflowEx_Response clear() {
            responseParams = NetInflow.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseParams != null && responseParams.length > 0) {
                for (int i = 0; i < responseParams.length; i++) {
                    NetInflow element = responseParams[i];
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
            if (responseParams != null && responseParams.length > 0) {
                for (int i = 0; i < responseParams.length; i++) {
                    NetInflow element = responseParams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public NetInflowEx_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = responseParams == null ? 0 : responseParams.length;
                        NetInflow[] newArray = new NetInflow[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseParams, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NetInflow();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new NetInflow();
                        codedInput.readMessage(newArray[i]);
                        responseParams = newArray;
                        break;
                    }
                }
            }
        }

        public static NetInflowEx_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NetInflowEx_Response(), data);
        }

        public static NetInflowEx_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NetInflowEx_Response().mergeFrom(input);
        }
    }
}
