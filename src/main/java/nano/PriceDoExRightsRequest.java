/*
 * Defines two protobuf-nano messages with no declared fields, PriceDoExRights_Request and its
 * nested GoodsDatePrice, each with the usual empty-array, clear, write, size and parse methods.
 * Because neither class has a field, writeTo emits only what the base class writes and
 * computeSerializedSize returns the base size. mergeFrom skips every tag until the input ends. Any
 * content sent in either message is therefore dropped on parsing and not written back out.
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
 * Request of ex-rights adjusted prices. Only its GoodsDatePrice message is used, as the echoed
 * request inside PriceDoExRightsResponse; nothing reads its content.
 */
public interface PriceDoExRightsRequest {

    final class PriceDoExRights_Request extends MessageNano {
        /**
         * Shared zero-length array, built lazily under InternalNano.LAZY_INIT_LOCK; the volatile
         * field lets the double-checked read see a fully built array.
         */
        private static volatile PriceDoExRights_Request[] _emptyArray;

        public static PriceDoExRights_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PriceDoExRights_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class GoodsDatePrice extends MessageNano {
            private static volatile GoodsDatePrice[] _emptyArray;

            public static GoodsDatePrice[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new GoodsDatePrice[0];
                        }
                    }
                }
                return _emptyArray;
            }


            /**
             * The constructor's clear() only resets the cached size, because there is no field
             * state to reset.
             */
            public GoodsDatePrice() {
                clear();
            }

            public GoodsDatePrice clear() {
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

            /**
             * Every non-zero tag goes to parseUnknownField, which skips that field's bytes. The
             * loop ends on tag 0 at the end of input, or when an end-group tag makes
             * parseUnknownField return false.
             */
            @Override
            public GoodsDatePrice mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    }
                }
            }

            /**
             * Parses standalone bytes; an empty array or any well-formed input yields a
             * GoodsDatePrice with nothing in it.
             */
            public static GoodsDatePrice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new GoodsDatePrice(), data);
            }

            public static GoodsDatePrice parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new GoodsDatePrice().mergeFrom(input);
            }
        }


        public PriceDoExRights_Request() {
            clear();
        }

        public PriceDoExRights_Request clear() {
            // Setting cachedSize to -1 makes the next size query recompute, which gives the base
            // size here.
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

        /**
         * This uses the same skip-everything loop as GoodsDatePrice, so an embedded GoodsDatePrice
         * in the bytes is skipped as an unknown field and is not parsed into that class.
         */
        @Override
        public PriceDoExRights_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                }
            }
        }

        public static PriceDoExRights_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PriceDoExRights_Request(), data);
        }

        public static PriceDoExRights_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PriceDoExRights_Request().mergeFrom(input);
        }
    }
}
