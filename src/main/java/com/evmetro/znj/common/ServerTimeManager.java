/*
 * Estimates server time by storing the offset from the device clock each time the server reports
 * its time, then adding that offset to the device clock.
 */
package com.evmetro.znj.common;

/**
 * 服务器时间：每次接口返回服务器时间时记下与本机时间的差，之后按本机时间推算服务器当前时间
 */
public class ServerTimeManager {

    /**
     * 服务器时间 - 本机时间（毫秒）
     */
    private static volatile long sOffset;

    /**
     * @param serverTimeSeconds 接口返回的服务器时间（秒）
     */
    public static void setServerTime(long serverTimeSeconds) {
        // Example: server time 1000 s and device time 999500 ms give an offset of 500 ms.
        sOffset = serverTimeSeconds * 1000 - System.currentTimeMillis();
    }

    /**
     * 服务器当前时间（毫秒）
     */
    public static long getServerTime() {
        return System.currentTimeMillis() + sOffset;
    }
}
