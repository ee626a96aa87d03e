package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopSellResponse {

    final class TopSell_Response extends MessageNano {
        private static volatile TopSell_Response[] _emptyArray;

        public static TopSell_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopSell_Response[0];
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

        public static final class TopSellData extends MessageNano {
            private static volatile TopSellData[] _emptyArray;

            public static TopSellData[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TopSellData[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final class TopDetail extends MessageNano {
                private static volatile TopDetail[] _emptyArray;

                public static TopDetail[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new TopDetail[0];
                            }
                        }
                    }
                    return _emptyArray;
                }


                public TopDetail() {
                    clear();
                }

                public TopDetail clear() {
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
                public TopDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

                public static TopDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new TopDetail(), data);
                }

                public static TopDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new TopDetail().mergeFrom(input);
                }
            }

            private int bitField0_;

            private int date_;
            public TopDetail[] latest;
            public TopDetail[] recent;

            public TopSellData() {
                clear();
            }

            public int getDate() {
                return date_;
            }

            public TopSellData setDate(int value) {
                date_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasDate() {
                return (bitField0_ & 0x1) != 0;
            }

            public TopSellData clearDate() {
                date_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public TopSellData clear() {
                bitField0_ = 0;
                date_ = 0;
                latest = TopDetail.emptyArray();
                recent = TopDetail.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, date_);
                }
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        TopDetail element = latest[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                if (recent != null && recent.length > 0) {
                    for (int i = 0; i < recent.length; i++) {
                        TopDetail element = recent[i];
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
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, date_);
                }
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        TopDetail element = latest[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                if (recent != null && recent.length > 0) {
                    for (int i = 0; i < recent.length; i++) {
                        TopDetail element = recent[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public TopSellData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            date_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = latest == null ? 0 : latest.length;
                            TopDetail[] newArray = new TopDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(latest, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TopDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new TopDetail();
                            codedInput.readMessage(newArray[i]);
                            latest = newArray;
                            break;
                        }
                        case 26: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                            int i = recent == null ? 0 : recent.length;
                            TopDetail[] newArray = new TopDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(recent, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TopDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new TopDetail();
                            codedInput.readMessage(newArray[i]);
                            recent = newArray;
                            break;
                        }
                    }
                }
            }

            public static TopSellData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TopSellData(), data);
            }

            public static TopSellData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TopSellData().mergeFrom(input);
            }
        }

        public Output output;

        public TopSell_Response() {
            clear();
        }

        public TopSell_Response clear() {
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
        public TopSell_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

        public static TopSell_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopSell_Response(), data);
        }

        public static TopSell_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopSell_Response().mergeFrom(input);
        }
    }
}
