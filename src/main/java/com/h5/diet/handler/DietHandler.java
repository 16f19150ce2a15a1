package com.h5.diet.handler;

import android.os.Handler;

/**
 * 通用Handler基类
 */
public class DietHandler extends Handler {
}
