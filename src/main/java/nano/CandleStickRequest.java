/*
 * Holds eight optional fields in one protocol buffer message and converts it to and from the wire
 * format. The fields are five int32 values, one int64 (lastVolume) and two booleans. Each setter
 * stores its value and raises its own bit in bitField0_, and each clearX resets both the value and
 * the bit. writeTo, computeSerializedSize and mergeFrom all process the fields in number order, 1
 * to 8, and consult or raise the same bit for each. clear zeroes everything and marks the cached
 * size as stale, and the constructor calls it.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CandleStickRequest {

    final class CandleStick_Request extends MessageNano {
        private static volatile CandleStick_Request[] _emptyArray;

        public static CandleStick_Request[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CandleStick_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits, one per field in field-number order: 0x1 goodsId_, 0x2 dataPeriod_, 0x4
         * beginPosition_, 0x8 limitSize_, 0x10 lastVolume_, 0x20 exFlag_, 0x40 reqFhsp_, 0x80
         * reqHisShares_. Only the low eight bits are used.
         */
        private int bitField0_;

        private int goodsId_;
        private int dataPeriod_;
        private int beginPosition_;
        private int limitSize_;
        /**
         * The only 64-bit field. It is written, counted and read with the int64 methods, which
         * keeps values beyond the int range intact.
         */
        private long lastVolume_;
        private int exFlag_;
        /**
         * Presence is tracked separately from the value, so an explicit false is still written.
         * setReqFhsp(false) makes hasReqFhsp return true and adds two bytes to the output.
         */
        private boolean reqFhsp_;
        private boolean reqHisShares_;

        public CandleStick_Request() {
            clear();
        }

        public int getGoodsId() {
            return goodsId_;
        }

        public CandleStick_Request setGoodsId(int value) {
            goodsId_ = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasGoodsId() {
            return (bitField0_ & 0x1) != 0;
        }

        public CandleStick_Request clearGoodsId() {
            goodsId_ = 0;
            bitField0_ &= ~0x1;
            return this;
        }

        public int getDataPeriod() {
            return dataPeriod_;
        }

        public CandleStick_Request setDataPeriod(int value) {
            dataPeriod_ = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasDataPeriod() {
            return (bitField0_ & 0x2) != 0;
        }

        public CandleStick_Request clearDataPeriod() {
            dataPeriod_ = 0;
            bitField0_ &= ~0x2;
            return this;
        }

        public int getBeginPosition() {
            return beginPosition_;
        }

        public CandleStick_Request setBeginPosition(int value) {
            beginPosition_ = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasBeginPosition() {
            return (bitField0_ & 0x4) != 0;
        }

        public CandleStick_Request clearBeginPosition() {
            beginPosition_ = 0;
            bitField0_ &= ~0x4;
            return this;
        }

        public int getLimitSize() {
            return limitSize_;
        }

        public CandleStick_Request setLimitSize(int value) {
            limitSize_ = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasLimitSize() {
            return (bitField0_ & 0x8) != 0;
        }

        public CandleStick_Request clearLimitSize() {
            limitSize_ = 0;
            bitField0_ &= ~0x8;
            return this;
        }

        public long getLastVolume() {
            return lastVolume_;
        }

        /**
         * Raises bit 0x10 alongside the value. Without the bit, writeTo and computeSerializedSize
         * would both skip field 5.
         */
        public CandleStick_Request setLastVolume(long value) {
            lastVolume_ = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasLastVolume() {
            return (bitField0_ & 0x10) != 0;
        }

        public CandleStick_Request clearLastVolume() {
            lastVolume_ = 0L;
            bitField0_ &= ~0x10;
            return this;
        }

        public int getExFlag() {
            return exFlag_;
        }

        public CandleStick_Request setExFlag(int value) {
            exFlag_ = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasExFlag() {
            return (bitField0_ & 0x20) != 0;
        }

        public CandleStick_Request clearExFlag() {
            exFlag_ = 0;
            bitField0_ &= ~0x20;
            return this;
        }

        public boolean getReqFhsp() {
            return reqFhsp_;
        }

        public CandleStick_Request setReqFhsp(boolean value) {
            reqFhsp_ = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasReqFhsp() {
            return (bitField0_ & 0x40) != 0;
        }

        public CandleStick_Request clearReqFhsp() {
            reqFhsp_ = false;
            bitField0_ &= ~0x40;
            return this;
        }

        public boolean getReqHisShares() {
            return reqHisShares_;
        }

        public CandleStick_Request setReqHisShares(boolean value) {
            reqHisShares_ = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasReqHisShares() {
            return (bitField0_ & 0x80) != 0;
        }

        public CandleStick_Request clearReqHisShares() {
            reqHisShares_ = false;
            bitField0_ &= ~0x80;
            return this;
        }

        public CandleStick_Request clear() {
            bitField0_ = 0;
            goodsId_ = 0;
            dataPeriod_ = 0;
            beginPosition_ = 0;
            limitSize_ = 0;
            lastVolume_ = 0L;
            exFlag_ = 0;
            reqFhsp_ = false;
            reqHisShares_ = false;
            // A cachedSize of -1 makes the next size request call computeSerializedSize again, so
            // the reset message is not reported with an old byte count.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Each field is guarded by its own bit, so unset fields cost nothing on the wire. The
            // order from field 1 to field 8 matches computeSerializedSize and mergeFrom.
            if ((bitField0_ & 0x1) != 0) {
                codedOutput.writeInt32(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                codedOutput.writeInt32(2, dataPeriod_);
            }
            if ((bitField0_ & 0x4) != 0) {
                codedOutput.writeInt32(3, beginPosition_);
            }
            if ((bitField0_ & 0x8) != 0) {
                codedOutput.writeInt32(4, limitSize_);
            }
            if ((bitField0_ & 0x10) != 0) {
                codedOutput.writeInt64(5, lastVolume_);
            }
            if ((bitField0_ & 0x20) != 0) {
                codedOutput.writeInt32(6, exFlag_);
            }
            if ((bitField0_ & 0x40) != 0) {
                // Booleans go out as a one-byte varint, 0 or 1, after tag 56 or 64.
                codedOutput.writeBool(7, reqFhsp_);
            }
            if ((bitField0_ & 0x80) != 0) {
                codedOutput.writeBool(8, reqHisShares_);
            }
            super.writeTo(codedOutput);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly what writeTo emits. For example, goodsId 7, limitSize 100 and
            // reqFhsp true give 2 + 2 + 2 = 6 bytes, since each small value fits in one varint
            // byte after its one-byte tag.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, goodsId_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, dataPeriod_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, beginPosition_);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, limitSize_);
            }
            if ((bitField0_ & 0x10) != 0) {
                // A negative int64 takes ten varint bytes, so setLastVolume(-1) adds eleven bytes
                // including the tag.
                size += CodedOutputByteBufferNano.computeInt64Size(5, lastVolume_);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, exFlag_);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, reqFhsp_);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, reqHisShares_);
            }
            return size;
        }

        @Override
        public CandleStick_Request mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
            while (true) {
                int tag = codedInput.readTag();
                // The case labels are the field number times eight for varint fields: 8, 16, 24,
                // 32, 40, 48, 56 and 64 cover fields 1 to 8. Tag 0 means the input is used up.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Fields with other numbers, or with known numbers arriving under a
                        // different wire type, fall through to this branch and are skipped without
                        // being stored.
                        if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        goodsId_ = codedInput.readInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        dataPeriod_ = codedInput.readInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        beginPosition_ = codedInput.readInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 32: {
                        limitSize_ = codedInput.readInt32();
                        bitField0_ |= 0x8;
                        break;
                    }
                    case 40: {
                        // A repeated field 5 overwrites the earlier value, so the last occurrence
                        // in the input wins, just as it does for the int32 and boolean fields.
                        lastVolume_ = codedInput.readInt64();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 48: {
                        exFlag_ = codedInput.readInt32();
                        bitField0_ |= 0x20;
                        break;
                    }
                    case 56: {
                        // readBool treats any nonzero varint as true and then raises bit 0x40, so
                        // hasReqFhsp reports the field even when the decoded value is false.
                        reqFhsp_ = codedInput.readBool();
                        bitField0_ |= 0x40;
                        break;
                    }
                    case 64: {
                        reqHisShares_ = codedInput.readBool();
                        bitField0_ |= 0x80;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new request from a complete byte array. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CandleStick_Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CandleStick_Request(), data);
        }

        /**
         * Starts from a cleared instance and reads from the stream's current position until tag 0
         * or an end-group tag.
         */
        public static CandleStick_Request parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CandleStick_Request().mergeFrom(input);
        }
    }
}
