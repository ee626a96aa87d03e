package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopTenRequest {

    final class TopTen_Request extends MessageNano {
        private static volatile TopTen_Request[] _emptyArray;

        public static TopTen_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopTen_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class TopTenExchange extends MessageNano {
            private static volatile TopTenExchange[] _emptyArray;

            public static TopTenExchange[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TopTenExchange[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public TopTenExchange() {
                clear();
            }

            public TopTenExchange clear() {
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
            public TopTenExchange mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static TopTenExchange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TopTenExchange(), data);
            }

            public static TopTenExchange parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TopTenExchange().mergeFrom(input);
            }
        }

        public TopTenExchange[] requestData;

        public TopTen_Request() {
            clear();
        }

        public TopTen_Request clear() {
            requestData = TopTenExchange.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    TopTenExchange element = requestData[i];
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
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    TopTenExchange element = requestData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TopTen_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = requestData == null ? 0 : requestData.length;
                        TopTenExchange[] newArray = new TopTenExchange[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(requestData, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TopTenExchange();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new TopTenExchange();
                        codedInput.readMessage(newArray[i]);
                        requestData = newArray;
                        break;
                    }
                }
            }
        }

        public static TopTen_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopTen_Request(), data);
        }

        public static TopTen_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopTen_Request().mergeFrom(input);
        }
    }
}
