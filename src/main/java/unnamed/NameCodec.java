/*
 * Turns a base-37 long back into a name: each digit, lowest first, indexes Base37Codec.CHARSET,
 * then the text is reversed and its first letter capitalised. Zero, negatives, values at or above
 * the upper bound and values whose lowest digit is zero return null.
 */
package unnamed;

import net.runelite.rs.api.RSModelData0;

public class NameCodec implements RSModelData0
{
	static int nameCount;

	static Widget2 activeWidget;

	NameCodec()
	{
	}

	public static String decodeName(long encoded)
	{
		try
		{
			if (encoded > 0L && encoded < 6582952005840035281L)
			{
				if (0L == encoded % 37L)
				{
					return null;
				}
				else
				{
					int length = 0;

					for (long remaining = encoded; 0L != remaining; remaining /= 37L)
					{
						++length;
					}

					StringBuilder builder = new StringBuilder(length);

					while (0L != encoded)
					{
						long previous = encoded;
						encoded /= 37L;
						char ch = Base37Codec.CHARSET[(int)(previous - 37L * encoded)];

						if ('_' == ch)
						{
							// The string is reversed later, so the letter capitalised here ends up
							// right after the character 160 that replaces the underscore.
							int last = builder.length() - 1;
							builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
							ch = (char)160;
						}

						builder.append(ch);
					}

					builder.reverse();
					builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
					return builder.toString();
				}
			}
			else
			{
				return null;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ke.af(" + ')');
		}
	}
}
