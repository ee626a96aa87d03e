/*
 * Defines a protobuf-nano request message that holds a repeated list of nested records, each with
 * three optional 32-bit integers tracked by presence bits. Callers fill the public requestData
 * array with ExchangeTradeDirection instances built through their setters. writeTo and
 * computeSerializedSize then walk the array and each element, and emit only the fields whose
 * presence bit is set. Parsing runs the other way: mergeFrom reads tags until the input ends,
 * appends each run of field-1 records to requestData, and each nested mergeFrom fills its own
 * fields and bits. Unknown fields are skipped, not kept.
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
 * Serves only as a namespace for the message class below and declares no members of its own.
 */
public interface ConnectTurnoverRequest {

    final class ConnectTurnover_Request extends MessageNano {
        /**
         * Lazily created zero-length array shared by all callers; volatile so the double-checked
         * locking in emptyArray publishes it correctly to other threads.
         */
        private static volatile ConnectTurnover_Request[] _emptyArray;

        /**
         * Creates the shared array once under the library-wide lazy-init lock; the second null
         * check stops two threads that both saw null from each allocating one.
         */
        public static ConnectTurnover_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConnectTurnover_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * One record in the repeated list: int32 fields 1 to 3, each with its own bit in
         * bitField0_ so an explicitly set zero can be told apart from an unset field.
         */
        public static final class ExchangeTradeDirection extends MessageNano {
            private static volatile ExchangeTradeDirection[] _emptyArray;

            public static ExchangeTradeDirection[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeTradeDirection[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence mask: 0x1 for tradeDirection_, 0x2 for tradeDate_, 0x4 for tradeTime_;
             * setters and mergeFrom set bits, the clear methods remove them, and writeTo and
             * computeSerializedSize read them.
             */
            private int bitField0_;

            private int tradeDirection_;
            private int tradeDate_;
            private int tradeTime_;

            public ExchangeTradeDirection() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            /**
             * Marks the field present even for 0, so setTradeDirection(0) still makes writeTo emit
             * field 1 as two bytes (tag 8, then varint 0).
             */
            public ExchangeTradeDirection setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Resets the value and the presence bit together, so the field drops out of serialized
             * output instead of being written as 0.
             */
            public ExchangeTradeDirection clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeDate() {
                return tradeDate_;
            }

            public ExchangeTradeDirection setTradeDate(int value) {
                tradeDate_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeDate() {
                return (bitField0_ & 0x2) != 0;
            }

            public ExchangeTradeDirection clearTradeDate() {
                tradeDate_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public int getTradeTime() {
                return tradeTime_;
            }

            public ExchangeTradeDirection setTradeTime(int value) {
                tradeTime_ = value;
                bitField0_ |= 0x4;
                return this;
            }

            public boolean hasTradeTime() {
                return (bitField0_ & 0x4) != 0;
            }

            public ExchangeTradeDirection clearTradeTime() {
                tradeTime_ = 0;
                bitField0_ &= ~0x4;
                return this;
            }

            /**
             * Zeroes all fields, removes every bit and sets cachedSize to -1 so the next size
             * query recomputes instead of reusing an old byte count; the constructor relies on
             * this for the initial state.
             */
            public ExchangeTradeDirection clear() {
                bitField0_ = 0;
                tradeDirection_ = 0;
                tradeDate_ = 0;
                tradeTime_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes present fields in ascending field-number order; unset fields cost no bytes.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, tradeDate_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    codedOutput.writeInt32(3, tradeTime_);
                }
                super.writeTo(codedOutput);
            }

            /**
             * Must mirror writeTo field for field, since the library sizes output buffers and
             * length prefixes from this total. Example: tradeDirection_ = 1 and tradeDate_ = -1
             * both set give 2 + 11 = 13 bytes, because a negative int32 is sign-extended to a
             * ten-byte varint after its one-byte tag.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, tradeDate_);
                }
                if ((bitField0_ & 0x4) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, tradeTime_);
                }
                return size;
            }

            /**
             * Reads tags until readTag returns 0 at end of input; a repeated occurrence of a field
             * overwrites the earlier value. A tag is the field number shifted left three bits plus
             * the wire type, so 8, 16 and 24 are fields 1, 2 and 3 as varints.
             */
            @Override
            public ExchangeTradeDirection mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Skips any field not listed; parseUnknownField returns false on an
                        // end-group tag, which ends this message.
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
                            tradeDate_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                        case 24: {
                            tradeTime_ = codedInput.readInt32();
                            bitField0_ |= 0x4;
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a new instance; malformed input surfaces as
             * InvalidProtocolBufferNanoException.
             */
            public static ExchangeTradeDirection parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeTradeDirection(), data);
            }

            /**
             * Reads from the stream's current position until its end or current limit, so the
             * stream should hold only this message's bytes.
             */
            public static ExchangeTradeDirection parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeTradeDirection().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1. It is public and may be null or hold null slots, and serialization
         * skips both.
         */
        public ExchangeTradeDirection[] requestData;

        public ConnectTurnover_Request() {
            clear();
        }

        /**
         * Resets only the array reference and cached size; elements previously held are dropped,
         * not cleared, so outside references to them keep their values.
         */
        public ConnectTurnover_Request clear() {
            requestData = ExchangeTradeDirection.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each non-null element becomes a length-delimited field-1 record; an empty or null
            // array writes nothing.
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    ExchangeTradeDirection element = requestData[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        /**
         * Must skip exactly the elements writeTo skips; computeMessageSize counts each element's
         * tag, length prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    ExchangeTradeDirection element = requestData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConnectTurnover_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1 with length-delimited wire type.
                    // getRepeatedFieldArrayLength counts how many consecutive tag-10 records
                    // follow, then rewinds, so the array grows once per run; existing elements are
                    // kept and new ones are appended after them.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = requestData == null ? 0 : requestData.length;
                        ExchangeTradeDirection[] newArray = new ExchangeTradeDirection[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(requestData, 0, newArray, 0, i);
                        }
                        // Each step reads one record and then consumes the next tag, which the
                        // count guarantees is another 10. The last record is read after the loop
                        // without consuming a tag, so the outer loop sees the following field.
                        // Example: 2 existing elements and a run of 3 give length 5; the loop
                        // fills slots 2 and 3, and slot 4 is read after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeTradeDirection();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeTradeDirection();
                        codedInput.readMessage(newArray[i]);
                        // Assigned only after the whole run has been read, so an exception partway
                        // through leaves requestData unchanged.
                        requestData = newArray;
                        break;
                    }
                }
            }
        }

        public static ConnectTurnover_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConnectTurnover_Request(), data);
        }

        /**
         * Same as the byte-array form, but reads from an existing stream up to its end or limit.
         */
        public static ConnectTurnover_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConnectTurnover_Request().mergeFrom(input);
        }
    }
}
