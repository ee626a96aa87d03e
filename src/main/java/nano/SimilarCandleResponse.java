package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SimilarCandleResponse {

    final class SimilarCandle_Response extends MessageNano {
        private static volatile SimilarCandle_Response[] _emptyArray;

        public static SimilarCandle_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimilarCandle_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class SimilarDetail extends MessageNano {
            private static volatile SimilarDetail[] _emptyArray;

            public static SimilarDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimilarDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public SimilarDetail() {
                clear();
            }

            public SimilarDetail clear() {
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
            public SimilarDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static SimilarDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SimilarDetail(), data);
            }

            public static SimilarDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SimilarDetail().mergeFrom(input);
            }
        }

        public SimilarDetail output;

        public SimilarCandle_Response() {
            clear();
        }

        public SimilarCandle_Response clear() {
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null) {
                codedOutput.writeMessage(1, output);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, output);
            }
            return size;
        }

        @Override
        public SimilarCandle_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        if (output == null) {
                            output = new SimilarDetail();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        public static SimilarCandle_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimilarCandle_Response(), data);
        }

        public static SimilarCandle_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimilarCandle_Response().mergeFrom(input);
        }
    }
}
