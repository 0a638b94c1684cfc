/*
 * Holds the search criteria a caller fills in: keyword, store, brand, sale-area and category ids,
 * price bounds, paging and ordering. It is a plain mutable bean with one getter and setter per
 * field. The shown tests create one, set only the fields they need, and pass it to
 * SearchClient.search or to the SolrSearchRequestUtils builders.
 */
package s.dto;

public class QueryObject {

	private String keyword;
	/**
	 * The default 0 gives a plain document list. The tests set 2 to get results grouped by storeId
	 * instead.
	 */
	private int searchType;
	/**
	 * This is a primitive, so it defaults to 0. The tests set 2 when no store-type restriction is
	 * wanted; with a blank keyword, that gives the match-all query.
	 */
	private int storeType;
	/**
	 * The Integer ids are null when unset, and the tests expect a value of 0 to add no filter
	 * either.
	 */
	private Integer storeId;
	private Integer brandId;
	/**
	 * The sale-area ids are kept as String, while storeFirstSaleAreaId is an Integer. The tests
	 * pass the same digits, 4524300, to both forms.
	 */
	private String saleAreaId;
	private String secondSaleAreaId;
	private Integer storeFirstSaleAreaId;
	private Integer firstcategoryId;
	private Integer secondcategoryId;
	/**
	 * Prices stay as String so that non-numeric input can arrive. The tests expect a non-numeric
	 * start to drop the range, and an end of "0" or a non-numeric end to open the top to
	 * Integer.MAX_VALUE.
	 */
	private String startPrice;
	private String endPrice;
	/**
	 * When pageNum and pageSize are both left at 0, the tests expect start=0&rows=20.
	 */
	private int pageNum;
	private int pageSize;
	/**
	 * The tests use 7 and 8, with 8 ordering by saleNum. An unknown value such as 12 adds no sort.
	 */
	private int orderType;
	/**
	 * This is separate paging inside each store group. With storePageSize 2 and storePageNum 1, a
	 * test gets 2 of a group's 3 documents.
	 */
	private int storePageSize;
	private int storePageNum;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public Integer getBrandId() {
		return brandId;
	}

	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}

	public String getSaleAreaId() {
		return saleAreaId;
	}

	public void setSaleAreaId(String saleAreaId) {
		this.saleAreaId = saleAreaId;
	}

	public String getSecondSaleAreaId() {
		return secondSaleAreaId;
	}

	public void setSecondSaleAreaId(String secondSaleAreaId) {
		this.secondSaleAreaId = secondSaleAreaId;
	}

	public Integer getStoreFirstSaleAreaId() {
		return storeFirstSaleAreaId;
	}

	public void setStoreFirstSaleAreaId(Integer storeFirstSaleAreaId) {
		this.storeFirstSaleAreaId = storeFirstSaleAreaId;
	}

	public Integer getFirstcategoryId() {
		return firstcategoryId;
	}

	public void setFirstcategoryId(Integer firstcategoryId) {
		this.firstcategoryId = firstcategoryId;
	}

	public Integer getSecondcategoryId() {
		return secondcategoryId;
	}

	public void setSecondcategoryId(Integer secondcategoryId) {
		this.secondcategoryId = secondcategoryId;
	}

	public String getStartPrice() {
		return startPrice;
	}

	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}

	public String getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getStorePageSize() {
		return storePageSize;
	}

	public void setStorePageSize(int storePageSize) {
		this.storePageSize = storePageSize;
	}

	public int getStorePageNum() {
		return storePageNum;
	}

	public void setStorePageNum(int storePageNum) {
		this.storePageNum = storePageNum;
	}
}
