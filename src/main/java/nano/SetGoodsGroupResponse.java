/*
 * Defines a response message that carries a SetGoodsGroupRequest.SetGoodsGroup_Request as field 1
 * and a repeated list of that request's GroupDetail entries as field 2. Neither field has a
 * presence bit: input counts as present when non-null, and group counts by its non-null entries.
 * mergeFrom reads tags until the input is exhausted, merging into an existing input and appending
 * each run of group entries. computeSerializedSize and writeTo apply the same null checks, so
 * computed sizes match the bytes written.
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
 * <pre>
 * SetGoodsGroup
 * </pre>
 */
    public interface SetGoodsGroupResponse
    {
        final class SetGoodsGroup_Response extends MessageNano {

            private volatile static SetGoodsGroup_Response[] _emptyArray;

            /**
             * Double-checked lazy creation of one shared zero-length array, published through the
             * volatile field.
             */
            public static SetGoodsGroup_Response[] emptyArray() {

                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SetGoodsGroup_Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /* SetGoodsGroup_Request input = 1; */
            public SetGoodsGroupRequest.SetGoodsGroup_Request input;

            /* repeated SetGoodsGroup_Request.GroupDetail group = 2; */

            public SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail[] group;

            public SetGoodsGroup_Response() {

                clear();

            }

            /**
             * group is reset to the shared empty array, not null, so loops and appends start from
             * an empty list. input becomes null, meaning field 1 is absent.
             */
            public SetGoodsGroup_Response clear() {

                input = null;
                group = SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail.emptyArray();

                // -1 marks the cached size as stale after the reset.
                cachedSize = -1;

                return this;
            }

            @Override
            protected int computeSerializedSize() {

                int size = super.computeSerializedSize();

                if (this.input != null) {

                    size += CodedOutputByteBufferNano.computeMessageSize(1, this.input);
                }

                // Each non-null entry adds a separate field-2 record, and null slots add nothing,
                // as in writeTo.
                if (group != null && group.length > 0) {

                    for (int i = 0; i < group.length; ++i) {

                        final SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail group = this.group[i];

                        if (group != null) {

                            size += CodedOutputByteBufferNano.computeMessageSize(2, group);
                        }
                    }
                }

                return size;
            }

            public static SetGoodsGroup_Response parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {

                return MessageNano.mergeFrom(new SetGoodsGroup_Response(), data);
            }

            public static SetGoodsGroup_Response parseFrom(final CodedInputByteBufferNano input) throws IOException {

                return new SetGoodsGroup_Response().mergeFrom(input);
            }

            @Override
            public SetGoodsGroup_Response mergeFrom(final CodedInputByteBufferNano input) throws IOException {

                while (true) {

                    final int tag = input.readTag();

                    switch (tag) {

                        case 0: {

                            return this;
                        }
                        // Tag 10 is field 1, length-delimited. An input already present is merged
                        // into rather than replaced.
                        case 10: {

                            if (this.input == null) {

                                this.input = new SetGoodsGroupRequest.SetGoodsGroup_Request();
                            }

                            input.readMessage(this.input);

                            break;
                        }
                        // Tag 18 is field 2, length-delimited ((2 << 3) | 2). This run of entries
                        // is appended after any already held.
                        case 18: {

                            // Counts this entry and every tag-18 entry that immediately follows
                            // it, then rewinds, so the loop below re-reads those same entries.
                            final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            final int i = group == null ? 0 : group.length;
                            // Example: an empty group and a run of 1 give i of 0 and a single
                            // slot. The loop body never runs, and only the final read below fills
                            // slot 0.
                            final SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail[] newArray = new SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(group, 0, newArray, 0, i);
                            }

                            // input.readTag() follows every entry but the last. The outer loop's F()
                            // follows the last one.
                            for (int j = i; j < newArray.length - 1; ++j) {

                                newArray[j] = new SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail();
                                input.readMessage(newArray[j]);

                                input.readTag();
                            }

                            newArray[newArray.length - 1] = new SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail();
                            input.readMessage(newArray[newArray.length - 1]);

                            // The array is replaced only after every entry is read, so an
                            // exception partway through the run leaves the earlier array
                            // untouched.
                            group = newArray;

                            break;
                        }
                        default: {

                            // When WireFormatNano.e returns false, parsing stops and returns what was read so
                            // far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {

                                return this;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void writeTo(final CodedOutputByteBufferNano output) throws IOException {

                // Field 1 is written before field 2, in field-number order, and group entries keep
                // their array order.
                if (this.input != null) {

                    output.writeMessage(1, this.input);
                }

                if (group != null && group.length > 0) {

                    for (int i = 0; i < group.length; ++i) {

                        final SetGoodsGroupRequest.SetGoodsGroup_Request.GroupDetail group = this.group[i];

                        if (group != null) {

                            output.writeMessage(2, group);
                        }
                    }
                }

                super.writeTo(output);
            }
        }
    }
