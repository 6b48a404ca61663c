/*
 * Written in the form the aidl tool generates from MessageChangeAidlInterface.aidl (no AIDL compiler here).
 * The socket service process calls these back in the main process after it changes the database,
 * so the main process touches the rows and its Room observers fire.
 */
package app.desty.chat.core.service;

/**
 * Each method here is a blocking two-way binder call: the proxy waits for the reply and rethrows
 * any exception the receiving process wrote into it.
 */
public interface MessageChangeAidlInterface extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements app.desty.chat.core.service.MessageChangeAidlInterface
  {
    /**
     * Both processes must use this same string: the proxy writes it as the interface token,
     * enforceInterface checks it, and queryLocalInterface looks it up.
     */
    private static final java.lang.String DESCRIPTOR = "app.desty.chat.core.service.MessageChangeAidlInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under the descriptor lets asInterface in the same process return
      // it directly instead of going through Parcels.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an app.desty.chat.core.service.MessageChangeAidlInterface interface,
     * generating a proxy if needed.
     */
    public static app.desty.chat.core.service.MessageChangeAidlInterface asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface, so callers must check before calling.
      if ((obj==null)) {
        return null;
      }
      // A binder living in this process yields the local object, and calls stay plain method
      // calls.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof app.desty.chat.core.service.MessageChangeAidlInterface))) {
        return ((app.desty.chat.core.service.MessageChangeAidlInterface)iin);
      }
      // A binder from another process gets wrapped in a Proxy that marshals each call into a
      // Parcel.
      return new app.desty.chat.core.service.MessageChangeAidlInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Only application call codes carry the interface token; system codes such as
      // INTERFACE_TRANSACTION skip the check.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        // Answers a descriptor query with the interface name before the method switch runs.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        // Arguments are read in the exact order the proxy wrote them; reading in any other order
        // would mix up values.
        case TRANSACTION_onConnectionChanged:
        {
          int _arg0;
          _arg0 = data.readInt();
          this.onConnectionChanged(_arg0);
          // Marks a normal return; the proxy's readException reads this header first and only
          // throws if an exception was written instead.
          reply.writeNoException();
          break;
        }
        // Reads two strings and then a long, matching the proxy's writeString, writeString,
        // writeLong order.
        case TRANSACTION_onMessageInserted:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          long _arg2;
          _arg2 = data.readLong();
          this.onMessageInserted(_arg0, _arg1, _arg2);
          reply.writeNoException();
          break;
        }
        // Same Parcel layout as the insert callback: two strings then a long.
        case TRANSACTION_onMessageDeleted:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          long _arg2;
          _arg2 = data.readLong();
          this.onMessageDeleted(_arg0, _arg1, _arg2);
          reply.writeNoException();
          break;
        }
        // Carries a single long and no strings.
        case TRANSACTION_onMessagesCleared:
        {
          long _arg0;
          _arg0 = data.readLong();
          this.onMessagesCleared(_arg0);
          reply.writeNoException();
          break;
        }
        // Same two-strings-then-long layout as the insert and delete callbacks.
        case TRANSACTION_onMessageUpdated:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          long _arg2;
          _arg2 = data.readLong();
          this.onMessageUpdated(_arg0, _arg1, _arg2);
          reply.writeNoException();
          break;
        }
        // Unknown codes go to Binder, which handles its own system codes and reports false for the
        // rest.
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
      // True tells the binder driver the call was handled and the reply is valid.
      return true;
    }
    /**
     * Runs in the calling process; every method writes the token and arguments, sends them, then
     * checks the reply.
     */
    private static class Proxy implements app.desty.chat.core.service.MessageChangeAidlInterface
    {
      /**
       * The remote binder all transactions go to.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onConnectionChanged(int statusId) throws android.os.RemoteException
      {
        // Parcels come from a pool and are returned in the finally block even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(statusId);
          // Flags 0 makes the call synchronous, so the caller blocks until the other process
          // finishes the method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConnectionChanged, _data, _reply, 0);
          // Rethrows in this process any exception the receiving side recorded with its reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Writes toImAccount, msgUid and updateTimestamp in that order, which the stub's insert case
       * reads back.
       */
      @Override public void onMessageInserted(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(toImAccount);
          _data.writeString(msgUid);
          _data.writeLong(updateTimestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageInserted, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Same argument order as onMessageInserted, read back by the delete case of onTransact.
       */
      @Override public void onMessageDeleted(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(toImAccount);
          _data.writeString(msgUid);
          _data.writeLong(updateTimestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageDeleted, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Only the long serverTime goes into the Parcel after the token.
       */
      @Override public void onMessagesCleared(long serverTime) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(serverTime);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessagesCleared, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Same argument order as the insert and delete proxies.
       */
      @Override public void onMessageUpdated(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(toImAccount);
          _data.writeString(msgUid);
          _data.writeLong(updateTimestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageUpdated, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; the code alone picks
     * the method on the receiving side, so both processes need the same numbering.
     */
    static final int TRANSACTION_onConnectionChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onMessageInserted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onMessageDeleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onMessagesCleared = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onMessageUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
  }
  /** The socket status changed; statusId is a SocketStatues apiType. */
  public void onConnectionChanged(int statusId) throws android.os.RemoteException;
  /** A chat message arrived over the socket and was stored. */
  public void onMessageInserted(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException;
  /** The send status of an outgoing message changed. */
  public void onMessageDeleted(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException;
  /** A ping or pong carried the server time. */
  public void onMessagesCleared(long serverTime) throws android.os.RemoteException;
  /** An event arrived over the socket and was stored. */
  public void onMessageUpdated(java.lang.String toImAccount, java.lang.String msgUid, long updateTimestamp) throws android.os.RemoteException;
}
