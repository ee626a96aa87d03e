package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * PriceDoExRights_Response carries a repeated list of GoodsDatePriceExRights entries, each written
 * as field 1.
 */
public interface PriceDoExRightsResponse {

    final class PriceDoExRights_Response extends MessageNano {
        private static volatile PriceDoExRights_Response[] _emptyArray;

        /**
         * The second null check inside the lock stops two threads from each creating an array.
         * Because the field is volatile, threads that skip the lock still see the stored array.
         * Every caller gets the same zero-length instance.
         */
        public static PriceDoExRights_Response[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PriceDoExRights_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoodsDatePriceExRights[] goodsList;

        public PriceDoExRights_Response() {
            clear();
        }

        /**
         * Parses the specified byte array as a message.
         *
         * @param byteArray A byte array to deserialize.
         *
         * @return The parsed message.
         *
         * @throws InvalidProtocolBufferNanoException The parsing failed.
         */
        public static PriceDoExRights_Response parseFrom(final byte[] byteArray) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new PriceDoExRights_Response(), byteArray);
        }

        public PriceDoExRights_Response clear() {
            // goodsList starts as the shared zero-length array, not null, so an empty response
            // writes nothing for field 1.
            goodsList = GoodsDatePriceExRights.emptyArray();
            // Any size stored before the reset no longer matches the fields, so cachedSize is set
            // back to -1 with them.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must test the same elements as writeTo. Null entries are skipped in both, so
            // the computed size matches the bytes written.
            if (goodsList != null && goodsList.length > 0) {
                for (int i = 0; i < goodsList.length; i++) {
                    final GoodsDatePriceExRights element = goodsList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            // Entries are written in array order, each as its own field-1 entry.
            if (goodsList != null && goodsList.length > 0) {
                for (int i = 0; i < goodsList.length; i++) {
                    final GoodsDatePriceExRights element = goodsList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Parses the specified input as a message.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The parsed message.
         *
         * @throws IOException The stream could not be read from.
         */
        public static PriceDoExRights_Response parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PriceDoExRights_Response().mergeFrom(input);
        }

        /**
         * Merges the serialized input into the local message; repeated entries are appended.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The local message.
         *
         * @throws IOException The stream could not be read from.
         */
        @Override
        public PriceDoExRights_Response mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            // Reading stops at a tag of 0, or when WireFormatNano.e returns false for an unlisted tag. In
            // both cases the message read so far is returned.
            while (true) {
                final int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    default: {
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), the length-delimited form.
                    case 10: {
                        final int repeated = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        GoodsDatePriceExRights[] array = goodsList;
                        final int offset = array == null ? 0 : array.length;

                        // The new array keeps the earlier entries and adds room for this run. With
                        // 2 entries already held and repeated = 3, handle has length 5 and indices
                        // 2 to 4 are filled.
                        GoodsDatePriceExRights[] handle = new GoodsDatePriceExRights[offset + repeated];
                        if (offset != 0) {
                            System.arraycopy(array, 0, handle, 0, offset);
                        }

                        array = handle;
                        // Every new slot except the last is read here, with input.readTag() called after
                        // each one. The last slot is read below without that call, so the next
                        // input.readTag() is the one at the top of the outer loop.
                        for (int i = offset; i < array.length - 1; i++) {
                            array[i] = new GoodsDatePriceExRights();
                            input.readMessage(array[i]);
                            input.readTag();
                        }

                        array[array.length - 1] = new GoodsDatePriceExRights();
                        input.readMessage(array[array.length - 1]);
                        // goodsList is replaced only after every new element has been read, so an
                        // exception part-way through leaves the old array in place.
                        goodsList = array;
                        break;
                    }
                }
            }
        }

        /**
         * One goods entry has two fields. requestData (field 1) is present when non-null.
         * responsePrice (field 2) is present when bit 1 of bitField0_ is set.
         */
        public static final class GoodsDatePriceExRights extends MessageNano {
            private static volatile GoodsDatePriceExRights[] _emptyArray;

            public static GoodsDatePriceExRights[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GoodsDatePriceExRights[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public PriceDoExRightsRequest.PriceDoExRights_Request.GoodsDatePrice requestData;
            private int bitField0_;
            private int responsePrice_;

            public GoodsDatePriceExRights() {
                clear();
            }

            /**
             * Parses the specified byte array as a message.
             *
             * @param byteArray A byte array to deserialize.
             *
             * @return The parsed message.
             *
             * @throws InvalidProtocolBufferNanoException The parsing failed.
             */
            public static GoodsDatePriceExRights parseFrom(final byte[] byteArray) throws InvalidProtocolBufferNanoException {
                return mergeFrom(new GoodsDatePriceExRights(), byteArray);
            }

            public GoodsDatePriceExRights clear() {
                // Zeroing bitField0_ marks responsePrice absent, so the 0 below is not written.
                bitField0_ = 0;
                requestData = null;
                responsePrice_ = 0;
                cachedSize = -1;
                return this;
            }

            /**
             * Only bit 1 is dropped; requestData is left as it is.
             */
            public GoodsDatePriceExRights clearResponsePrice() {
                responsePrice_ = 0;
                bitField0_ = (bitField0_ & ~1);
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (requestData != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, requestData);
                }
                // responsePrice is counted only when bit 1 is set. A price explicitly set to 0 is
                // written, while a cleared one is not.
                if ((bitField0_ & 1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, responsePrice_);
                }
                return size;
            }

            public int getResponsePrice() {
                return responsePrice_;
            }

            public boolean hasResponsePrice() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * Any value, 0 included, marks the field present.
             */
            public GoodsDatePriceExRights setResponsePrice(final int value) {
                responsePrice_ = value;
                bitField0_ |= 1;
                return this;
            }

            @Override
            public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
                // The field order and presence tests here must match computeSerializedSize.
                // Changing one without the other makes the size disagree with the output.
                if (requestData != null) {
                    output.writeMessage(1, requestData);
                }
                if ((bitField0_ & 1) != 0) {
                    output.writeInt32(2, responsePrice_);
                }
                super.writeTo(output);
            }

            /**
             * Parses the specified input as a message.
             *
             * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
             *
             * @return The parsed message.
             *
             * @throws IOException The stream could not be read from.
             */
            public static GoodsDatePriceExRights parseFrom(final CodedInputByteBufferNano input) throws IOException {
                return new GoodsDatePriceExRights().mergeFrom(input);
            }

            /**
             * Merges the serialized input with the local message, overwriting any present value.
             *
             * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
             *
             * @return The local message.
             *
             * @throws IOException The stream could not be read from.
             */
            @Override
            public GoodsDatePriceExRights mergeFrom(final CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    final int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }

                    switch (tag) {
                        default: {
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                continue;
                            }
                            return this;
                        }
                        case 10: {
                            // A second field-1 entry is read into the existing requestData object
                            // rather than into a new one.
                            if (requestData == null) {
                                requestData = new PriceDoExRightsRequest.PriceDoExRights_Request.GoodsDatePrice();
                            }
                            input.readMessage(requestData);
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (2 × 8 + 0), the varint form.
                        case 16: {
                            responsePrice_ = input.readInt32();
                            bitField0_ |= 1;
                            break;
                        }
                    }
                }
            }
        }
    }
}
