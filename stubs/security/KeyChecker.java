package security;

/**
 * Stand-in for the key check that asks the key issuer at the phone number it is given. That
 * issuer can't be had here, so every key is refused.
 */
public class KeyChecker {
	public KeyChecker() {}

	public static boolean verify(String phoneNumber, Byte[] key) {
		return false;
	}
}
