/*
 * Defines a nano protocol buffer request that carries a list of exchange entries, each with an
 * optional int32 trade direction and trade date. Callers fill entries through the chained setters,
 * put them in the public requestData array and serialize the outer message, which sizes each entry
 * through computeSerializedSize before writeTo emits it. Parsing runs the other way: parseFrom
 * makes a fresh message and mergeFrom dispatches each tag to a field or skips it. A bit field
 * records which scalars were set, and only those are written.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TopTenRequest {

    final class TopTen_Request extends MessageNano {
        /**
         * Created on first use; volatile so the double-checked init below publishes the finished
         * array to other threads.
         */
        private static volatile TopTen_Request[] _emptyArray;

        public static TopTen_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The second check under the library lock stops two threads that both saw null
                    // from building separate arrays.
                    if (_emptyArray == null) {
                        _emptyArray = new TopTen_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class TopTenExchange extends MessageNano {
            private static volatile TopTenExchange[] _emptyArray;

            public static TopTenExchange[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new TopTenExchange[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits, 0x1 for tradeDirection and 0x2 for tradeDate. writeTo emits a field
             * only when its bit is on, so a field set explicitly to 0 is still written and an
             * unset one is left out.
             */
            private int bitField0_;

            private int tradeDirection_;
            private int tradeDate_;

            public TopTenExchange() {
                clear();
            }

            public int getTradeDirection() {
                return tradeDirection_;
            }

            public TopTenExchange setTradeDirection(int value) {
                tradeDirection_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTradeDirection() {
                return (bitField0_ & 0x1) != 0;
            }

            public TopTenExchange clearTradeDirection() {
                tradeDirection_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public int getTradeDate() {
                return tradeDate_;
            }

            public TopTenExchange setTradeDate(int value) {
                tradeDate_ = value;
                bitField0_ |= 0x2;
                return this;
            }

            public boolean hasTradeDate() {
                return (bitField0_ & 0x2) != 0;
            }

            public TopTenExchange clearTradeDate() {
                tradeDate_ = 0;
                bitField0_ &= ~0x2;
                return this;
            }

            public TopTenExchange clear() {
                bitField0_ = 0;
                tradeDirection_ = 0;
                tradeDate_ = 0;
                // -1 marks that no serialized size is cached, so the next size query recomputes
                // it.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, tradeDirection_);
                }
                if ((bitField0_ & 0x2) != 0) {
                    codedOutput.writeInt32(2, tradeDate_);
                }
                super.writeTo(codedOutput);
            }

            /**
             * Must test the same bits as writeTo, because an enclosing message writes this size as
             * the entry's length prefix; tradeDirection 1 and tradeDate 20 both set give 2 + 2 = 4
             * bytes.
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
                return size;
            }

            /**
             * Reads until tag 0 (end of input) and overwrites fields without clearing first, so
             * fields absent from the input keep their old values. Tag 8 is field 1 and tag 16 is
             * field 2, both varint; field 1 arriving length-delimited as tag 10 falls to default
             * and is skipped.
             */
            @Override
            public TopTenExchange mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            // Unknown fields are skipped and dropped; a false result, given for an
                            // end-group tag, ends this message.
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
                    }
                }
            }

            public static TopTenExchange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new TopTenExchange(), data);
            }

            public static TopTenExchange parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new TopTenExchange().mergeFrom(input);
            }
        }

        /**
         * Repeated field 1; clear resets it to the shared empty array, and null entries are
         * skipped when sizing and writing.
         */
        public TopTenExchange[] requestData;

        public TopTen_Request() {
            clear();
        }

        public TopTen_Request clear() {
            requestData = TopTenExchange.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    TopTenExchange element = requestData[i];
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
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    TopTenExchange element = requestData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TopTen_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts the consecutive tag-10 records starting here, including the one
                        // whose tag was just read, then returns to this position, so the array
                        // grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // New records are appended after existing ones: 2 existing entries plus a
                        // run of 3 give an array of 5 filled at indexes 2 to 4.
                        int i = requestData == null ? 0 : requestData.length;
                        TopTenExchange[] newArray = new TopTenExchange[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(requestData, 0, newArray, 0, i);
                        }
                        // Each record but the last also consumes the next tag, already known to be
                        // 10; the last is read outside the loop so the outer loop reads the tag
                        // after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TopTenExchange();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new TopTenExchange();
                        codedInput.readMessage(newArray[i]);
                        requestData = newArray;
                        break;
                    }
                }
            }
        }

        public static TopTen_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TopTen_Request(), data);
        }

        public static TopTen_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TopTen_Request().mergeFrom(input);
        }
    }
}
