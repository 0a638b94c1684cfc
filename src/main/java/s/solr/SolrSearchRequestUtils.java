/*
 * Turns QueryObject fields into Solr request fragments. buildSolrSearchParams runs the clause
 * builders in a fixed order on one shared StringBuilder. Each builder prefixes " AND " only when
 * the builder already holds text, so clauses join without a leading operator. The other public
 * methods each return a standalone parameter string (fq range, start/rows, sort, facet, group),
 * and SearchClient skips any that come back blank.
 */
package s.solr;

import s.dto.QueryObject;
import s.util.NumberUtils;
import s.util.StringUtils;

public class SolrSearchRequestUtils {
	
	/**
	 * The keyword clause is built first, so it never gets an AND prefix; e.g. keyword apple,
	 * searchType 1, storeId 5 and storeType 2 give (text:(apple)) AND (storeId:(5)).
	 */
	public static String buildSolrSearchParams(QueryObject queryObject) throws Exception{
		//拼接查询关键字
		StringBuilder solrSearchParams = new StringBuilder();
		buildSearchKeywordParams(solrSearchParams, queryObject);
		buildSolrStoreTypeParams(solrSearchParams, queryObject);
		buildSolrStoreParams(solrSearchParams, queryObject);
		buildSolrSaleAreaParams(solrSearchParams, queryObject);
		buildSolrStoreSaleAreaParams(solrSearchParams, queryObject);
		buildSolrBrandParams(solrSearchParams, queryObject);
		// With no clause set, fall back to match-all so q is never empty.
		if (solrSearchParams.length() == 0) {
			solrSearchParams.append("*:*");
		}
		return solrSearchParams.toString();
	}
	
	private static void buildSolrBrandParams(
			StringBuilder solrSearchParams, QueryObject queryObject) {
		Integer brandId = queryObject.getBrandId();
		// Null and 0 both mean no brand filter; the store and store sale area builders follow the
		// same rule.
		if (brandId != null && brandId != 0) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("brandId:(").append(brandId).append("))");
		}
	}

	private static void buildSolrStoreSaleAreaParams(
			StringBuilder solrSearchParams, QueryObject queryObject) {
		Integer storeFirstSaleAreaId = queryObject.getStoreFirstSaleAreaId();
		if (storeFirstSaleAreaId != null && storeFirstSaleAreaId != 0) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("storeFirstSaleAreaId:(").append(storeFirstSaleAreaId).append("))");
		}
	}

	private static void buildSolrSaleAreaParams(StringBuilder solrSearchParams,
			QueryObject queryObject) {
		String saleAreaId = queryObject.getSaleAreaId();
		String secondSaleAreaId = queryObject.getSecondSaleAreaId();
		// The two sale-area ids are independent, and each non-blank one adds its own ANDed clause.
		// They are escaped because they arrive as free strings rather than Integers.
		if (StringUtils.isNotBlank(saleAreaId)) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("firstSaleAreaId:(").append(escapeQueryChars(saleAreaId)).append("))");
		}
		
		if (StringUtils.isNotBlank(secondSaleAreaId)) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("secondSaleAreaId:(").append(escapeQueryChars(secondSaleAreaId)).append("))");
		}
	}

	private static void buildSolrStoreParams(StringBuilder solrSearchParams,
			QueryObject queryObject) {
		Integer storeId = queryObject.getStoreId();
		if (storeId != null && storeId != 0) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("storeId:(").append(storeId).append("))");
		}
	}

	private static void buildSearchKeywordParams(
			StringBuilder solrSearchParams, QueryObject queryObject) {
		String keywords = queryObject.getKeyword();
		if (StringUtils.isNotBlank(keywords)) {
			// The outer parentheses keep the keyword clause grouped when later clauses are joined
			// with AND.
			solrSearchParams.append("(");
			
			//商品查询条件
			if (queryObject.getSearchType() == 2) {
				//只有基于商家的时候
				solrSearchParams.append("storeName:(").append(escapeQueryChars(keywords)).append(")");
			}else {
				// Any search type other than 2 searches the text field.
				solrSearchParams.append("text:(").append(escapeQueryChars(keywords)).append(")");
			}
			
			solrSearchParams.append(")");
		}
	}
	
	/*
	 * 转义查询语法字符，保留空格及通配符 * 和 ?
	 */
	private static String escapeQueryChars(String value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each character in this set gets a backslash, so (rice) becomes \(rice\) while ric?
			// is passed through unchanged.
			if ("\\+-!():^[]\"{}~&|/;".indexOf(c) >= 0) {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}
	
	/*
	 * 设置价格区间查询范围
	 */
	public static String buildSolrPriceRangeParams(QueryObject queryObject) {
		StringBuilder solrRangeParams = new StringBuilder();
		String startPrice = queryObject.getStartPrice();
		String endPrice = queryObject.getEndPrice();
		// The range is built only when NumberUtils.isNumber accepts startPrice. If endPrice is
		// rejected or toInt reads it as 0, the upper bound becomes Integer.MAX_VALUE; e.g. start
		// 10 then gives (storePrice:[10 TO 2147483647]). A non-numeric start drops the filter even
		// when endPrice is set.
		if (NumberUtils.isNumber(startPrice)) {
			if (!NumberUtils.isNumber(endPrice) || 0 == NumberUtils.toInt(endPrice)) {
				endPrice = String.valueOf(Integer.MAX_VALUE);
			}
			solrRangeParams.append("(").append("storePrice:[")
					.append(startPrice).append(" TO ").append(endPrice)
					.append("])");
		}
		return solrRangeParams.toString();
	}
	
	/*
	 * 设置查询的页码和查询的偏移量
	 */
	public static String buildSolrPageParams(QueryObject queryObject) {
		StringBuilder pageParams = new StringBuilder();
		// A zero page number or size falls back to page 1 and 20 rows. start is the zero-based
		// offset, so page 3 with size 20 gives start=40&rows=20.
		int pageNo = (0 == queryObject.getPageNum()) ? 1 : queryObject.getPageNum();
		int pageSize = (0 == queryObject.getPageSize()) ? 20 : queryObject.getPageSize();
		int start = (pageNo - 1) * pageSize;
		pageParams.append("start=").append(start).append("&")
		.append("rows=").append(pageSize);
		return pageParams.toString();
	}
	
	/*
	 * 设置排序查询
	 */
	public static String buildSolrSortParams(QueryObject queryObject) {

		StringBuilder sortParams = new StringBuilder();

		// Each orderType from 0 to 11 maps to one sort, and any other value returns an empty
		// string so no sort parameter is sent. The '+' stands for the space in the URL because
		// SearchClient appends this string unencoded.
		if (queryObject.getOrderType() == 0) {
			sortParams.append("sort=createDate+asc,saleNum+desc");

		} else if (queryObject.getOrderType() == 1) {
			sortParams.append("sort=createDate+desc,saleNum+desc");

		} else if (queryObject.getOrderType() == 2) {
			sortParams.append("sort=createDate+desc");

		} else if (queryObject.getOrderType() == 3) {
			sortParams.append("sort=createDate+asc");

		} else if (queryObject.getOrderType() == 4) {
			sortParams.append("sort=clickNum+desc");

		} else if (queryObject.getOrderType() == 5) {
			sortParams.append("sort=clickNum+asc");

		} else if (queryObject.getOrderType() == 6) {
			sortParams.append("sort=storePrice+desc");

		} else if (queryObject.getOrderType() == 7) {
			sortParams.append("sort=storePrice+asc");

		} else if (queryObject.getOrderType() == 8) {
			sortParams.append("sort=saleNum+desc");

		} else if (queryObject.getOrderType() == 9) {
			sortParams.append("sort=saleNum+asc");

		} else if (queryObject.getOrderType() == 10) {
			sortParams.append("sort=collectionNum+desc");

		} else if (queryObject.getOrderType() == 11) {
			sortParams.append("sort=collectionNum+asc");

		}

		return sortParams.toString();
	}
	
	private static void buildSolrStoreTypeParams(StringBuilder solrSearchParams,QueryObject queryObject){
		Integer storeType = queryObject.getStoreType();
		// Store type 2 means no storeType filter; any other value, including 0, is added as a
		// clause.
		if (storeType != 2) {
			if (solrSearchParams.length() > 0) {
				solrSearchParams.append(" AND ");
			}
			solrSearchParams.append("(").append("storeType:(").append(storeType).append("))");
		}
	}
	
	public static String buildSolrFacetParams(QueryObject queryObject) {
		Integer firstcategoryId = queryObject.getFirstcategoryId();
		Integer secondcategoryId = queryObject.getSecondcategoryId();
		StringBuilder facetParams = new StringBuilder();
		if (null != queryObject) {
			// facet.mincount=1 hides facet values with no matching documents.
			facetParams.append("facet=true&facet.mincount=1");
			facetParams.append("&facet.field=firstCtgName");
			// Category facets drill down: secondCtgName is faceted only when a first category is
			// chosen, and threeCtgName only when a second one is chosen as well.
			if (firstcategoryId != null && firstcategoryId != 0) {
				facetParams.append("&facet.field=secondCtgName");
				if (secondcategoryId != null && secondcategoryId != 0) {
					facetParams.append("&facet.field=threeCtgName");
				}
			}
			
			facetParams.append("&facet.field=brandName");
			facetParams.append("&facet.field=storeType");
		}
		
		return facetParams.toString();
	}
	
	public static String buildSolrGroupParams(QueryObject queryObject) {
		
		Integer searchType = queryObject.getSearchType();
		
		Integer storePageSize = queryObject.getStorePageSize();
		Integer storePageNum = queryObject.getStorePageNum();

		StringBuilder groupParams = new StringBuilder();
		// Grouping applies only to store searches. Results collapse to one group per storeId, each
		// holding storePageSize documents, and group.offset skips (storePageNum - 1) *
		// storePageSize documents within each group. For example, storePageNum 3 with size 5 gives
		// offset 10, and storePageNum 0 gives 0. ngroups reports the group count.
		if (searchType == 2) {
			groupParams.append("group=true");
			groupParams.append("&group.field=storeId");
			groupParams.append("&group.limit="+storePageSize);
			groupParams.append("&group.offset="+((0 == storePageNum) ? 0 : (storePageNum - 1) * storePageSize));
			groupParams.append("&group.ngroups=true");
		}
		
		return groupParams.toString();
	}
	
}
