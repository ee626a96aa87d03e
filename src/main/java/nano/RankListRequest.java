/*
 * Defines a protobuf-nano request that carries a list of Request entries, each pairing an optional
 * SortedListRequest.SortedList_Request message with an optional templateName string. The outer
 * RankList_Request holds only that repeated field 1. Writing emits one length-delimited record per
 * non-null entry, and parsing appends runs of such records to the existing array. Inside Request,
 * the embedded message counts as present when its field is non-null, while templateName's presence
 * is a bit in bitField0_. writeTo and computeSerializedSize check the same conditions in the same
 * order.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface RankListRequest {

    final class RankList_Request extends MessageNano {
        /**
         * Shared zero-length array built once under the library lock; volatile publication backs
         * the double-checked test.
         */
        private static volatile RankList_Request[] _emptyArray;

        public static RankList_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RankList_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class Request extends MessageNano {
            private static volatile Request[] _emptyArray;

            public static Request[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Request[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Only bit 0x1 is used, for templateName_; templateRankRequest needs no bit because
             * null already means absent.
             */
            private int bitField0_;

            /**
             * The field is public, so callers assign it directly. clear() sets it to null, and
             * mergeFrom allocates it the first time tag 10 appears and merges later occurrences
             * into the same instance.
             */
            public SortedListRequest.SortedList_Request templateRankRequest;
            private String templateName_;

            public Request() {
                clear();
            }

            public String getTemplateName() {
                return templateName_;
            }

            public Request setTemplateName(String value) {
                // Null is rejected here, so templateName_ is never null; clear() and
                // clearTemplateName() reset it to an empty string instead.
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

            public Request clearTemplateName() {
                templateName_ = "";
                bitField0_ &= ~0x1;
                return this;
            }

            public Request clear() {
                bitField0_ = 0;
                templateRankRequest = null;
                templateName_ = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if (templateRankRequest != null) {
                    codedOutput.writeMessage(1, templateRankRequest);
                }
                // A name that was set explicitly is written even when it is empty, because the
                // bit, not the content, decides.
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeString(2, templateName_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (templateRankRequest != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, templateRankRequest);
                }
                if ((bitField0_ & 0x1) != 0) {
                    // A string costs tag + length varint + UTF-8 bytes, so a 3-character ASCII
                    // name gives 1 + 1 + 3 = 5 bytes.
                    size += CodedOutputByteBufferNano.computeStringSize(2, templateName_);
                }
                return size;
            }

            @Override
            public Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (wire
                        // type 2).
                        case 10: {
                            if (templateRankRequest == null) {
                                templateRankRequest = new SortedListRequest.SortedList_Request();
                            }
                            codedInput.readMessage(templateRankRequest);
                            break;
                        }
                        case 18: {
                            templateName_ = codedInput.readString();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }

            public static Request parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Request().mergeFrom(input);
            }
        }

        public Request[] rankListRequest;

        public RankList_Request() {
            clear();
        }

        public RankList_Request clear() {
            // Resets the list to the shared array from Request.emptyArray(), so a cleared message
            // holds no entries without allocating.
            rankListRequest = Request.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Entries go out in array order as separate field 1 records. Null slots and a null
            // array are skipped, so a list with one null among three entries writes two records.
            if (rankListRequest != null && rankListRequest.length > 0) {
                for (int i = 0; i < rankListRequest.length; i++) {
                    Request element = rankListRequest[i];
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
            if (rankListRequest != null && rankListRequest.length > 0) {
                for (int i = 0; i < rankListRequest.length; i++) {
                    Request element = rankListRequest[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RankList_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts the run of consecutive tag-10 records and rewinds, so the array
                        // grows once per run; 1 entry already held plus a run of 2 gives length 3.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = rankListRequest == null ? 0 : rankListRequest.length;
                        Request[] newArray = new Request[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rankListRequest, 0, newArray, 0, i);
                        }
                        // Each entry except the last is followed by readTag, which consumes the
                        // next tag 10 that the count guarantees. The last entry is read without
                        // it, so the outer loop reads the tag after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Request();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new Request();
                        codedInput.readMessage(newArray[i]);
                        rankListRequest = newArray;
                        break;
                    }
                }
            }
        }

        public static RankList_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RankList_Request(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the stream should end where this message ends.
         */
        public static RankList_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RankList_Request().mergeFrom(input);
        }
    }
}
