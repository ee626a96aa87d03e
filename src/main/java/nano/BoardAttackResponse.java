/*
 * Message classes for a reply that lists board entries. BoardAttack_Response carries inflowBoard,
 * a repeated BoardDetail, and each BoardDetail pairs an optional nested Board (an int id and a
 * string name) with an int time. Parsing grows the array each time it meets a run of field-1
 * entries, so entries from separate runs are appended in wire order. Scalars use has-bits in
 * bitField0_, so only set values are written and sized, while the nested board and the array
 * entries are written whenever they are non-null.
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
 * Groups the reply's message classes; the interface declares nothing else.
 */
public interface BoardAttackResponse {

    final class BoardAttack_Response extends MessageNano {
        private static volatile BoardAttack_Response[] _emptyArray;

        /**
         * Double-checked lazy creation: the volatile field and the second null test inside the
         * lock keep two threads from each building an array.
         */
        public static BoardAttack_Response[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BoardAttack_Response[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static final class BoardDetail extends MessageNano {
            private static volatile BoardDetail[] _emptyArray;

            /**
             * The outer message's clear() uses this array as inflowBoard's default, so every
             * cleared message shares one empty array.
             */
            public static BoardDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new BoardDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Innermost message: field 1 is the int id and field 2 is the string name.
             */
            public static final class Board extends MessageNano {
                private static volatile Board[] _emptyArray;

                public static Board[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new Board[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                /**
                 * Bit 0x1 records that id was set and bit 0x2 that name was. writeTo and
                 * computeSerializedSize include only flagged fields, so an id set to 0 is still
                 * sent while a cleared one is not.
                 */
                private int bitField0_;

                private int id_;
                private String name_;

                public Board() {
                    clear();
                }

                public int getId() {
                    return id_;
                }

                public Board setId(int value) {
                    id_ = value;
                    bitField0_ |= 0x1;
                    return this;
                }

                public boolean hasId() {
                    return (bitField0_ & 0x1) != 0;
                }

                public Board clearId() {
                    id_ = 0;
                    bitField0_ &= ~0x1;
                    return this;
                }

                public String getName() {
                    return name_;
                }

                public Board setName(String value) {
                    // Null is rejected; clearName is the way back to the empty-string default.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    name_ = value;
                    bitField0_ |= 0x2;
                    return this;
                }

                public boolean hasName() {
                    return (bitField0_ & 0x2) != 0;
                }

                public Board clearName() {
                    name_ = "";
                    bitField0_ &= ~0x2;
                    return this;
                }

                public Board clear() {
                    bitField0_ = 0;
                    id_ = 0;
                    name_ = "";
                    // -1 marks the cached size as stale, so MessageNano recomputes it through
                    // computeSerializedSize on the next size request.
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                    if ((bitField0_ & 0x1) != 0) {
                        codedOutput.writeInt32(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        codedOutput.writeString(2, name_);
                    }
                    super.writeTo(codedOutput);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if ((bitField0_ & 0x1) != 0) {
                        size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
                    }
                    if ((bitField0_ & 0x2) != 0) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, name_);
                    }
                    return size;
                }

                @Override
                public Board mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
                    while (true) {
                        int tag = codedInput.readTag();
                        // Tags combine field number and wire type as field<<3|type. So 8 is field
                        // 1 as a varint, 18 is field 2 length-delimited, and 0 means the input is
                        // used up.
                        switch (tag) {
                            case 0:
                                return this;
                            // Taken only for tags not listed below, even though it comes first.
                            // The unknown field is skipped, and a false result from an end-group
                            // tag ends this message.
                            default: {
                                if (!WireFormatNano.parseUnknownField(codedInput, tag)) {
                                    return this;
                                }
                                break;
                            }
                            case 8: {
                                id_ = codedInput.readInt32();
                                bitField0_ |= 0x1;
                                break;
                            }
                            case 18: {
                                name_ = codedInput.readString();
                                bitField0_ |= 0x2;
                                break;
                            }
                        }
                    }
                }

                public static Board parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new Board(), data);
                }

                public static Board parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new Board().mergeFrom(input);
                }
            }

            /**
             * Only time has a has-bit (0x1); the nested board is tracked by whether it is
             * non-null.
             */
            private int bitField0_;

            public Board board;
            private int time_;

            public BoardDetail() {
                clear();
            }

            public int getTime() {
                return time_;
            }

            public BoardDetail setTime(int value) {
                time_ = value;
                bitField0_ |= 0x1;
                return this;
            }

            public boolean hasTime() {
                return (bitField0_ & 0x1) != 0;
            }

            public BoardDetail clearTime() {
                time_ = 0;
                bitField0_ &= ~0x1;
                return this;
            }

            /**
             * Drops the board to null and time to 0 with its bit cleared, so nothing of this entry
             * is written afterwards.
             */
            public BoardDetail clear() {
                bitField0_ = 0;
                board = null;
                time_ = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
                // A non-null board is written as a length-prefixed sub-message even when none of
                // its fields are set.
                if (board != null) {
                    codedOutput.writeMessage(1, board);
                }
                if ((bitField0_ & 0x1) != 0) {
                    codedOutput.writeInt32(2, time_);
                }
                super.writeTo(codedOutput);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (board != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, board);
                }
                if ((bitField0_ & 0x1) != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, time_);
                }
                return size;
            }

            @Override
            public BoardDetail mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // 10 is field 1 length-delimited. If the field repeats, an existing board
                        // is merged into rather than replaced.
                        case 10: {
                            if (board == null) {
                                board = new Board();
                            }
                            codedInput.readMessage(board);
                            break;
                        }
                        // 16 is field 2 as a varint (2<<3|0), the time.
                        case 16: {
                            time_ = codedInput.readInt32();
                            bitField0_ |= 0x1;
                            break;
                        }
                    }
                }
            }

            public static BoardDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new BoardDetail(), data);
            }

            public static BoardDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new BoardDetail().mergeFrom(input);
            }
        }

        /**
         * Holds the shared empty array after clear(); parsing assigns a longer array rather than
         * changing this one in place.
         */
        public BoardDetail[] inflowBoard;

        public BoardAttack_Response() {
            clear();
        }

        /**
         * Resets inflowBoard to the shared empty array rather than null.
         */
        public BoardAttack_Response clear() {
            inflowBoard = BoardDetail.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutput) throws IOException {
            // Null entries are skipped, so the number written can be smaller than the array
            // length. computeSerializedSize follows the same rule, so the two agree.
            if (inflowBoard != null && inflowBoard.length > 0) {
                for (int i = 0; i < inflowBoard.length; i++) {
                    BoardDetail element = inflowBoard[i];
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
            if (inflowBoard != null && inflowBoard.length > 0) {
                for (int i = 0; i < inflowBoard.length; i++) {
                    BoardDetail element = inflowBoard[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public BoardAttack_Response mergeFrom(CodedInputByteBufferNano codedInput) throws IOException {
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
                        // Counts how many field-1 entries follow back to back, this one included,
                        // then moves the input back to the body of the first one, so the array is
                        // sized once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInput, 10);
                        // Entries already present from an earlier run keep their places and the
                        // new ones go after them. With 2 existing entries and a run of 3, newArray
                        // has length 5 and filling starts at index 2.
                        int i = inflowBoard == null ? 0 : inflowBoard.length;
                        BoardDetail[] newArray = new BoardDetail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(inflowBoard, 0, newArray, 0, i);
                        }
                        // Every entry but the last is read and then followed by readTag, which
                        // consumes the tag of the next entry in the run. The last entry is read
                        // without it, because the outer loop's readTag must see whatever tag
                        // follows the run. For the run of 3 above, indexes 2 and 3 go through the
                        // loop and index 4 through the lines after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BoardDetail();
                            codedInput.readMessage(newArray[i]);
                            codedInput.readTag();
                        }
                        newArray[i] = new BoardDetail();
                        codedInput.readMessage(newArray[i]);
                        inflowBoard = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array; malformed input raises InvalidProtocolBufferNanoException.
         */
        public static BoardAttack_Response parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoardAttack_Response(), data);
        }

        /**
         * Reads from a stream the caller already holds, until tag 0 or an end-group tag.
         */
        public static BoardAttack_Response parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoardAttack_Response().mergeFrom(input);
        }
    }
}
