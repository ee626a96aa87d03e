package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CodeListUpdateResponse {

    final class CodeListUpdate_Response extends MessageNano {
        private static volatile CodeListUpdate_Response[] _emptyArray;

        public static CodeListUpdate_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CodeListUpdate_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class CodeList extends MessageNano {
            private static volatile CodeList[] _emptyArray;

            public static CodeList[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CodeList[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public CodeList() {
                clear();
            }

            public CodeList clear() {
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
            public CodeList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static CodeList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CodeList(), data);
            }

            public static CodeList parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CodeList().mergeFrom(input);
            }
        }

        private int bitField0_;

        private int finalVersion_;
        public CodeList[] updateList;

        public CodeListUpdate_Response() {
            clear();
        }

        public int getFinalVersion() {
            return finalVersion_;
        }

        public CodeListUpdate_Response setFinalVersion(int value) {
            finalVersion_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasFinalVersion() {
            return (bitField0_ & 0x1) != 0;
        }

        public CodeListUpdate_Response clearFinalVersion() {
            finalVersion_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public CodeListUpdate_Response clear() {
            bitField0_ = 0;
            finalVersion_ = 0;
            updateList = CodeList.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, finalVersion_);
            }
            if (updateList != null && updateList.length > 0) {
                for (int i = 0; i < updateList.length; i++) {
                    CodeList element = updateList[i];
                    if (element != null) {
                        codedOutput.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, finalVersion_);
            }
            if (updateList != null && updateList.length > 0) {
                for (int i = 0; i < updateList.length; i++) {
                    CodeList element = updateList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CodeListUpdate_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        finalVersion_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                        int i = updateList == null ? 0 : updateList.length;
                        CodeList[] newArray = new CodeList[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(updateList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CodeList();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new CodeList();
                        codedInput.readMessage(newArray[i]);
                        updateList = newArray;
                        break;
                    }
                }
            }
        }

        public static CodeListUpdate_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CodeListUpdate_Response(), data);
        }

        public static CodeListUpdate_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CodeListUpdate_Response().mergeFrom(input);
        }
    }
}
