/*
 * Describes a three-level protocol buffer message and converts it to and from the wire format.
 * BuyingSelling_Response optionally holds one BuyingAndSelling, and that message holds two arrays
 * of MarketData, each carrying an optional int32 price and int64 volume. Serialisation walks down
 * the tree: each parent writes a nested message as its tag, its byte length and then its body, so
 * each computeSerializedSize must count exactly what the matching writeTo emits. Parsing walks the
 * same tree, creating children as their tags arrive and appending repeated entries to the arrays
 * already present.
 */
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
        /**
         * Holds a single zero-length array, created lazily under the library's shared lock, so
         * callers that need an empty array do not allocate a new one.
         */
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

        /**
         * Carries two repeated MarketData lists, selling as field 1 and buying as field 2. Both
         * are public arrays with no presence bits: an empty array means the field is absent.
         */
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

            /**
             * A leaf message whose presence bits are 0x1 for price_ (field 1, int32) and 0x2 for
             * volume_ (field 2, int64). A set bit is written even when the value is zero.
             */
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

                private int bitField0_;

                private int price_;
                /**
                 * A long, so values beyond the int range survive the round trip. It is written
                 * with writeInt64 and read back with readInt64.
                 */
                private long volume_;

                public MarketData() {
                    clear();
                }

                public int getPrice() {
                    return price_;
                }

                public MarketData setPrice(int value) {
                    price_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasPrice() {
                    return (bitField0_ & 0x1) != 0;
                }

                public MarketData clearPrice() {
                    price_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getVolume() {
                    return volume_;
                }

                public MarketData setVolume(long value) {
                    volume_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasVolume() {
                    return (bitField0_ & 0x2) != 0;
                }

                public MarketData clearVolume() {
                    volume_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                public MarketData clear() {
                    bitField0_ = 0;
                    price_ = 0;
                    volume_ = 0L;
                    // Marks the cached size as not yet computed, so a parent asking for this
                    // message's size recomputes it instead of reusing an old count.
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, price_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // Field 2 is encoded as an int64 varint. For example, a volume of 1000
                        // takes one tag byte plus two varint bytes.
                        codedOutput.writeInt64(2, volume_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, price_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // Mirrors writeTo bit for bit. With price 5 and volume 1000, the size is 2
                        // + 3 = 5 bytes.
                        size += CodedOutputByteBufferNano.computeInt64Size(2, volume_);
                    }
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
                                // Unknown fields are skipped and not stored. A false result means
                                // an end-group tag, which ends this message.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                price_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                volume_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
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

            /**
             * After clear, both arrays point to the shared empty array rather than null. The null
             * checks in writeTo still matter because the fields are public and callers may assign
             * null.
             */
            public MarketData[] selling;
            public MarketData[] buying;

            public BuyingAndSelling() {
                clear();
            }

            public BuyingAndSelling clear() {
                // Assigns the shared zero-length array. Because no element can ever be stored in
                // it, sharing it between instances is harmless.
                selling = MarketData.emptyArray();
                buying = MarketData.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Entries are written in array order, each under tag 1. Null elements are skipped,
                // so an array of [a, null, b] writes two entries.
                if (selling != null && selling.length > 0) {
                    for (int i = 0; i < selling.length; i++) {
                        MarketData element = selling[i];
                        if (element != null) {
                            codedOutput.writeMessage(1, element);
                        }
                    }
                }
                if (buying != null && buying.length > 0) {
                    for (int i = 0; i < buying.length; i++) {
                        MarketData element = buying[i];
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
                // Each entry counts its tag, its length prefix and its body, skipping nulls
                // exactly as writeTo does. One MarketData of 5 bytes costs 1 + 1 + 5 = 7.
                if (selling != null && selling.length > 0) {
                    for (int i = 0; i < selling.length; i++) {
                        MarketData element = selling[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                if (buying != null && buying.length > 0) {
                    for (int i = 0; i < buying.length; i++) {
                        MarketData element = buying[i];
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
                            // Counts how many consecutive field-1 entries begin here, without
                            // consuming them. All the entries in that run can then be added with a
                            // single array allocation.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            // New entries are appended after any existing ones. With 2 existing
                            // sellers and a run of 3 more, newArray has 5 slots and indices 0 to 1
                            // are copied.
                            int i = selling == null ? 0 : selling.length;
                            MarketData[] newArray = new MarketData[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(selling, 0, newArray, 0, i);
                            }
                            // Every entry except the last is followed by readTag, which consumes
                            // the repeated tag 10 of the next entry. In the 5-slot example, slots
                            // 2 and 3 are filled here.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new MarketData();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            // The last entry of the run is read without consuming a further tag,
                            // so the outer loop's readTag sees whatever field follows. Slot 4 in
                            // the example.
                            newArray[i] = new MarketData();
                            codedInput.readMessage(newArray[i]);
                            selling = newArray;
                            break;
                        }
                        case 18: {
                            // The same counting and appending as for selling, applied to the
                            // buying run under tag 18 (field 2, length-delimited).
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            int i = buying == null ? 0 : buying.length;
                            MarketData[] newArray = new MarketData[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(buying, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new MarketData();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new MarketData();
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

        /**
         * Null means field 1 is absent: writeTo and computeSerializedSize then skip it, and clear
         * restores null.
         */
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
                // Adds the tag byte, the length varint and the nested size. Because this value
                // comes from outputParams' own computeSerializedSize, changes in the lower levels
                // flow up automatically.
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
                        // A second field 1 in the input merges into the existing instance rather
                        // than replacing it. As a result, repeated outputParams entries accumulate
                        // their selling and buying arrays.
                        if (outputParams == null) {
                            outputParams = new BuyingAndSelling();
                        }
                        codedInput.readMessage(outputParams);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new response. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static BuyingSelling_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BuyingSelling_Response(), data);
        }

        /**
         * Consumes the stream from its current position until tag 0 or an end-group tag.
         */
        public static BuyingSelling_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BuyingSelling_Response().mergeFrom(input);
        }
    }
}
