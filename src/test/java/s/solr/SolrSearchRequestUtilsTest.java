/*
 * Checks the query-string pieces that SolrSearchRequestUtils builds from a QueryObject, with no
 * server involved: keyword escaping, the match-all fallback, price ranges, paging defaults and
 * sort.
 */
package s.solr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import s.dto.QueryObject;

public class SolrSearchRequestUtilsTest {

	@Test
	public void keywordEscapesSpecialCharactersButKeepsSpacesAndWildcards() throws Exception {
		QueryObject queryObject = new QueryObject();
		queryObject.setKeyword("a+b (c)* d?");
		queryObject.setStoreType(2);
		// +, ( and ) get a backslash, while spaces, * and ? pass through unchanged so wildcards
		// still work. The keyword lands in the text field.
		assertEquals("(text:(a\\+b \\(c\\)* d?))", SolrSearchRequestUtils.buildSolrSearchParams(queryObject));
	}

	@Test
	public void blankKeywordAndZeroIdsGiveAllDocuments() throws Exception {
		QueryObject queryObject = new QueryObject();
		queryObject.setKeyword(" ");
		queryObject.setStoreType(2);
		queryObject.setStoreId(0);
		queryObject.setBrandId(0);
		// A blank keyword and ids of 0 count as unset, leaving the match-all query.
		assertEquals("*:*", SolrSearchRequestUtils.buildSolrSearchParams(queryObject));
	}

	@Test
	public void priceRangeOpensTopForZeroOrNonNumericEndAndNeedsNumericStart() {
		QueryObject queryObject = new QueryObject();
		queryObject.setStartPrice("5");
		queryObject.setEndPrice("0");
		// An end price of 0, or a non-numeric one, becomes Integer.MAX_VALUE, which leaves the
		// range open at the top.
		assertEquals("(storePrice:[5 TO 2147483647])", SolrSearchRequestUtils.buildSolrPriceRangeParams(queryObject));
		queryObject.setEndPrice("abc");
		assertEquals("(storePrice:[5 TO 2147483647])", SolrSearchRequestUtils.buildSolrPriceRangeParams(queryObject));
		queryObject.setEndPrice("12.5");
		assertEquals("(storePrice:[5 TO 12.5])", SolrSearchRequestUtils.buildSolrPriceRangeParams(queryObject));
		queryObject.setStartPrice("abc");
		// A non-numeric start drops the whole price clause.
		assertEquals("", SolrSearchRequestUtils.buildSolrPriceRangeParams(queryObject));
	}

	@Test
	public void unsetPagingDefaultsAndUnknownOrderTypeAddsNoSort() {
		QueryObject queryObject = new QueryObject();
		assertEquals("start=0&rows=20", SolrSearchRequestUtils.buildSolrPageParams(queryObject));
		queryObject.setOrderType(12);
		assertEquals("", SolrSearchRequestUtils.buildSolrSortParams(queryObject));
	}
}
