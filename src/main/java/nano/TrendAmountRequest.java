/*
 * Models a request made of one repeated message field, requestData, whose elements are
 * ExchangeTradeDirection messages declared in ConnectAmountRequest.ConnectAmount_Request. The
 * message has no scalar fields and no presence mask, so its serialized form is just the non-null
 * elements as consecutive field-1 entries. Parsing appends entries to the current array, so
 * merging into an instance that already holds data extends that data.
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
 * Namespace wrapper for TrendAmount_Request.
 */
public interface TrendAmountRequest {

    final class TrendAmount_Request extends MessageNano {
        private static volatile TrendAmount_Request[] _emptyArray;

        public static TrendAmount_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrendAmount_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public and may be reassigned or hold null elements. Write and size both skip nulls, and
         * merge treats a null array as empty.
         */
        public ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] requestData;

        public TrendAmount_Request() {
            clear();
        }

        public TrendAmount_Request clear() {
            // Resets to the shared empty array of the element type instead of null, so an empty
            // request serializes to zero bytes.
            requestData = ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Elements are written as field 1 in array order, each length-prefixed by its own
            // computed size.
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection element = requestData[i];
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
            // Must skip the same null elements as writeTo, so the total equals the bytes actually
            // written.
            if (requestData != null && requestData.length > 0) {
                for (int i = 0; i < requestData.length; i++) {
                    ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection element = requestData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public TrendAmount_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts the run of consecutive tag-10 entries and rewinds. If another
                        // field separates two runs, this case runs again and appends the second
                        // run after the first.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = requestData == null ? 0 : requestData.length;
                        ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[] newArray = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(requestData, 0, newArray, 0, i);
                        }
                        // Each iteration parses one element and then reads the next tag of the
                        // run. The final element below skips that read so the outer loop gets the
                        // next tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new ConnectAmountRequest.ConnectAmount_Request.ExchangeTradeDirection();
                        codedInput.readMessage(newArray[i]);
                        // Replaces the field only once the whole run has parsed.
                        requestData = newArray;
                        break;
                    }
                }
            }
        }

        public static TrendAmount_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrendAmount_Request(), data);
        }

        public static TrendAmount_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TrendAmount_Request().mergeFrom(input);
        }
    }
}
