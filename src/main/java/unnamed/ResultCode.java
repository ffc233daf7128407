package unnamed;

/**
 * The answer to the SMS sent from the result screen: 0 none, 1 sent, 2 failed, 3 sending.
 */
public final class ResultCode {
	public static int code = 0;
}
