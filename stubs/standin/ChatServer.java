// Stand-in for the chat server, for runs on this machine: the other end of the app's chat connection
// (com.twl.mms.client.MmsClient, same frames) on the loopback address. It takes the app's connection, keeps each protocol
// message the app sends (its bytes, readable with the app's ChatProtocol.TechwolfChatProtocol.parseFrom), acknowledges
// each one, and delivers to a connected user the protocol messages a run hands it (kept until the user connects).
// start() points the app's chat setting (system properties "directhires.chat.host" / "directhires.chat.port") at it.
package standin;

import com.twl.mms.client.MmsClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {

    /** One protocol message the app sent, with the user id its connection gave. */
    public static class Received {
        public final String userId;
        public final byte[] message;

        Received(String userId, byte[] message) {
            this.userId = userId;
            this.message = message;
        }
    }

    private ServerSocket serverSocket;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, List<byte[]>> waiting = new HashMap<>();
    private int nextPacketId = 1;

    /**
     * Listens on a free loopback port and points the app's chat setting at it.
     */
    public ChatServer start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(0, 50, loopback);
        System.setProperty("directhires.chat.host", loopback.getHostAddress());
        System.setProperty("directhires.chat.port", String.valueOf(serverSocket.getLocalPort()));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "chat-server");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        List<Client> all;
        synchronized (this) {
            all = new ArrayList<>(clients.values());
            clients.clear();
        }
        for (Client client : all) {
            client.close();
        }
    }

    /**
     * @return every protocol message received so far, in order
     */
    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    /**
     * Waits until at least count messages were received, or the time is up.
     */
    public synchronized List<Received> awaitReceived(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            wait(left);
        }
        return new ArrayList<>(received);
    }

    public synchronized boolean isConnected(long userId) {
        return clients.containsKey(String.valueOf(userId));
    }

    /**
     * Waits until the user is connected, or the time is up.
     */
    public synchronized boolean awaitConnected(long userId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isConnected(userId)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    /**
     * Delivers a protocol message (the bytes of a TechwolfChatProtocol) to the user now, or when the user connects.
     */
    public void deliver(long userId, byte[] message) {
        String key = String.valueOf(userId);
        Client client;
        int packetId;
        synchronized (this) {
            client = clients.get(key);
            if (client == null) {
                List<byte[]> list = waiting.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    waiting.put(key, list);
                }
                list.add(message);
                return;
            }
            packetId = nextPacketId++;
        }
        client.publish(packetId, message);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    new Client(socket).run();
                }
            }, "chat-server-client");
            t.setDaemon(true);
            t.start();
        }
    }

    private class Client {
        private final Socket socket;
        private DataOutputStream out;
        private String userId;

        Client(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                byte[] frame = readFrame(in);
                if (frame[0] != MmsClient.FRAME_CONNECT) {
                    return;
                }
                DataInputStream connect = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                byte[] user = new byte[connect.readUnsignedShort()];
                connect.readFully(user);
                userId = new String(user, "UTF-8");
                write(new byte[]{MmsClient.FRAME_CONNACK});
                List<byte[]> queued;
                Client old;
                synchronized (ChatServer.this) {
                    old = clients.put(userId, this);
                    queued = waiting.remove(userId);
                    ChatServer.this.notifyAll();
                }
                if (old != null) {
                    old.close();
                }
                if (queued != null) {
                    for (byte[] message : queued) {
                        int packetId;
                        synchronized (ChatServer.this) {
                            packetId = nextPacketId++;
                        }
                        publish(packetId, message);
                    }
                }
                while (true) {
                    frame = readFrame(in);
                    if (frame[0] == MmsClient.FRAME_PUBLISH) {
                        DataInputStream body = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                        int packetId = body.readInt();
                        byte[] message = new byte[frame.length - 5];
                        body.readFully(message);
                        synchronized (ChatServer.this) {
                            received.add(new Received(userId, message));
                            ChatServer.this.notifyAll();
                        }
                        writePuback(packetId);
                    } else if (frame[0] == MmsClient.FRAME_DISCONNECT) {
                        break;
                    }
                }
            } catch (IOException ignored) {
                // the app went away
            } finally {
                synchronized (ChatServer.this) {
                    if (userId != null && clients.get(userId) == this) {
                        clients.remove(userId);
                    }
                }
                close();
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

        private synchronized void write(byte[] frame) throws IOException {
            out.writeInt(frame.length);
            out.write(frame);
            out.flush();
        }

        private synchronized void writePuback(int packetId) throws IOException {
            out.writeInt(1 + 4);
            out.writeByte(MmsClient.FRAME_PUBACK);
            out.writeInt(packetId);
            out.flush();
        }

        synchronized void publish(int packetId, byte[] message) {
            try {
                out.writeInt(1 + 4 + message.length);
                out.writeByte(MmsClient.FRAME_PUBLISH);
                out.writeInt(packetId);
                out.write(message);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
