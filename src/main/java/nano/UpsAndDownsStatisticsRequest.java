/*
 * Defines a batch request message whose only field is a repeated list of template-name request
 * messages under field 1. clear() resets the list to the shared empty array of that request type.
 * writeTo emits each non-null element as a length-delimited field-1 entry, and
 * computeSerializedSize counts exactly those same elements. mergeFrom appends elements parsed from
 * consecutive field-1 tags to whatever the array already holds, so merging two encoded batches
 * concatenates their lists.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UpsAndDownsStatisticsRequest {

    final class UpsAndDownsStatistics_Request extends MessageNano {
        private static volatile UpsAndDownsStatistics_Request[] _emptyArray;

        public static UpsAndDownsStatistics_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpsAndDownsStatistics_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public and mutable. Elements may be null, and those slots are dropped when writing.
         */
        public UpdownStatisticRequest.UpdownStatistic_Request[] inputParam;

        public UpsAndDownsStatistics_Request() {
            clear();
        }

        public UpsAndDownsStatistics_Request clear() {
            inputParam = UpdownStatisticRequest.UpdownStatistic_Request.emptyArray();
            // Marks the cached serialized size stale so it is recomputed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (inputParam != null && inputParam.length > 0) {
                for (int i = 0; i < inputParam.length; i++) {
                    UpdownStatisticRequest.UpdownStatistic_Request element = inputParam[i];
                    // Each element is written as its own field-1 entry, prefixed with its length
                    // computed from the element's size.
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
            if (inputParam != null && inputParam.length > 0) {
                for (int i = 0; i < inputParam.length; i++) {
                    UpdownStatisticRequest.UpdownStatistic_Request element = inputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UpsAndDownsStatistics_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped. A false result ends parsing with what was
                        // read so far.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Looks ahead to count the run of consecutive tag-10 entries without
                        // consuming them, so the array is sized once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // New elements go after existing entries. If inputParam holds 1 entry and
                        // 2 tags follow, newArray has 3 slots and filling starts at index 1.
                        int i = inputParam == null ? 0 : inputParam.length;
                        UpdownStatisticRequest.UpdownStatistic_Request[] newArray = new UpdownStatisticRequest.UpdownStatistic_Request[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(inputParam, 0, newArray, 0, i);
                        }
                        // Each element before the last is followed by readTag to consume the next
                        // element's repeated tag. The final element below is read without it, so
                        // the outer loop reads the following tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpdownStatisticRequest.UpdownStatistic_Request();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new UpdownStatisticRequest.UpdownStatistic_Request();
                        codedInput.readMessage(newArray[i]);
                        inputParam = newArray;
                        break;
                    }
                }
            }
        }

        public static UpsAndDownsStatistics_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpsAndDownsStatistics_Request(), data);
        }

        public static UpsAndDownsStatistics_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpsAndDownsStatistics_Request().mergeFrom(input);
        }
    }
}
