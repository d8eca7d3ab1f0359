/*
 * Sends one fixed 50-byte name query datagram to one host and port over its own UDP socket.
 * Callers set address and port, call sendPacket, then close the sender when done. The socket is
 * opened in the constructor with a 500 ms timeout, which limits only receives, not send.
 */
package app.wifi;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import lombok.SneakyThrows;

// 通过 UDP 发送 NetBIOS 名称查询包

public class UdpSender {
    /**
     * Rebuilt on every sendPacket call, with the same contents each time.
     */
    public byte[] payload;
    /**
     * Resolved with InetAddress.getByName at send time, so it may be a host name or a literal IP,
     * and it must be set before sendPacket.
     */
    public String address;
    public int port;
    public DatagramSocket socket;

    /**
     * The socket binds to any free local port; an IOException from opening it goes to the caller.
     */
    public UdpSender() throws IOException {

        this.socket = new DatagramSocket();
        this.socket.setSoTimeout(500);
    }

    /**
     * DatagramSocket.close does nothing on an already closed socket, so repeated calls are
     * allowed.
     */
    public void close(){
        if(socket != null)
            socket.close();
    }

    /**
     * Lombok rethrows checked exceptions such as UnknownHostException or IOException without a
     * throws clause, so callers get them undeclared.
     */
    @SneakyThrows
    public void sendPacket(){
        // 打包信息
        payload = new byte[50];
        payload[0] = 0x0;                                    // 事务ID(2字节)
        payload[1] = 0x0 + 0x0;
        payload[2] = 0x0;                                    // NetBios Name Service广播包(2字节)
        payload[3] = 0x10 + 0x0;                             // 广播
        payload[4] = 0x0;                                    // 查询个数(2字节)
        payload[5] = 0x1;
        payload[6] = 0x0;                                    // 应答数 (2字节)
        payload[7] = 0x0;
        payload[8] = 0x0;                                    // 授权消息数(2字节)
        payload[9] = 0x0;
        payload[10] = 0x0;                                   // 额外信息数(2字节)
        payload[11] = 0x0;
        payload[12] = 0x20;                                  // 编码后的长度（CK + 30个A = 32）(1字节)
        payload[13] = 0x43;                                  // CK
        payload[14] = 0x4b;

        // Indices 15 through 44 fill 30 bytes, which with the two bytes before make the 32-byte
        // encoded name the length byte announces.
        int i = 15;
        for (; i < 45; i++) {
            payload[i] = 0x41;                                // 一堆AAAAAA，直到45位
        }

        payload[45] = 0x0;                                   // 尾部ascii码00
        payload[46] = 0x0;                                   // 查询类型(2字节)
        payload[47] = 0x21;
        payload[48] = 0x0;                                   // 查询类别(2字节)
        payload[49] = 0x1;

        // 发送数据给目标IP
        DatagramPacket serverPacket = new DatagramPacket(payload, payload.length, InetAddress.getByName(address), port);
        socket.send(serverPacket);
    }
}
