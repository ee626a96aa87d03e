/*
 * Holds a protocol-buffer message made of a repeated list of NetInflow records, each with twenty
 * optional int32 fields, and converts it to and from wire format through the protobuf nano
 * runtime. Each NetInflow records which fields are set in one bit mask. Setters turn a bit on and
 * clear methods turn it off, while writeTo, computeSerializedSize and mergeFrom read or update
 * that mask, so only set fields reach the wire. NetInflowEx_Response wraps an array of NetInflow
 * and writes each non-null element as an embedded message under field 1. When parsing, it grows
 * that array as matching tags arrive. Size caching is inherited, and clear resets cachedSize so
 * the next size request recomputes.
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
 * Declares no methods and serves as an enclosing namespace, so the message class is reached as
 * NetInflowExResponse.NetInflowEx_Response.
 */
public interface NetInflowExResponse {

    /**
     * Top-level message with a single repeated embedded-message field, number 1, holding NetInflow
     * records in arrival order; serialization goes through the writeTo, computeSerializedSize and
     * mergeFrom overrides below.
     */
    final class NetInflowEx_Response extends MessageNano {
        /**
         * Marked volatile so that a thread which sees a non-null reference also sees the finished
         * array built under the lock in emptyArray.
         */
        private static volatile NetInflowEx_Response[] _emptyArray;

        /**
         * Builds the zero-length array on first call and returns that same instance afterwards.
         * The outer null check skips the lock once the array exists. The inner check, made while
         * holding the lock, stops two threads that both saw null from each building an array. A
         * zero-length array has no slots to write, so every caller can share one instance.
         */
        public static NetInflowEx_Response[] emptyArray() {
            if (_emptyArray == null) {
                // Uses the library-wide lazy-init monitor, so every lazy initialisation that locks
                // on it waits on this same object.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetInflowEx_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One record of twenty int32 fields, numbered 1 to 20 in declaration order. Each field is
         * optional and tracked by its own bit in bitField0_. Getters return the stored value
         * whether or not it was set, so a caller that must tell an explicit zero from an absent
         * field uses the matching has method.
         */
        public static final class NetInflow extends MessageNano {
            private static volatile NetInflow[] _emptyArray;

            /**
             * Same double-checked lazy creation as the outer emptyArray, but with its own cache;
             * the outer clear uses it so responseParams starts as an empty, non-null array.
             */
            public static NetInflow[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new NetInflow[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence mask where bit n-1 marks field number n as set, from 0x1 for datetime_ up
             * to 0x80000 for sellOrderVolXl_, so twenty of the thirty-two bits are in use. Only
             * fields whose bit is on are written or counted. Setting a field to zero still turns
             * its bit on, so that zero goes onto the wire.
             */
            private int bitField0_;

            private int datetime_;
            private int amount_;
            private int buyOrderAmtS_;
            private int buyOrderAmtM_;
            private int buyOrderAmtL_;
            private int buyOrderAmtXl_;
            private int sellOrderAmtS_;
            private int sellOrderAmtM_;
            private int sellOrderAmtL_;
            private int sellOrderAmtXl_;
            private int buyOrderNum_;
            private int sellOrderNum_;
            private int buyOrderVolS_;
            private int buyOrderVolM_;
            private int buyOrderVolL_;
            private int buyOrderVolXl_;
            private int sellOrderVolS_;
            private int sellOrderVolM_;
            private int sellOrderVolL_;
            private int sellOrderVolXl_;

            /**
             * Calls clear so every value starts at zero, the mask is empty and cachedSize is -1
             * before any setter or parse runs.
             */
            public NetInflow() {
                clear();
            }

            /**
             * Returns the raw value; an unset field reads as zero, the same as an explicit zero,
             * so presence must be checked with hasDatetime.
             */
            public int getDatetime() {
                return datetime_;
            }

            /**
             * Stores the value and turns on bit 0x1, so the next writeTo emits field 1 even when
             * the value is 0; returns this so calls can be chained.
             */
            public NetInflow setDatetime(int value) {
                datetime_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            /**
             * True only after setDatetime or a parsed tag 8 has set bit 0x1, and no later
             * clearDatetime or clear has removed it.
             */
            public boolean hasDatetime() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Zeroes the value and masks out bit 0x1 with its complement, leaving the other
             * nineteen bits untouched, so field 1 is left out of the next write.
             */
            public NetInflow clearDatetime() {
                datetime_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getAmount() {
                return amount_;
            }

            /**
             * Same pattern as setDatetime, using bit 0x2 for field 2; each later setter doubles
             * the bit, so field n uses 1 << (n - 1).
             */
            public NetInflow setAmount(int value) {
                amount_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasAmount() {
                return (bitField0_ & 0x2) != 0;
            }

            public NetInflow clearAmount() {
                amount_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getBuyOrderAmtS() {
                return buyOrderAmtS_;
            }

            public NetInflow setBuyOrderAmtS(int value) {
                buyOrderAmtS_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasBuyOrderAmtS() {
                return (bitField0_ & 0x4) != 0;
            }

            public NetInflow clearBuyOrderAmtS() {
                buyOrderAmtS_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getBuyOrderAmtM() {
                return buyOrderAmtM_;
            }

            public NetInflow setBuyOrderAmtM(int value) {
                buyOrderAmtM_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasBuyOrderAmtM() {
                return (bitField0_ & 0x8) != 0;
            }

            public NetInflow clearBuyOrderAmtM() {
                buyOrderAmtM_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getBuyOrderAmtL() {
                return buyOrderAmtL_;
            }

            public NetInflow setBuyOrderAmtL(int value) {
                buyOrderAmtL_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasBuyOrderAmtL() {
                return (bitField0_ & 0x10) != 0;
            }

            public NetInflow clearBuyOrderAmtL() {
                buyOrderAmtL_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public int getBuyOrderAmtXl() {
                return buyOrderAmtXl_;
            }

            public NetInflow setBuyOrderAmtXl(int value) {
                buyOrderAmtXl_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasBuyOrderAmtXl() {
                return (bitField0_ & 0x20) != 0;
            }

            public NetInflow clearBuyOrderAmtXl() {
                buyOrderAmtXl_ = 0;
                bitField0_ &= ~0x20;
                return this;
            }

            public int getSellOrderAmtS() {
                return sellOrderAmtS_;
            }

            public NetInflow setSellOrderAmtS(int value) {
                sellOrderAmtS_ = value;
                bitField0_ |= 0x40;
                return this;
            }

            public boolean hasSellOrderAmtS() {
                return (bitField0_ & 0x40) != 0;
            }

            public NetInflow clearSellOrderAmtS() {
                sellOrderAmtS_ = 0;
                bitField0_ &= ~0x40;
                return this;
            }

            public int getSellOrderAmtM() {
                return sellOrderAmtM_;
            }

            public NetInflow setSellOrderAmtM(int value) {
                sellOrderAmtM_ = value;
                bitField0_ |= 0x80;
                return this;
            }

            public boolean hasSellOrderAmtM() {
                return (bitField0_ & 0x80) != 0;
            }

            public NetInflow clearSellOrderAmtM() {
                sellOrderAmtM_ = 0;
                bitField0_ &= ~0x80;
                return this;
            }

            public int getSellOrderAmtL() {
                return sellOrderAmtL_;
            }

            public NetInflow setSellOrderAmtL(int value) {
                sellOrderAmtL_ = value;
                bitField0_ |= 0x100;
                return this;
            }

            public boolean hasSellOrderAmtL() {
                return (bitField0_ & 0x100) != 0;
            }

            public NetInflow clearSellOrderAmtL() {
                sellOrderAmtL_ = 0;
                bitField0_ &= ~0x100;
                return this;
            }

            public int getSellOrderAmtXl() {
                return sellOrderAmtXl_;
            }

            public NetInflow setSellOrderAmtXl(int value) {
                sellOrderAmtXl_ = value;
                bitField0_ |= 0x200;
                return this;
            }

            public boolean hasSellOrderAmtXl() {
                return (bitField0_ & 0x200) != 0;
            }

            public NetInflow clearSellOrderAmtXl() {
                sellOrderAmtXl_ = 0;
                bitField0_ &= ~0x200;
                return this;
            }

            public int getBuyOrderNum() {
                return buyOrderNum_;
            }

            /**
             * Field 11: 1 << 10 gives the 0x400 bit used here, and 11 << 3 gives the tag 88 that
             * mergeFrom matches for it.
             */
            public NetInflow setBuyOrderNum(int value) {
                buyOrderNum_ = value;
                bitField0_ |= 0x400;
                return this;
            }

            public boolean hasBuyOrderNum() {
                return (bitField0_ & 0x400) != 0;
            }

            public NetInflow clearBuyOrderNum() {
                buyOrderNum_ = 0;
                bitField0_ &= ~0x400;
                return this;
            }

            public int getSellOrderNum() {
                return sellOrderNum_;
            }

            public NetInflow setSellOrderNum(int value) {
                sellOrderNum_ = value;
                bitField0_ |= 0x800;
                return this;
            }

            public boolean hasSellOrderNum() {
                return (bitField0_ & 0x800) != 0;
            }

            public NetInflow clearSellOrderNum() {
                sellOrderNum_ = 0;
                bitField0_ &= ~0x800;
                return this;
            }

            public int getBuyOrderVolS() {
                return buyOrderVolS_;
            }

            public NetInflow setBuyOrderVolS(int value) {
                buyOrderVolS_ = value;
                bitField0_ |= 0x1000;
                return this;
            }

            public boolean hasBuyOrderVolS() {
                return (bitField0_ & 0x1000) != 0;
            }

            public NetInflow clearBuyOrderVolS() {
                buyOrderVolS_ = 0;
                bitField0_ &= ~0x1000;
                return this;
            }

            public int getBuyOrderVolM() {
                return buyOrderVolM_;
            }

            public NetInflow setBuyOrderVolM(int value) {
                buyOrderVolM_ = value;
                bitField0_ |= 0x2000;
                return this;
            }

            public boolean hasBuyOrderVolM() {
                return (bitField0_ & 0x2000) != 0;
            }

            public NetInflow clearBuyOrderVolM() {
                buyOrderVolM_ = 0;
                bitField0_ &= ~0x2000;
                return this;
            }

            public int getBuyOrderVolL() {
                return buyOrderVolL_;
            }

            public NetInflow setBuyOrderVolL(int value) {
                buyOrderVolL_ = value;
                bitField0_ |= 0x4000;
                return this;
            }

            public boolean hasBuyOrderVolL() {
                return (bitField0_ & 0x4000) != 0;
            }

            public NetInflow clearBuyOrderVolL() {
                buyOrderVolL_ = 0;
                bitField0_ &= ~0x4000;
                return this;
            }

            public int getBuyOrderVolXl() {
                return buyOrderVolXl_;
            }

            /**
             * Field 16 takes bit 0x8000. Its wire tag, 16 << 3 = 128, no longer fits in one varint
             * byte, so this field costs one byte more on the wire than fields 1 to 15 holding the
             * same value.
             */
            public NetInflow setBuyOrderVolXl(int value) {
                buyOrderVolXl_ = value;
                bitField0_ |= 0x8000;
                return this;
            }

            public boolean hasBuyOrderVolXl() {
                return (bitField0_ & 0x8000) != 0;
            }

            public NetInflow clearBuyOrderVolXl() {
                buyOrderVolXl_ = 0;
                bitField0_ &= ~0x8000;
                return this;
            }

            public int getSellOrderVolS() {
                return sellOrderVolS_;
            }

            public NetInflow setSellOrderVolS(int value) {
                sellOrderVolS_ = value;
                bitField0_ |= 0x10000;
                return this;
            }

            public boolean hasSellOrderVolS() {
                return (bitField0_ & 0x10000) != 0;
            }

            public NetInflow clearSellOrderVolS() {
                sellOrderVolS_ = 0;
                bitField0_ &= ~0x10000;
                return this;
            }

            public int getSellOrderVolM() {
                return sellOrderVolM_;
            }

            public NetInflow setSellOrderVolM(int value) {
                sellOrderVolM_ = value;
                bitField0_ |= 0x20000;
                return this;
            }

            public boolean hasSellOrderVolM() {
                return (bitField0_ & 0x20000) != 0;
            }

            public NetInflow clearSellOrderVolM() {
                sellOrderVolM_ = 0;
                bitField0_ &= ~0x20000;
                return this;
            }

            public int getSellOrderVolL() {
                return sellOrderVolL_;
            }

            public NetInflow setSellOrderVolL(int value) {
                sellOrderVolL_ = value;
                bitField0_ |= 0x40000;
                return this;
            }

            public boolean hasSellOrderVolL() {
                return (bitField0_ & 0x40000) != 0;
            }

            public NetInflow clearSellOrderVolL() {
                sellOrderVolL_ = 0;
                bitField0_ &= ~0x40000;
                return this;
            }

            public int getSellOrderVolXl() {
                return sellOrderVolXl_;
            }

            /**
             * Field 20 owns the highest bit in use, 0x80000; a further field would need its own
             * bit handled in writeTo, computeSerializedSize, mergeFrom and clear alike.
             */
            public NetInflow setSellOrderVolXl(int value) {
                sellOrderVolXl_ = value;
                bitField0_ |= 0x80000;
                return this;
            }

            public boolean hasSellOrderVolXl() {
                return (bitField0_ & 0x80000) != 0;
            }

            public NetInflow clearSellOrderVolXl() {
                sellOrderVolXl_ = 0;
                bitField0_ &= ~0x80000;
                return this;
            }

            /**
             * Resets the mask and every value in one pass, leaving the object in the same state as
             * a new instance. Setting cachedSize to -1 marks the inherited size cache as stale.
             * Returns this, and is what the constructor calls.
             */
            public NetInflow clear() {
                bitField0_ = 0;
                datetime_ = 0;
                amount_ = 0;
                buyOrderAmtS_ = 0;
                buyOrderAmtM_ = 0;
                buyOrderAmtL_ = 0;
                buyOrderAmtXl_ = 0;
                sellOrderAmtS_ = 0;
                sellOrderAmtM_ = 0;
                sellOrderAmtL_ = 0;
                sellOrderAmtXl_ = 0;
                buyOrderNum_ = 0;
                sellOrderNum_ = 0;
                buyOrderVolS_ = 0;
                buyOrderVolM_ = 0;
                buyOrderVolL_ = 0;
                buyOrderVolXl_ = 0;
                sellOrderVolS_ = 0;
                sellOrderVolM_ = 0;
                sellOrderVolL_ = 0;
                sellOrderVolXl_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes each set field as a varint after its tag, in ascending field-number order,
             * and skips unset fields entirely. writeInt32 sign-extends negatives, so a negative
             * value takes ten bytes after its tag, while 0 to 127 take one.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, datetime_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, amount_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, buyOrderAmtS_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, buyOrderAmtM_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, buyOrderAmtL_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    codedOutput.writeInt32(6, buyOrderAmtXl_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    codedOutput.writeInt32(7, sellOrderAmtS_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    codedOutput.writeInt32(8, sellOrderAmtM_);
                }
                if ((bitField0_ & 0x100) != 0) {
                    codedOutput.writeInt32(9, sellOrderAmtL_);
                }
                if ((bitField0_ & 0x200) != 0) {
                    codedOutput.writeInt32(10, sellOrderAmtXl_);
                }
                if ((bitField0_ & 0x400) != 0) {
                    codedOutput.writeInt32(11, buyOrderNum_);
                }
                if ((bitField0_ & 0x800) != 0) {
                    codedOutput.writeInt32(12, sellOrderNum_);
                }
                if ((bitField0_ & 0x1000) != 0) {
                    codedOutput.writeInt32(13, buyOrderVolS_);
                }
                if ((bitField0_ & 0x2000) != 0) {
                    codedOutput.writeInt32(14, buyOrderVolM_);
                }
                if ((bitField0_ & 0x4000) != 0) {
                    codedOutput.writeInt32(15, buyOrderVolL_);
                }
                if ((bitField0_ & 0x8000) != 0) {
                    codedOutput.writeInt32(16, buyOrderVolXl_);
                }
                if ((bitField0_ & 0x10000) != 0) {
                    codedOutput.writeInt32(17, sellOrderVolS_);
                }
                if ((bitField0_ & 0x20000) != 0) {
                    codedOutput.writeInt32(18, sellOrderVolM_);
                }
                if ((bitField0_ & 0x40000) != 0) {
                    codedOutput.writeInt32(19, sellOrderVolL_);
                }
                if ((bitField0_ & 0x80000) != 0) {
                    codedOutput.writeInt32(20, sellOrderVolXl_);
                }
                // Lets the base class append its part after the known fields.
                super.writeTo(codedOutput);
            }

            /**
             * Must agree byte for byte with writeTo, because the runtime uses this count to size
             * output arrays and the length prefixes of embedded messages. Example: with only
             * datetime_ set to 5 the size is 1 tag byte plus 1 value byte, which is 2. Set to 300
             * it is 1 + 2 = 3, and set to -1 it is 1 + 10 = 11.
             */
            @Override
            protected int computeSerializedSize() {
                // Starts from the base class's size so the total also covers whatever
                // super.writeTo emits.
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, datetime_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, amount_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, buyOrderAmtS_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, buyOrderAmtM_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, buyOrderAmtL_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, buyOrderAmtXl_);
                }
                if ((bitField0_ & 0x40) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, sellOrderAmtS_);
                }
                if ((bitField0_ & 0x80) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, sellOrderAmtM_);
                }
                if ((bitField0_ & 0x100) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9, sellOrderAmtL_);
                }
                if ((bitField0_ & 0x200) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(10, sellOrderAmtXl_);
                }
                if ((bitField0_ & 0x400) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(11, buyOrderNum_);
                }
                if ((bitField0_ & 0x800) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(12, sellOrderNum_);
                }
                if ((bitField0_ & 0x1000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(13, buyOrderVolS_);
                }
                if ((bitField0_ & 0x2000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(14, buyOrderVolM_);
                }
                if ((bitField0_ & 0x4000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(15, buyOrderVolL_);
                }
                if ((bitField0_ & 0x8000) != 0) {
                    // Field 16 is the first whose tag needs two bytes, so a value of 5 here adds 2
                    // + 1 = 3.
                    size += CodedOutputByteBufferNano.computeInt32Size(16, buyOrderVolXl_);
                }
                if ((bitField0_ & 0x10000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(17, sellOrderVolS_);
                }
                if ((bitField0_ & 0x20000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(18, sellOrderVolM_);
                }
                if ((bitField0_ & 0x40000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(19, sellOrderVolL_);
                }
                if ((bitField0_ & 0x80000) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(20, sellOrderVolXl_);
                }
                return size;
            }

            /**
             * Reads tags until readTag returns 0 at the end of input, or until parseUnknownField
             * returns false, which the library does for an end-group tag. Each known tag is the
             * field number << 3 with wire type 0, so field 1 is 8 and field 20 is 160. A repeated
             * tag overwrites the earlier value. Fields absent from the input keep what they held,
             * so merging into a used object mixes old and new values.
             */
            @Override
            public NetInflow mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Skips and discards unrecognised tags, including a known field number
                        // sent with another wire type; for example, field 1 sent length-delimited
                        // arrives as tag 10 and lands here. Placing default before the cases has
                        // no effect on matching in Java.
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            // readInt32 reads a varint and keeps its low 32 bits, so a ten-byte
                            // negative value written by writeInt32 comes back unchanged.
                            datetime_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            amount_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            buyOrderAmtS_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            buyOrderAmtM_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            buyOrderAmtL_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            buyOrderAmtXl_ = codedInput.readInt32();
                            bitField0_ |= 0x20;
                            break;
                        }
                        case 56: {
                            sellOrderAmtS_ = codedInput.readInt32();
                            bitField0_ |= 0x40;
                            break;
                        }
                        case 64: {
                            sellOrderAmtM_ = codedInput.readInt32();
                            bitField0_ |= 0x80;
                            break;
                        }
                        case 72: {
                            sellOrderAmtL_ = codedInput.readInt32();
                            bitField0_ |= 0x100;
                            break;
                        }
                        case 80: {
                            sellOrderAmtXl_ = codedInput.readInt32();
                            bitField0_ |= 0x200;
                            break;
                        }
                        case 88: {
                            buyOrderNum_ = codedInput.readInt32();
                            bitField0_ |= 0x400;
                            break;
                        }
                        case 96: {
                            sellOrderNum_ = codedInput.readInt32();
                            bitField0_ |= 0x800;
                            break;
                        }
                        case 104: {
                            buyOrderVolS_ = codedInput.readInt32();
                            bitField0_ |= 0x1000;
                            break;
                        }
                        case 112: {
                            buyOrderVolM_ = codedInput.readInt32();
                            bitField0_ |= 0x2000;
                            break;
                        }
                        case 120: {
                            buyOrderVolL_ = codedInput.readInt32();
                            bitField0_ |= 0x4000;
                            break;
                        }
                        // Tag 128 is the first two-byte tag. readTag has already decoded the
                        // varint, so it matches as a plain int like the others.
                        case 128: {
                            buyOrderVolXl_ = codedInput.readInt32();
                            bitField0_ |= 0x8000;
                            break;
                        }
                        case 136: {
                            sellOrderVolS_ = codedInput.readInt32();
                            bitField0_ |= 0x10000;
                            break;
                        }
                        case 144: {
                            sellOrderVolM_ = codedInput.readInt32();
                            bitField0_ |= 0x20000;
                            break;
                        }
                        case 152: {
                            sellOrderVolL_ = codedInput.readInt32();
                            bitField0_ |= 0x40000;
                            break;
                        }
                        // Last known tag: 20 << 3 = 160, wire type 0.
                        case 160: {
                            sellOrderVolXl_ = codedInput.readInt32();
                            bitField0_ |= 0x80000;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a fresh record through the runtime's static
             * helper, which throws InvalidProtocolBufferNanoException for malformed or truncated
             * input.
             */
            public static NetInflow parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new NetInflow(), data);
            }

            /**
             * Reads from an existing stream into a fresh record. Because mergeFrom also stops at
             * an end-group tag, the stream may hold more data after the point where this returns.
             */
            public static NetInflow parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new NetInflow().mergeFrom(input);
            }
        }

        /**
         * Public, so callers may assign it directly, even null. writeTo and computeSerializedSize
         * therefore check it for null and skip null elements, and mergeFrom treats null as empty.
         */
        public NetInflow[] responseParams;

        public NetInflowEx_Response() {
            clear();
        }

        /**
         * Puts back the shared empty array rather than null, so .length can be read without a null
         * check unless a caller later assigns null. cachedSize -1 forces the next size query to
         * recompute.
         */
        public NetInflowEx_Response clear() {
            responseParams = NetInflow.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null element in array order as field 1 with wire type 2 (tag 10),
         * followed by the element's length and bytes. Null entries are skipped without leaving a
         * gap, so a reparse yields a shorter array with no nulls.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (responseParams != null && responseParams.length > 0) {
                for (int i = 0; i < responseParams.length; i++) {
                    NetInflow element = responseParams[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        /**
         * Mirrors writeTo element by element; computeMessageSize counts the tag, the length varint
         * and the body. Example: one element with only datetime_ = 5 has a 2-byte body and adds 1
         * + 1 + 2 = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (responseParams != null && responseParams.length > 0) {
                for (int i = 0; i < responseParams.length; i++) {
                    NetInflow element = responseParams[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Collects every field-1 element into responseParams, appending to any existing elements
         * rather than replacing them; other tags are skipped as in NetInflow.mergeFrom.
         */
        @Override
        public NetInflowEx_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts how many tag-10 entries follow back to back, starting with the
                        // one just read, then rewinds the stream to where it was, so the count is
                        // at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Starts i at the number of elements already held, so the new elements go
                        // after the old ones.
                        int i = responseParams == null ? 0 : responseParams.length;
                        NetInflow[] newArray = new NetInflow[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseParams, 0, newArray, 0, i);
                        }
                        // Reads all but the last new element, each followed by readTag to consume
                        // the tag 10 that the count guarantees comes next. Example: with 2
                        // elements held and 3 counted the array has length 5; slots 2 and 3 are
                        // read here and slot 4 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new NetInflow();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        // Reads the last element without consuming a following tag, leaving the
                        // next tag for the outer loop's readTag.
                        newArray[i] = new NetInflow();
                        codedInput.readMessage(newArray[i]);
                        // Swaps in the grown array only after every element has parsed; if
                        // readMessage throws, responseParams still holds the old array.
                        responseParams = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Byte-array entry point: builds a fresh response from the whole buffer and reports
         * malformed input as InvalidProtocolBufferNanoException.
         */
        public static NetInflowEx_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NetInflowEx_Response(), data);
        }

        /**
         * Stream entry point. Each call builds a new response, so elements from separate calls are
         * never appended together.
         */
        public static NetInflowEx_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NetInflowEx_Response().mergeFrom(input);
        }
    }
}
