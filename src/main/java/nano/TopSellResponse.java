/*
 * Defines the protobuf-nano response message and its nested messages. TopSell_Response holds one
 * optional TopSellData under field 1. TopSellData holds an optional int32 date plus three repeated
 * lists of TopDetail records under fields 2, 3 and 4, and TopDetail carries twenty-two optional
 * scalar and string fields. Output is a further nested message with no fields of its own.
 * Serialization runs top-down: each writeTo writes its own fields, and nested messages are written
 * with a length prefix taken from their computed size. mergeFrom parses the same way and merges
 * into existing state, so lists grow and scalars are overwritten.
 */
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
        /**
         * Shared zero-length array, created on first use. It is volatile so that a thread that
         * sees it non-null also sees a fully built array.
         */
        private static volatile TopSell_Response[] _emptyArray;

        /**
         * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
         * second check under InternalNano.LAZY_INIT_LOCK stops two threads from each creating an
         * array. Every caller gets the same instance.
         */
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

        /**
         * Declares no fields, so it carries nothing itself. writeTo writes only what the base
         * class writes, and mergeFrom skips every field it meets.
         */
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

            /**
             * With no fields to reset, clear only sets cachedSize to -1, which forces the next
             * size query to recompute.
             */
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

            /**
             * With no known fields, every nonzero tag goes to parseUnknownField, which skips that
             * field's bytes. Reading stops at end of input (tag 0) or at an end-group tag, where
             * parseUnknownField returns false.
             */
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

            /**
             * Parses a whole byte array into a new Output. Malformed input raises
             * InvalidProtocolBufferNanoException.
             */
            public static Output parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Output(), data);
            }

            public static Output parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Output().mergeFrom(input);
            }
        }

        /**
         * Groups a date with three lists of TopDetail records. The lists are public arrays that
         * callers read and assign directly; only date goes through accessors and a presence bit.
         */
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

            /**
             * One record with twenty-two optional fields, numbered 1 to 22 in declaration order.
             * Each field has get, set, has and clear accessors tied to one bit of bitField0_. Only
             * fields whose bit is set are written or counted in the size.
             */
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

                /**
                 * Presence mask: field number n uses bit 1 << (n - 1), so id is 0x1 and session
                 * (field 22) is 0x200000; higher bits stay unused. A set bit means the field is
                 * written even when its value is 0 or empty.
                 */
                private int bitField0_;

                private int id_;
                /**
                 * The four String fields (name, code, nameSec, codeSec) hold the empty string
                 * after clear and are never null, because their setters reject null and parsing
                 * stores a read string.
                 */
                private String name_;
                private String code_;
                private int exchange_;
                /**
                 * Fields declared long go on the wire as int64, and int fields go as int32. A
                 * negative value of either kind encodes as a ten-byte varint.
                 */
                private long category_;
                private long buy_;
                private long sale_;
                private long net_;
                private long sum_;
                private int share_;
                private int increasePercent_;
                private int totalPercent_;
                private int topDays_;
                private long value_;
                private int ratio_;
                private int idSec_;
                private String nameSec_;
                private String codeSec_;
                private int exchangeSec_;
                private long categorySec_;
                private int rank_;
                private int session_;

                /**
                 * Delegates to clear, so every field starts at its default and no presence bit is
                 * set.
                 */
                public TopDetail() {
                    clear();
                }

                /**
                 * Returns the stored value whether or not the presence bit is set. Use hasId to
                 * tell an unset 0 from an explicit 0.
                 */
                public int getId() {
                    return id_;
                }

                /**
                 * Stores the value and marks field 1 present. It returns this so calls can be
                 * chained, as in new TopDetail().setId(5).setRank(1).
                 */
                public TopDetail setId(int value) {
                    id_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasId() {
                    return (bitField0_ & 0x1) != 0;
                }

                public TopDetail clearId() {
                    id_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                /**
                 * Rejects null before touching state, so a failed call leaves both name_ and its
                 * presence bit unchanged.
                 */
                public TopDetail setName(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x2) != 0;
                }

                /**
                 * Restores the empty-string default and drops the presence bit, so writeTo omits
                 * field 2 entirely rather than writing an empty string.
                 */
                public TopDetail clearName() {
                    name_ = "";
                    bitField0_ &= ~0x2;
                    return this;
                }

                public String getCode() {
                    return code_;
                }

                public TopDetail setCode(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    code_ = value;
                    bitField0_ |= 0x4;
                    return this;
                }

                public boolean hasCode() {
                    return (bitField0_ & 0x4) != 0;
                }

                public TopDetail clearCode() {
                    code_ = "";
                    bitField0_ &= ~0x4;
                    return this;
                }

                public int getExchange() {
                    return exchange_;
                }

                /**
                 * Field 4 uses presence bit 0x8, following the same 1 << (n - 1) rule as every
                 * other accessor here.
                 */
                public TopDetail setExchange(int value) {
                    exchange_ = value;
                    bitField0_ |= 0x8;
                    return this;
                }

                public boolean hasExchange() {
                    return (bitField0_ & 0x8) != 0;
                }

                public TopDetail clearExchange() {
                    exchange_ = 0;
                    bitField0_ &= ~0x8;
                    return this;
                }

                public long getCategory() {
                    return category_;
                }

                /**
                 * Field 5 is a long; writeTo sends it with writeInt64 under tag byte 40 (5 << 3).
                 */
                public TopDetail setCategory(long value) {
                    category_ = value;
                    bitField0_ |= 0x10;
                    return this;
                }

                public boolean hasCategory() {
                    return (bitField0_ & 0x10) != 0;
                }

                public TopDetail clearCategory() {
                    category_ = 0L;
                    bitField0_ &= ~0x10;
                    return this;
                }

                public long getBuy() {
                    return buy_;
                }

                /**
                 * Fields 6 to 9 (buy, sale, net, sum) are all int64, with presence bits 0x20,
                 * 0x40, 0x80 and 0x100.
                 */
                public TopDetail setBuy(long value) {
                    buy_ = value;
                    bitField0_ |= 0x20;
                    return this;
                }

                public boolean hasBuy() {
                    return (bitField0_ & 0x20) != 0;
                }

                public TopDetail clearBuy() {
                    buy_ = 0L;
                    bitField0_ &= ~0x20;
                    return this;
                }

                public long getSale() {
                    return sale_;
                }

                public TopDetail setSale(long value) {
                    sale_ = value;
                    bitField0_ |= 0x40;
                    return this;
                }

                public boolean hasSale() {
                    return (bitField0_ & 0x40) != 0;
                }

                public TopDetail clearSale() {
                    sale_ = 0L;
                    bitField0_ &= ~0x40;
                    return this;
                }

                public long getNet() {
                    return net_;
                }

                public TopDetail setNet(long value) {
                    net_ = value;
                    bitField0_ |= 0x80;
                    return this;
                }

                public boolean hasNet() {
                    return (bitField0_ & 0x80) != 0;
                }

                public TopDetail clearNet() {
                    net_ = 0L;
                    bitField0_ &= ~0x80;
                    return this;
                }

                public long getSum() {
                    return sum_;
                }

                public TopDetail setSum(long value) {
                    sum_ = value;
                    bitField0_ |= 0x100;
                    return this;
                }

                public boolean hasSum() {
                    return (bitField0_ & 0x100) != 0;
                }

                public TopDetail clearSum() {
                    sum_ = 0L;
                    bitField0_ &= ~0x100;
                    return this;
                }

                public int getShare() {
                    return share_;
                }

                /**
                 * Fields 10 to 13 (share, increasePercent, totalPercent, topDays) are int32.
                 * Values are stored and sent as given, with no range check.
                 */
                public TopDetail setShare(int value) {
                    share_ = value;
                    bitField0_ |= 0x200;
                    return this;
                }

                public boolean hasShare() {
                    return (bitField0_ & 0x200) != 0;
                }

                public TopDetail clearShare() {
                    share_ = 0;
                    bitField0_ &= ~0x200;
                    return this;
                }

                public int getIncreasePercent() {
                    return increasePercent_;
                }

                public TopDetail setIncreasePercent(int value) {
                    increasePercent_ = value;
                    bitField0_ |= 0x400;
                    return this;
                }

                public boolean hasIncreasePercent() {
                    return (bitField0_ & 0x400) != 0;
                }

                public TopDetail clearIncreasePercent() {
                    increasePercent_ = 0;
                    bitField0_ &= ~0x400;
                    return this;
                }

                public int getTotalPercent() {
                    return totalPercent_;
                }

                public TopDetail setTotalPercent(int value) {
                    totalPercent_ = value;
                    bitField0_ |= 0x800;
                    return this;
                }

                public boolean hasTotalPercent() {
                    return (bitField0_ & 0x800) != 0;
                }

                public TopDetail clearTotalPercent() {
                    totalPercent_ = 0;
                    bitField0_ &= ~0x800;
                    return this;
                }

                public int getTopDays() {
                    return topDays_;
                }

                public TopDetail setTopDays(int value) {
                    topDays_ = value;
                    bitField0_ |= 0x1000;
                    return this;
                }

                public boolean hasTopDays() {
                    return (bitField0_ & 0x1000) != 0;
                }

                public TopDetail clearTopDays() {
                    topDays_ = 0;
                    bitField0_ &= ~0x1000;
                    return this;
                }

                public long getValue() {
                    return value_;
                }

                /**
                 * Field 14, int64, bit 0x2000. The parameter value is copied into the field
                 * value_.
                 */
                public TopDetail setValue(long value) {
                    value_ = value;
                    bitField0_ |= 0x2000;
                    return this;
                }

                public boolean hasValue() {
                    return (bitField0_ & 0x2000) != 0;
                }

                public TopDetail clearValue() {
                    value_ = 0L;
                    bitField0_ &= ~0x2000;
                    return this;
                }

                public int getRatio() {
                    return ratio_;
                }

                /**
                 * Field 15 with bit 0x4000 is the last field whose tag fits in one byte: 15 << 3 =
                 * 120.
                 */
                public TopDetail setRatio(int value) {
                    ratio_ = value;
                    bitField0_ |= 0x4000;
                    return this;
                }

                public boolean hasRatio() {
                    return (bitField0_ & 0x4000) != 0;
                }

                public TopDetail clearRatio() {
                    ratio_ = 0;
                    bitField0_ &= ~0x4000;
                    return this;
                }

                public int getIdSec() {
                    return idSec_;
                }

                /**
                 * From field 16 on, tags take two bytes, because 16 << 3 = 128 is past the
                 * one-byte varint limit of 127.
                 */
                public TopDetail setIdSec(int value) {
                    idSec_ = value;
                    bitField0_ |= 0x8000;
                    return this;
                }

                public boolean hasIdSec() {
                    return (bitField0_ & 0x8000) != 0;
                }

                public TopDetail clearIdSec() {
                    idSec_ = 0;
                    bitField0_ &= ~0x8000;
                    return this;
                }

                public String getNameSec() {
                    return nameSec_;
                }

                /**
                 * Same null rule as setName, applied to field 17 with bit 0x10000.
                 */
                public TopDetail setNameSec(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    nameSec_ = value;
                    bitField0_ |= 0x10000;
                    return this;
                }

                public boolean hasNameSec() {
                    return (bitField0_ & 0x10000) != 0;
                }

                public TopDetail clearNameSec() {
                    nameSec_ = "";
                    bitField0_ &= ~0x10000;
                    return this;
                }

                public String getCodeSec() {
                    return codeSec_;
                }

                /**
                 * Same null rule again, for field 18 with bit 0x20000.
                 */
                public TopDetail setCodeSec(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    codeSec_ = value;
                    bitField0_ |= 0x20000;
                    return this;
                }

                public boolean hasCodeSec() {
                    return (bitField0_ & 0x20000) != 0;
                }

                public TopDetail clearCodeSec() {
                    codeSec_ = "";
                    bitField0_ &= ~0x20000;
                    return this;
                }

                public int getExchangeSec() {
                    return exchangeSec_;
                }

                /**
                 * Fields 19 and 20 repeat the types of exchange and category (int32 and int64)
                 * under the Sec suffix, with bits 0x40000 and 0x80000.
                 */
                public TopDetail setExchangeSec(int value) {
                    exchangeSec_ = value;
                    bitField0_ |= 0x40000;
                    return this;
                }

                public boolean hasExchangeSec() {
                    return (bitField0_ & 0x40000) != 0;
                }

                public TopDetail clearExchangeSec() {
                    exchangeSec_ = 0;
                    bitField0_ &= ~0x40000;
                    return this;
                }

                public long getCategorySec() {
                    return categorySec_;
                }

                public TopDetail setCategorySec(long value) {
                    categorySec_ = value;
                    bitField0_ |= 0x80000;
                    return this;
                }

                public boolean hasCategorySec() {
                    return (bitField0_ & 0x80000) != 0;
                }

                public TopDetail clearCategorySec() {
                    categorySec_ = 0L;
                    bitField0_ &= ~0x80000;
                    return this;
                }

                public int getRank() {
                    return rank_;
                }

                /**
                 * Fields 21 and 22, rank and session, are int32 and use the two highest mask bits,
                 * 0x100000 and 0x200000.
                 */
                public TopDetail setRank(int value) {
                    rank_ = value;
                    bitField0_ |= 0x100000;
                    return this;
                }

                public boolean hasRank() {
                    return (bitField0_ & 0x100000) != 0;
                }

                public TopDetail clearRank() {
                    rank_ = 0;
                    bitField0_ &= ~0x100000;
                    return this;
                }

                public int getSession() {
                    return session_;
                }

                public TopDetail setSession(int value) {
                    session_ = value;
                    bitField0_ |= 0x200000;
                    return this;
                }

                public boolean hasSession() {
                    return (bitField0_ & 0x200000) != 0;
                }

                public TopDetail clearSession() {
                    session_ = 0;
                    bitField0_ &= ~0x200000;
                    return this;
                }

                /**
                 * Resets all twenty-two values and the whole mask at once. Setting cachedSize to
                 * -1 discards any size cached by an earlier getSerializedSize call, which would
                 * otherwise be reused as the length prefix when this record is nested.
                 */
                public TopDetail clear() {
                    bitField0_ = 0;
                    id_ = 0;
                    name_ = "";
                    code_ = "";
                    exchange_ = 0;
                    category_ = 0L;
                    buy_ = 0L;
                    sale_ = 0L;
                    net_ = 0L;
                    sum_ = 0L;
                    share_ = 0;
                    increasePercent_ = 0;
                    totalPercent_ = 0;
                    topDays_ = 0;
                    value_ = 0L;
                    ratio_ = 0;
                    idSec_ = 0;
                    nameSec_ = "";
                    codeSec_ = "";
                    exchangeSec_ = 0;
                    categorySec_ = 0L;
                    rank_ = 0;
                    session_ = 0;
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    // Writes fields in ascending field-number order. Each block must use the same
                    // bit and field number as its setter and its counterpart in
                    // computeSerializedSize.
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        // Strings are written as a length prefix followed by UTF-8 bytes under tag
                        // 18 (field 2, wire type 2).
                        codedOutput.writeString(2, name_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        codedOutput.writeString(3, code_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        codedOutput.writeInt32(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        codedOutput.writeInt64(5, category_);
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        codedOutput.writeInt64(6, buy_);
                    }
                    if ((bitField0_ & 0x40) != 0) {
                        codedOutput.writeInt64(7, sale_);
                    }
                    if ((bitField0_ & 0x80) != 0) {
                        codedOutput.writeInt64(8, net_);
                    }
                    if ((bitField0_ & 0x100) != 0) {
                        codedOutput.writeInt64(9, sum_);
                    }
                    if ((bitField0_ & 0x200) != 0) {
                        codedOutput.writeInt32(10, share_);
                    }
                    if ((bitField0_ & 0x400) != 0) {
                        codedOutput.writeInt32(11, increasePercent_);
                    }
                    if ((bitField0_ & 0x800) != 0) {
                        codedOutput.writeInt32(12, totalPercent_);
                    }
                    if ((bitField0_ & 0x1000) != 0) {
                        codedOutput.writeInt32(13, topDays_);
                    }
                    if ((bitField0_ & 0x2000) != 0) {
                        codedOutput.writeInt64(14, value_);
                    }
                    if ((bitField0_ & 0x4000) != 0) {
                        codedOutput.writeInt32(15, ratio_);
                    }
                    if ((bitField0_ & 0x8000) != 0) {
                        // From here on, each tag written takes two bytes.
                        codedOutput.writeInt32(16, idSec_);
                    }
                    if ((bitField0_ & 0x10000) != 0) {
                        codedOutput.writeString(17, nameSec_);
                    }
                    if ((bitField0_ & 0x20000) != 0) {
                        codedOutput.writeString(18, codeSec_);
                    }
                    if ((bitField0_ & 0x40000) != 0) {
                        codedOutput.writeInt32(19, exchangeSec_);
                    }
                    if ((bitField0_ & 0x80000) != 0) {
                        codedOutput.writeInt64(20, categorySec_);
                    }
                    if ((bitField0_ & 0x100000) != 0) {
                        codedOutput.writeInt32(21, rank_);
                    }
                    if ((bitField0_ & 0x200000) != 0) {
                        codedOutput.writeInt32(22, session_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    // Must add exactly the bytes writeTo emits, because a parent uses this total
                    // as the length prefix. Example: id 7 alone gives 1 tag byte + 1 value byte =
                    // 2. Adding name "AB" adds 1 tag + 1 length + 2 data bytes = 4, for a total of
                    // 6.
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                    }
                    if ((bitField0_ & 0x4) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, code_);
                    }
                    if ((bitField0_ & 0x8) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(4, exchange_);
                    }
                    if ((bitField0_ & 0x10) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(5, category_);
                    }
                    if ((bitField0_ & 0x20) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(6, buy_);
                    }
                    if ((bitField0_ & 0x40) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(7, sale_);
                    }
                    if ((bitField0_ & 0x80) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(8, net_);
                    }
                    if ((bitField0_ & 0x100) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(9, sum_);
                    }
                    if ((bitField0_ & 0x200) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(10, share_);
                    }
                    if ((bitField0_ & 0x400) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(11, increasePercent_);
                    }
                    if ((bitField0_ & 0x800) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(12, totalPercent_);
                    }
                    if ((bitField0_ & 0x1000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(13, topDays_);
                    }
                    if ((bitField0_ & 0x2000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(14, value_);
                    }
                    if ((bitField0_ & 0x4000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(15, ratio_);
                    }
                    if ((bitField0_ & 0x8000) != 0) {
                        // For field 16 and above, the size includes two tag bytes, so idSec 5
                        // costs 3 bytes.
                        size += CodedOutputByteBufferNano.computeInt32Size(16, idSec_);
                    }
                    if ((bitField0_ & 0x10000) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(17, nameSec_);
                    }
                    if ((bitField0_ & 0x20000) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(18, codeSec_);
                    }
                    if ((bitField0_ & 0x40000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(19, exchangeSec_);
                    }
                    if ((bitField0_ & 0x80000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt64Size(20, categorySec_);
                    }
                    if ((bitField0_ & 0x100000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(21, rank_);
                    }
                    if ((bitField0_ & 0x200000) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(22, session_);
                    }
                    return size;
                }

                @Override
                public TopDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    // Reads tags until end of input and dispatches on the full tag value, not just
                    // the field number. A known field number arriving with an unexpected wire type
                    // therefore falls to default and is skipped. Values already set stay unless
                    // the input repeats their field, in which case the later value wins.
                    while (true) {
                        int tag = codedInput.readTag();
                        // Each tag is the field number shifted left three bits combined with the
                        // wire type. Varint fields use type 0 (8, 32, 40 and so on), and strings
                        // use type 2 (18, 26, 138, 146).
                        switch (tag) {
                            case 0:
                                return this;
                            default: {
                                // parseUnknownField skips the field and returns true. It returns
                                // false only for an end-group tag, which ends this message.
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                id_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 18: {
                                name_ = codedInput.readString();
                                bitField0_ |= 0x2;
                                break;
                            }
                            case 26: {
                                code_ = codedInput.readString();
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 32: {
                                exchange_ = codedInput.readInt32();
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 40: {
                                category_ = codedInput.readInt64();
                                bitField0_ |= 0x10;
                                break;
                            }
                            case 48: {
                                buy_ = codedInput.readInt64();
                                bitField0_ |= 0x20;
                                break;
                            }
                            case 56: {
                                sale_ = codedInput.readInt64();
                                bitField0_ |= 0x40;
                                break;
                            }
                            case 64: {
                                net_ = codedInput.readInt64();
                                bitField0_ |= 0x80;
                                break;
                            }
                            case 72: {
                                sum_ = codedInput.readInt64();
                                bitField0_ |= 0x100;
                                break;
                            }
                            case 80: {
                                share_ = codedInput.readInt32();
                                bitField0_ |= 0x200;
                                break;
                            }
                            case 88: {
                                increasePercent_ = codedInput.readInt32();
                                bitField0_ |= 0x400;
                                break;
                            }
                            case 96: {
                                totalPercent_ = codedInput.readInt32();
                                bitField0_ |= 0x800;
                                break;
                            }
                            case 104: {
                                topDays_ = codedInput.readInt32();
                                bitField0_ |= 0x1000;
                                break;
                            }
                            case 112: {
                                value_ = codedInput.readInt64();
                                bitField0_ |= 0x2000;
                                break;
                            }
                            case 120: {
                                ratio_ = codedInput.readInt32();
                                bitField0_ |= 0x4000;
                                break;
                            }
                            // 128 is field 16 as a varint; readTag has already combined its two
                            // bytes into one int.
                            case 128: {
                                idSec_ = codedInput.readInt32();
                                bitField0_ |= 0x8000;
                                break;
                            }
                            case 138: {
                                nameSec_ = codedInput.readString();
                                bitField0_ |= 0x10000;
                                break;
                            }
                            case 146: {
                                codeSec_ = codedInput.readString();
                                bitField0_ |= 0x20000;
                                break;
                            }
                            case 152: {
                                exchangeSec_ = codedInput.readInt32();
                                bitField0_ |= 0x40000;
                                break;
                            }
                            case 160: {
                                categorySec_ = codedInput.readInt64();
                                bitField0_ |= 0x80000;
                                break;
                            }
                            case 168: {
                                rank_ = codedInput.readInt32();
                                bitField0_ |= 0x100000;
                                break;
                            }
                            case 176: {
                                session_ = codedInput.readInt32();
                                bitField0_ |= 0x200000;
                                break;
                            }
                        }
                    }
                }

                /**
                 * Parses a whole byte array into a new TopDetail. A truncated or malformed array
                 * raises InvalidProtocolBufferNanoException.
                 */
                public static TopDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new TopDetail(), data);
                }

                /**
                 * Reads fields from the stream until it reports end of input, merging them into a
                 * new TopDetail.
                 */
                public static TopDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new TopDetail().mergeFrom(input);
                }
            }

            /**
             * Only bit 0x1 is used, for date. The three lists have no presence bit and count as
             * present when non-empty.
             */
            private int bitField0_;

            private int date_;
            /**
             * Public arrays open to callers. clear sets them to the shared empty array, but a
             * caller may assign null or store null elements, so writeTo and computeSerializedSize
             * check for both.
             */
            public TopDetail[] latest;
            public TopDetail[] recent;
            public TopDetail[] history;

            public TopSellData() {
                clear();
            }

            public int getDate() {
                return date_;
            }

            /**
             * Marks date present, so it is written even when set to 0.
             */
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

            /**
             * Points all three lists at the one shared zero-length array, so a cleared instance
             * allocates nothing. mergeFrom then replaces that array rather than writing into it.
             */
            public TopSellData clear() {
                bitField0_ = 0;
                date_ = 0;
                latest = TopDetail.emptyArray();
                recent = TopDetail.emptyArray();
                history = TopDetail.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, date_);
                }
                // Each non-null element is written as its own field-2 entry with a length prefix.
                // Null elements are skipped, so a list of three with one null sends two records.
                if (latest != null && latest.length > 0) {
                    for (int i = 0; i < latest.length; i++) {
                        TopDetail element = latest[i];
                        if (element != null) {
                            codedOutput.writeMessage(2, element);
                        }
                    }
                }
                // Same pattern for recent under field 3.
                if (recent != null && recent.length > 0) {
                    for (int i = 0; i < recent.length; i++) {
                        TopDetail element = recent[i];
                        if (element != null) {
                            codedOutput.writeMessage(3, element);
                        }
                    }
                }
                // Same pattern for history under field 4.
                if (history != null && history.length > 0) {
                    for (int i = 0; i < history.length; i++) {
                        TopDetail element = history[i];
                        if (element != null) {
                            codedOutput.writeMessage(4, element);
                        }
                    }
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                // Mirrors the null checks in writeTo exactly. Each element adds its tag byte, a
                // length varint and its own serialized size, and computing that size also caches
                // it for the write that follows.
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
                if (history != null && history.length > 0) {
                    for (int i = 0; i < history.length; i++) {
                        TopDetail element = history[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public TopSellData mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                // Repeated fields are parsed in runs. When a list tag appears, the consecutive
                // entries with that same tag are counted and read in one batch, and the list grows
                // once per run.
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
                            // Counts consecutive entries carrying tag 18, starting with the one
                            // just read, and leaves the input back at the first entry's body. The
                            // count is always at least 1.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                            // Starts after any existing elements, so parsing appends rather than
                            // replaces. A null list is treated as empty.
                            int i = latest == null ? 0 : latest.length;
                            // Example: latest holds 2 records and the input has 3 tag-18 entries
                            // in a row. arrayLength is 3 and newArray has length 5. Indexes 0 and
                            // 1 are copied, the loop reads into 2 and 3, and the final read fills
                            // 4.
                            TopDetail[] newArray = new TopDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(latest, 0, newArray, 0, i);
                            }
                            // Every entry but the last is followed by readTag, which consumes the
                            // next entry's tag; the count already showed that this tag is 18.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TopDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            // The tag after the last entry is left for the outer loop, since it
                            // may belong to another field or be 0 at end of input.
                            newArray[i] = new TopDetail();
                            codedInput.readMessage(newArray[i]);
                            // Assigned only after every read succeeds, so if readMessage throws
                            // partway, latest still refers to the old array.
                            latest = newArray;
                            break;
                        }
                        case 26: {
                            // Same batched append for recent, field 3, tag 26.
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
                        case 34: {
                            // Same batched append for history, field 4, tag 34.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                            int i = history == null ? 0 : history.length;
                            TopDetail[] newArray = new TopDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(history, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new TopDetail();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new TopDetail();
                            codedInput.readMessage(newArray[i]);
                            history = newArray;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new TopSellData; malformed data raises
             * InvalidProtocolBufferNanoException.
             */
            public static TopSellData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TopSellData(), data);
            }

            public static TopSellData parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TopSellData().mergeFrom(input);
            }
        }

        /**
         * Field 1, which callers assign directly. null means absent; there is no presence bit.
         */
        public TopSellData output;

        public TopSell_Response() {
            clear();
        }

        /**
         * Drops the reference instead of clearing the nested message, so a TopSellData held
         * elsewhere is left unchanged.
         */
        public TopSell_Response clear() {
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Written only when non-null, as a length-prefixed nested message under tag 10 (field
            // 1, wire type 2).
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
            // Only tag 10 is known at this level. Any other field is skipped, and tag 0 ends
            // parsing.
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
                        // Creates the nested message only when absent. If field 1 appears again,
                        // or output was assigned before parsing, the new data merges into the
                        // existing TopSellData: its lists grow and its date is overwritten.
                        if (output == null) {
                            output = new TopSellData();
                        }
                        // readMessage reads the length prefix and limits the nested mergeFrom to
                        // that many bytes, so the nested parse stops at the end of the nested
                        // message rather than the end of the outer input.
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Entry point for a full response byte array. Malformed data raises
         * InvalidProtocolBufferNanoException.
         */
        public static TopSell_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopSell_Response(), data);
        }

        /**
         * Consumes the rest of the given stream as one response, merging it into a new instance.
         */
        public static TopSell_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopSell_Response().mergeFrom(input);
        }
    }
}
