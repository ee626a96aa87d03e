package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SortedListRequest {

    final class SortedList_Request extends MessageNano {
        private static volatile SortedList_Request[] _emptyArray;

        public static SortedList_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SortedList_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ClassTypeList extends MessageNano {
            private static volatile ClassTypeList[] _emptyArray;

            public static ClassTypeList[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ClassTypeList[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public ClassTypeList() {
                clear();
            }

            public ClassTypeList clear() {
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
            public ClassTypeList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static ClassTypeList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ClassTypeList(), data);
            }

            public static ClassTypeList parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ClassTypeList().mergeFrom(input);
            }
        }

        public static final class GoodsList extends MessageNano {
            private static volatile GoodsList[] _emptyArray;

            public static GoodsList[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GoodsList[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public GoodsList() {
                clear();
            }

            public GoodsList clear() {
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
            public GoodsList mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static GoodsList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GoodsList(), data);
            }

            public static GoodsList parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GoodsList().mergeFrom(input);
            }
        }

        public static final class GroupInfo extends MessageNano {
            private static volatile GroupInfo[] _emptyArray;

            public static GroupInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GroupInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public GroupInfo() {
                clear();
            }

            public GroupInfo clear() {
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
            public GroupInfo mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static GroupInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GroupInfo(), data);
            }

            public static GroupInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GroupInfo().mergeFrom(input);
            }
        }

        public static final class SortOptions extends MessageNano {
            private static volatile SortOptions[] _emptyArray;

            public static SortOptions[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SortOptions[0];
                        }
                    }
                }
                return _emptyArray;
            }


            public SortOptions() {
                clear();
            }

            public SortOptions clear() {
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
            public SortOptions mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

            public static SortOptions parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SortOptions(), data);
            }

            public static SortOptions parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SortOptions().mergeFrom(input);
            }
        }

        private int bitField0_;

        private int beginPosition_;
        public SortOptions sortOption;
        public int[] fieldsId;
        private int limitSize_;
        private int goods_;

        public SortedList_Request() {
            clear();
        }

        public int getBeginPosition() {
            return beginPosition_;
        }

        public SortedList_Request setBeginPosition(int value) {
            beginPosition_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasBeginPosition() {
            return (bitField0_ & 0x1) != 0;
        }

        public SortedList_Request clearBeginPosition() {
            beginPosition_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getLimitSize() {
            return limitSize_;
        }

        public SortedList_Request setLimitSize(int value) {
            limitSize_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasLimitSize() {
            return (bitField0_ & 0x2) != 0;
        }

        public SortedList_Request clearLimitSize() {
            limitSize_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public int getGoods() {
            return goods_;
        }

        public SortedList_Request setGoods(int value) {
            goods_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGoods() {
            return (bitField0_ & 0x4) != 0;
        }

        public SortedList_Request clearGoods() {
            goods_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public SortedList_Request clear() {
            bitField0_ = 0;
            beginPosition_ = 0;
            sortOption = null;
            fieldsId = WireFormatNano.EMPTY_INT_ARRAY;
            limitSize_ = 0;
            goods_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, beginPosition_);
            }
            if (sortOption != null) {
                codedOutput.writeMessage(2, sortOption);
            }
            if (fieldsId != null && fieldsId.length > 0) {
                for (int i = 0; i < fieldsId.length; i++) {
                    codedOutput.writeInt32(3, fieldsId[i]);
                }
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(4, limitSize_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(5, goods_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, beginPosition_);
            }
            if (sortOption != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, sortOption);
            }
            if (fieldsId != null && fieldsId.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < fieldsId.length; i++) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(fieldsId[i]);
                }
                size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(3);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, limitSize_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, goods_);
            }
            return size;
        }

        @Override
        public SortedList_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        beginPosition_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 18: {
                        if (sortOption == null) {
                            sortOption = new SortOptions();
                        }
                        codedInput.readMessage(sortOption);
                        break;
                    }
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 24);
                        int i = fieldsId == null ? 0 : fieldsId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fieldsId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = codedInput.readInt32();
                            codedInput.readTag();
                        }
                        newArray[i] = codedInput.readInt32();
                        fieldsId = newArray;
                        break;
                    }
                    case 26: {
                        int length = codedInput.readRawVarint32();
                        int limit = codedInput.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = codedInput.getPosition();
                        while (codedInput.getBytesUntilLimit() > 0) {
                            codedInput.readInt32();
                            arrayLength++;
                        }
                        codedInput.rewindToPosition(startPos);
                        int i = fieldsId == null ? 0 : fieldsId.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(fieldsId, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = codedInput.readInt32();
                        }
                        fieldsId = newArray;
                        codedInput.popLimit(limit);
                        break;
                    }
                    case 32: {
                        limitSize_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 40: {
                        goods_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }

        public static SortedList_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SortedList_Request(), data);
        }

        public static SortedList_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SortedList_Request().mergeFrom(input);
        }
    }
}
