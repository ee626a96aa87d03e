/*
 * Defines a protobuf-nano response message that holds a repeated list of nested Result_Data
 * entries plus two optional int32 fields, tradeDate and totalSize, with serialization and parsing
 * at both levels. Result_Data carries six optional int32 fields, each tracked by its own bit in a
 * private bitField0_ mask, in the same way the outer message tracks its two scalars. Writing emits
 * the outputParam array first as field 1 and then the scalars, and computeSerializedSize sums the
 * same fields in the same order. Parsing appends each run of field 1 entries to the array already
 * present, so merging twice concatenates the lists.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface PickStockResponse {

    final class PickStock_Response extends MessageNano {
        /**
         * Zero-length array shared by every cleared response, created lazily under
         * InternalNano.LAZY_INIT_LOCK with double-checked locking on this volatile field.
         */
        private static volatile PickStock_Response[] _emptyArray;

        public static PickStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PickStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Result_Data extends MessageNano {
            /**
             * Result_Data keeps its own shared empty array. The outer clear() assigns it to
             * outputParam, so an empty list is that shared array rather than null.
             */
            private static volatile Result_Data[] _emptyArray;

            public static Result_Data[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Result_Data[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * One presence bit per field: 0x1 stock_, 0x2 name_, 0x4 code_, 0x8 exchange_, 0x10
             * category_ and 0x20 session_. Getters return 0 for an absent field, so hasX() is the
             * only way to tell an unset field from an explicit zero.
             */
            private int bitField0_;

            private int stock_;
            private int name_;
            private int code_;
            private int exchange_;
            private int category_;
            private int session_;

            public Result_Data() {
                clear();
            }

            public int getStock() {
                return stock_;
            }

            public Result_Data setStock(int value) {
                stock_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasStock() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Clearing zeroes the value and drops its bit, so writeTo omits field 1 entirely
             * instead of writing a zero.
             */
            public Result_Data clearStock() {
                stock_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getName() {
                return name_;
            }

            public Result_Data setName(int value) {
                name_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasName() {
                return (bitField0_ & 0x2) != 0;
            }

            public Result_Data clearName() {
                name_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getCode() {
                return code_;
            }

            public Result_Data setCode(int value) {
                code_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasCode() {
                return (bitField0_ & 0x4) != 0;
            }

            public Result_Data clearCode() {
                code_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            public int getExchange() {
                return exchange_;
            }

            public Result_Data setExchange(int value) {
                exchange_ = value;
                bitField0_ |= 0x8;
                return this;
            }

            public boolean hasExchange() {
                return (bitField0_ & 0x8) != 0;
            }

            public Result_Data clearExchange() {
                exchange_ = 0;
                bitField0_ &= ~0x8;
                return this;
            }

            public int getCategory() {
                return category_;
            }

            public Result_Data setCategory(int value) {
                category_ = value;
                bitField0_ |= 0x10;
                return this;
            }

            public boolean hasCategory() {
                return (bitField0_ & 0x10) != 0;
            }

            public Result_Data clearCategory() {
                category_ = 0;
                bitField0_ &= ~0x10;
                return this;
            }

            public int getSession() {
                return session_;
            }

            public Result_Data setSession(int value) {
                session_ = value;
                bitField0_ |= 0x20;
                return this;
            }

            public boolean hasSession() {
                return (bitField0_ & 0x20) != 0;
            }

            public Result_Data clearSession() {
                session_ = 0;
                bitField0_ &= ~0x20;
                return this;
            }

            public Result_Data clear() {
                bitField0_ = 0;
                stock_ = 0;
                name_ = 0;
                code_ = 0;
                exchange_ = 0;
                category_ = 0;
                session_ = 0;
                // A negative cachedSize tells MessageNano the stored size is stale, so the size is
                // recomputed after the reset.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Fields go out in ascending field number, each guarded by its presence bit; a
                // Result_Data with no bits set writes no bytes of its own.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, stock_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, name_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, code_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    codedOutput.writeInt32(4, exchange_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    codedOutput.writeInt32(5, category_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    codedOutput.writeInt32(6, session_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // This must match writeTo field by field, because writeMessage in the outer
                // message uses this size as each entry's length prefix. For example, stock 5 and
                // session 300 give (1 + 1) + (1 + 2) = 5 bytes.
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, stock_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, name_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, code_);
                }
                if ((bitField0_ & 0x8) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, exchange_);
                }
                if ((bitField0_ & 0x10) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, category_);
                }
                if ((bitField0_ & 0x20) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, session_);
                }
                return size;
            }

            @Override
            public Result_Data mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                // Tags 8 through 48, in steps of 8, are fields 1 through 6 with varint wire type.
                // If a field number appears again, its later value overwrites the earlier one. Tag
                // 0 at the end of input returns, and unknown fields are skipped.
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
                            stock_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            name_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            code_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                        case 32: {
                            exchange_ = codedInput.readInt32();
                            bitField0_ |= 0x8;
                            break;
                        }
                        case 40: {
                            category_ = codedInput.readInt32();
                            bitField0_ |= 0x10;
                            break;
                        }
                        case 48: {
                            session_ = codedInput.readInt32();
                            bitField0_ |= 0x20;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a standalone Result_Data from bytes. Inside a response, entries are read
             * through readMessage instead, which limits the input to the length prefix.
             */
            public static Result_Data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Result_Data(), data);
            }

            public static Result_Data parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Result_Data().mergeFrom(input);
            }
        }

        /**
         * Presence bits for the outer scalars only: 0x1 for tradeDate_ and 0x2 for totalSize_.
         * outputParam has no bit; an empty array means it has no entries.
         */
        private int bitField0_;

        /**
         * The field is public and can be reassigned, so it may be null or hold null slots. writeTo
         * and computeSerializedSize skip both cases, so null elements never reach the wire.
         */
        public Result_Data[] outputParam;
        private int tradeDate_;
        private int totalSize_;

        public PickStock_Response() {
            clear();
        }

        public int getTradeDate() {
            return tradeDate_;
        }

        public PickStock_Response setTradeDate(int value) {
            tradeDate_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTradeDate() {
            return (bitField0_ & 0x1) != 0;
        }

        public PickStock_Response clearTradeDate() {
            tradeDate_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getTotalSize() {
            return totalSize_;
        }

        public PickStock_Response setTotalSize(int value) {
            totalSize_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTotalSize() {
            return (bitField0_ & 0x2) != 0;
        }

        public PickStock_Response clearTotalSize() {
            totalSize_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public PickStock_Response clear() {
            bitField0_ = 0;
            outputParam = Result_Data.emptyArray();
            tradeDate_ = 0;
            totalSize_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null entry is written in array order as its own field 1 record: tag 10, a
            // length prefix, then the nested bytes.
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Result_Data element = outputParam[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(2, tradeDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(3, totalSize_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This sums exactly what writeTo emits. For example, two entries of 5 bytes each cost
            // 2 × (1 tag + 1 length + 5) = 14 bytes, and tradeDate and totalSize are added after
            // them if their bits are set.
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    Result_Data element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDate_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, totalSize_);
            }
            return size;
        }

        @Override
        public PickStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // getRepeatedFieldArrayLength counts the consecutive tag-10 records
                        // starting at the current one and then rewinds, so a whole run is read
                        // with one allocation.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // New entries go after any existing ones. With 2 entries already held and
                        // a run of 3, newArray has length 5 and slots 2 to 4 are filled.
                        int i = outputParam == null ? 0 : outputParam.length;
                        Result_Data[] newArray = new Result_Data[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        // Each entry except the last is followed by readTag, which consumes the
                        // next tag 10 that the count guarantees. The last entry is read without
                        // it, so the main loop's readTag sees the field that follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Result_Data();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Result_Data();
                        // The loop leaves i at the last index, so this fills newArray[length - 1];
                        // with a run of one record the loop body never runs.
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                    // Tags 16 and 24 are fields 2 and 3, both read as varints.
                    case 16: {
                        tradeDate_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 24: {
                        totalSize_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh response through MessageNano.mergeFrom, which
         * reports malformed input as InvalidProtocolBufferNanoException.
         */
        public static PickStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PickStock_Response(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the caller's stream should end where this
         * message ends.
         */
        public static PickStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PickStock_Response().mergeFrom(input);
        }
    }
}
