/*
 * Builds a tree of contexts over data-model points and answers location-path queries against it.
 * The three selectFrom overloads take parallel axis, point-type, start and count lists from
 * different element types and share evaluatePath. evaluatePath applies one axis per step and
 * narrows each intermediate result to a single node before the next step. Ownership and lookup
 * helpers reach the root through parent links. The constructor stores the parent but does not add
 * the new node to the parent's children, so callers must do that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One node of a context tree: it wraps a data model point (dgm:pt) (null for a node without one) and links to its
 * parent and children. It evaluates location paths relative to itself.
 */
public final class XPathContext {
	PresentationPointElement xmlNode;

	XPathContext parent;

	List children;

	/**
	 * Read by isOwnedBy on root-level nodes: the contexts listed here own this node, compared by
	 * identity.
	 */
	List owners;

	double scrollOffset;

	boolean isAttached;

	boolean isDirty;

	boolean isHidden;

	XPathContext tempParent;

	double leftBound;

	double topBound;

	double rightBound;

	double bottomBound;

	XPathContext(PresentationPointElement dgmModel, XPathContext ancestor) {
		this.scrollOffset = 0.0;
		this.isAttached = false;
		this.isDirty = false;
		this.isHidden = false;
		this.tempParent = null;
		this.xmlNode = dgmModel;
		this.parent = ancestor;
		this.children = new ArrayList();
		this.owners = new ArrayList();
	}

	/**
	 * DiagramIfElement keeps its counts in cnts; the other two overloads use counts.
	 */
	final NodeSet selectFrom( DiagramIfElement expression ) {
		return this.evaluatePath( expression.axes, expression.ptTypes, expression.starts, expression.cnts );
	}

	final NodeSet selectFrom( DiagramForEachElement locationPath ) {
		return this.evaluatePath( locationPath.axes, locationPath.ptTypes, locationPath.starts, locationPath.counts );
	}

	final NodeSet selectFrom( PresentationOfElement predicateSet ) {
		return this.evaluatePath( predicateSet.axes, predicateSet.ptTypes, predicateSet.starts, predicateSet.counts );
	}

	/**
	 * The four lists are indexed by step number; starts holds Integer values and counts Long
	 * values, and a null entry means no bound. A null axes list yields an empty set.
	 */
	private NodeSet evaluatePath(
		final List axes,
		final List ptTypes,
		final List starts,
		final List counts ) {
		NodeSet currentSet = new NodeSet();
		if ( axes == null ) {
			return currentSet;
		}
		Iterator axisIterator = axes.iterator();
		int axisIndex = 0;
		XPathContext outputSet = this;
		while ( axisIterator.hasNext() ) {
			NodeSet filteredSet;
			Axis axis = (Axis)axisIterator.next();
			// With no point types the context node itself is kept. Otherwise it is kept only if
			// its point type code equals the test name, and the parTrans test also takes the first
			// node of that type after this node among its siblings, or among its own children for
			// a node without a point.
			if ( axis == Axis.SELF || axis == Axis.DES_OR_SELF ) {
				if ( ptTypes == null ) {
					currentSet.add( outputSet );
				}
				else {
					final NodeTestKind test = (NodeTestKind)ptTypes.get( axisIndex );
					if ( outputSet.xmlNode != null &&
						outputSet.xmlNode.type.getCode().equals( test.getName() ) ) {
						addUnique( currentSet, outputSet );
					}
					if ( test.equals( NodeTestKind.PAR_TRANS ) ) {
						List children = null;
						boolean foundNode;
						if ( outputSet.xmlNode != null ) {
							foundNode = false;
							children = outputSet.parent.children;
						}
						else {
							foundNode = true;
							children = outputSet.children;
						}
						final Iterator iterator = children.iterator();
						while ( iterator.hasNext() ) {
							XPathContext child = (XPathContext)iterator.next();
							if ( !foundNode ) {
								if ( child.equals( outputSet ) ) {
									foundNode = true;
								}
							}
							else if ( child.xmlNode.type.getCode().equals(
								test.getName() ) ) {
								addUnique( currentSet,
									child );
								break;
							}
						}
					}
				}
			}
			switch ( axis ) {
				case SELF: {
					break;
				}
				case ROOT: {
					// The root is found from this node, not from the current step's context.
					currentSet.add( this.getRoot() );
					break;
				}
				case PAR: {
					if ( outputSet.parent != null ) {
						currentSet.add( outputSet.parent );
						break;
					}
					// A root has no parent, so its children whose type matches the test (doc by
					// default) are taken instead.
					NodeTestKind test =
						(ptTypes == null || axisIndex >= ptTypes
							.size() ? NodeTestKind.DOC
							: (NodeTestKind)ptTypes
								.get( axisIndex ));
					Iterator iterator = outputSet.children.iterator();
					while ( iterator.hasNext() ) {
						XPathContext child = (XPathContext)iterator.next();
						if ( child.xmlNode.type.getCode().equals(
							test.getName() ) ) {
							addUnique( currentSet, child );
						}
					}
					break;
				}
				case CH: {
					NodeTestKind test =
						(ptTypes == null || axisIndex >= ptTypes
							.size() ? NodeTestKind.NODE
							: (NodeTestKind)ptTypes
								.get( axisIndex ));
					Iterator iterator = outputSet.children.iterator();
					while ( iterator.hasNext() ) {
						XPathContext child = (XPathContext)iterator.next();
						if ( child.xmlNode.type.getCode().equals(
							test.getName() ) ) {
							addUnique( currentSet, child );
						}
					}
					break;
				}
				case DES:
				case DES_OR_SELF: {
					NodeTestKind test =
						(ptTypes == null || axisIndex >= ptTypes
							.size() ? NodeTestKind.NODE
							: (NodeTestKind)ptTypes
								.get( axisIndex ));
					this.addDescendants( test, outputSet,
						currentSet );
					break;
				}
				case FOLLOW_SIB: {
					boolean foundNode = false;
					// Only the first later sibling of the test type is taken, sibTrans by default;
					// a root context yields nothing.
					NodeTestKind test =
						(ptTypes != null && axisIndex < ptTypes.size() ? (NodeTestKind)ptTypes
							.get( axisIndex )
							: NodeTestKind.SIB_TRANS);
					if ( outputSet.parent != null ) {
						Iterator iterator = outputSet.parent.children
							.iterator();
						while ( iterator.hasNext() ) {
							XPathContext child = (XPathContext)iterator.next();
							if ( !foundNode ) {
								if ( child.equals( outputSet ) ) {
									foundNode = true;
								}
							}
							else if ( child.xmlNode.type.getCode().equals(
								test.getName() ) ) {
								addUnique( currentSet,
									child );
								break;
							}
						}
					}
					break;
				}
				default: {
					logError( "axis:" + axis.getAxisName() );
					break;
				}
			}
			// Starts are 1-based: a start of 2 and a count of 3 applied to five nodes keep indices
			// 1 to 3; a start below 1 clamps to the first node.
			int startIndex = 0;
			if ( starts != null && starts.get( axisIndex ) != null ) {
				startIndex = (Integer)starts.get( axisIndex ) - 1;
			}
			int countLimit = 0;
			if ( counts != null && counts.get( axisIndex ) != null ) {
				countLimit = ((Long)counts.get( axisIndex ))
					.intValue();
			}
			if ( startIndex < 0 ) {
				startIndex = 0;
			}
			// a count of 0 means no limit
			filteredSet = new NodeSet();
			if ( countLimit == 0 ) {
				for ( int i = startIndex; i < currentSet.size(); ++i ) {
					filteredSet.add( currentSet.get( i ) );
				}
			}
			else {
				for ( int i = startIndex; i < currentSet.size() && countLimit > 0; --countLimit, ++i ) {
					filteredSet.add( currentSet.get( i ) );
				}
			}
			++axisIndex;
			// Every step but the last must narrow to one node: an empty result ends the query with
			// that empty set, and with several nodes an error is logged and only the first becomes
			// the next context.
			if ( ( axes.size() > axisIndex ) ) {
				if ( filteredSet.size() != 1 ) {
					logError( "Prescreening axis has more points!" );
				}
				if ( filteredSet.size() <= 0 ) {
					return filteredSet;
				}
				outputSet = filteredSet.get( 0 );
				currentSet = new NodeSet();
			}
			else {
				currentSet = filteredSet;
			}
		}
		return currentSet;
	}

	// adds the node unless it is already a child of a node in the set
	private static void addUnique( final NodeSet nodeSet,
		final XPathContext node ) {
		boolean found = false;
		for ( int i = 0; i < nodeSet.size(); ++i ) {
			final XPathContext compareNode = nodeSet.get( i );
			final List children = compareNode.children;
			for ( int j = 0; j < compareNode.children.size(); ++j ) {
				if ( ((XPathContext)children.get( j )).equals( node ) ) {
					found = true;
				}
			}
		}
		if ( !found ) {
			nodeSet.add( node );
		}
	}

	private XPathContext getRoot() {
		XPathContext rootNode;
		for ( rootNode = this; rootNode.parent != null; rootNode = rootNode.parent ) {
		}
		return rootNode;
	}

	/**
	 * Walks depth-first in child order and descends only through children whose type matches, so a
	 * non-matching child hides its whole subtree. Each child must carry a point, since its type is
	 * read.
	 */
	private void addDescendants( final NodeTestKind nodeTest,
		final XPathContext node, final NodeSet nodeSet ) {
		for ( Iterator iterator = node.children.iterator(); iterator
			.hasNext(); ) {
			final XPathContext child = (XPathContext)iterator.next();
			if ( child.xmlNode.type.getCode().equals( nodeTest.getName() ) ) {
				nodeSet.add( child );
				this.addDescendants( nodeTest, child, nodeSet );
			}
		}
	}

	/**
	 * Counts parent links up to the root: the root is 0 and a grandchild of it is 2.
	 */
	public final int getDepth() {
		XPathContext tempNode = this;
		int level = 0;
		while ( tempNode.parent != null ) {
			tempNode = tempNode.parent;
			++level;
		}
		return level;
	}

	/**
	 * Looks among the root's direct children for the one whose point is prRef itself, by
	 * reference, then reports whether this context is in that child's owners list. An unmatched
	 * prRef or an empty owners list gives false.
	 */
	public final boolean isOwnedBy( final PresentationPointElement prRef ) {
		final XPathContext myConnector = this.getRoot();
		XPathContext connector = null;
		for ( int count = myConnector.children.size(), scan = 0; scan < count; ++scan ) {
			connector = (XPathContext)myConnector.children.get( scan );
			if ( connector.xmlNode == prRef ) {
				break;
			}
			connector = null;
		}
		List owners = (connector != null) ? connector.owners : null;
		if ( owners != null && owners.size() > 0 ) {
			for ( int count = owners.size(), scan = 0; scan < count; ++scan ) {
				if ( (XPathContext)owners.get( scan ) == this ) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first child that is a pres point whose connection site name equals nodeType.
	 * When parent has a point, the site's parentId must also equal its modelId; otherwise any
	 * parent matches. Returns null when no child qualifies.
	 */
	public final XPathContext findChildByName( final String nodeType,
		final XPathContext parent ) {
		final String parentId = (parent.xmlNode == null) ? null : parent.xmlNode.modelId;
		XPathContext connector = null;
		for ( int count = this.children.size(), scan = 0; scan < count; ++scan ) {
			connector = (XPathContext)this.children.get( scan );
			if ( connector.xmlNode.type
				.equals( PresentationType.PRES ) && connector.xmlNode.connectionSite.name.equals(
				nodeType ) && (parentId == null || connector.xmlNode.connectionSite.parentId
				.equals(
				parentId )) ) {
				return connector;
			}
		}
		return null;
	}

	/**
	 * Errors only go to the debug log at level 11 with a fixed prefix; nothing is thrown.
	 */
	private static void logError( final String message ) {
		DebugLog.logString( 11, "!!!oops: %s\n", message );
	}
}
