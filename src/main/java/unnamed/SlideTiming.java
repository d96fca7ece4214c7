package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
* collects the spids named by a slide's timing node list and build list,
* so they can be looked up later
*/
public final class SlideTiming {
	
	/**
	 * Holds every spid read from set-behaviour targets and build paragraphs. It is used only for
	 * lookup, so order and duplicates do not matter.
	 */
	private HashSet spids = new HashSet();
	/**
	 * Holds Flagged records in walk order. Consecutive targets with the same spid collapse to one
	 * entry, so the first one's flag is kept.
	 */
	public List entries = new ArrayList();
	private int slideNumber = 0;
	
	/**
	 * Walks the time node list first, then the build list. Each addIndent of 4 is matched by one
	 * of -4, so the log indent ends where it started.
	 */
	SlideTiming(PairedChildHandler slideTiming, int ordinal) {
		// slideTiming.secondaryChild == timeNodeList, slideTiming.primaryChild == bldList
		
		slideNumber = ordinal;
		
		DebugLog.log(10, "Slide Timing\n");
		DebugLog.addIndent(10, 4);
		
		// walk the timeNodeList 
		if ( slideTiming.secondaryChild != null
				&& slideTiming.secondaryChild.children != null ) {
			/*
			 * At this point we should have a timeNodeList
			 */
			
			DebugLog.log(10, "Slide Time Node List\n");
			DebugLog.addIndent(10, 4);
			
			// Only <par> children are walked here. Any other element at this level is skipped
			// without a log line.
			for ( XmlElement2 ex : (List<XmlElement2>) slideTiming.secondaryChild.children ) {
				
				switch( ex.getElementType().getElementId() ) {
				
				// <par> -- parallel timeslot thing
				case 1666: {
					walkParallel( (AudioRefHandler) ex );
					break;
				}
				
				}
			}
			
			DebugLog.addIndent(10, -4);
		}
		
		// walk the bldList
		if ( slideTiming.primaryChild != null
				&& slideTiming.primaryChild.children != null ) {
			
			/*
			 * At this point we should have a bldList;  this is 
			 * where paragraphs with build instructions exist 
			 */
			
			DebugLog.log(10, "Build List\n");
			DebugLog.addIndent(10, 4);
			
			for ( XmlElement2 ex : (List<XmlElement2>) slideTiming.primaryChild.children ) {
				switch( ex.getElementType().getElementId() ) {
				
				// <p>  
				case 509: {
					BuildSettings p = (BuildSettings) ex;
					
					DebugLog.log(10, "Build Paragraph\n");
					DebugLog.addIndent(10, 4);
					
					if ( p.spid != null ) {
						DebugLog.logString(10, "spid %s\n", p.spid);
						// Integer.parseInt throws NumberFormatException on a non-numeric spid, and
						// that aborts the whole constructor.
						spids.add( new Integer( Integer.parseInt( p.spid ) ) );
					}
					
					DebugLog.addIndent(10, -4);
					break;
				}
				
				}
			}
			
			DebugLog.addIndent(10, -4);
			
		}
		
		
		// and finish
		DebugLog.addIndent(10, -4);
	}
	
	
	/**
	* do we contain this spid value?
	*/
	public final boolean containsSpid(int spid) {
		// The int is boxed so that equals matches the Integer objects stored in the set.
		return spids.contains( new Integer(spid) );
	}
	
	
	/**
	* works its way through a 'par' element and records interesting information
	* about it
	*/
	private void walkParallel( AudioRefHandler par ) {
		
		// Recurses into a <par> nested directly or inside a <seq>. Only <set> behaviours add spids
		// or entries.
		DebugLog.log(10, "Parallel Time Node\n");
		DebugLog.addIndent(10, 4);
		
		if ( par.soundRef != null
				&& par.soundRef.timing != null
				&& par.soundRef.timing.children != null ) {
			
			for ( XmlElement2 ex : (List<XmlElement2>) par.soundRef.timing.children ) {
				
				switch( ex.getElementType().getElementId() ) {
				
				// <par> -- parallel timeslot thing
				case 1666: {
					walkParallel( (AudioRefHandler) ex );
					break;
				}
				
				// <seq> -- sequence 
				case 1954: {
					SequenceTimeNodeElement seq = (SequenceTimeNodeElement) ex;
					
					DebugLog.log(10, "Sequence Time Node\n");
					DebugLog.addIndent(10, 4);
					
					if ( seq.soundRef != null
							&& seq.soundRef.timing != null
							&& seq.soundRef.timing.children != null ) {
						
						for ( XmlElement2 element : (List<XmlElement2>) seq.soundRef.timing.children ) {
							switch( element.getElementType().getElementId() ) {
							
							// <seq>
							case 1954: {
								// A <seq> nested in a <seq> is only logged, and its children are
								// never visited.
								DebugLog.log(10, "Sequence\n");
								break;
							}
							
							// <par>
							case 1666: {
								walkParallel( (AudioRefHandler) element );
								break;
							}
							
							}
						}
						
					}
					
					DebugLog.addIndent(10, -4);
					break;
				}
				
				// <set> behaviour
				case 1960: {
					SetBehaviorElement set = (SetBehaviorElement) ex;
					
					DebugLog.log(10, "Set Behavior\n");
					DebugLog.addIndent(10, 4);
					
					if ( set.timingNode != null
							&& set.timingNode.effect != null
							&& set.timingNode.effect.shapeTarget != null ) {
						
						DebugLog.logString(10, "spid %s\n", set.timingNode.effect.shapeTarget.shapeId );
						spids.add( new Integer( Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ) ) );
						
						// the entry is flagged when the target has a sub-target range
						if ( set.timingNode.effect.shapeTarget.buildList != null
								&& set.timingNode.effect.shapeTarget.buildList.contentPart != null ) {
							
							// only add when the last entry is for another spid
							if ( entries.isEmpty() ) {
								// Dedupe only looks at the last entry. Spids A, A give one entry,
								// while A, B, A give three.
								entries.add( new Flagged( Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ), true ) );
								
							} else if ( ((Flagged) entries.get(entries.size() - 1) ).level != Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ) ) {
								
								entries.add( new Flagged( Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ), true ) );
							}
							
						} else {
							// only add when the last entry is for another spid
							if ( entries.isEmpty() ) {
								entries.add( new Flagged( Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ), false ) );
								
							} else if ( ((Flagged) entries.get(entries.size() - 1) ).level != Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ) ) {
								
								entries.add( new Flagged( Integer.parseInt( set.timingNode.effect.shapeTarget.shapeId ), false ) );
							}
						}
						
					}
					
					DebugLog.addIndent(10, -4);
					break;
				}
				
				}
				
			}
			
		}
		
		DebugLog.addIndent(10, -4);
	}


}
