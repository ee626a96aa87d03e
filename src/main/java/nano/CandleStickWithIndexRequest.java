/*
 * Builds and decodes a protobuf-nano request that pairs one nested candle request with a list of
 * IndexInfo entries, each holding a name and a string-to-string parameter map. When an instance is
 * serialized, MessageNano takes the length from computeSerializedSize and the bytes from writeTo,
 * so both must visit the same fields under the same conditions. Decoding runs the other way:
 * parseFrom makes a fresh instance, and mergeFrom reads tags until the input ends, sending each
 * tag to the field it encodes and skipping the rest.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CandleStickWithIndexRequest {

    final class CandleStickWithIndex_Request extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray. It is volatile so the outer null test
         * sees a fully built array without taking the lock on later calls.
         */
        private static volatile CandleStickWithIndex_Request[] _emptyArray;

        public static CandleStickWithIndex_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CandleStickWithIndex_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Element type of the repeated indexRequest field. Field 1 is the name string and field 2
         * is a map whose keys and values are both strings.
         */
        public static final class IndexInfo extends MessageNano {
            private static volatile IndexInfo[] _emptyArray;

            public static IndexInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new IndexInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Presence bits for the scalar fields; only bit 0x1 is used, for indexName_. The name
             * is written only when this bit is set, not when its value differs from the default.
             */
            private int bitField0_;

            private String indexName_;
            /**
             * Stays null until a caller assigns a map or mergeFrom parses the first map entry.
             * While it is null, nothing is written for field 2 and no size is counted.
             */
            public java.util.Map<String, String> indexParam;

            public IndexInfo() {
                clear();
            }

            public String getIndexName() {
                return indexName_;
            }

            /**
             * Null is refused with NullPointerException, so writeTo never meets a null string.
             * Setting the bit means even an empty name is written, unlike a cleared one.
             */
            public IndexInfo setIndexName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                indexName_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasIndexName() {
                return (bitField0_ & 0x1) != 0;
            }

            public IndexInfo clearIndexName() {
                indexName_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            /**
             * Resets every field to its default and drops all presence bits. A cachedSize of -1
             * marks the cached length as stale, so the next size query recomputes it.
             */
            public IndexInfo clear() {
                bitField0_ = 0;
                indexName_ = "";
                indexParam = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(1, indexName_);
                }
                if (indexParam != null) {
                    InternalNano.serializeMapField(codedOutput, indexParam, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, indexName_);
                }
                if (indexParam != null) {
                    size += InternalNano.computeMapFieldSize(indexParam, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
                }
                return size;
            }

            @Override
            public IndexInfo mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Each tag is the field number shifted left by three, ORed with the wire type:
                    // 10 is field 1 and 18 is field 2, both length-delimited. Tag 0 means the
                    // input is exhausted. Java matches case labels regardless of their order, so
                    // the default placed first still catches only unlisted tags.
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
                            indexName_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                        case 18: {
                            // Each occurrence of tag 18 holds one map entry, with its key tagged
                            // 10 and its value tagged 18 inside it. The map is created through the
                            // factory on the first entry, and entries are added to whatever map is
                            // already there.
                            indexParam = InternalNano.mergeMapEntry(codedInput, indexParam, com.google.protobuf.nano.MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                            break;
                        }
                    }
                }
            }

            public static IndexInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new IndexInfo(), data);
            }

            public static IndexInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new IndexInfo().mergeFrom(input);
            }
        }

        public CandleStickRequest.CandleStick_Request candleRequest;
        public IndexInfo[] indexRequest;

        public CandleStickWithIndex_Request() {
            clear();
        }

        public CandleStickWithIndex_Request clear() {
            candleRequest = null;
            // The repeated field starts as the shared empty array rather than null, so readers can
            // take its length directly. writeTo still checks for null because the field is public
            // and can be reassigned.
            indexRequest = IndexInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (candleRequest != null) {
                codedOutput.writeMessage(1, candleRequest);
            }
            if (indexRequest != null && indexRequest.length > 0) {
                for (int i = 0; i < indexRequest.length; i++) {
                    IndexInfo element = indexRequest[i];
                    // Null slots are skipped here and in computeSerializedSize alike, so they add
                    // nothing and the computed length still matches the written bytes.
                    if (element != null) {
                        codedOutput.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (candleRequest != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, candleRequest);
            }
            if (indexRequest != null && indexRequest.length > 0) {
                for (int i = 0; i < indexRequest.length; i++) {
                    IndexInfo element = indexRequest[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CandleStickWithIndex_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // A second occurrence of field 1 is merged into the existing nested
                        // message instead of replacing it.
                        if (candleRequest == null) {
                            candleRequest = new CandleStickRequest.CandleStick_Request();
                        }
                        codedInput.readMessage(candleRequest);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts how many tag-18 entries follow in a
                        // row, then rewinds, so the array grows once per run. Example: with 2
                        // existing elements and a run of 3, newArray has 5 slots. Slots 2 and 3
                        // are each read and followed by readTag to consume the next tag 18. Slot 4
                        // is read without consuming a tag, leaving the outer loop's readTag to
                        // fetch whatever comes next.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 18);
                        int i = indexRequest == null ? 0 : indexRequest.length;
                        IndexInfo[] newArray = new IndexInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(indexRequest, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new IndexInfo();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new IndexInfo();
                        codedInput.readMessage(newArray[i]);
                        indexRequest = newArray;
                        break;
                    }
                }
            }
        }

        public static CandleStickWithIndex_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CandleStickWithIndex_Request(), data);
        }

        public static CandleStickWithIndex_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CandleStickWithIndex_Request().mergeFrom(input);
        }
    }
}
