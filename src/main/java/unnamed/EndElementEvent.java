/*
 * Marks the end of an XML element; toString prints its name with the locator's line and column, as
 * in EndEvent(x) [3,7].
 */
package unnamed;

import org.xml.sax.Locator;

public class EndElementEvent extends XmlEvent
{

	public EndElementEvent(String uri, String local, String raw,
			Locator location)
	{
		super(uri, local, raw, location);
	}

	@Override
	public String toString()
	{

		return "  EndEvent("+this.getName()+")  ["+locator.getLineNumber()+","+locator.getColumnNumber()+"]";
	}

}
