/*
 * Holds a protobuf-nano message whose only field, number 1, is a repeated list of
 * UpdownStatistic_Response messages kept in outputParam. writeTo and computeSerializedSize walk
 * the same array and skip the same null entries, so the computed size matches the bytes written.
 * mergeFrom reads tags until the input ends, appends each run of field-1 messages to whatever
 * outputParam already holds, and skips unknown fields. The constructor calls clear(), so a new
 * instance starts with the shared empty array and a stale cached size.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UpsAndDownsStatisticsResponse {

    final class UpsAndDownsStatistics_Response extends MessageNano {
        /**
         * Zero-length array created on first use; volatile so that the double-checked lazy init in
         * emptyArray() publishes it safely to other threads.
         */
        private static volatile UpsAndDownsStatistics_Response[] _emptyArray;

        public static UpsAndDownsStatistics_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpsAndDownsStatistics_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdownStatisticResponse.UpdownStatistic_Response[] outputParam;

        public UpsAndDownsStatistics_Response() {
            clear();
        }

        public UpsAndDownsStatistics_Response clear() {
            outputParam = UpdownStatisticResponse.UpdownStatistic_Response.emptyArray();
            // -1 marks the serialized size as not yet computed, so MessageNano recomputes it after
            // a clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    UpdownStatisticResponse.UpdownStatistic_Response element = outputParam[i];
                    if (element != null) {
                        // Tag 10 on the wire: field 1 with the length-delimited wire type, (1 <<
                        // 3) | 2.
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (outputParam != null && outputParam.length > 0) {
                for (int i = 0; i < outputParam.length; i++) {
                    UpdownStatisticResponse.UpdownStatistic_Response element = outputParam[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UpsAndDownsStatistics_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input was reached.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false return ends the message at an
                        // end-group tag.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts how many field-1 entries follow back to back, the one whose tag
                        // was just read included, without moving the input; e.g. with 2 elements
                        // already held and 3 entries in a row, newArray gets length 5 and slots 2
                        // to 4 are filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = outputParam == null ? 0 : outputParam.length;
                        UpdownStatisticResponse.UpdownStatistic_Response[] newArray = new UpdownStatisticResponse.UpdownStatistic_Response[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(outputParam, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new UpdownStatisticResponse.UpdownStatistic_Response();
                            codedInput.readMessage(newArray[i]);
                            // Consumes the repeated tag between entries; the last entry is read
                            // after the loop without it, so the outer readTag sees the next
                            // field's tag.
                            codedInput.readTag();
                        }
                        newArray[i] = new UpdownStatisticResponse.UpdownStatistic_Response();
                        codedInput.readMessage(newArray[i]);
                        outputParam = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding of
         * this message.
         */
        public static UpsAndDownsStatistics_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpsAndDownsStatistics_Response(), data);
        }

        public static UpsAndDownsStatistics_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpsAndDownsStatistics_Response().mergeFrom(input);
        }
    }
}
