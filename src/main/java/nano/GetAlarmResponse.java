package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAlarmResponse {

    final class GetAlarm_Response extends MessageNano {
        private static volatile GetAlarm_Response[] _emptyArray;

        public static GetAlarm_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAlarm_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Goods_Alarm extends MessageNano {
            private static volatile Goods_Alarm[] _emptyArray;

            public static Goods_Alarm[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Goods_Alarm[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public Goods_Alarm() {
                clear();
            }

            public Goods_Alarm clear() {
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
            public Goods_Alarm mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static Goods_Alarm parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Goods_Alarm(), data);
            }

            public static Goods_Alarm parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Goods_Alarm().mergeFrom(input);
            }
        }

        public static final class Goods_Condition extends MessageNano {
            private static volatile Goods_Condition[] _emptyArray;

            public static Goods_Condition[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Goods_Condition[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public Goods_Condition() {
                clear();
            }

            public Goods_Condition clear() {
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
            public Goods_Condition mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static Goods_Condition parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Goods_Condition(), data);
            }

            public static Goods_Condition parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Goods_Condition().mergeFrom(input);
            }
        }

        public Goods_Alarm[] output;

        public GetAlarm_Response() {
            clear();
        }

        public GetAlarm_Response clear() {
            output = Goods_Alarm.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    Goods_Alarm element = output[i];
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
                    Goods_Alarm element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAlarm_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        Goods_Alarm[] newArray = new Goods_Alarm[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Goods_Alarm();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Goods_Alarm();
                        codedInput.readMessage(newArray[i]);
                        output = newArray;
                        break;
                    }
                }
            }
        }

        public static GetAlarm_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAlarm_Response(), data);
        }

        public static GetAlarm_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetAlarm_Response().mergeFrom(input);
        }
    }
}
