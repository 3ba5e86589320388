/*
 * Holds a path as an ordered list of segments, built from a slash-separated string or a list, and
 * compares segments ignoring letter case. equals and hashCode both fold case, so these paths can
 * serve as map or set keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SegmentPath
{
	public ArrayList<String> segments;
	
	public SegmentPath(String pathExpression)
	{
		segments = new ArrayList<String>();
		if(pathExpression==null)
			return;
		// Empty pieces from leading, trailing or doubled slashes are dropped, e.g. /a//b/ gives
		// [a, b]; a null expression gives an empty path.
		String[] segs = pathExpression.split("/");
		if(segs == null)
			return;
		for(String seg : segs)
		{
			if(seg.length()>0)
				segments.add(seg);
		}
	}
	
	public SegmentPath()
	{
		segments = new ArrayList<String>();
	} 
	
	public final boolean segmentEquals(String segment1,String segment2)
	{
		return segment1.equalsIgnoreCase(segment2);
	}
	
	public SegmentPath(List<String> segmentArray)
	{
		this.segments = new ArrayList<String>();
		this.segments.addAll(segmentArray);
	}
	
	public SegmentPath copy()
	{
		SegmentPath sp = new SegmentPath();
		sp.segments.addAll(segments);
		return sp;
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
	 */
	public String getSegment(int i){return segments.get(i);}
	
	
	/**
	 * Gives null for an empty path, just as removeLast does nothing there.
	 */
	public String last()
	{
		if(!segments.isEmpty())
		{
			int size = segments.size();
			return segments.get(size-1);
		}
		return null;
	}
	
	public void removeLast()
	{
		if(!segments.isEmpty())
		{
			segments.remove(segments.size()-1);
		}
	}
	
	public List<String> toList(){return new ArrayList<String>(segments);}
	
	public void addSegment(String seg){segments.add(seg);}
	public int size(){return segments.size();}
	
	@Override
	public String toString()
	{
		// Each segment is wrapped in brackets, e.g. the path a/b prints as [a][b].
		return formatSegments();
	}
	
	@Override
	public boolean equals(Object other)
	{
		if(other==null||!(other instanceof SegmentPath))
			return false;

		SegmentPath p2 = (SegmentPath)other;
		
		if(p2.size()!=this.size())return false;
		int size = this.size();
		for(int i=0;i<size;i++)
		{
			if(!segmentEquals(this.getSegment(i),p2.getSegment(i)))
				return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// The hash starts from the segment count and folds each code point through upper then
		// lower case, so A/b and a/B hash alike, matching the case-insensitive equals.
		int hash = size();
		for(String seg : segments)
		{
			int h = 0;
			for(int i=0;seg!=null&&i<seg.length();)
			{
				int cp = seg.codePointAt(i);
				h = 31*h + Character.toLowerCase(Character.toUpperCase(cp));
				i += Character.charCount(cp);
			}
			hash = 31*hash + h;
		}
		return hash;
	}
	
	public String formatSegments()
	{
		StringBuilder retBuffer = new StringBuilder();
		for(String seg : segments)
		{
			retBuffer.append("[");
			retBuffer.append(seg);
			retBuffer.append("]");
		}
		return retBuffer.toString();
	}
}
