/*
 * Holds the six fields of a push bind request and converts them to and from the protocol buffer
 * wire format through the nano runtime. Each field has get, set, has and clear methods, and
 * presence is tracked by one bit per field in bitField0_. computeSerializedSize and writeTo act
 * only on fields whose bit is set, in field-number order 1 to 6. Parsing starts from a cleared
 * instance, and mergeFrom fills each field and sets its bit as its tag arrives, so a parsed
 * message reports has only for fields that were on the wire.
 */
package nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Objects;

public interface PushBindRequest {
    final class PushBind_Request extends MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile PushBind_Request[] _emptyArray;
        /**
         * Presence bits: 1 user, 2 product, 4 channel, 8 device, 16 platform, 32 userToken. A
         * field is written while its bit is set, whatever its value.
         */
        private int bitField0_;

        /**
         * The unlocked null test skips the lock after the first call, and the second test inside
         * the lock stops two racing threads from each making an array, so every later call returns
         * the same instance.
         */
        public static PushBind_Request[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushBind_Request[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         *
         * 用户
         * </pre>
         */
        private int user_;
        /**
         * <pre>
         *
         * 产品
         * </pre>
         */
        private int product_;
        /**
         * <pre>
         *
         * 通道
         * </pre>
         */
        private int channel_;
        /**
         * <pre>
         *
         * 设备
         * </pre>
         */
        private String device_;
        /**
         * <pre>
         *
         * 平台
         * </pre>
         */
        private int platform_;
        /**
         * <pre>
         *
         * 用户token
         * </pre>
         */
        private String userToken_;

        public PushBind_Request() {
            // Starts every instance in the cleared state: strings are empty rather than null, and
            // no field is marked present.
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
        public static PushBind_Request parseFrom(final byte[] byteArray) throws InvalidProtocolBufferNanoException {
            // Delegates to the static MessageNano.mergeFrom, which reads the whole array into the
            // fresh instance; malformed bytes surface as InvalidProtocolBufferNanoException.
            return mergeFrom(new PushBind_Request(), byteArray);
        }

        public PushBind_Request clear() {
            bitField0_ = 0;
            user_ = 0;
            product_ = 0;
            channel_ = 0;
            device_ = "";
            platform_ = 0;
            userToken_ = "";
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a size from before clearing.
            cachedSize = -1;
            return this;
        }

        public PushBind_Request clearChannel() {
            channel_ = 0;
            // Each clear method resets its value and removes only its own bit; here ~4 keeps bits
            // 1, 2, 8, 16 and 32, so the other fields stay present.
            bitField0_ = (bitField0_ & ~4);
            return this;
        }

        public PushBind_Request clearDevice() {
            device_ = "";
            bitField0_ = (bitField0_ & ~8);
            return this;
        }

        public PushBind_Request clearPlatform() {
            platform_ = 0;
            bitField0_ = (bitField0_ & ~16);
            return this;
        }

        public PushBind_Request clearProduct() {
            product_ = 0;
            bitField0_ = (bitField0_ & ~2);
            return this;
        }

        public PushBind_Request clearUser() {
            user_ = 0;
            bitField0_ = (bitField0_ & ~1);
            return this;
        }

        public PushBind_Request clearUserToken() {
            userToken_ = "";
            bitField0_ = (bitField0_ & ~32);
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same bits as writeTo, because the nano runtime uses this size as the
            // length prefix when the message is nested.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                // Each int32 costs one tag byte plus its varint: user 150 gives 1 + 2 = 3 bytes,
                // while a negative value is sign-extended to a 10-byte varint, 11 bytes in all.
                size += CodedOutputByteBufferNano.computeInt32Size(1, user_);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, product_);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, channel_);
            }
            if ((bitField0_ & 8) != 0) {
                // A string costs tag plus length prefix plus its UTF-8 bytes: device "abc" gives 1
                // + 1 + 3 = 5.
                size += CodedOutputByteBufferNano.computeStringSize(4, device_);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, platform_);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, userToken_);
            }
            return size;
        }

        public int getChannel() {
            // Getters return the stored value whether or not it is present; an absent int reads 0
            // and an absent string reads "", so only the has methods tell unset from a real zero
            // or empty value.
            return channel_;
        }

        public String getDevice() {
            return device_;
        }

        public int getPlatform() {
            return platform_;
        }

        public int getProduct() {
            return product_;
        }

        public int getUser() {
            return user_;
        }

        public String getUserToken() {
            return userToken_;
        }

        public boolean hasChannel() {
            return ((bitField0_ & 4) != 0);
        }

        public boolean hasDevice() {
            return ((bitField0_ & 8) != 0);
        }

        public boolean hasPlatform() {
            return ((bitField0_ & 16) != 0);
        }

        public boolean hasProduct() {
            return ((bitField0_ & 2) != 0);
        }

        public boolean hasUser() {
            return ((bitField0_ & 1) != 0);
        }

        public boolean hasUserToken() {
            return ((bitField0_ & 32) != 0);
        }

        public PushBind_Request setChannel(final int value) {
            // Setters mark the field present even for 0, so setChannel(0) still writes field 3,
            // unlike a channel that was never set.
            channel_ = value;
            bitField0_ |= 4;
            return this;
        }

        public PushBind_Request setDevice(final String value) {
            // Null is rejected here with a NullPointerException, keeping device_ non-null for
            // computeStringSize and writeString.
            device_ = Objects.requireNonNull(value);
            bitField0_ |= 8;
            return this;
        }

        public PushBind_Request setPlatform(final int value) {
            platform_ = value;
            bitField0_ |= 16;
            return this;
        }

        public PushBind_Request setProduct(final int value) {
            product_ = value;
            bitField0_ |= 2;
            return this;
        }

        public PushBind_Request setUser(final int value) {
            user_ = value;
            bitField0_ |= 1;
            return this;
        }

        public PushBind_Request setUserToken(final String value) {
            userToken_ = Objects.requireNonNull(value);
            bitField0_ |= 32;
            return this;
        }

        /**
         * Writes fields in ascending number under the same bit tests as computeSerializedSize; if
         * the two drift apart, the length declared for a nested copy no longer matches the bytes
         * written.
         */
        @Override
        public void writeTo(final CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(1, user_);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(2, product_);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(3, channel_);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeString(4, device_);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeInt32(5, platform_);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeString(6, userToken_);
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
        public static PushBind_Request parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PushBind_Request().mergeFrom(input);
        }

        /**
         * Merges the serialized input with the local message, overwriting any present value.
         *
         * @param input A {@link CodedInputByteBufferNano} decoder to read the message from.
         *
         * @return The local message.
         *
         * @throws IOException The stream could not be read from.
         */
        @Override
        public PushBind_Request mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            // Reading stops at a tag of 0, or when WireFormatNano.e returns false for an unlisted tag. The
            // fields read so far are kept.
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type; 0 means
                // the input is exhausted.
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
                    case 8: {
                        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0. A second field 1
                        // overwrites the first, so the last one on the wire wins.
                        user_ = input.readInt32();
                        bitField0_ |= 1;
                        break;
                    }
                    case 16: {
                        product_ = input.readInt32();
                        bitField0_ |= 2;
                        break;
                    }
                    case 24: {
                        channel_ = input.readInt32();
                        bitField0_ |= 4;
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4 with wire type 2, length-delimited: 4 << 3 | 2. Tags
                        // 16, 24 and 40 are the varint tags of fields 2, 3 and 5.
                        device_ = input.readString();
                        bitField0_ |= 8;
                        break;
                    }
                    case 40: {
                        platform_ = input.readInt32();
                        bitField0_ |= 16;
                        break;
                    }
                    case 50: {
                        // Tag 50 is field 6, length-delimited: 6 << 3 | 2. Field 6 sent with any
                        // other wire type makes a different tag and goes to the default branch
                        // instead.
                        userToken_ = input.readString();
                        bitField0_ |= 32;
                        break;
                    }
                }
            }
        }
    }
}
