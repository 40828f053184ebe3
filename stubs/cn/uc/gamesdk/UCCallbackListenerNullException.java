package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK's checked exception for a listener that is null.
 */
public class UCCallbackListenerNullException extends Exception {
	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
