/*
 * Written in the form the aidl tool generates from SocketAidlInterface.aidl (no AIDL compiler here).
 * The main process drives the socket service (in the ":service" process) through it.
 */
package app.desty.chat.core.service;

/**
 * Each call blocks the caller until the service process replies; a call into a dead process throws
 * RemoteException.
 */
public interface SocketAidlInterface extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements app.desty.chat.core.service.SocketAidlInterface
  {
    /**
     * Checked against the token of every incoming call and used to find a local implementation in
     * the same process.
     */
    private static final java.lang.String DESCRIPTOR = "app.desty.chat.core.service.SocketAidlInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaching the descriptor lets a same-process asInterface return this object without
      // marshalling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an app.desty.chat.core.service.SocketAidlInterface interface,
     * generating a proxy if needed.
     */
    public static app.desty.chat.core.service.SocketAidlInterface asInterface(android.os.IBinder obj)
    {
      // No binder, no interface: callers get null back.
      if ((obj==null)) {
        return null;
      }
      // Returns the real implementation when the service runs in the caller's process.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof app.desty.chat.core.service.SocketAidlInterface))) {
        return ((app.desty.chat.core.service.SocketAidlInterface)iin);
      }
      // Otherwise calls are marshalled through a Proxy around the remote binder.
      return new app.desty.chat.core.service.SocketAidlInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Token check for application call codes only; a wrong or missing token makes
      // enforceInterface throw.
      if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        // Reports the interface name when asked for the descriptor.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        // Reads token, host, port, deviceId and language in the proxy's write order: string,
        // string, int, string, string.
        case TRANSACTION_sendMessage:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          java.lang.String _arg4;
          _arg4 = data.readString();
          this.sendMessage(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          break;
        }
        // The callback arrives as a binder and is turned back into a MessageChangeAidlInterface, a
        // proxy when the caller lives in another process; a null binder gives a null callback.
        case TRANSACTION_registerListener:
        {
          app.desty.chat.core.service.MessageChangeAidlInterface _arg0;
          _arg0 = app.desty.chat.core.service.MessageChangeAidlInterface.Stub.asInterface(data.readStrongBinder());
          this.registerListener(_arg0);
          reply.writeNoException();
          break;
        }
        // No arguments are read; the call only runs connect and acknowledges it.
        case TRANSACTION_connect:
        {
          this.connect();
          reply.writeNoException();
          break;
        }
        // Argument-free like connect.
        case TRANSACTION_disconnect:
        {
          this.disconnect();
          reply.writeNoException();
          break;
        }
        // Argument-free like connect and disconnect.
        case TRANSACTION_release:
        {
          this.release();
          reply.writeNoException();
          break;
        }
        // The boolean travels as an int after the no-exception header: 1 for true, 0 for false.
        case TRANSACTION_isConnected:
        {
          boolean _result = this.isConnected();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          break;
        }
        default:
        {
          // Codes not defined above fall back to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
      // True reports the call as handled.
      return true;
    }
    /**
     * Caller-side half; each method writes the token and arguments, transacts, and reads the reply
     * header.
     */
    private static class Proxy implements app.desty.chat.core.service.SocketAidlInterface
    {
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
      /**
       * Writes the five arguments in the order the sendMessage case reads them, with port as the
       * only int.
       */
      @Override public void sendMessage(java.lang.String token, java.lang.String host, int port, java.lang.String deviceId, java.lang.String language) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(token);
          _data.writeString(host);
          _data.writeInt(port);
          _data.writeString(deviceId);
          _data.writeString(language);
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerListener(app.desty.chat.core.service.MessageChangeAidlInterface callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends the callback's binder so the service can call back into this process; a null
          // callback is written as a null binder.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void connect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the interface token is sent; the reply carries just the exception header.
          boolean _status = mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void disconnect() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same shape as connect: token only, then the reply header is checked.
          boolean _status = mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void release() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Token only, like connect and disconnect.
          boolean _status = mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isConnected() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
          // The exception header is checked before the result, so a remote failure throws without
          // reading an int.
          _reply.readException();
          // Any nonzero int counts as true, matching the stub's 1 or 0.
          _result = (0!=_reply.readInt());
        }
        finally {
          // Parcels are recycled whether or not the call succeeded; _result is only used once both
          // reads finished.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Six codes in declaration order starting at FIRST_CALL_TRANSACTION; proxy and stub must agree
     * on them for each call to reach the right method.
     */
    static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_isConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  /** Hands over the login token, the socket endpoint and the bind headers; the service then fetches an IM token and connects. */
  public void sendMessage(java.lang.String token, java.lang.String host, int port, java.lang.String deviceId, java.lang.String language) throws android.os.RemoteException;
  /** Sets the main process's callback for status and database changes. */
  public void registerListener(app.desty.chat.core.service.MessageChangeAidlInterface callback) throws android.os.RemoteException;
  /** Reconnects with the endpoint already handed over (no-op before sendMessage). */
  public void connect() throws android.os.RemoteException;
  /** Forgets the endpoint and closes the socket. */
  public void disconnect() throws android.os.RemoteException;
  /** Writes the queued outgoing messages (NeedSend) to the socket. */
  public void release() throws android.os.RemoteException;
  /**
   * Answers synchronously from the service process; the result is only as current as the moment
   * the service answered.
   */
  public boolean isConnected() throws android.os.RemoteException;
}
