/*
 * Converts text to sentence case in a static helper, and holds four integer normal components
 * exposed through the RSVertexNormal getters. The helper scans the characters once, keeping a
 * three-valued state that decides whether each character is lowercased, passed to
 * CharUtils.toTitleCase or left alone.
 */
package unnamed;

import net.runelite.rs.api.RSVertexNormal;

public class VertexNormal implements RSVertexNormal
{
	/**
	 * Any nonzero guard throws IllegalStateException inside the loop, which the catch passes to
	 * Cp1252Codec.wrapException. A null str fails the same way, and an empty str returns an empty
	 * string.
	 */
	public static String toSentenceCase(String str, byte guard)
	{
		try
		{
			int length = str.length();
			char[] chars = new char[length];
			// 0 = inside a word, 1 = after a word, 2 = start of a sentence
			int state = 2;

			for (int i = 0; i < length; ++i)
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}

				char c = str.charAt(i);
				// For "hi. YO", 'h' goes through toTitleCase and 'i' is lowercased. The '.' sets
				// state 2, so the space and 'Y' both go through toTitleCase, and 'O' is
				// lowercased.
				if (state == 0)
				{
					c = Character.toLowerCase(c);
				}
				else if (state != 2)
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}

					// After a non-letter such as a space or digit, only uppercase characters go to
					// the helper; lowercase ones stay as they are.
					if (Character.isUpperCase(c))
					{
						if (guard != 0)
						{
							throw new IllegalStateException();
						}

						c = CharUtils.toTitleCase(c, (byte) 68);
					}
				}
				else
				{
					c = CharUtils.toTitleCase(c, (byte) 68);
				}

				if (Character.isLetter(c))
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}

					state = 0;
				}
				else if (c != '.')
				{
					if (guard != 0)
					{
						throw new IllegalStateException();
					}

					if ('?' != c)
					{
						if ('!' != c)
						{
							if (Character.isSpaceChar(c))
							{
								if (guard != 0)
								{
									throw new IllegalStateException();
								}

								// A space keeps state 2, so the first letter after ". " still goes
								// through toTitleCase.
								if (2 != state)
								{
									if (guard != 0)
									{
										throw new IllegalStateException();
									}

									state = 1;
								}
							}
							else
							{
								state = 1;
							}
						}
						else
						{
							if (guard != 0)
							{
								throw new IllegalStateException();
							}

							state = 2;
						}
					}
					else
					{
						state = 2;
					}
				}
				else
				{
					state = 2;
				}

				chars[i] = c;
			}

			return new String(chars);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "ji.as(" + ')');
		}
	}

	int normalW;
	int normalY;
	int normalZ;
	int normalX;
	static final int MAX_SIZE = 2048;

	public static final int COUNT = 5;
	static int counter;

	VertexNormal()
	{
	}

	/**
	 * Copies all four components; multiplying by 1 leaves each value unchanged.
	 */
	VertexNormal(VertexNormal other)
	{
		this.normalX = 1 * other.normalX;
		this.normalY = other.normalY * 1;
		this.normalZ = other.normalZ * 1;
		this.normalW = other.normalW * 1;
	}

	/**
	 * Each getter returns its stored component multiplied by a fixed constant, with int overflow
	 * wrapping; normalW has no getter here.
	 */
	@Override
	public int getX()
	{
		return normalX * 1599042677;
	}

	@Override
	public int getY()
	{
		return normalY * -684966753;
	}

	@Override
	public int getZ()
	{
		return normalZ * 531859923;
	}
}
