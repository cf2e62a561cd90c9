// Stand-in for the JPush client (cn.jiguang.sdk:jpush), which Maven Central does not serve: a custom
// (pass-through) message. With no JPush server none arrives; the class is onMessage's parameter type.
package cn.jpush.android.api;

/**
 * Has no fields in this stub, unlike the JPush SDK's class, which carries the pushed message's
 * content, title and extras.
 */
public class CustomMessage {
}
