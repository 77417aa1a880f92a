package net.rentarex;

public interface RequestCallback<T> {
	/**
	 * Follows every delivered success or failure, and is never called for ignored errors.
	 */
	public void onRequestDone(String tag);

	public void onRequestSuccess(T body);

	/**
	 * @param isServer true 為 Server 資訊 | false 為 非 Server 資訊
	 */
	public void onRequestFailure(boolean isServer, String statusCode, String errorMessage);
}
