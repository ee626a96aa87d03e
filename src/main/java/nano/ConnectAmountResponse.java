/*
 * Defines a response made of a repeated list of ExchangeConnectAmount entries, each with two
 * optional 32-bit integers, currentAmount and initAmount, and converts it to and from the protobuf
 * wire format. Entry fields are sent only when their presence bit is set, and the outer message
 * writes each non-null entry as a field-1 nested message. Parsing reads tags until end of input,
 * appending each run of field-1 records to responseData.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ConnectAmountResponse {

    final class ConnectAmount_Response extends MessageNano {
        /**
         * One zero-length response array, built on first use under the runtime's shared lock and
         * reused afterwards.
         */
        private static volatile ConnectAmount_Response[] _emptyArray;

        public static ConnectAmount_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConnectAmount_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Nested message carried as a length-delimited record under field 1 of the outer response.
         */
        public static final class ExchangeConnectAmount extends MessageNano {
            private static volatile ExchangeConnectAmount[] _emptyArray;

            public static ExchangeConnectAmount[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new ExchangeConnectAmount[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits: 0x1 currentAmount_, 0x2 initAmount_; writeTo and
             * computeSerializedSize test these same bits.
             */
            private int bitField0_;

            private int currentAmount_;
            private int initAmount_;

            public ExchangeConnectAmount() {
                clear();
            }

            public int getCurrentAmount() {
                return currentAmount_;
            }

            public ExchangeConnectAmount setCurrentAmount(int value) {
                currentAmount_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasCurrentAmount() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Zeroes the value and drops the bit, so the field is no longer written;
             * setCurrentAmount(0) would keep it present.
             */
            public ExchangeConnectAmount clearCurrentAmount() {
                currentAmount_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getInitAmount() {
                return initAmount_;
            }

            public ExchangeConnectAmount setInitAmount(int value) {
                initAmount_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasInitAmount() {
                return (bitField0_ & 0x2) != 0;
            }

            public ExchangeConnectAmount clearInitAmount() {
                initAmount_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public ExchangeConnectAmount clear() {
                bitField0_ = 0;
                currentAmount_ = 0;
                initAmount_ = 0;
                // -1 marks the cached serialized size as stale so MessageNano recomputes it on the
                // next query.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, currentAmount_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, initAmount_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    // Tag byte plus varint: currentAmount_ = 300 needs a 2-byte varint, so 3 bytes
                    // in all; negative values take 11.
                    size += CodedOutputByteBufferNano.computeInt32Size(1, currentAmount_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, initAmount_);
                }
                return size;
            }

            @Override
            public ExchangeConnectAmount mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // 8 and 16 are varint fields 1 and 2 ((field << 3) | 0); 0 means the input is
                    // exhausted, and a repeated tag overwrites the earlier value.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Fields with unlisted tags are skipped and discarded; a false result,
                            // given for an end-group tag, ends this entry.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            currentAmount_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 16: {
                            initAmount_ = codedInput.readInt32();
                            bitField0_ |= 0x2;
                            break;
                        }
                    }
                }
            }

            public static ExchangeConnectAmount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new ExchangeConnectAmount(), data);
            }

            public static ExchangeConnectAmount parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new ExchangeConnectAmount().mergeFrom(input);
            }
        }

        /**
         * Public list of entries; clear() assigns the shared empty array, and serialization
         * tolerates a null array and null elements.
         */
        public ExchangeConnectAmount[] responseData;

        public ConnectAmount_Response() {
            clear();
        }

        public ConnectAmount_Response clear() {
            responseData = ExchangeConnectAmount.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Null slots are skipped here and in computeSerializedSize alike, keeping the written
            // bytes and the computed size consistent.
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeConnectAmount element = responseData[i];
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
            if (responseData != null && responseData.length > 0) {
                for (int i = 0; i < responseData.length; i++) {
                    ExchangeConnectAmount element = responseData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConnectAmount_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // 10 is field 1, length-delimited; the look-ahead counts this and the
                        // directly following field-1 records, then rewinds, so the array grows
                        // once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Existing entries are kept: with 3 existing entries and a run of 1,
                        // newArray has 4 slots, the loop body never runs, and only slot 3 is
                        // parsed below.
                        int i = responseData == null ? 0 : responseData.length;
                        ExchangeConnectAmount[] newArray = new ExchangeConnectAmount[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(responseData, 0, newArray, 0, i);
                        }
                        // Every element but the last consumes the next field-1 tag after reading;
                        // the last leaves the following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ExchangeConnectAmount();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ExchangeConnectAmount();
                        codedInput.readMessage(newArray[i]);
                        responseData = newArray;
                        break;
                    }
                }
            }
        }

        public static ConnectAmount_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // The byte array must hold exactly one complete response; malformed data surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new ConnectAmount_Response(), data);
        }

        /**
         * Reads until end of input or an end-group tag, so the stream must end where this response
         * ends.
         */
        public static ConnectAmount_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConnectAmount_Response().mergeFrom(input);
        }
    }
}
