/*
 * Subclasses JPush's JCommonService without adding or overriding anything.
 */
package com.quaretro.tongwo.module.jpush;

public final class JPushService extends cn.jpush.android.service.JCommonService {
}
