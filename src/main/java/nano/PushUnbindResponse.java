package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * PushUnbind_Response holds a PushUnbind_Request as an embedded message in field 1. Its presence
 * is input != null; there is no bit field.
 */
public interface PushUnbindResponse {
    final class PushUnbind_Response extends MessageNano {
        private static volatile PushUnbind_Response[] _emptyArray;

        public static PushUnbind_Response[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushUnbind_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         *
         * 入参
         * </pre>
         */
        public PushUnbindRequest.PushUnbind_Request input;

        public PushUnbind_Response() {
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
        public static PushUnbind_Response parseFrom(final byte[] byteArray) throws InvalidProtocolBufferNanoException {
            return mergeFrom(new PushUnbind_Response(), byteArray);
        }

        public PushUnbind_Response clear() {
            // While input is null, field 1 is neither sized nor written.
            input = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (input != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, input);
            }
            return size;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            // Must use the same null test as computeSerializedSize so the size and output agree.
            if (input != null) {
                output.writeMessage(1, input);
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
        public static PushUnbind_Response parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PushUnbind_Response().mergeFrom(input);
        }

        /**
         * Merges the serialized input with the local message.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The local message.
         *
         * @throws IOException The stream could not be read from.
         */
        @Override
        public PushUnbind_Response mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            // Reading stops at a tag of 0, or when WireFormatNano.e returns false for an unlisted tag.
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
                    // Tag 10 is field 1, length-delimited (1 × 8 + 2).
                    case 10: {
                        // this.input is the field and the bare input is the parameter, so dropping
                        // this. would test the reader instead. An existing request is reused, so a
                        // repeated field 1 is read into it.
                        if (this.input == null) {
                            this.input = new PushUnbindRequest.PushUnbind_Request();
                        }
                        input.readMessage(this.input);
                        break;
                    }
                }
            }
        }
    }
}
