/*
 * Holds one tracked hit: its id and key, a random value, visit timestamps and count, category,
 * action, label and value, width and height, plus optional product, transaction and item data. The
 * main constructor fixes the descriptive fields and leaves userId at -1. The copy constructor
 * clones every field under a new key. Transaction and item data can be attached only when the
 * category holds the matching marker string.
 */
package unnamed;

final class Event {

	/**
	 * The id of this event.
	 */
	final long hitId;

	/**
	 * The key of this event.
	 */
	final String hitKey;

	/**
	 * The random value.
	 */
	private int random;

	/**
	 * The time of the first visit.
	 */
	private int timestampFirst;

	/**
	 * The time of the previous visit.
	 */
	private int timestampPrevious;

	/**
	 * The time of the current visit.
	 */
	private int timestampCurrent;

	/**
	 * The number of visits.
	 */
	private int visits;


	/**
	 * The category of the hit.
	 */
	final String category;

	/**
	 * The action of the hit.
	 */
	final String action;

	/**
	 * The label of the hit.
	 */
	final String label;

	/**
	 * The value of the hit.
	 */
	final int value;

	/**
	 * The height.
	 */
	final int height;

	/**
	 * The width.
	 */
	final int width;

	/**
	 * The user id, -1 if not set.
	 */
	private int userId;

	/**
	 * Starts false and is only ever carried over by the copy constructor; no setter changes it.
	 */
	private boolean flagged;

	/**
	 * Has no setter, so it is 0 for events from the main constructor and is otherwise copied from
	 * the source event.
	 */
	private int index;

	/**
	 * Whether event is a non-interaction event.
	 */
	private boolean nonInteraction;

	/**
	 * The product information.
	 */
	Product product;

	/**
	 * The transaction information.
	 */
	private Transaction transaction;

	/**
	 * The transaction item information.
	 */
	private TransactionItem item;

	/**
	 * Takes width before height, the reverse of the field order, so callers must pass arguments in
	 * this parameter order; nonInteraction, product, transaction and item start unset.
	 */
	Event(final long hitId, final String hitKey, final int random, final int timestampFirst, final int timestampPrevious,
			final int timestampCurrent, final int visits, final String category, final String action, final String label,
			final int value, final int width, final int height) {
		this.hitId = hitId;
		this.hitKey = hitKey;
		this.random = random;
		this.timestampFirst = timestampFirst;
		this.timestampPrevious = timestampPrevious;
		this.timestampCurrent = timestampCurrent;
		this.visits = visits;
		this.category = category;
		this.action = action;
		this.label = label;
		this.value = value;
		this.height = height;
		this.width = width;
		userId = -1;
		flagged = false;
	}

	/**
	 * Rebuilds the event under a new hitKey, then copies the fields the main constructor does not
	 * take; product, transaction and item become the same object references, so changes to them
	 * show in both events.
	 */
	Event(final Event event, final String hitKey) {
		this(event.hitId, hitKey, event.random, event.timestampFirst, event.timestampPrevious, event.timestampCurrent,
			event.visits, event.category, event.action, event.label, event.value, event.width,
			event.height);
		index = event.index;
		userId = event.userId;
		nonInteraction = event.nonInteraction;
		flagged = event.flagged;
		product = event.product;
		transaction = event.transaction;
		item = event.item;
	}

	final void setRandom(final int random) {
		this.random = random;
	}

	final void setTimestampFirst(final int timestampFirst) {
		this.timestampFirst = timestampFirst;
	}

	final void setTimestampPrevious(final int timestampPrevious) {
		this.timestampPrevious = timestampPrevious;
	}

	final void setTimestampCurrent(final int timestampCurrent) {
		this.timestampCurrent = timestampCurrent;
	}

	final void setVisits(final int visits) {
		this.visits = visits;
	}

	final void setUserId(final int userId) {
		this.userId = userId;
	}

	public final void setProduct(final Product product) {
		this.product = product;
	}

	public final void setItem(final TransactionItem item) {
		// The category must equal the item marker exactly; any other category throws
		// IllegalStateException and leaves item unchanged.
		if (!category.equals("__##GOOGLEITEM##__")) {
			throw new IllegalStateException("Attempted to add an item to an event of type " + category);
		}
		this.item = item;
	}

	public final void setTransaction(final Transaction transaction) {
		// Same guard as setItem but with the transaction marker, so for example an item-marker
		// event is rejected here.
		if (!category.equals("__##GOOGLETRANSACTION##__")) {
			throw new IllegalStateException("Attempted to add a transction to an event of type " + category);
		}
		this.transaction = transaction;
	}

	final void setNonInteraction(final boolean nonInteraction) {
		this.nonInteraction = nonInteraction;
	}

	final int getRandom() {
		return random;
	}

	final int getIndex() {
		return index;
	}

	final int getTimestampFirst() {
		return timestampFirst;
	}

	final int getTimestampPrevious() {
		return timestampPrevious;
	}

	final int getTimestampCurrent() {
		return timestampCurrent;
	}

	final int getVisits() {
		return visits;
	}


	final boolean isNonInteraction() {
		return nonInteraction;
	}

	final boolean isFlagged() {
		return flagged;
	}

	public final Product getProduct() {
		return product;
	}

	public final Transaction getTransaction() {
		return transaction;
	}

	public final TransactionItem getItem() {
		return item;
	}

	/**
	 * -1 marks an unset first timestamp; any other value, including 0, counts as set.
	 */
	public final boolean hasTimestampFirst() {
		return timestampFirst != -1;
	}

	final int getUserId() {
		return userId;
	}

	@Override
	public final String toString() {
		// Lists only the hit id and the scalar visit and hit fields; hitKey, userId, index, the
		// flags and the attached product, transaction and item are left out.
		return "id:" + hitId +
			" random:" + random +
			" timestampCurrent:" + timestampCurrent +
			" timestampPrevious:" + timestampPrevious +
			" timestampFirst:" + timestampFirst +
			" visits:" + visits +
			" value:" + value +
			" category:" + category +
			" action:" + action +
			" label:" + label +
			" width:" + width +
			" height:" + height;
	}

}
