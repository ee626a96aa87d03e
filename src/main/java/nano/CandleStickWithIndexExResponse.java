/*
 * Holds a reply that carries candles together with string-keyed IndLine data, a request message
 * and a list of share counts, all as protobuf nano messages. The outer message reuses the candle
 * message from CandleStickResponse for field 1, keeps a map for field 2, a single request message
 * for field 3 and repeated HisShare for field 4. IndLine wraps a repeated list of outputline
 * messages, and HisShare wraps one optional int32 guarded by a presence bit. writeTo,
 * computeSerializedSize and mergeFrom visit the four fields in the same order under the same null
 * and emptiness checks. mergeFrom appends to the lists and merges into the map and the request
 * instead of replacing them.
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
 * Serves as a namespace; its only member is the message class below.
 */
public interface CandleStickWithIndexExResponse {

    final class CandleStickWithIndexEx_Response extends MessageNano {
        /**
         * Lazily created shared zero-length array; volatile so the double-checked lock in
         * emptyArray() hands out a fully built array.
         */
        private static volatile CandleStickWithIndexEx_Response[] _emptyArray;

        public static CandleStickWithIndexEx_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CandleStickWithIndexEx_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Wraps one int32 count, written as field 1 only when its presence bit is set.
         */
        public static final class HisShare extends MessageNano {
            private static volatile HisShare[] _emptyArray;

            public static HisShare[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new HisShare[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Bit 0x1 records whether shares_ was set; a set 0 is sent, while an unset 0 is not.
             */
            private int bitField0_;

            private int shares_;

            public HisShare() {
                clear();
            }

            public int getShares() {
                return shares_;
            }

            /**
             * Stores the value and sets the bit, so writeTo emits it even when it is 0.
             */
            public HisShare setShares(int value) {
                shares_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasShares() {
                return (bitField0_ & 0x1) != 0;
            }

            /**
             * Drops both the value and the bit, so field 1 is omitted again.
             */
            public HisShare clearShares() {
                shares_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            public HisShare clear() {
                bitField0_ = 0;
                shares_ = 0;
                // -1 marks the cached serialized size stale after the reset.
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(1, shares_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // Matches writeTo byte for byte; for example, shares = 1 costs 1 tag byte plus 1
                // value byte, while any negative value costs 1 plus 10.
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, shares_);
                }
                return size;
            }

            @Override
            public HisShare mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                while (true) {
                    int tag = codedInput.readTag();
                    // Tag 8 is field 1 as a varint; tag 0 ends the message, and any other tag is
                    // skipped unless the skip call returns false, which also ends parsing.
                    switch (tag) {
                        case 0:
                            return this;
                        default: {
                            if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                return this;
                            }
                            break;
                        }
                        case 8: {
                            // A repeated field 1 overwrites the earlier value, so the last one
                            // wins.
                            shares_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static HisShare parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new HisShare(), data);
            }

            public static HisShare parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new HisShare().mergeFrom(input);
            }
        }

        /**
         * Holds a list of outputline messages, each written as a length-delimited field 1.
         */
        public static final class IndLine extends MessageNano {
            private static volatile IndLine[] _emptyArray;

            public static IndLine[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new IndLine[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Starts as the shared empty array after clear(); writeTo and the size code also
             * tolerate null and skip null entries.
             */
            public IndexCalcExResponse.IndexCalcEx_Response.outputline[] lineValue;

            public IndLine() {
                clear();
            }

            public IndLine clear() {
                lineValue = IndexCalcExResponse.IndexCalcEx_Response.outputline.emptyArray();
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // Null slots are not written, so a parsed copy can have fewer entries than this
                // array.
                if (lineValue != null && lineValue.length > 0) {
                    for (int i = 0; i < lineValue.length; i++) {
                        IndexCalcExResponse.IndexCalcEx_Response.outputline element = lineValue[i];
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
                if (lineValue != null && lineValue.length > 0) {
                    for (int i = 0; i < lineValue.length; i++) {
                        IndexCalcExResponse.IndexCalcEx_Response.outputline element = lineValue[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                        }
                    }
                }
                return size;
            }

            @Override
            public IndLine mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Tag 10 is field 1 with wire type 2; the run of adjacent entries is
                        // counted first so the array is grown once, with old entries kept in
                        // front.
                        case 10: {
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                            int i = lineValue == null ? 0 : lineValue.length;
                            IndexCalcExResponse.IndexCalcEx_Response.outputline[] newArray = new IndexCalcExResponse.IndexCalcEx_Response.outputline[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(lineValue, 0, newArray, 0, i);
                            }
                            // Each entry but the last is read and then followed by consuming its
                            // known tag 10; the last one leaves the next tag for the outer loop.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new IndexCalcExResponse.IndexCalcEx_Response.outputline();
                                codedInput.readMessage(newArray[i]);
                                codedInput.readTag();
                            }
                            newArray[i] = new IndexCalcExResponse.IndexCalcEx_Response.outputline();
                            codedInput.readMessage(newArray[i]);
                            // Assigned only after the whole run is read, so a failure mid-run
                            // keeps the previous list.
                            lineValue = newArray;
                            break;
                        }
                    }
                }
            }

            public static IndLine parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new IndLine(), data);
            }

            public static IndLine parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new IndLine().mergeFrom(input);
            }
        }

        /**
         * Uses the candle type from CandleStickResponse, so both replies encode candles the same
         * way.
         */
        public CandleStickResponse.CandleStick_Response.CandleStick[] kLines;
        /**
         * Null after clear(), so field 2 is left out until a map is assigned or an entry is
         * parsed.
         */
        public java.util.Map<String, IndLine> indexDatas;
        /**
         * Null after clear(); field 3 is written only once it is set or parsed.
         */
        public CandleStickWithIndexRequest.CandleStickWithIndex_Request requestParams;
        public HisShare[] hisshares;

        public CandleStickWithIndexEx_Response() {
            clear();
        }

        public CandleStickWithIndexEx_Response clear() {
            kLines = CandleStickResponse.CandleStick_Response.CandleStick.emptyArray();
            // Unlike the two lists, the map and the request start as null rather than empty.
            indexDatas = null;
            requestParams = null;
            hisshares = HisShare.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStickResponse.CandleStick_Response.CandleStick element = kLines[i];
                    if (element != null) {
                        codedOutput.writeMessage(1, element);
                    }
                }
            }
            if (indexDatas != null) {
                // Each key and value pair goes out as its own field 2 entry: a nested message with
                // a string key and an IndLine value.
                InternalNano.serializeMapField(codedOutput, indexDatas, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (requestParams != null) {
                // Written as a single length-delimited field 3.
                codedOutput.writeMessage(3, requestParams);
            }
            // Non-null HisShare entries go out last, one field 4 entry each.
            if (hisshares != null && hisshares.length > 0) {
                for (int i = 0; i < hisshares.length; i++) {
                    HisShare element = hisshares[i];
                    if (element != null) {
                        codedOutput.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (kLines != null && kLines.length > 0) {
                for (int i = 0; i < kLines.length; i++) {
                    CandleStickResponse.CandleStick_Response.CandleStick element = kLines[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (indexDatas != null) {
                // Must count the same map entries serializeMapField writes, keeping the size in
                // step with writeTo.
                size += InternalNano.computeMapFieldSize(indexDatas, 2, InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE);
            }
            if (requestParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, requestParams);
            }
            if (hisshares != null && hisshares.length > 0) {
                for (int i = 0; i < hisshares.length; i++) {
                    HisShare element = hisshares[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CandleStickWithIndexEx_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                    // Tag 10 is field 1, candles; same grow-once-per-run append as in
                    // CandleStick_Response.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        int i = kLines == null ? 0 : kLines.length;
                        CandleStickResponse.CandleStick_Response.CandleStick[] newArray = new CandleStickResponse.CandleStick_Response.CandleStick[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(kLines, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CandleStickResponse.CandleStick_Response.CandleStick();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new CandleStickResponse.CandleStick_Response.CandleStick();
                        codedInput.readMessage(newArray[i]);
                        kLines = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2, one map entry whose key uses inner tag
                    // 10 and value inner tag 18, with a fresh IndLine passed for the value. The
                    // call receives the current map, which is null after clear(), and its result
                    // replaces the field; a later entry with an existing key replaces the earlier
                    // value.
                    case 18: {
                        indexDatas = InternalNano.mergeMapEntry(codedInput, indexDatas, com.google.protobuf.nano.MapFactories.getMapFactory(), InternalNano.TYPE_STRING, InternalNano.TYPE_MESSAGE, new IndLine(), 10, 18);
                        break;
                    }
                    // Tag 26 is field 3; a later occurrence reads into the existing request,
                    // merging with it instead of replacing it.
                    case 26: {
                        if (requestParams == null) {
                            requestParams = new CandleStickWithIndexRequest.CandleStickWithIndex_Request();
                        }
                        codedInput.readMessage(requestParams);
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2; the adjacent run is counted and appended
                    // after any existing entries.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 34);
                        int i = hisshares == null ? 0 : hisshares.length;
                        HisShare[] newArray = new HisShare[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(hisshares, 0, newArray, 0, i);
                        }
                        // Consumes the known tag 34 between entries; the last entry leaves the
                        // next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new HisShare();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new HisShare();
                        codedInput.readMessage(newArray[i]);
                        // Replaced only once the whole run has parsed, so an exception mid-run
                        // keeps the previous list.
                        hisshares = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh reply, reporting malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static CandleStickWithIndexEx_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CandleStickWithIndexEx_Response(), data);
        }

        /**
         * Reads from an open stream until tag 0 or a stop from the unknown-field skip, through
         * mergeFrom.
         */
        public static CandleStickWithIndexEx_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CandleStickWithIndexEx_Response().mergeFrom(input);
        }
    }
}
