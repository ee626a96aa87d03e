package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BoardAttackResponse {

    final class BoardAttack_Response extends MessageNano {
        private static volatile BoardAttack_Response[] _emptyArray;

        public static BoardAttack_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoardAttack_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class BoardDetail extends MessageNano {
            private static volatile BoardDetail[] _emptyArray;

            public static BoardDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new BoardDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public BoardDetail() {
                clear();
            }

            public BoardDetail clear() {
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
            public BoardDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static BoardDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new BoardDetail(), data);
            }

            public static BoardDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new BoardDetail().mergeFrom(input);
            }
        }

        public BoardDetail[] inflowBoard;

        public BoardAttack_Response() {
            clear();
        }

        public BoardAttack_Response clear() {
            inflowBoard = BoardDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (inflowBoard != null && inflowBoard.length > 0) {
                for (int i = 0; i < inflowBoard.length; i++) {
                    BoardDetail element = inflowBoard[i];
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
            if (inflowBoard != null && inflowBoard.length > 0) {
                for (int i = 0; i < inflowBoard.length; i++) {
                    BoardDetail element = inflowBoard[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BoardAttack_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = inflowBoard == null ? 0 : inflowBoard.length;
                        BoardDetail[] newArray = new BoardDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(inflowBoard, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BoardDetail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new BoardDetail();
                        codedInput.readMessage(newArray[i]);
                        inflowBoard = newArray;
                        break;
                    }
                }
            }
        }

        public static BoardAttack_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoardAttack_Response(), data);
        }

        public static BoardAttack_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoardAttack_Response().mergeFrom(input);
        }
    }
}
