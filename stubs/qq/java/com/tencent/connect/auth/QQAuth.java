// Plain stand-in for the SDK auth type: the app only declares a field of it.
package com.tencent.connect.auth;

public class QQAuth {
}
