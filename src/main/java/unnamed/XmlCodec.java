/*
 * Pairs writing an object through an XmlSerializer with reading one back from an XmlPullParser.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public interface XmlCodec<T>
{
	public void writeXml(T obj, XmlSerializer xmlSerializer) throws IOException;
	public T readXml(XmlPullParser parser);
}
