/*
 * Builds, sizes, writes and parses a protobuf nano request message holding a begin position, a
 * limit size, sort options, requested field ids, and optional goods-id, exchange/category and
 * group selections kept in nested messages. Each class follows one cycle: setters or public fields
 * fill it, computeSerializedSize sizes it, writeTo emits set fields in ascending field-number
 * order, and mergeFrom reads tags until end of input. Scalars record presence in a private bit
 * mask, nested messages by a non-null reference and repeated fields by a non-empty array. Nested
 * messages are written length-prefixed, so each computed size must match the bytes writeTo
 * produces.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace for the request message class and declares no methods of its own.
 */
public interface SortedListRequest {

    /**
     * Top-level request with eight fields. Scalars 1, 4 and 5 are tracked in bitField0_. Message
     * fields 2, 6, 7 and 8 count as present when their reference is non-null. Repeated int field 3
     * counts as present when its array is non-empty.
     */
    final class SortedList_Request extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray. It is volatile so the double-checked
         * lazy initialisation below publishes a fully constructed array to other threads.
         */
        private static volatile SortedList_Request[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on first use. The second null check inside
         * the lock keeps two racing threads from each allocating one. The array has no slots, so
         * it can serve as a default value but can never be written into.
         */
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

        /**
         * Wraps repeated sub-message field 1, whose elements each pair an exchange with a
         * category.
         */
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

            /**
             * Holds two optional scalars: exchange as int32 field 1 and category as int64 field 2.
             */
            public static final class ClassType extends MessageNano {
                private static volatile ClassType[] _emptyArray;

                public static ClassType[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new ClassType[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence mask: bit 0x1 marks exchange as set and bit 0x2 marks category. Only
                 * fields with their bit set are sized, written or reported as present by the has
                 * methods.
                 */
                private int bitField0_;

                private int exchange_;
                private long category_;

                /**
                 * clear() starts each new instance with zero values, no presence bits and an
                 * unknown cached size.
                 */
                public ClassType() {
                    clear();
                }

                public int getExchange() {
                    return exchange_;
                }

                /**
                 * Setting a value raises the presence bit even when the value is 0. So
                 * setExchange(0) still writes two bytes on the wire: tag 8, then a varint 0.
                 */
                public ClassType setExchange(int value) {
                    exchange_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasExchange() {
                    return (bitField0_ & 0x1) != 0;
                }

                /**
                 * Zeroes the value and drops the presence bit, so the field is omitted from
                 * writeTo and computeSerializedSize afterwards.
                 */
                public ClassType clearExchange() {
                    exchange_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public long getCategory() {
                    return category_;
                }

                /**
                 * Same pattern as setExchange but with bit 0x2. The value is written as int64, so
                 * category keeps its full 64-bit range on the wire.
                 */
                public ClassType setCategory(long value) {
                    category_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasCategory() {
                    return (bitField0_ & 0x2) != 0;
                }

                public ClassType clearCategory() {
                    category_ = 0L;
                    bitField0_ &= ~0x2;
                    return this;
                }

                /**
                 * Resets every field and the presence mask. Setting cachedSize to -1 makes the
                 * runtime recompute the serialized size the next time it is asked, instead of
                 * reusing an earlier one.
                 */
                public ClassType clear() {
                    bitField0_ = 0;
                    exchange_ = 0;
                    category_ = 0L;
                    cachedSize = -1;
                    return this;
                }

                /**
                 * Writes only fields whose presence bit is set, field 1 before field 2. A
                 * default-constructed instance therefore produces no bytes of its own.
                 */
                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, exchange_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeInt64(2, category_);
                    }
                    super.writeTo(codedOutput);
                }

                /**
                 * Must agree byte for byte with writeTo, because an enclosing message writes this
                 * size as the length prefix before the body. For example, exchange 5 alone adds
                 * computeInt32Size(1, 5) = 2: one tag byte and one value byte.
                 */
                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, exchange_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(2, category_);
                    }
                    return size;
                }

                /**
                 * Reads tag after tag until readTag returns 0 at end of input. Tag 8 is field 1 as
                 * a varint and tag 16 is field 2 as a varint. Values already held stay unless the
                 * stream overwrites them; a field seen twice keeps its last value.
                 */
                @Override
                public ClassType mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // Any other tag is skipped by parseUnknownField, including a known
                                // field number with an unexpected wire type. A false result, which
                                // comes from an end-group tag, ends this message.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                exchange_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 16: {
                                category_ = codedInput.readInt64();
                                bitField0_ |= 0x2;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Parses a whole byte array. MessageNano.mergeFrom also checks that parsing
                 * stopped at the end of the input, and malformed data surfaces as
                 * InvalidProtocolBufferNanoException.
                 */
                public static ClassType parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new ClassType(), data);
                }

                /**
                 * Unlike the byte-array form, this reads from an existing stream until readTag
                 * returns 0 or an end-group tag appears. It does not check afterwards that the
                 * input was fully consumed.
                 */
                public static ClassType parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new ClassType().mergeFrom(input);
                }
            }

            /**
             * Repeated field 1. After clear() it is the shared empty array rather than null. Null
             * entries placed by callers are skipped both when sizing and when writing.
             */
            public ClassType[] exchangeCategory;

            public ClassTypeList() {
                clear();
            }

            public ClassTypeList clear() {
                exchangeCategory = ClassType.emptyArray();
                cachedSize = -1;
                return this;
            }

            /**
             * Writes each non-null element as its own length-delimited field 1 entry, in array
             * order. An empty array writes nothing.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (exchangeCategory != null && exchangeCategory.length > 0) {
                    for (int i = 0; i < exchangeCategory.length; i++) {
                        ClassType element = exchangeCategory[i];
                        if (element != null) {
                            codedOutput.writeMessage(1, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            /**
             * Sums computeMessageSize over the same elements writeTo would write: tag, length
             * prefix and element body for each. Nulls are skipped here too, so the total matches
             * the written bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (exchangeCategory != null && exchangeCategory.length > 0) {
                    for (int i = 0; i < exchangeCategory.length; i++) {
                        ClassType element = exchangeCategory[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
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
                        // Tag 10 is field 1, length-delimited. getRepeatedFieldArrayLength counts
                        // this entry plus identical tags that directly follow it, so a run of
                        // three entries yields 3 and the array grows once. New elements are
                        // appended after those already held: with 2 existing and a run of 3,
                        // newArray has 5 slots and slots 2 to 4 are filled.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            int i = exchangeCategory == null ? 0 : exchangeCategory.length;
                            ClassType[] newArray = new ClassType[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(exchangeCategory, 0, newArray, 0, i);
                            }
                            // Every element except the last is followed by another tag 10. readTag
                            // consumes that tag here so the next readMessage starts at its length
                            // prefix. The tag after the last element is left for the outer loop to
                            // read.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new ClassType();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new ClassType();
                            codedInput.readMessage(newArray[i]);
                            // The array is replaced, never written into, so the shared empty array
                            // installed by clear() stays empty.
                            exchangeCategory = newArray;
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

        /**
         * Carries repeated int32 field 1 holding goods ids. writeTo emits it unpacked, one tag per
         * value, while mergeFrom accepts both the unpacked and the packed encoding.
         */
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

            public int[] goodsId;

            public GoodsList() {
                clear();
            }

            public GoodsList clear() {
                // Uses the runtime's shared empty int array instead of null, so callers can read
                // its length without a null check.
                goodsId = WireFormatNano.EMPTY_INT_ARRAY;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Each id gets its own tag 8 entry. For {1, 300} the output is: tag, the byte for
                // 1, tag again, then two bytes for 300.
                if (goodsId != null && goodsId.length > 0) {
                    for (int i = 0; i < goodsId.length; i++) {
                        codedOutput.writeInt32(1, goodsId[i]);
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (goodsId != null && goodsId.length > 0) {
                    // Adds the varint size of each value plus one tag per value. For {1, 300} that
                    // is (1 + 2) + 2 × 1 = 5 bytes. A negative id costs 10 value bytes, because
                    // int32 varints are sign-extended to 64 bits.
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < goodsId.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(goodsId[i]);
                    }
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(1);
                }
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
                        // Tag 8 is the unpacked form. The run of consecutive tag-8 values is
                        // counted first, then read into a grown array appended after existing ids.
                        // Each repeated tag except the last is consumed, the same way as in
                        // ClassTypeList.
                        case 8: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 8);
                            int i = goodsId == null ? 0 : goodsId.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(goodsId, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            goodsId = newArray;
                            break;
                        }
                        // Tag 10 is the packed form: a byte length followed by back-to-back
                        // varints. pushLimit confines reads to that length. A first pass only
                        // counts the values, rewindToPosition returns to the first one, and a
                        // second pass stores them. For a 3-byte payload holding 1 and 300, the
                        // count is 2 and both values are appended after existing ids.
                        case 10: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = goodsId == null ? 0 : goodsId.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(goodsId, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            goodsId = newArray;
                            // Restores the enclosing limit. Without this call, the outer loop
                            // would hit the packed block's limit and read tag 0 as if the input
                            // had ended.
                            codedInput.popLimit(limit);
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

        /**
         * Holds two optional int32 scalars: goods id as field 1 and group type as field 2, with
         * presence bits 0x1 and 0x2 in bitField0_.
         */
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

            private int bitField0_;

            private int goodsId_;
            private int groupType_;

            public GroupInfo() {
                clear();
            }

            public int getGoodsId() {
                return goodsId_;
            }

            /**
             * Like every setter here, returns this so calls can be chained, e.g. new
             * GroupInfo().setGoodsId(7).setGroupType(1).
             */
            public GroupInfo setGoodsId(int value) {
                goodsId_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasGoodsId() {
                return (bitField0_ & 0x1) != 0;
            }

            public GroupInfo clearGoodsId() {
                goodsId_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getGroupType() {
                return groupType_;
            }

            public GroupInfo setGroupType(int value) {
                groupType_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasGroupType() {
                return (bitField0_ & 0x2) != 0;
            }

            public GroupInfo clearGroupType() {
                groupType_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public GroupInfo clear() {
                bitField0_ = 0;
                goodsId_ = 0;
                groupType_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Emits set fields only, goods id first. A cleared instance writes nothing itself. An
             * enclosing request still writes tag 66 and a zero length prefix for it while its
             * reference is non-null.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, goodsId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, groupType_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, groupType_);
                }
                return size;
            }

            /**
             * Same tag loop as ClassType: tag 8 fills goods id, tag 16 fills group type, and both
             * raise their presence bits.
             */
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
                        case 8: {
                            goodsId_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            groupType_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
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

        /**
         * Holds two optional scalars: sortField as int32 field 1 and sortAsce as bool field 2.
         * sortAsce reads false until set, and hasSortAsce tells an explicit false apart from an
         * unset value.
         */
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

            private int bitField0_;

            private int sortField_;
            private boolean sortAsce_;

            public SortOptions() {
                clear();
            }

            public int getSortField() {
                return sortField_;
            }

            public SortOptions setSortField(int value) {
                sortField_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasSortField() {
                return (bitField0_ & 0x1) != 0;
            }

            public SortOptions clearSortField() {
                sortField_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public boolean getSortAsce() {
                return sortAsce_;
            }

            /**
             * Setting false still marks the field present, so it is written as tag 16 followed by
             * a single zero byte.
             */
            public SortOptions setSortAsce(boolean value) {
                sortAsce_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasSortAsce() {
                return (bitField0_ & 0x2) != 0;
            }

            public SortOptions clearSortAsce() {
                sortAsce_ = false;
                bitField0_ &= ~0x2;
                return this;
            }

            public SortOptions clear() {
                bitField0_ = 0;
                sortField_ = 0;
                sortAsce_ = false;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, sortField_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeBool(2, sortAsce_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, sortField_);
                }
                // A bool always takes one value byte, so field 2 adds exactly 2 bytes when
                // present.
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, sortAsce_);
                }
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
                        case 8: {
                            sortField_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            // readBool treats any non-zero varint as true, so a value such as 2 on
                            // the wire also parses as true.
                            sortAsce_ = codedInput.readBool();
                            bitField0_ |= 0x2;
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

        /**
         * Presence bits for the outer scalars: 0x1 for beginPosition (field 1), 0x2 for limitSize
         * (field 4) and 0x4 for goods (field 5).
         */
        private int bitField0_;

        private int beginPosition_;
        /**
         * Field 2 is public and has no accessor methods, so callers assign it directly. Null means
         * absent, and an absent value is neither sized nor written.
         */
        public SortOptions sortOption;
        /**
         * Repeated int32 field 3, reset to the shared empty array by clear(). It is written
         * unpacked and parsed from either encoding.
         */
        public int[] fieldsId;
        private int limitSize_;
        private int goods_;
        /**
         * Fields 6, 7 and 8 are reachable both as public fields and through getters and setters.
         * Their setters change no presence bit, because a non-null reference alone marks them
         * present.
         */
        public GoodsList custom;
        public ClassTypeList system;
        public GroupInfo group;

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

        /**
         * Returns 0 both when the field is unset and when it was explicitly set to 0. hasLimitSize
         * tells the two apart.
         */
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

        /**
         * Raises bit 0x4, so goods is written as field 5 even when the value is 0.
         */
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

        public GoodsList getCustom() {
            return custom;
        }

        /**
         * Stores the reference as given. Passing null removes field 6 from the output; the setters
         * for fields 7 and 8 behave the same way.
         */
        public SortedList_Request setCustom(GoodsList value) {
            custom = value;
            return this;
        }

        public ClassTypeList getSystem() {
            return system;
        }

        public SortedList_Request setSystem(ClassTypeList value) {
            system = value;
            return this;
        }

        public GroupInfo getGroup() {
            return group;
        }

        public SortedList_Request setGroup(GroupInfo value) {
            group = value;
            return this;
        }

        /**
         * Zeroes the scalars and their presence bits, and returns fieldsId to the shared empty
         * array. Nested messages are dropped rather than cleared, so an instance still referenced
         * elsewhere keeps its contents.
         */
        public SortedList_Request clear() {
            bitField0_ = 0;
            beginPosition_ = 0;
            sortOption = null;
            fieldsId = WireFormatNano.EMPTY_INT_ARRAY;
            limitSize_ = 0;
            goods_ = 0;
            custom = null;
            system = null;
            group = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending order, 1 through 8. writeMessage needs each nested message's
         * serialized size for its length prefix; the runtime obtains it through that message's
         * computeSerializedSize and caches it.
         */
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
            if (custom != null) {
                codedOutput.writeMessage(6, custom);
            }
            if (system != null) {
                codedOutput.writeMessage(7, system);
            }
            if (group != null) {
                codedOutput.writeMessage(8, group);
            }
            super.writeTo(codedOutput);
        }

        /**
         * Mirrors writeTo field for field. With only beginPosition 0 and limitSize 20 set, the
         * result is 2 + 2 = 4 bytes: tag 8 with varint 0, and tag 32 with varint 20.
         */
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
            if (custom != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, custom);
            }
            if (system != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, system);
            }
            if (group != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, group);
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
                    // A second occurrence of field 2 merges into the existing SortOptions instead
                    // of replacing it, so fields absent from the later occurrence keep their
                    // earlier values. Cases 50, 58 and 66 do the same for fields 6, 7 and 8.
                    case 18: {
                        if (sortOption == null) {
                            sortOption = new SortOptions();
                        }
                        codedInput.readMessage(sortOption);
                        break;
                    }
                    // Unpacked field 3 uses the same count-then-fill run as GoodsList tag 8,
                    // appending after any ids already held.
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
                    // Packed field 3 counts the varints inside the pushed limit, rewinds, fills
                    // the array, then pops the limit so later fields such as tag 32 are still
                    // read.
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
                    case 50: {
                        if (custom == null) {
                            custom = new GoodsList();
                        }
                        codedInput.readMessage(custom);
                        break;
                    }
                    case 58: {
                        if (system == null) {
                            system = new ClassTypeList();
                        }
                        codedInput.readMessage(system);
                        break;
                    }
                    case 66: {
                        if (group == null) {
                            group = new GroupInfo();
                        }
                        codedInput.readMessage(group);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete buffer. Every field is optional, so input that omits any of them is
         * accepted and the absent fields keep their clear() defaults.
         */
        public static SortedList_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SortedList_Request(), data);
        }

        /**
         * Reads from a stream the caller already positioned. It stops at tag 0 or an end-group
         * tag, with no final end-of-input check.
         */
        public static SortedList_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SortedList_Request().mergeFrom(input);
        }
    }
}
