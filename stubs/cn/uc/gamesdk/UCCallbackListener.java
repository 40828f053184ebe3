package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's answer callback: a status code and the data that goes with it.
 */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
