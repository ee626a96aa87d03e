package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface DownloadReferalGroupGoodsResponse {

    final class DownloadReferalGroupGoods_Response extends MessageNano {
        private static volatile DownloadReferalGroupGoods_Response[] _emptyArray;

        public static DownloadReferalGroupGoods_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DownloadReferalGroupGoods_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class GroupGoods extends MessageNano {
            private static volatile GroupGoods[] _emptyArray;

            public static GroupGoods[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupGoods[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public GroupGoods() {
                clear();
            }

            public GroupGoods clear() {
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
            public GroupGoods mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static GroupGoods parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupGoods(), data);
            }

            public static GroupGoods parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupGoods().mergeFrom(input);
            }
        }

        public GroupGoods[] output;

        public DownloadReferalGroupGoods_Response() {
            clear();
        }

        public DownloadReferalGroupGoods_Response clear() {
            output = GroupGoods.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupGoods element = output[i];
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
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    GroupGoods element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public DownloadReferalGroupGoods_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = output == null ? 0 : output.length;
                        GroupGoods[] newArray = new GroupGoods[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new GroupGoods();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new GroupGoods();
                        codedInput.readMessage(newArray[i]);
                        output = newArray;
                        break;
                    }
                }
            }
        }

        public static DownloadReferalGroupGoods_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DownloadReferalGroupGoods_Response(), data);
        }

        public static DownloadReferalGroupGoods_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownloadReferalGroupGoods_Response().mergeFrom(input);
        }
    }
}
