/*
 * Holds one process-wide two-element int array that callers share as a coordinate buffer.
 */
package com.jh.frame.common;

/**
 * 包名称：com.jh.frame.common
 * 类描述：坐标缓存
 */
public class CoordBuffer {

    public static int[] values = new int[2];

}
