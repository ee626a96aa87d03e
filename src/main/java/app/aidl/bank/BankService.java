/*
 * Declares a Binder-based remote interface with four calls (an account check, a status check, and
 * two byte-array transforms, one of which also takes a string key) together with the client-side
 * code that reaches it. asInterface returns the in-process implementation when the binder is
 * local, and otherwise wraps the binder in a proxy. Each proxy method first writes the interface
 * descriptor token and then its arguments into a pooled request Parcel. It sends that Parcel under
 * a fixed transaction code, rethrows any exception the remote side reported, and reads the result.
 * Both parcels are recycled in finally, so they go back to the pool even when the call throws.
 */
package app.aidl.bank;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface BankService extends IInterface {
    public abstract boolean checkAccount(String account)
            throws RemoteException;

    public abstract boolean checkStatus()
            throws RemoteException;

    public abstract byte[] process(byte[] input)
            throws RemoteException;

    public abstract byte[] processWithKey(byte[] input, String key)
            throws RemoteException;

    public static abstract class BankServiceBinder extends Binder
            implements BankService {
        /**
         * A null binder gives null. The descriptor queried here is the same string each proxy
         * method writes as its interface token.
         */
        public static BankService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface =
                    binder.queryLocalInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            // A local hit means the implementation lives in this process, so its methods are
            // called directly with no parceling.
            if ((localInterface != null) && ((localInterface instanceof BankService))) {
                return (BankService) localInterface;
            }
            return new BankServiceProxy(binder);
        }

        private static final class BankServiceProxy
                implements BankService {
            /**
             * This is the binder every proxy call is sent through, and it is also what asBinder
             * returns.
             */
            private IBinder binder;

            BankServiceProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public final boolean checkStatus()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // With flags 0 the call is synchronous, so transact blocks until the reply
                    // Parcel has been filled.
                    this.binder.transact(4, data, reply, 0);
                    // This must run before the result is read. It throws if the remote side wrote
                    // an exception header, and otherwise it consumes the no-exception marker so
                    // the next read lands on the return value.
                    reply.readException();
                    int result = reply.readInt();
                    boolean success = false;
                    // Booleans cross as ints: 0 gives false, and any other value, such as 1 or -1,
                    // gives true.
                    if (0 != result) {
                        success = true;
                    }
                    return success;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final boolean checkAccount(String account)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Arguments go into the Parcel in a fixed order after the token, and a null
                    // account is written as a null string.
                    data.writeString(account);
                    this.binder.transact(8, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    boolean success = false;
                    if (0 != result) {
                        success = true;
                    }
                    return success;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final byte[] process(byte[] input) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    data.writeByteArray(input);
                    // The input array is only sent. The returned array is a fresh one created from
                    // the reply, and a null written by the remote side comes back as null.
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    input = reply.createByteArray();
                    return input;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final byte[] processWithKey(byte[] input, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Writing the array first and then the key is part of this call's wire format
                    // under code 7.
                    data.writeByteArray(input);
                    data.writeString(key);
                    this.binder.transact(7, data, reply, 0);
                    reply.readException();
                    input = reply.createByteArray();
                    return input;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
