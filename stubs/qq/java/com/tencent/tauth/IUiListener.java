// Plain stand-in (no sign-in service behind it) for the SDK callback interface that the app's
// QQLoginListener and QQUserInfoListener implement.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
