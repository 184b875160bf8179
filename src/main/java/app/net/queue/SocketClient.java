/*
 * Sends each message over a new TCP socket to a statically configured host and port, running on a
 * cached thread pool. Each Task writes an 8-byte big-endian header (type byte, flag byte, 16-bit
 * sequence, 32-bit body length) and then the body. It reads an 8-byte reply header and at most one
 * body byte, and reports success only when the reply length is positive and that byte equals 1.
 * Host, port and the sequence counter are static, so every instance and every task shares them.
 */
package app.net.queue;

import app.net.queue.http.NetworkResponse;
import app.util.ConnectionReleaseTask;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SocketClient {

    public final class Task implements Runnable {

        public ResponseListener listener;
        public ByteBuffer buffer;
        public String jsonString;
        public boolean gZipped = false;
        public Socket socket;
        public OutputStream ou;

        public Task(String jsonString, ResponseListener productResponseListener) {
            this.jsonString = jsonString;
            gZipped = false;
            this.listener = productResponseListener;
        }

        @Override
        public final void run() {
            try {

                socket = new Socket(getHost(), getPort());
                // Reads that wait longer than 15 seconds throw, and the catch block reports that
                // as an error.
                socket.setSoTimeout(15000);

                //拿到连接socket的输出流
                ou = socket.getOutputStream();
                //准备发送的消息
                buffer = ByteBuffer.wrap(new byte[8]);
                buffer.order(ByteOrder.BIG_ENDIAN);
                //消息类型
                buffer.put((byte) 0x1);
                //标记: 空消息为 0x1, 否则为 0x2 或 0x3
                if (TextUtils.isEmpty(jsonString)) {
                    buffer.put((byte) 0x1);

                } else {
                    buffer.put(gZipped ? (byte) 0x3 : (byte) 0x2);

                }

                //消息序列号
                buffer.putShort((short) getSequence().getAndIncrement());
                //消息长度
                if (TextUtils.isEmpty(jsonString)) {
                    buffer.putInt(0);
                    ou.write(buffer.array());
                } else {
                    // The length and the body both come from getBytes() with the default charset,
                    // so the header count matches the bytes written below.
                    int len = jsonString.getBytes().length;
                    buffer.putInt(len);
                    ou.write(buffer.array());
                    ou.write(jsonString.getBytes());
                }

                ou.flush();

                //socket接收数据的读取
                InputStream in = socket.getInputStream();
                //prepare read reponse header
                byte[] header = new byte[8];

                //read header
                in.read(header, 0, 8);

                buffer = ByteBuffer.wrap(header);
                buffer.order(ByteOrder.BIG_ENDIAN);
                // Only bytes 4 to 7 of the reply header, the length, are used; the first four are
                // not examined.
                int len = buffer.getInt(4);

                // Only the first body byte is read: a positive length gives a one-byte array, any
                // other length an empty one.
                byte[] data = new byte[len > 0 ? 1 : 0];

                in.read(data, 0, data.length);

                // The len check runs first, so data[0] is never read from the empty array. Both
                // outcomes use synthesized responses: code 2 with 404 for failure, 200 with a null
                // result for success.
                if (len < 1 || data[0] != (byte) 0x1) {
                    if (listener != null) {
                        listener.onError(new RequestException(2, new NetworkResponse(404, null, null)));
                    }
                } else {
                    if (listener != null) {
                        listener.onResponse(Response.success(null, new NetworkResponse(200, null, null)));
                    }
                }

                socket.close();
                this.buffer = null;

                in.close();
                ou.close();

            } catch (Throwable e) {
                // Any Throwable, including a connect failure or timeout, reaches the listener as
                // the same code 2 error used for a rejected reply.
                if (listener != null) {
                    listener.onError(new RequestException(2, new NetworkResponse(404, null, null)));
                }

            } finally {
                if (socket != null) {
                    try {
                        // Closes the socket again on every path; closing a socket that is already
                        // closed has no effect.
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Dropping the listener ensures no further callback reaches it from this task.
                listener = null;
            }
        }

    }

    public static final class Holder {
        public static SocketClient instance = new SocketClient();

        public static SocketClient getInstance() {
            return instance;
        }
    }

    public static String host = ConnectionReleaseTask.orDefault("");
    public static int port = 9377;
    /**
     * One counter shared by all tasks; its first message carries sequence 1.
     */
    public static volatile AtomicInteger sequenceNumber = new AtomicInteger(1);

    public ExecutorService executor = Executors.newCachedThreadPool();

    public SocketClient() {
    }

    public static SocketClient getInstance() {
        return Holder.getInstance();
    }

    public static String getHost() {
        return host;
    }

    public static AtomicInteger getSequence() {
        return sequenceNumber;
    }

    public static int getPort() {
        return port;
    }

    public final void setHost(String host) {
        // Writes the static field, so the change affects every instance and any task that has not
        // yet connected.
        SocketClient.host = host;
    }


    public final void setPort(int port) {
        SocketClient.port = port;
    }

    /**
     * The lock only serializes handing tasks to the executor; the sends themselves run
     * concurrently on pool threads.
     */
    public final synchronized void send(String jsonString, ResponseListener responseListener) {
        executor.execute(new Task(jsonString, responseListener));
    }
}
