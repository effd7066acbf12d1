/*
 * Empty contract that the common detail, list and page contracts build on.
 */
package com.jh.frame.mvp.base;

public interface CommonContract extends BaseContract {
}
