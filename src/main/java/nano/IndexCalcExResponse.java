package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface IndexCalcExResponse {

    final class IndexCalcEx_Response extends MessageNano {
        private static volatile IndexCalcEx_Response[] _emptyArray;

        public static IndexCalcEx_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndexCalcEx_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class LineValue extends MessageNano {
            private static volatile LineValue[] _emptyArray;

            public static LineValue[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new LineValue[0];
                        }
                    }
                }
                return _emptyArray;
            }

            private int bitField0_;

            private String lineData_;

            public LineValue() {
                clear();
            }

            public String getLineData() {
                return lineData_;
            }

            public LineValue setLineData(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                lineData_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasLineData() {
                return (bitField0_ & 0x1) != 0;
            }

            public LineValue clearLineData() {
                lineData_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public LineValue clear() {
                bitField0_ = 0;
                lineData_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, lineData_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, lineData_);
                }
                return size;
            }

            @Override
            public LineValue mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            lineData_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static LineValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new LineValue(), data);
            }

            public static LineValue parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new LineValue().mergeFrom(input);
            }
        }

        public static final class outputline extends MessageNano {
            private static volatile outputline[] _emptyArray;

            public static outputline[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new outputline[0];
                        }
                    }
                }
                return _emptyArray;
            }

            private int bitField0_;

            private int lineName_;
            private int lineShape_;
            public String[] lineData;

            public outputline() {
                clear();
            }

            public int getLineName() {
                return lineName_;
            }

            public outputline setLineName(int value) {
                lineName_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasLineName() {
                return (bitField0_ & 0x1) != 0;
            }

            public outputline clearLineName() {
                lineName_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getLineShape() {
                return lineShape_;
            }

            public outputline setLineShape(int value) {
                lineShape_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasLineShape() {
                return (bitField0_ & 0x2) != 0;
            }

            public outputline clearLineShape() {
                lineShape_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public outputline clear() {
                bitField0_ = 0;
                lineName_ = 0;
                lineShape_ = 0;
                lineData = WireFormatNano.EMPTY_STRING_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, lineName_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, lineShape_);
                }
                if (lineData != null && lineData.length > 0) {
                    for (int i = 0; i < lineData.length; i++) {
                        if (lineData[i] != null) {
                            codedOutput.writeString(3, lineData[i]);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, lineName_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, lineShape_);
                }
                if (lineData != null && lineData.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < lineData.length; i++) {
                        if (lineData[i] != null) {
                            dataCount++;
                            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(lineData[i]);
                        }
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(3);
                }
                return size;
            }

            @Override
            public outputline mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            lineName_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            lineShape_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 26: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 26);
                            int i = lineData == null ? 0 : lineData.length;
                            String[] newArray = new String[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(lineData, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readString();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readString();
                            lineData = newArray;
                            break;
                        }
                    }
                }
            }

            public static outputline parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new outputline(), data);
            }

            public static outputline parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new outputline().mergeFrom(input);
            }
        }

        public LineValue[] lineValue;

        public IndexCalcEx_Response() {
            clear();
        }

        public IndexCalcEx_Response clear() {
            lineValue = LineValue.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (lineValue != null && lineValue.length > 0) {
                for (int i = 0; i < lineValue.length; i++) {
                    LineValue element = lineValue[i];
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
            if (lineValue != null && lineValue.length > 0) {
                for (int i = 0; i < lineValue.length; i++) {
                    LineValue element = lineValue[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public IndexCalcEx_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        int i = lineValue == null ? 0 : lineValue.length;
                        LineValue[] newArray = new LineValue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(lineValue, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LineValue();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new LineValue();
                        codedInput.readMessage(newArray[i]);
                        lineValue = newArray;
                        break;
                    }
                }
            }
        }

        public static IndexCalcEx_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IndexCalcEx_Response(), data);
        }

        public static IndexCalcEx_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IndexCalcEx_Response().mergeFrom(input);
        }
    }
}
