/*
 * Holds a protobuf-nano response message with no fields of its own, so its own contribution to an
 * encoded instance is empty. Decoding only has to consume and discard whatever fields arrive.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ClassicsRenewalTokenResponse {

    final class ClassicsRenewalToken_Response extends MessageNano {
        private static volatile ClassicsRenewalToken_Response[] _emptyArray;

        public static ClassicsRenewalToken_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClassicsRenewalToken_Response[0];
                    }
                }
            }
            return _emptyArray;
        }


        public ClassicsRenewalToken_Response() {
            clear();
        }

        /**
         * There is no field state, so only the cached size needs resetting; -1 marks it as not yet
         * computed.
         */
        public ClassicsRenewalToken_Response clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public ClassicsRenewalToken_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // Every nonzero tag falls to default and is skipped, so input carrying any fields
                // still parses into an empty instance. Reading stops at tag 0 or at an end-group
                // tag.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and merges the whole array into it; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static ClassicsRenewalToken_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClassicsRenewalToken_Response(), data);
        }

        public static ClassicsRenewalToken_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClassicsRenewalToken_Response().mergeFrom(input);
        }
    }
}
