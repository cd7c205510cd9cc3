// Plain stand-in for the SDK error type the app's listeners name; this stand-in never reports one.
package com.tencent.tauth;

public class UiError {
}
