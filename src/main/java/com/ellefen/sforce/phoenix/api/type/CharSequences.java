package com.ellefen.sforce.phoenix.api.type;

import com.ellefen.sforce.portal.impl.props.CharArraySequence;

import java.nio.CharBuffer;

public class CharSequences
{

	private CharSequences()
	{
	}

	/** Translate a <em>CharSequence</em> to a <em>char[]</em>.
	 * The result may share the backing array of the <b>CharSequence</b>.
	 */
	public static char[] toCharArray(CharSequence seq)
	{
		// A String always yields a copy. The CharArraySequence result, and a buffer-backed array,
		// may be the source's own storage, so writing into the result can change the source.
		char[] r;
		if (seq instanceof String)
		{
			r = ((String)seq).toCharArray();
		}
		else if (seq instanceof CharArraySequence)
		{
			r = ((CharArraySequence)seq).getArray();
		}
		else if (seq instanceof StringBuilder)
		{
			r = new char[seq.length()];
			((StringBuilder)seq).getChars(0, r.length, r, 0);
		}
		else if (seq instanceof StringBuffer)
		{
			r = new char[seq.length()];
			((StringBuffer)seq).getChars(0, r.length, r, 0);
		}
		else
		{
			// An array may be initially available.
			CharBuffer b = CharBuffer.wrap(seq);
			if (b.hasArray())
			{
				r = b.array();
			}
			else
			{
				r = new char[seq.length()];
				b.get(r);
			}
		}
		return r;
	}

}
