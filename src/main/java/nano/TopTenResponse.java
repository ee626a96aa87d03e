package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopTenResponse {

    final class TopTen_Response extends MessageNano {
        private static volatile TopTen_Response[] _emptyArray;

        public static TopTen_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopTen_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class ExchangeTopTen extends MessageNano {
            private static volatile ExchangeTopTen[] _emptyArray;

            public static ExchangeTopTen[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTopTen[0];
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

            public static final class StockDetail extends MessageNano {
                private static volatile StockDetail[] _emptyArray;

                public static StockDetail[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new StockDetail[0];
                            }
                        }
                    }
                    return _emptyArray;
                }


                public StockDetail() {
                    clear();
                }

                public StockDetail clear() {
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
                public StockDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

                public static StockDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new StockDetail(), data);
                }

                public static StockDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new StockDetail().mergeFrom(input);
                }
            }

            private int bitField0_;

            private int tradeDirection_;
            public int[] calendarList;
            private int tradeDate_;
            public StockDetail[] stockList;

            public ExchangeTopTen() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            public ExchangeTopTen setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            public ExchangeTopTen clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeDate() {
                return tradeDate_;
            }

            public ExchangeTopTen setTradeDate(int value) {
                tradeDate_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeDate() {
                return (bitField0_ & 0x2) != 0;
            }

            public ExchangeTopTen clearTradeDate() {
                tradeDate_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public ExchangeTopTen clear() {
                bitField0_ = 0;
                tradeDirection_ = 0;
                calendarList = WireFormatNano.EMPTY_INT_ARRAY;
                tradeDate_ = 0;
                stockList = StockDetail.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, tradeDirection_);
                }
                if (calendarList != null && calendarList.length > 0) {
                    for (int i = 0; i < calendarList.length; i++) {
                        codedOutput.writeInt32(2, calendarList[i]);
                    }
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(3, tradeDate_);
                }
                if (stockList != null && stockList.length > 0) {
                    for (int i = 0; i < stockList.length; i++) {
                        StockDetail element = stockList[i];
                        if (element != null) {
                            codedOutput.writeMessage(4, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDirection_);
                }
                if (calendarList != null && calendarList.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < calendarList.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(calendarList[i]);
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(2);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, tradeDate_);
                }
                if (stockList != null && stockList.length > 0) {
                    for (int i = 0; i < stockList.length; i++) {
                        StockDetail element = stockList[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public ExchangeTopTen mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            tradeDirection_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 16);
                            int i = calendarList == null ? 0 : calendarList.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(calendarList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            calendarList = newArray;
                            break;
                        }
                        case 18: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = calendarList == null ? 0 : calendarList.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(calendarList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            calendarList = newArray;
                            codedInput.popLimit(limit);
                            break;
                        }
                        case 24: {
                            tradeDate_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 34: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                            int i = stockList == null ? 0 : stockList.length;
                            StockDetail[] newArray = new StockDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(stockList, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new StockDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new StockDetail();
                            codedInput.readMessage(newArray[i]);
                            stockList = newArray;
                            break;
                        }
                    }
                }
            }

            public static ExchangeTopTen parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTopTen(), data);
            }

            public static ExchangeTopTen parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTopTen().mergeFrom(input);
            }
        }

        public ExchangeTopTen[] output;

        public TopTen_Response() {
            clear();
        }

        public TopTen_Response clear() {
            output = ExchangeTopTen.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null && output.length > 0) {
                for (int i = 0; i < output.length; i++) {
                    ExchangeTopTen element = output[i];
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
                    ExchangeTopTen element = output[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TopTen_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        ExchangeTopTen[] newArray = new ExchangeTopTen[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(output, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeTopTen();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeTopTen();
                        codedInput.readMessage(newArray[i]);
                        output = newArray;
                        break;
                    }
                }
            }
        }

        public static TopTen_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopTen_Response(), data);
        }

        public static TopTen_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopTen_Response().mergeFrom(input);
        }
    }
}
