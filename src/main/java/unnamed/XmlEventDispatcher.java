/*
 * Replays a list of XML events in order to a SourceNode, routing start, character and end events
 * to their handlers and recording each one in the node's context.
 */
package unnamed;

import java.util.List;

public class XmlEventDispatcher
{
	public final SourceNode eventHandler;
	public List<XmlEvent> events;
	public int currentIndex;
	
	public  XmlEventDispatcher(final SourceNode sourceNode)
	{
		eventHandler = sourceNode;
	}
	
	public void dispatchEvents(List<XmlEvent> events)
	{
		this.events = events;
		// currentIndex is a field and the size is read again on each pass, so events spliced in by
		// insertEvents during a handler call are visited in this same loop.
		for(currentIndex=0;currentIndex<this.events.size();currentIndex++)
		{
			XmlEvent e = this.events.get(currentIndex);
			if(e instanceof StartEvent)
			{
				// Start events are recorded after their handler runs; character and end events are
				// recorded before.
				eventHandler.startElement((StartEvent)e);
			    eventHandler.getContext().recordEvent(e);
			}
			if(e instanceof CharactersEvent)
			{
				eventHandler.getContext().recordEvent(e);
				eventHandler.characters((CharactersEvent)e);
			}
			if(e instanceof EndElementEvent)
			{
				eventHandler.getContext().recordEvent(e);
				eventHandler.endElement((EndElementEvent)e);
			}
		}
	}
	
	public void insertEvents(List<XmlEvent> insertions, int tweak)
	{
		// Needs a prior dispatchEvents call and a modifiable list; a tweak of 1 inserts right
		// after the event being handled.
		events.addAll(currentIndex+tweak,insertions);
	}
	
}
