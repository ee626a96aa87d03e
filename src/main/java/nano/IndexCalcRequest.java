/*
 * Defines a protobuf-nano request message with an optional embedded
 * CandleStickRequest.CandleStick_Request in field 1, an optional string in field 2 and a
 * string-to-string map in field 3. Field 1 and the map count as present when non-null and the
 * string by a presence bit. writeTo and computeSerializedSize check them the same way, so the
 * reported size matches the written bytes.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface IndexCalcRequest {

    final class IndexCalc_Request extends MessageNano {
        private static volatile IndexCalc_Request[] _emptyArray;

        public static IndexCalc_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IndexCalc_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Only indexName has a presence bit (0x1).
         */
        private int bitField0_;

        /**
         * Null means absent; mergeFrom creates it on first sight of field 1 and merges any later
         * occurrences into the same instance.
         */
        public CandleStickRequest.CandleStick_Request indexSource;
        private String indexName_;
        /**
         * Null until assigned or until the first map entry is parsed.
         */
        public java.util.Map<String, String> indexParam;

        public IndexCalc_Request() {
            clear();
        }

        public String getIndexName() {
            return indexName_;
        }

        /**
         * Rejects null so serialization never handles a null string.
         */
        public IndexCalc_Request setIndexName(String value) {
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

        public IndexCalc_Request clearIndexName() {
            indexName_ = "";
            bitField0_ &= ~0x1;
            return this;
        }

        /**
         * Drops the embedded message and map references and resets the string and its bit;
         * cachedSize -1 marks the size stale.
         */
        public IndexCalc_Request clear() {
            bitField0_ = 0;
            indexSource = null;
            indexName_ = "";
            indexParam = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (indexSource != null) {
                codedOutput.writeMessage(1, indexSource);
            }
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeString(2, indexName_);
            }
            if (indexParam != null) {
                // Writes each map entry as its own field-3 entry message with a string key and a
                // string value.
                InternalNano.serializeMapField(codedOutput, indexParam, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (indexSource != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, indexSource);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, indexName_);
            }
            if (indexParam != null) {
                // Sized with the same key and value types as writeTo so the two stay in step.
                size += InternalNano.computeMapFieldSize(indexParam, 3, InternalNano.TYPE_STRING, InternalNano.TYPE_STRING);
            }
            return size;
        }

        @Override
        public IndexCalc_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Reusing an existing instance gives protobuf merge semantics: a repeated
                        // field 1 updates the earlier message instead of replacing it.
                        if (indexSource == null) {
                            indexSource = new CandleStickRequest.CandleStick_Request();
                        }
                        codedInput.readMessage(indexSource);
                        break;
                    }
                    case 18: {
                        indexName_ = codedInput.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 26: {
                        // Each tag 26 carries one entry whose key is read under tag 10 and value
                        // under tag 18. mergeMapEntry creates the map through the factory when it
                        // is null and returns it, so the result must be stored back. A later entry
                        // with the same key replaces the earlier value.
                        indexParam = InternalNano.mergeMapEntry(codedInput, indexParam, com.google.protobuf.nano.MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_STRING, null, 10, 18);
                        break;
                    }
                }
            }
        }

        public static IndexCalc_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IndexCalc_Request(), data);
        }

        public static IndexCalc_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IndexCalc_Request().mergeFrom(input);
        }
    }
}
