/*
 * Defines nested protobuf nano message types for a response that carries one optional detail
 * record, which in turn holds scalar statistics, a list of comparison samples and three integer
 * series. Each message keeps its scalar fields private behind get/set/has/clear accessors and
 * records which were set in a presence bitmask. writeTo and computeSerializedSize both emit only
 * set scalars and non-empty repeated fields, and they must agree byte for byte. mergeFrom reads
 * tags until the input ends and merges into whatever state the object already holds, so a fresh
 * object from parseFrom is needed to get a clean decode.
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
 * The interface has no members of its own; it only groups the message classes under one outer
 * name.
 */
public interface SimilarCandleResponse {

    /**
     * Top-level message: its only field is an optional SimilarDetail at field number 1, held as a
     * public reference where null means absent.
     */
    final class SimilarCandle_Response extends MessageNano {
        /**
         * Volatile so that a thread reading a non-null value also sees the fully built array
         * published inside the lock.
         */
        private static volatile SimilarCandle_Response[] _emptyArray;

        /**
         * Double-checked lazy creation: the unlocked check skips the lock once the array exists,
         * and the second check inside the lock stops two threads from each building one. The same
         * zero-length instance is returned on every call, so callers can share it as an empty
         * value.
         */
        public static SimilarCandle_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimilarCandle_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Holds one set of results: optional int32 statistics tracked by presence bits, a repeated
         * CompareSample list, and three repeated int32 series exposed as public arrays with no
         * presence bits.
         */
        public static final class SimilarDetail extends MessageNano {
            private static volatile SimilarDetail[] _emptyArray;

            /**
             * Same lazy, lock-guarded creation as the outer emptyArray; clear() assigns this
             * shared instance to similarList.
             */
            public static SimilarDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SimilarDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Leaf message with eight optional scalar fields (numbers 1 to 8): six int32, two
             * strings and one int64. Each field has its own presence bit, so a field set to 0 or
             * "" still goes on the wire once set.
             */
            public static final class CompareSample extends MessageNano {
                private static volatile CompareSample[] _emptyArray;

                public static CompareSample[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new CompareSample[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Presence bitmask, one bit per field in field-number order: 0x1 id, 0x2 code, 0x4
                 * name, 0x8 exchange, 0x10 category, 0x20 session, 0x40 score, 0x80 date.
                 */
                private int bitField0_;

                private int id_;
                /**
                 * The string fields start as "" and the setters reject null, so getCode and
                 * getName never return null.
                 */
                private String code_;
                private String name_;
                private int exchange_;
                private long category_;
                private int session_;
                private int score_;
                private int date_;

                /**
                 * clear() sets every field to its default, so a new instance reports no field as
                 * present.
                 */
                public CompareSample() {
                    clear();
                }

                public int getId() {
                    return id_;
                }

                /**
                 * Each setter stores the value and sets the matching bit, then returns this so
                 * calls can be chained.
                 */
                public CompareSample setId(int value) {
                    id_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasId() {
                    return (bitField0_ & 0x1) != 0;
                }

                /**
                 * Restores the default and drops the bit, so writeTo omits the field; the field is
                 * absent again, not just zero.
                 */
                public CompareSample clearId() {
                    id_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public String getCode() {
                    return code_;
                }

                /**
                 * Null is rejected here because writeTo would pass the string straight to
                 * writeString once bit 0x2 is set.
                 */
                public CompareSample setCode(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    code_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasCode() {
                    return (bitField0_ & 0x2) != 0;
                }

                /**
                 * Resets to "" rather than null, keeping the non-null rule for getCode.
                 */
                public CompareSample clearCode() {
                    code_ = "";
                    bitField0_ &= ~0x2;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                public CompareSample setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x4) != 0;
                }

                public CompareSample clearName() {
                    name_ = "";
                    bitField0_ &= ~0x4;
                    return this;
                }

                public int getExchange() {
                    return exchange_;
                }

                public CompareSample setExchange(int value) {
                    exchange_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasExchange() {
                    return (bitField0_ & 0x8) != 0;
                }

                public CompareSample clearExchange() {
                    exchange_ = 0;
                    bitField0_ &= ~0x8;
                    return this;
                }

                public long getCategory() {
                    return category_;
                }

                /**
                 * The only 64-bit field in this message; it is written with writeInt64 and read
                 * with readInt64, so values outside int range survive a round trip.
                 */
                public CompareSample setCategory(long value) {
                    category_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasCategory() {
                    return (bitField0_ & 0x10) != 0;
                }

                public CompareSample clearCategory() {
                    category_ = 0L;
                    bitField0_ &= ~0x10;
                    return this;
                }

                public int getSession() {
                    return session_;
                }

                public CompareSample setSession(int value) {
                    session_ = value;
                    bitField0_ |= 0x20;
                    return this;
                }

                public boolean hasSession() {
                    return (bitField0_ & 0x20) != 0;
                }

                public CompareSample clearSession() {
                    session_ = 0;
                    bitField0_ &= ~0x20;
                    return this;
                }

                public int getScore() {
                    return score_;
                }

                public CompareSample setScore(int value) {
                    score_ = value;
                    bitField0_ |= 0x40;
                    return this;
                }

                public boolean hasScore() {
                    return (bitField0_ & 0x40) != 0;
                }

                public CompareSample clearScore() {
                    score_ = 0;
                    bitField0_ &= ~0x40;
                    return this;
                }

                public int getDate() {
                    return date_;
                }

                public CompareSample setDate(int value) {
                    date_ = value;
                    bitField0_ |= 0x80;
                    return this;
                }

                public boolean hasDate() {
                    return (bitField0_ & 0x80) != 0;
                }

                public CompareSample clearDate() {
                    date_ = 0;
                    bitField0_ &= ~0x80;
                    return this;
                }

                /**
                 * Resets all values and the bitmask in one step; used by the constructor and
                 * usable to recycle an instance before a fresh mergeFrom.
                 */
                public CompareSample clear() {
                    bitField0_ = 0;
                    id_ = 0;
                    code_ = "";
                    name_ = "";
                    exchange_ = 0;
                    category_ = 0L;
                    session_ = 0;
                    score_ = 0;
                    date_ = 0;
                    // -1 marks the cached serialized size as stale in the MessageNano base, so the
                    // next size request recomputes it after the reset.
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeString(2, code_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeString(3, name_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        codedOutput.writeInt32(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeInt64(5, category_);
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        codedOutput.writeInt32(6, session_);
                    }
                    if ((bitField0_ & 0x40) != 0) {
                        codedOutput.writeInt32(7, score_);
                    }
                    if ((bitField0_ & 0x80) != 0) {
                        codedOutput.writeInt32(8, date_);
                    }
                    // The base-class call comes last, after every field of this message has been
                    // written.
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, code_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, name_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(5, category_);
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(6, session_);
                    }
                    if ((bitField0_ & 0x40) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(7, score_);
                    }
                    if ((bitField0_ & 0x80) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(8, date_);
                    }
                    return size;
                }

                @Override
                public CompareSample mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        // A tag is fieldNumber × 8 + wireType, so for example tag 18 is field 2
                        // with wire type 2 (length-delimited).
                        int tag = codedInput.readTag();
                        switch (tag) {
                            // readTag returns 0 once the input or the current nested-message limit
                            // is exhausted, which ends the parse normally.
                            case 0:
                                return this;
                            default: {
                                // Unrecognised tags are skipped by parseUnknownField; a false
                                // result (as for an end-group tag) stops parsing and returns what
                                // has been read so far.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with wire type 0 (varint): 1 × 8 + 0.
                            case 8: {
                                id_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2: a length prefix followed by
                            // UTF-8 bytes.
                            case 18: {
                                code_ = codedInput.readString();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 26: {
                                name_ = codedInput.readString();
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 32: {
                                exchange_ = codedInput.readInt32();
                                bitField0_ |= 0x8;
                                break;
                            }
                            // Tag 40 is field 5, varint; it is read as a full 64-bit value into
                            // category_.
                            case 40: {
                                category_ = codedInput.readInt64();
                                bitField0_ |= 0x10;
                                break;
                            }
                            case 48: {
                                session_ = codedInput.readInt32();
                                bitField0_ |= 0x20;
                                break;
                            }
                            case 56: {
                                score_ = codedInput.readInt32();
                                bitField0_ |= 0x40;
                                break;
                            }
                            case 64: {
                                date_ = codedInput.readInt32();
                                bitField0_ |= 0x80;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Decodes a whole byte array into a fresh instance; malformed input raises
                 * InvalidProtocolBufferNanoException.
                 */
                public static CompareSample parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new CompareSample(), data);
                }

                /**
                 * Reads from an existing stream into a fresh instance, so no earlier field values
                 * can leak into the result.
                 */
                public static CompareSample parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new CompareSample().mergeFrom(input);
                }
            }

            /**
             * Presence bits for the scalar fields only: 0x1 lastDate, 0x2 riseProbability, 0x4
             * fallProbability, 0x8 maxReturn, 0x10 minReturn, 0x20 totalSize, 0x40 predictDays.
             * The repeated fields have no bit; an empty array means nothing to write.
             */
            private int bitField0_;

            private int lastDate_;
            /**
             * Public and assignable by callers; writeTo, computeSerializedSize and mergeFrom all
             * treat null the same as an empty array, and writeTo skips null elements.
             */
            public CompareSample[] similarList;
            private int riseProbability_;
            private int fallProbability_;
            private int maxReturn_;
            private int minReturn_;
            /**
             * The three series (fields 7, 8 and 9) are public int arrays written unpacked, one tag
             * per value, but mergeFrom accepts both unpacked and packed input for each.
             */
            public int[] bestLine;
            public int[] worstLine;
            public int[] meanLine;
            private int totalSize_;
            private int predictDays_;

            /**
             * Starts with all scalars unset and every array set to a shared zero-length instance,
             * not null.
             */
            public SimilarDetail() {
                clear();
            }

            public int getLastDate() {
                return lastDate_;
            }

            /**
             * Setters follow the same pattern as CompareSample: store, set the bit, return this.
             */
            public SimilarDetail setLastDate(int value) {
                lastDate_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasLastDate() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Clearing zeroes the value and drops its bit so writeTo leaves field 1 out.
             */
            public SimilarDetail clearLastDate() {
                lastDate_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getRiseProbability() {
                return riseProbability_;
            }

            public SimilarDetail setRiseProbability(int value) {
                riseProbability_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasRiseProbability() {
                return (bitField0_ & 0x2) != 0;
            }

            public SimilarDetail clearRiseProbability() {
                riseProbability_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getFallProbability() {
                return fallProbability_;
            }

            public SimilarDetail setFallProbability(int value) {
                fallProbability_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasFallProbability() {
                return (bitField0_ & 0x4) != 0;
            }

            public SimilarDetail clearFallProbability() {
                fallProbability_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getMaxReturn() {
                return maxReturn_;
            }

            public SimilarDetail setMaxReturn(int value) {
                maxReturn_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasMaxReturn() {
                return (bitField0_ & 0x8) != 0;
            }

            public SimilarDetail clearMaxReturn() {
                maxReturn_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getMinReturn() {
                return minReturn_;
            }

            public SimilarDetail setMinReturn(int value) {
                minReturn_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasMinReturn() {
                return (bitField0_ & 0x10) != 0;
            }

            public SimilarDetail clearMinReturn() {
                minReturn_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public int getTotalSize() {
                return totalSize_;
            }

            public SimilarDetail setTotalSize(int value) {
                totalSize_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasTotalSize() {
                return (bitField0_ & 0x20) != 0;
            }

            public SimilarDetail clearTotalSize() {
                totalSize_ = 0;
                bitField0_ &= ~0x20;
                return this;
            }

            public int getPredictDays() {
                return predictDays_;
            }

            public SimilarDetail setPredictDays(int value) {
                predictDays_ = value;
                bitField0_ |= 0x40;
                return this;
            }

            public boolean hasPredictDays() {
                return (bitField0_ & 0x40) != 0;
            }

            public SimilarDetail clearPredictDays() {
                predictDays_ = 0;
                bitField0_ &= ~0x40;
                return this;
            }

            /**
             * Resets scalars, bitmask and all four arrays; arrays are replaced by shared empty
             * instances rather than emptied in place, so callers that still hold the old arrays
             * keep their contents.
             */
            public SimilarDetail clear() {
                bitField0_ = 0;
                lastDate_ = 0;
                // Assigning the shared empty array avoids allocating a new zero-length array on
                // every clear.
                similarList = CompareSample.emptyArray();
                riseProbability_ = 0;
                fallProbability_ = 0;
                maxReturn_ = 0;
                minReturn_ = 0;
                bestLine = WireFormatNano.EMPTY_INT_ARRAY;
                worstLine = WireFormatNano.EMPTY_INT_ARRAY;
                meanLine = WireFormatNano.EMPTY_INT_ARRAY;
                totalSize_ = 0;
                predictDays_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Emits fields in field-number order, interleaving the bit-guarded scalars with the
             * repeated fields; each repeated element gets its own tag.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, lastDate_);
                }
                // Each non-null sample is written as a length-delimited nested message under field
                // 2; null slots are skipped, so the number written can be smaller than
                // similarList.length.
                if (similarList != null && similarList.length > 0) {
                    for (int i = 0; i < similarList.length; i++) {
                        CompareSample element = similarList[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(3, riseProbability_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(4, fallProbability_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(5, maxReturn_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(6, minReturn_);
                }
                // Unpacked encoding: every element is written with its own field-7 tag, matching
                // the per-element tag count in computeSerializedSize.
                if (bestLine != null && bestLine.length > 0) {
                    for (int i = 0; i < bestLine.length; i++) {
                        codedOutput.writeInt32(7, bestLine[i]);
                    }
                }
                if (worstLine != null && worstLine.length > 0) {
                    for (int i = 0; i < worstLine.length; i++) {
                        codedOutput.writeInt32(8, worstLine[i]);
                    }
                }
                if (meanLine != null && meanLine.length > 0) {
                    for (int i = 0; i < meanLine.length; i++) {
                        codedOutput.writeInt32(9, meanLine[i]);
                    }
                }
                if ((bitField0_ & 0x20) != 0) {
                    codedOutput.writeInt32(10, totalSize_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    codedOutput.writeInt32(11, predictDays_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, lastDate_);
                }
                // computeMessageSize covers the tag, the length varint and the nested message's
                // own size.
                if (similarList != null && similarList.length > 0) {
                    for (int i = 0; i < similarList.length; i++) {
                        CompareSample element = similarList[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                        }
                    }
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, riseProbability_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, fallProbability_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, maxReturn_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, minReturn_);
                }
                // An unpacked repeated int32 costs the sum of each value's varint size plus one
                // tag per element.
                if (bestLine != null && bestLine.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < bestLine.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(bestLine[i]);
                    }
                    // For bestLine {1, 200}: value sizes 1 + 2 = 3 bytes, plus 2 tags of 1 byte
                    // each for field 7, giving 5 bytes.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(7);
                }
                if (worstLine != null && worstLine.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < worstLine.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(worstLine[i]);
                    }
                    // Same tally for worstLine under field 8; the tag size is the same for every
                    // element, so it is multiplied by the count.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(8);
                }
                if (meanLine != null && meanLine.length > 0) {
                    int dataSize = 0;
                    int dataCount = 0;
                    for (int i = 0; i < meanLine.length; i++) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(meanLine[i]);
                    }
                    // Same tally for meanLine under field 9.
                    size += dataSize + dataCount * CodedOutputByteBufferNano.computeTagSize(9);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, totalSize_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(11, predictDays_);
                }
                return size;
            }

            @Override
            public SimilarDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Tag 8 is field 1, varint.
                        case 8: {
                            lastDate_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // getRepeatedFieldArrayLength looks ahead and counts how many
                            // consecutive field-2 entries start here, then returns the stream to
                            // its current position, so the array can be sized once for the whole
                            // run.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            // A null list counts as length 0, so the old entries (if any) are
                            // copied first and new ones are placed after them.
                            int i = similarList == null ? 0 : similarList.length;
                            CompareSample[] newArray = new CompareSample[i + arrayLength];
                            if (i != 0) {
                                // For example, with 2 existing samples and 3 consecutive field-2
                                // entries ahead, newArray has length 5; slots 0 and 1 are copied
                                // and slots 2 to 4 are read below.
                                System.arraycopy(similarList, 0, newArray, 0, i);
                            }
                            // Every element except the last reads its message and then consumes
                            // the next tag, which the look-ahead guarantees is another tag 18.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new CompareSample();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            // The last element is read without consuming a tag, so the outer
                            // loop's readTag picks up whatever field follows the run.
                            newArray[i] = new CompareSample();
                            codedInput.readMessage(newArray[i]);
                            similarList = newArray;
                            break;
                        }
                        case 24: {
                            riseProbability_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 32: {
                            fallProbability_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 40: {
                            maxReturn_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 48: {
                            minReturn_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 56: {
                            // Tag 56 is field 7 with wire type 0: the unpacked form, one tag per
                            // value, handled with the same look-ahead and append scheme as the
                            // sample list.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 56);
                            int i = bestLine == null ? 0 : bestLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(bestLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            bestLine = newArray;
                            break;
                        }
                        // Tag 58 is field 7 with wire type 2: the packed form, where one length
                        // prefix covers several varints with no tags between them.
                        case 58: {
                            int length = codedInput.readRawVarint32();
                            // pushLimit confines reads to the packed payload so that
                            // getBytesUntilLimit reaches 0 exactly at its end; the previous limit
                            // is kept so it can be restored.
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            // The payload is walked twice: first to count the values, since
                            // varints have variable width, then again to store them.
                            int startPos = codedInput.getPosition();
                            // For a 3-byte payload holding 5 (one byte) and 300 (two bytes), this
                            // loop counts arrayLength as 2.
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            // Rewinding to the start of the payload lets the second pass read the
                            // same values into the array that has just been sized.
                            codedInput.rewindToPosition(startPos);
                            int i = bestLine == null ? 0 : bestLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(bestLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            bestLine = newArray;
                            // Restores the enclosing limit, after which parsing continues with the
                            // next tag following the packed payload.
                            codedInput.popLimit(limit);
                            break;
                        }
                        // Tag 64 is field 8, unpacked; worstLine is appended to in the same way as
                        // bestLine.
                        case 64: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 64);
                            int i = worstLine == null ? 0 : worstLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(worstLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            worstLine = newArray;
                            break;
                        }
                        // Tag 66 is field 8, packed; same count, rewind and read sequence as the
                        // packed bestLine case.
                        case 66: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = worstLine == null ? 0 : worstLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(worstLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            worstLine = newArray;
                            codedInput.popLimit(limit);
                            break;
                        }
                        // Tag 72 is field 9, unpacked; meanLine is appended to.
                        case 72: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 72);
                            int i = meanLine == null ? 0 : meanLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(meanLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = codedInput.readInt32();
                                codedInput.readTag();
                            }
                            newArray[i] = codedInput.readInt32();
                            meanLine = newArray;
                            break;
                        }
                        // Tag 74 is field 9, packed.
                        case 74: {
                            int length = codedInput.readRawVarint32();
                            int limit = codedInput.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = codedInput.getPosition();
                            while (codedInput.getBytesUntilLimit() > 0) {
                                codedInput.readInt32();
                                arrayLength++;
                            }
                            codedInput.rewindToPosition(startPos);
                            int i = meanLine == null ? 0 : meanLine.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(meanLine, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = codedInput.readInt32();
                            }
                            meanLine = newArray;
                            codedInput.popLimit(limit);
                            break;
                        }
                        // Tag 80 is field 10, varint; totalSize uses bit 0x20 even though it is
                        // field 10, because the bits are numbered over the scalar fields only.
                        case 80: {
                            totalSize_ = codedInput.readInt32();
                            bitField0_ |= 0x20;
                            break;
                        }
                        // Tag 88 is field 11, varint, bit 0x40.
                        case 88: {
                            predictDays_ = codedInput.readInt32();
                            bitField0_ |= 0x40;
                            break;
                        }
                    }
                }
            }

            /**
             * Decodes a complete byte array into a new SimilarDetail, so no appending to earlier
             * arrays occurs.
             */
            public static SimilarDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SimilarDetail(), data);
            }

            /**
             * Reads from an open stream into a new instance; parsing stops at tag 0 or at the
             * stream's current limit.
             */
            public static SimilarDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SimilarDetail().mergeFrom(input);
            }
        }

        /**
         * Null means the field is absent, in which case writeTo emits nothing and the encoded
         * response is empty apart from base-class output.
         */
        public SimilarDetail output;

        public SimilarCandle_Response() {
            clear();
        }

        /**
         * Drops the reference to any detail instead of clearing it, so a SimilarDetail that a
         * caller still holds is left unchanged.
         */
        public SimilarCandle_Response clear() {
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // The detail is written as a length-delimited nested message under tag 10 (field 1,
            // wire type 2).
            if (output != null) {
                codedOutput.writeMessage(1, output);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null) {
                // Includes the tag, the length prefix and the detail's own size; if this differs
                // from what writeTo produces, the encoded output will not match the computed size.
                size += CodedOutputByteBufferNano.computeMessageSize(1, output);
            }
            return size;
        }

        @Override
        public SimilarCandle_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // An existing detail is reused and merged into, so repeated field-1 entries
                    // combine: later scalars overwrite earlier ones and repeated arrays are
                    // appended to.
                    case 10: {
                        // A detail is created only when none is present, so parsing into a fresh
                        // response always yields a new SimilarDetail.
                        if (output == null) {
                            output = new SimilarDetail();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a full byte array into a new response; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static SimilarCandle_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimilarCandle_Response(), data);
        }

        /**
         * Reads from an open stream into a new response, so output starts as null and is filled
         * only if field 1 appears.
         */
        public static SimilarCandle_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimilarCandle_Response().mergeFrom(input);
        }
    }
}
