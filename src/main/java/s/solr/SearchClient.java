/*
 * Builds a Solr select URL from a QueryObject and fetches it with an HTTP GET, returning the
 * response body. The main query is URL-encoded into q and the price range into fq, while the
 * paging, sort, facet and group fragments from SolrSearchRequestUtils are appended unencoded
 * because they already arrive in key=value form. Each optional fragment is added only when
 * non-blank. Any exception while building or requesting is printed and the method returns null.
 */
package s.solr;

import java.net.URLEncoder;

import s.constant.Constant;
import s.dto.QueryObject;
import s.util.HttpClientUtils;
import s.util.StringUtils;

public class SearchClient {
	
	public static String search(QueryObject queryObject) {
		StringBuilder solrSearchParams = new StringBuilder();
		//请求单个节点，则需要拼接"/"
		solrSearchParams.append(Constant.SERVER_URL + "/" +Constant.ENTRY_AGRICULTURAL_RESOURCES_NAME +"/select");
		
		String rs = null;
		try {
			String query = SolrSearchRequestUtils.buildSolrSearchParams(queryObject);
			solrSearchParams.append("?q=").append(URLEncoder.encode(query, "utf-8"));
			String priceParams = SolrSearchRequestUtils.buildSolrPriceRangeParams(queryObject);
			if(StringUtils.isNotBlank(priceParams)){
				solrSearchParams.append("&fq=").append(URLEncoder.encode(priceParams, "utf-8"));
			}
			String pageParams = SolrSearchRequestUtils.buildSolrPageParams(queryObject);
			if (StringUtils.isNotBlank(pageParams)) {
				solrSearchParams.append("&").append(pageParams);
			}
			String sortParams = SolrSearchRequestUtils.buildSolrSortParams(queryObject);
			if (StringUtils.isNotBlank(sortParams)) {
				solrSearchParams.append("&").append(sortParams);
			}
			String facetParams = SolrSearchRequestUtils.buildSolrFacetParams(queryObject);
			if (StringUtils.isNotBlank(facetParams)) {
				solrSearchParams.append("&").append(facetParams);
			}
			
			String groupParams = SolrSearchRequestUtils.buildSolrGroupParams(queryObject);
			if (StringUtils.isNotBlank(groupParams)) {
				solrSearchParams.append("&").append(groupParams);
			}
			// Fixed trailing parameters: a JSON response, and q.op=AND so that space-separated
			// keyword terms are all required.
			solrSearchParams.append("&wt=json&indent=true&q.op=AND");
			// Prints the full request URL to stdout on every call.
			System.out.println(solrSearchParams.toString());
			rs = HttpClientUtils.reqGet(solrSearchParams.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * Manual run with sample values: keyword * is left unescaped and searchType 2 targets
	 * storeName, orderType 6 sorts by storePrice descending, and storeType 2 adds no storeType
	 * clause.
	 */
	public static void main(String[] args) {
		QueryObject queryObject = new QueryObject();
		queryObject.setKeyword("*");
		queryObject.setPageNum(1);
		queryObject.setPageSize(20);
		queryObject.setOrderType(6);
		queryObject.setStoreType(2);
		queryObject.setStartPrice("0");
		queryObject.setEndPrice("999999");
		queryObject.setStoreId(634);
		queryObject.setSearchType(2);
		queryObject.setBrandId(892);
		queryObject.setStoreFirstSaleAreaId(4524292);
		queryObject.setSaleAreaId("4524292");
		queryObject.setSecondSaleAreaId("4524414");
		
		System.out.println(SearchClient.search(queryObject));
	}
}
