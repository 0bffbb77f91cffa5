package codec;

/** @wdoc classhead : turns the key text into the bytes that KeyChecker takes
 * 
 */

public final class ByteEncoder 
{
	/** @wdoc Method : encode
	@param text
	@return Byte[] - the bytes of text in order, one Byte each
*/
	public final Byte[] encode(String text)
	{
		byte[] bytes = text.getBytes();
		Byte[] encoded = new Byte[bytes.length];
		for(int i = 0; i < bytes.length; i++)
		{
			encoded[i] = new Byte(bytes[i]);
		}
		return encoded;
	}
}
