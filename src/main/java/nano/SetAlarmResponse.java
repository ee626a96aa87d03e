/*
 * Holds a response message whose one optional field 1 carries a SetAlarmRequest.SetAlarm_Request,
 * along with the protobuf nano code that reads and writes it. parseFrom builds a fresh cleared
 * instance and passes it to mergeFrom, which pulls tags until the input runs out. writeTo and
 * computeSerializedSize test the same null condition, so a size computed ahead of writing matches
 * the bytes actually written.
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
 * SetAlarm
 * </pre>
 */
    public interface SetAlarmResponse
    {
        final class SetAlarm_Response extends MessageNano {

            /**
             * Volatile, so a thread that sees a non-null value outside the lock also sees the
             * finished array.
             */
            private volatile static SetAlarm_Response[] _emptyArray;

            public static SetAlarm_Response[] emptyArray() {

                // Checked once without the lock as the fast path, and again inside it, so only one
                // zero-length array is ever stored even when threads race here.
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SetAlarm_Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /* SetAlarm_Request input = 1; */

            public SetAlarmRequest.SetAlarm_Request input;

            public SetAlarm_Response() {

                clear();

            }

            public SetAlarm_Response clear() {

                input = null;

                // -1 marks the cached size as not yet computed, so a size worked out before the
                // clear is not reused.
                cachedSize = -1;

                return this;
            }

            @Override
            protected int computeSerializedSize() {

                int size = super.computeSerializedSize();

                // A null input adds nothing to the size, the same test writeTo uses before writing
                // field 1.
                if (this.input != null) {

                    size += CodedOutputByteBufferNano.computeMessageSize(1, this.input);
                }

                return size;
            }

            public static SetAlarm_Response parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {

                return MessageNano.mergeFrom(new SetAlarm_Response(), data);
            }

            public static SetAlarm_Response parseFrom(final CodedInputByteBufferNano input) throws IOException {

                return new SetAlarm_Response().mergeFrom(input);
            }

            @Override
            public SetAlarm_Response mergeFrom(final CodedInputByteBufferNano input) throws IOException {

                while (true) {

                    final int tag = input.readTag();

                    switch (tag) {

                        case 0: {

                            return this;
                        }
                        // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). An
                        // existing input is reused, so a second field 1 merges into it rather than
                        // replacing it.
                        case 10: {

                            if (this.input == null) {

                                this.input = new SetAlarmRequest.SetAlarm_Request();
                            }

                            input.readMessage(this.input);

                            break;
                        }
                        default: {

                            // When WireFormatNano.e returns false, the loop stops and returns what was read
                            // so far.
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

                if (this.input != null) {

                    output.writeMessage(1, this.input);
                }

                super.writeTo(output);
            }
        }
    }
