/*
 * Holds one compile-time switch, the constant enabled, fixed at true.
 */
package com.h5.diet;

/**
 * 编译开关
 */
public final class BuildFlags {

	 public static final boolean enabled = true;
}
