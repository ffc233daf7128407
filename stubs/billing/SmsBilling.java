package billing;

/**
 * STAND-IN for the carrier's SMS billing, which is not rebuilt here. Every send answers unpaid;
 * only a test's own call to setPaid(true) makes it answer paid.
 */
public final class SmsBilling {
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Returns whether the SMS that pays to continue was sent and charged.
	 */
	public static boolean send() {
		return paid;
	}
}
