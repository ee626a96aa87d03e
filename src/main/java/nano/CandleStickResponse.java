package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CandleStickResponse {

    final class CandleStick_Response extends MessageNano {
        private static volatile CandleStick_Response[] _emptyArray;

        public static CandleStick_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CandleStick_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class CandleStick extends MessageNano {
            private static volatile CandleStick[] _emptyArray;

            public static CandleStick[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CandleStick[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public CandleStick() {
                clear();
            }

            public CandleStick clear() {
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
            public CandleStick mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static CandleStick parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CandleStick(), data);
            }

            public static CandleStick parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CandleStick().mergeFrom(input);
            }
        }

        public CandleStick[] kLines;

        public CandleStick_Response() {
            clear();
        }

        public CandleStick_Response clear() {
            kLines = CandleStick.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStick element = kLines[i];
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
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStick element = kLines[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CandleStick_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = kLines == null ? 0 : kLines.length;
                        CandleStick[] newArray = new CandleStick[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(kLines, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CandleStick();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new CandleStick();
                        codedInput.readMessage(newArray[i]);
                        kLines = newArray;
                        break;
                    }
                }
            }
        }

        public static CandleStick_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CandleStick_Response(), data);
        }

        public static CandleStick_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CandleStick_Response().mergeFrom(input);
        }
    }
}
