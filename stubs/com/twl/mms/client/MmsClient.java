// Stand-in for the maker's message transport library (com.twl.mms): the chat connection. It keeps one TCP connection to
// the chat server that the app's connection provider names, in length-prefixed frames (FRAME_* below; standin.ChatServer
// is the other end on this machine), sends the app's encoded protocol messages, completes each send when the server
// acknowledges it (or fails it when the connection is down or no acknowledgement comes), and hands each message the
// server delivers to the app's dispatcher.
package com.twl.mms.client;

import android.content.Context;

import com.twl.mms.utils.log.MmsLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class MmsClient {

    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_DISCONNECTED = 2;
    public static final int STATUS_CONNECTING = 3;

    // A frame: int length of what follows, byte kind, then by kind:
    public static final byte FRAME_CONNECT = 1;    // short length + UTF-8 user id, short length + UTF-8 token
    public static final byte FRAME_CONNACK = 2;    // nothing
    public static final byte FRAME_PUBLISH = 3;    // int packet id, the protocol message's bytes
    public static final byte FRAME_PUBACK = 4;     // int packet id
    public static final byte FRAME_DISCONNECT = 5; // nothing

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final long ACK_TIMEOUT_MS = 30000L;

    /**
     * Where and as whom to connect; told of each change of the connect status.
     */
    public interface ConnectionProvider {
        String getHost();

        int getPort();

        String getUserId();

        String getToken();

        void onConnectStatusChanged(int status);
    }

    /**
     * Takes each protocol message the server delivers.
     */
    public interface MessageDispatcher {
        void dispatch(byte[] message);
    }

    public interface SendCallback {
        void onComplete(boolean delivered);
    }

    public static class Config {
        private final ConnectionProvider provider;
        private final MessageDispatcher dispatcher;
        private final MmsLogger logger;
        private boolean debug;

        public Config(ConnectionProvider provider, MessageDispatcher dispatcher, MmsLogger logger) {
            this.provider = provider;
            this.dispatcher = dispatcher;
            this.logger = logger;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }
    }

    private static MmsClient instance;

    private final Context context;
    private final Config config;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mms-timer");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<Integer, SendCallback> pending = new HashMap<>();
    private int status = STATUS_DISCONNECTED;
    private Connection connection;
    private int nextPacketId = 1;

    private MmsClient(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized void init(Context context, Config config) {
        instance = new MmsClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, config);
    }

    /**
     * @return the client set up by init, or null before it
     */
    public static synchronized MmsClient get() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public synchronized int getConnectStatus() {
        return status;
    }

    public synchronized void connect() {
        if (status != STATUS_DISCONNECTED) {
            return;
        }
        String host = config.provider.getHost();
        int port = config.provider.getPort();
        if (host == null || port <= 0) {
            log("no chat server set, not connecting");
            return;
        }
        final Connection c = new Connection(new InetSocketAddress(host, port),
                config.provider.getUserId(), config.provider.getToken());
        connection = c;
        setStatus(STATUS_CONNECTING);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                c.run();
            }
        }, "mms-connection");
        t.setDaemon(true);
        t.start();
    }

    public void disconnect() {
        Connection c;
        synchronized (this) {
            c = connection;
            connection = null;
        }
        if (c != null) {
            c.close(true);
        }
        connectionLost(c);
    }

    /**
     * Sends one protocol message; the callback hears whether the server acknowledged it.
     */
    public void send(byte[] message, final SendCallback callback) {
        Connection c;
        final int packetId;
        synchronized (this) {
            c = connection;
            if (status != STATUS_CONNECTED || c == null) {
                c = null;
                packetId = 0;
            } else {
                packetId = nextPacketId++;
                pending.put(packetId, callback);
            }
        }
        if (c == null) {
            callback.onComplete(false);
            return;
        }
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                complete(packetId, false);
            }
        }, ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        try {
            c.writePublish(packetId, message);
        } catch (IOException e) {
            logError(e);
            complete(packetId, false);
            c.close(false);
        }
    }

    /**
     * Fails every send that still waits for its acknowledgement.
     */
    public void cancelPending() {
        List<SendCallback> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(pending.values());
            pending.clear();
        }
        for (SendCallback callback : callbacks) {
            callback.onComplete(false);
        }
    }

    private void complete(int packetId, boolean delivered) {
        SendCallback callback;
        synchronized (this) {
            callback = pending.remove(packetId);
        }
        if (callback != null) {
            callback.onComplete(delivered);
        }
    }

    private void setStatus(int newStatus) {
        synchronized (this) {
            if (status == newStatus) {
                return;
            }
            status = newStatus;
        }
        log("connect status " + newStatus);
        config.provider.onConnectStatusChanged(newStatus);
    }

    private void connectionLost(Connection c) {
        synchronized (this) {
            if (connection != null && connection != c) {
                return;
            }
            connection = null;
        }
        setStatus(STATUS_DISCONNECTED);
        cancelPending();
    }

    private void log(String s) {
        if (config.debug && config.logger != null) {
            config.logger.log(s);
        }
    }

    private void logError(Throwable e) {
        if (config.logger != null) {
            config.logger.logError(e, config.debug);
        }
    }

    private class Connection {
        private final InetSocketAddress address;
        private final String userId;
        private final String token;
        private final Socket socket = new Socket();
        private DataOutputStream out;

        Connection(InetSocketAddress address, String userId, String token) {
            this.address = address;
            this.userId = userId;
            this.token = token;
        }

        void run() {
            try {
                socket.connect(address, CONNECT_TIMEOUT_MS);
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                synchronized (this) {
                    out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                }
                writeConnect();
                byte[] frame = readFrame(in);
                if (frame[0] != FRAME_CONNACK) {
                    throw new IOException("connect refused");
                }
                synchronized (MmsClient.this) {
                    if (connection != this) {
                        return;
                    }
                }
                setStatus(STATUS_CONNECTED);
                while (true) {
                    frame = readFrame(in);
                    DataInputStream body = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                    if (frame[0] == FRAME_PUBLISH) {
                        int packetId = body.readInt();
                        byte[] message = new byte[frame.length - 5];
                        body.readFully(message);
                        writeAck(packetId);
                        config.dispatcher.dispatch(message);
                    } else if (frame[0] == FRAME_PUBACK) {
                        complete(body.readInt(), true);
                    } else if (frame[0] == FRAME_DISCONNECT) {
                        break;
                    }
                }
            } catch (IOException e) {
                log("connection lost: " + e);
            } finally {
                close(false);
                connectionLost(this);
            }
        }

        private byte[] readFrame(DataInputStream in) throws IOException {
            int length = in.readInt();
            if (length < 1) {
                throw new IOException("bad frame length " + length);
            }
            byte[] frame = new byte[length];
            in.readFully(frame);
            return frame;
        }

        private synchronized void writeConnect() throws IOException {
            byte[] user = (userId == null ? "" : userId).getBytes("UTF-8");
            byte[] pass = (token == null ? "" : token).getBytes("UTF-8");
            out.writeInt(1 + 2 + user.length + 2 + pass.length);
            out.writeByte(FRAME_CONNECT);
            out.writeShort(user.length);
            out.write(user);
            out.writeShort(pass.length);
            out.write(pass);
            out.flush();
        }

        synchronized void writePublish(int packetId, byte[] message) throws IOException {
            if (out == null) {
                throw new IOException("not connected");
            }
            out.writeInt(1 + 4 + message.length);
            out.writeByte(FRAME_PUBLISH);
            out.writeInt(packetId);
            out.write(message);
            out.flush();
        }

        private synchronized void writeAck(int packetId) throws IOException {
            out.writeInt(1 + 4);
            out.writeByte(FRAME_PUBACK);
            out.writeInt(packetId);
            out.flush();
        }

        void close(boolean sayGoodbye) {
            if (sayGoodbye) {
                try {
                    synchronized (this) {
                        if (out != null) {
                            out.writeInt(1);
                            out.writeByte(FRAME_DISCONNECT);
                            out.flush();
                        }
                    }
                } catch (IOException ignored) {
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
