/*
 * Models a response message holding a repeated list of entries, each pairing an optional nested
 * message with an optional string name, and converts it to and from the protocol buffer wire
 * format through the nano runtime. parseFrom builds a fresh object and lets mergeFrom fill it one
 * tag at a time. writeTo writes it out, and computeSerializedSize gives the byte count that the
 * base class caches in cachedSize. Each class's clear resets fields to defaults and marks that
 * cache stale with -1, so any change to the writing logic must be matched in the size logic.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface RankListResponse {

    final class RankList_Response extends MessageNano {
        /**
         * Shared zero-length array, built lazily once; the volatile field together with the lock
         * in emptyArray makes the double-checked creation publish a fully built array to other
         * threads.
         */
        private static volatile RankList_Response[] _emptyArray;

        public static RankList_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankList_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Response extends MessageNano {
            /**
             * Same lazily shared empty array as the outer type; the outer clear points
             * rankListResponse at it, so an empty list costs no allocation.
             */
            private static volatile Response[] _emptyArray;

            public static Response[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 records that templateName_ was set or read, so an explicitly set empty
             * string is still written while a never-set one is not.
             */
            private int bitField0_;

            /**
             * Has no presence bit; null means absent, and that is what writeTo and
             * computeSerializedSize test.
             */
            public SortedListResponse.SortedList_Response templateRankResponse;
            private String templateName_;

            public Response() {
                clear();
            }

            public String getTemplateName() {
                return templateName_;
            }

            /**
             * Rejects null with NullPointerException, so writeTo never has to encode a null
             * string; the bit is set even for an empty value.
             */
            public Response setTemplateName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                templateName_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTemplateName() {
                return (bitField0_ & 0x1) != 0;
            }

            public Response clearTemplateName() {
                templateName_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public Response clear() {
                bitField0_ = 0;
                templateRankResponse = null;
                templateName_ = "";
                // -1 tells the base class the cached size is stale, forcing a recount on the next
                // size request.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (templateRankResponse != null) {
                    codedOutput.writeMessage(1, templateRankResponse);
                }
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(2, templateName_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (templateRankResponse != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, templateRankResponse);
                }
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, templateName_);
                }
                return size;
            }

            @Override
            public Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    switch (tag) {
                        // A zero tag means the input is exhausted, which ends the parse normally.
                        case 0:
                            return this;
                        default: {
                            // Unrecognised tags are skipped; a false return, which the library
                            // gives for an end-group tag, stops parsing this message.
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with length-delimited wire type ((1 << 3) | 2); an
                        // existing nested message is merged into rather than replaced, so repeated
                        // occurrences combine.
                        case 10: {
                            if (templateRankResponse == null) {
                                templateRankResponse = new SortedListResponse.SortedList_Response();
                            }
                            codedInput.readMessage(templateRankResponse);
                            break;
                        }
                        // Tag 18 is field 2, length-delimited ((2 << 3) | 2); a later occurrence
                        // overwrites an earlier string.
                        case 18: {
                            templateName_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            /**
             * Throws InvalidProtocolBufferNanoException for malformed bytes; fields absent from
             * the data keep the defaults set by clear.
             */
            public static Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }

            public static Response parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Response().mergeFrom(input);
            }
        }

        /**
         * Not null after clear, but callers may assign null or arrays with null slots; both
         * writers skip those.
         */
        public Response[] rankListResponse;

        public RankList_Response() {
            clear();
        }

        public RankList_Response clear() {
            rankListResponse = Response.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (rankListResponse != null && rankListResponse.length > 0) {
                for (int i = 0; i < rankListResponse.length; i++) {
                    Response element = rankListResponse[i];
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
            if (rankListResponse != null && rankListResponse.length > 0) {
                for (int i = 0; i < rankListResponse.length; i++) {
                    Response element = rankListResponse[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RankList_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts how many consecutive field-1 entries start here without consuming
                        // them, so the array grows once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = rankListResponse == null ? 0 : rankListResponse.length;
                        Response[] newArray = new Response[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rankListResponse, 0, newArray, 0, i);
                        }
                        // Each entry but the last is followed by consuming the next tag, which the
                        // count above makes another 10; the last leaves the following tag for the
                        // outer loop. Example: 2 existing entries and a run of 3 give a length-5
                        // array, with slots 0-1 copied, slots 2-3 read in the loop and slot 4
                        // after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Response();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Response();
                        codedInput.readMessage(newArray[i]);
                        rankListResponse = newArray;
                        break;
                    }
                }
            }
        }

        public static RankList_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankList_Response(), data);
        }

        public static RankList_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RankList_Response().mergeFrom(input);
        }
    }
}
