/*
 * Holds a request message with two optional int fields, days and bs, which are encoded and decoded
 * in the protobuf wire format through the nano runtime. Setters and mergeFrom record presence in a
 * bit mask. writeTo and computeSerializedSize read the same mask, so a field is encoded only after
 * it has been set or parsed. parseFrom builds a fresh instance and fills it through mergeFrom.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopIndustryRequest {

    final class TopIndustry_Request extends MessageNano {
        /**
         * Shared zero-length array, built lazily on first call; the volatile field and the library
         * lock together let concurrent first callers end up with a single instance.
         */
        private static volatile TopIndustry_Request[] _emptyArray;

        public static TopIndustry_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TopIndustry_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence mask with bit 0x1 for days and 0x2 for bs; a value of 0 with its bit set still
         * counts as present and is encoded.
         */
        private int bitField0_;

        private int days_;
        private int bs_;

        public TopIndustry_Request() {
            clear();
        }

        public int getDays() {
            return days_;
        }

        public TopIndustry_Request setDays(int value) {
            days_ = value;
            // Marking the bit is what makes writeTo emit the field, so setDays(0) produces bytes
            // while a fresh instance holding 0 produces none.
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasDays() {
            return (bitField0_ & 0x1) != 0;
        }

        public TopIndustry_Request clearDays() {
            days_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getBs() {
            return bs_;
        }

        public TopIndustry_Request setBs(int value) {
            bs_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasBs() {
            return (bitField0_ & 0x2) != 0;
        }

        public TopIndustry_Request clearBs() {
            bs_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public TopIndustry_Request clear() {
            bitField0_ = 0;
            days_ = 0;
            bs_ = 0;
            // Resetting the cached size to -1 forces the next size query to recompute rather than
            // reuse a length from before the clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Fields are emitted in field-number order, and only where their presence bit is set.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, days_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, bs_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same bits as writeTo, or a parent's length prefix would disagree with
            // the bytes written. For example, days 30 costs 1 tag byte plus 1 value byte, and bs
            // 300 costs 1 plus 2, for 5 in total.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, days_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, bs_);
            }
            return size;
        }

        @Override
        public TopIndustry_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // A tag is the field number shifted left 3, ORed with the wire type: 8 is field 1
                // as a varint and 16 is field 2 as a varint, while 0 means the input is exhausted.
                // Placing default first does not change which case matches.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, and a false result ends this message's
                        // parsing.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        days_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        bs_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        public static TopIndustry_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopIndustry_Request(), data);
        }

        public static TopIndustry_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopIndustry_Request().mergeFrom(input);
        }
    }
}
