package unnamed;

/**
 * Data about an item in a transaction, so that this data can be reported to Google Analytics. An item has the following attributes: OrderID, item SKU,
 * item name, item category, cost of the item, quantity.
 */
public final class TransactionItem {
	private final String orderId;
	private final String itemSku;
	private final double price;
	private final long quantity;
	private final String itemName;
	private final String itemCategory;

	/**
	 * Copies the builder's values, so later setter calls on the builder do not change an item that
	 * was already built.
	 */
	private TransactionItem(final TransactionItemBuilder builder) {
		orderId = builder.orderId;
		itemSku = builder.itemSku;
		price = builder.price;
		quantity = builder.quantity;
		itemName = builder.itemName;
		itemCategory = builder.itemCategory;
	}

	/**
	 * The byte argument is ignored. It gives the builder a package-level route to the private
	 * constructor.
	 */
	TransactionItem(final TransactionItemBuilder builder, final byte unused) {
		this(builder);
	}

	final String getOrderId() {
		return orderId;
	}

	final String getItemSku() {
		return itemSku;
	}

	final String getItemName() {
		return itemName;
	}

	final String getItemCategory() {
		return itemCategory;
	}

	final double getPrice() {
		return price;
	}

	final long getQuantity() {
		return quantity;
	}

}
