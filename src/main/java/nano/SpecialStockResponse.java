/*
 * Defines a protobuf-nano message whose only content is an optional nested message in field 1,
 * held as a nullable reference rather than behind a presence bit. writeTo and
 * computeSerializedSize include it only when it is non-null, and mergeFrom fills it from tag 10
 * until the input ends.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SpecialStockResponse {

    final class SpecialStock_Response extends MessageNano {
        private static volatile SpecialStock_Response[] _emptyArray;

        public static SpecialStock_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpecialStock_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PickStockResponse.PickStock_Response output;

        public SpecialStock_Response() {
            clear();
        }

        public SpecialStock_Response clear() {
            // Null marks the nested field absent; -1 forces the cached size to be recomputed.
            output = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (output != null) {
                codedOutput.writeMessage(1, output);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (output != null) {
                // Adds the tag, the length prefix and the nested message's size, the same bytes
                // writeMessage emits.
                size += CodedOutputByteBufferNano.computeMessageSize(1, output);
            }
            return size;
        }

        @Override
        public SpecialStock_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Other fields are skipped and discarded; false stops parsing.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Created only on first sight; later tag-10 records merge into the same
                        // instance instead of replacing it.
                        if (output == null) {
                            output = new PickStockResponse.PickStock_Response();
                        }
                        codedInput.readMessage(output);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full buffer into a fresh instance, throwing InvalidProtocolBufferNanoException
         * on malformed data.
         */
        public static SpecialStock_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpecialStock_Response(), data);
        }

        public static SpecialStock_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SpecialStock_Response().mergeFrom(input);
        }
    }
}
