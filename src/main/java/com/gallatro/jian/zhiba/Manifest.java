/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.gallatro.jian.zhiba;

public final class Manifest {


	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.gallatro.jian.zhiba.permission.JPUSH_MESSAGE";
	}
}
