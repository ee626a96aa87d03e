package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BuyingSellingResponse {

    final class BuyingSelling_Response extends MessageNano {
        private static volatile BuyingSelling_Response[] _emptyArray;

        public static BuyingSelling_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BuyingSelling_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class BuyingAndSelling extends MessageNano {
            private static volatile BuyingAndSelling[] _emptyArray;

            public static BuyingAndSelling[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new BuyingAndSelling[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public static final class MarketData extends MessageNano {
                private static volatile MarketData[] _emptyArray;

                public static MarketData[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new MarketData[0];
                            }
                        }
                    }
                    return _emptyArray;
                }


                public MarketData() {
                    clear();
                }

                public MarketData clear() {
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
                public MarketData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

                public static MarketData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new MarketData(), data);
                }

                public static MarketData parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new MarketData().mergeFrom(input);
                }
            }

            public static final class Level extends MessageNano {
                private static volatile Level[] _emptyArray;

                public static Level[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new Level[0];
                            }
                        }
                    }
                    return _emptyArray;
                }


                public Level() {
                    clear();
                }

                public Level clear() {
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
                public Level mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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

                public static Level parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new Level(), data);
                }

                public static Level parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new Level().mergeFrom(input);
                }
            }

            public Level[] selling;
            public Level[] buying;

            public BuyingAndSelling() {
                clear();
            }

            public BuyingAndSelling clear() {
                selling = Level.emptyArray();
                buying = Level.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (selling != null && selling.length > 0) {
                    for (int i = 0; i < selling.length; i++) {
                        Level element = selling[i];
                        if (element != null) {
                            codedOutput.writeMessage(1, element);
                        }
                    }
                }
                if (buying != null && buying.length > 0) {
                    for (int i = 0; i < buying.length; i++) {
                        Level element = buying[i];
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
                if (selling != null && selling.length > 0) {
                    for (int i = 0; i < selling.length; i++) {
                        Level element = selling[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (buying != null && buying.length > 0) {
                    for (int i = 0; i < buying.length; i++) {
                        Level element = buying[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public BuyingAndSelling mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                            int i = selling == null ? 0 : selling.length;
                            Level[] newArray = new Level[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(selling, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Level();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new Level();
                            codedInput.readMessage(newArray[i]);
                            selling = newArray;
                            break;
                        }
                        case 18: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = buying == null ? 0 : buying.length;
                            Level[] newArray = new Level[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(buying, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new Level();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new Level();
                            codedInput.readMessage(newArray[i]);
                            buying = newArray;
                            break;
                        }
                    }
                }
            }

            public static BuyingAndSelling parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new BuyingAndSelling(), data);
            }

            public static BuyingAndSelling parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new BuyingAndSelling().mergeFrom(input);
            }
        }

        public BuyingAndSelling outputParams;

        public BuyingSelling_Response() {
            clear();
        }

        public BuyingSelling_Response clear() {
            outputParams = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParams != null) {
                codedOutput.writeMessage(1, outputParams);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, outputParams);
            }
            return size;
        }

        @Override
        public BuyingSelling_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        if (outputParams == null) {
                            outputParams = new BuyingAndSelling();
                        }
                        codedInput.readMessage(outputParams);
                        break;
                    }
                }
            }
        }

        public static BuyingSelling_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BuyingSelling_Response(), data);
        }

        public static BuyingSelling_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BuyingSelling_Response().mergeFrom(input);
        }
    }
}
