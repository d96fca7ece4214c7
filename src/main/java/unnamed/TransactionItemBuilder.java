package unnamed;

/**
 * Builds the data about an item in a transaction, so that this data can be reported to Google
 * Analytics. An item has the following attributes: OrderID, item SKU, item
 * name, item category, cost of the item, quantity.
 */
public final class TransactionItemBuilder {
	final String orderId;
	final String itemSku;
	final double price;
	final long quantity;
	/**
	 * Optional fields. They stay null unless their setters are called before build().
	 */
	String itemName;
	String itemCategory;

	/**
	 * Creates a builder for a transaction item.
	 * 
	 * @param orderId The order ID associated with this transaction.
	 * @param itemSku The item's SKU.
	 * @param price Cost of the item.
	 * @param quantity Number of items in the transaction.
	 */
	public TransactionItemBuilder(final String orderId, final String itemSku, final double price, final long quantity) {
		// A whitespace-only id is rejected: for example, " " trims to length 0. Price and quantity
		// are not checked, so zero or negative values are accepted.
		if ((orderId == null) || (orderId.trim().length() == 0)) {
			throw new IllegalArgumentException("orderId must not be empty or null");
		}
		if ((itemSku == null) || (itemSku.trim().length() == 0)) {
			throw new IllegalArgumentException("itemSKU must not be empty or null");
		}
		this.orderId = orderId;
		this.itemSku = itemSku;
		this.price = price;
		this.quantity = quantity;
	}

	/**
	 * Creates the TransactionItem from the data stored in this builder.
	 */
	public final TransactionItem build() {
		// Every call returns a new item, so one builder can produce several items.
		return new TransactionItem(this, (byte) 0);
	}

	/**
	 * Pass the event's transaction item name.
	 * 
	 * @param itemName The item's name associated with this transaction.
	 */
	public final TransactionItemBuilder setItemName(final String itemName) {
		// Returns this so that setter calls can be chained.
		this.itemName = itemName;
		return this;
	}

	/**
	 * Pass the event's transaction item category.
	 * 
	 * @param itemCategory The item's category associated with this transaction.
	 */
	public final TransactionItemBuilder setItemCategory(final String itemCategory) {
		this.itemCategory = itemCategory;
		return this;
	}
}
