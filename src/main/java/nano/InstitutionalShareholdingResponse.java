package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface InstitutionalShareholdingResponse {

    final class InstitutionalShareholding_Response extends MessageNano {
        private static volatile InstitutionalShareholding_Response[] _emptyArray;

        public static InstitutionalShareholding_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InstitutionalShareholding_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Output extends MessageNano {
            private static volatile Output[] _emptyArray;

            public static Output[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Output[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public Output() {
                clear();
            }

            public Output clear() {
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
            public Output mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

        public static final class InstitutionalShareholdingData extends MessageNano {
            private static volatile InstitutionalShareholdingData[] _emptyArray;

            public static InstitutionalShareholdingData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new InstitutionalShareholdingData[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public InstitutionalShareholdingData() {
                clear();
            }

            public InstitutionalShareholdingData clear() {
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
            public InstitutionalShareholdingData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static InstitutionalShareholdingData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new InstitutionalShareholdingData(), data);
            }

            public static InstitutionalShareholdingData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new InstitutionalShareholdingData().mergeFrom(input);
            }
        }

        public Output output;

        public InstitutionalShareholding_Response() {
            clear();
        }

        public InstitutionalShareholding_Response clear() {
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
        public InstitutionalShareholding_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            output = new Output();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        public static InstitutionalShareholding_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstitutionalShareholding_Response(), data);
        }

        public static InstitutionalShareholding_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InstitutionalShareholding_Response().mergeFrom(input);
        }
    }
}
