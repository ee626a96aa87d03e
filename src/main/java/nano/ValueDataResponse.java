/*
 * Encodes a protobuf-nano reply with a goods time (field 1, with a presence bit), a repeated
 * string list fieldValue (field 2) and an embedded ValueData_Request (field 3). writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same nulls, so the computed
 * size matches the bytes written. mergeFrom appends strings and merges into an existing
 * requestParams rather than replacing it, so parsing twice into one instance accumulates.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Reply of protocol 2200 (ValueData_Request): the values of the requested fields of one goods,
 * fieldValue in step with requestParams.fieldsId, and the goods time the server answered at (sent
 * back in the next request of the same goods).
 */
public interface ValueDataResponse {

    final class ValueData_Response extends MessageNano {

        /**
         * Only bit 0x1 is used; it marks goodsTime_ as set so that a time of 0 is still written.
         */
        private int bitField0_;

        private int goodsTime_;
        public String[] fieldValue;
        public ValueDataRequest.ValueData_Request requestParams;

        public ValueData_Response() {
            clear();
        }

        public int getGoodsTime() {
            return goodsTime_;
        }

        public ValueData_Response setGoodsTime(int value) {
            goodsTime_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsTime() {
            return (bitField0_ & 0x1) != 0;
        }

        public ValueData_Response clear() {
            bitField0_ = 0;
            goodsTime_ = 0;
            fieldValue = WireFormatNano.EMPTY_STRING_ARRAY;
            // null means absent: field 3 is then neither written nor counted.
            requestParams = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsTime_);
            }
            if (fieldValue != null) {
                // Null entries are skipped, so the wire can carry fewer values than
                // fieldValue.length.
                for (String value : fieldValue) {
                    if (value != null) {
                        codedOutput.writeString(2, value);
                    }
                }
            }
            if (requestParams != null) {
                // Tag 26: field 3 as a length-prefixed nested message.
                codedOutput.writeMessage(3, requestParams);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsTime_);
            }
            if (fieldValue != null) {
                for (String value : fieldValue) {
                    if (value != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, value);
                    }
                }
            }
            if (requestParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, requestParams);
            }
            return size;
        }

        @Override
        public ValueData_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        goodsTime_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    case 18: {
                        // Grows the array by one per string, copying all earlier values each time;
                        // e.g. 3 strings produce arrays of length 1, 2 and 3 in turn.
                        String[] newArray = new String[fieldValue.length + 1];
                        System.arraycopy(fieldValue, 0, newArray, 0, fieldValue.length);
                        newArray[fieldValue.length] = codedInput.readString();
                        fieldValue = newArray;
                        break;
                    }
                    case 26:
                        // An existing requestParams is reused, so readMessage merges a second
                        // field-3 occurrence into the first instead of replacing it.
                        if (requestParams == null) {
                            requestParams = new ValueDataRequest.ValueData_Request();
                        }
                        codedInput.readMessage(requestParams);
                        break;
                    default:
                        // Skips unknown fields; a false return stops at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static ValueData_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueData_Response(), data);
        }
    }
}
